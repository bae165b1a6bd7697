package com.beldavo.utils;

import android.app.Activity;
import android.content.Context;

import com.beldavo.application.GaiaApplication;

/**
 * 页面跳转工具
 */
public class IntentUtils {

	/**
	 * 退出应用：closes every registered activity and the given one. The process is left to end
	 * by itself, so a toast shown just before still appears.
	 */
	public static void Exit(Context context) {
		GaiaApplication.getInstance().finishAll();
		if (context instanceof Activity) {
			((Activity) context).finish();
		}
	}
}
