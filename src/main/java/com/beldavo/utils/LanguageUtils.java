package com.beldavo.utils;

import android.content.Context;

/**
 * 语言工具
 */
public class LanguageUtils {

	/**
	 * Language code ("zh", "en", ...) of the configuration the app now runs with.
	 */
	public static String getSysLanguage(Context context) {
		return context.getResources().getConfiguration().locale.getLanguage();
	}
}
