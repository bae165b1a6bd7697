/*
 * Static Android helpers: null and emptiness checks, keyboard show and hide, a blocking progress
 * dialog, and a launcher for the barcode scanner. Both isPopLoading overloads share one static
 * ProgressDialog: a call with is=true creates and shows it, and a later call with is=false
 * dismisses and clears it, so show and hide calls must be paired. Screen size and a few flags are
 * public statics that other classes read and write.
 */
package com.beldavo.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import com.beldavo.app.barcode.CaptureActivity;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {
	
	public static int SCREEN_WIDTH=0;
	public static int SCREEN_HEIGHT=0;
	private static ProgressDialog mProgressDialog;
	
	public static boolean isCanGetPhoneNum = true;	//是否能获取手机号
	public static boolean IS_HOME_PRESS = false; 	//是否是 home按钮
	
	public static IntentFilter closeIntentFilter ; 	//注销广播
	
	public static final String SCAN_FLAG = "";
	/**
	 * Maps a null Long to 0 and otherwise unboxes it.
	 */
	public static long judgeLongNull(Long lg){
		long rData=0;
		if(lg !=null){
			rData = lg;
		}
		return rData;
	}	

	/**
	 * 关闭软件盘
	 * @param pContext
	 * @param pToken
	 */
	public static void closeKeyboard(Context pContext, IBinder pToken) {
		InputMethodManager imm = (InputMethodManager) pContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(pToken, 0);
	}

	/**
	 * True only for a non-null collection with at least one element.
	 */
	public static <T> boolean isHaveValue(Collection<T> pCollection){
		return pCollection!=null&&pCollection.size()>0;
	}

	/**
	 * 读取处理
	 * @param activity
	 * @param info
	 * @param is: 是否显示
	 */
	public static void isPopLoading(Context activity, String info, boolean is) {
		// activity must be an Activity; while it is finishing, neither showing nor dismissing
		// happens.
		if (!((Activity) activity).isFinishing()) {
			if (is) {
				mProgressDialog = new ProgressDialog(activity);
				// Not cancelable, so only a matching call with is=false closes it.
				mProgressDialog.setCancelable(false);
				mProgressDialog.setMessage(info);
				mProgressDialog.show();
			} else {
				if (mProgressDialog != null) {
					mProgressDialog.dismiss();
					mProgressDialog = null;
				}
			}
		}
	}
	
	/**
	 * 读取处理（可取消）
	 * @param activity
	 * @param info
	 * @param is: 是否显示
	 * @param onCancelListener: 取消时的操作
	 */
	public static void isPopLoading(Context activity, String info, boolean is,DialogInterface.OnCancelListener onCancelListener) {
		if (!((Activity) activity).isFinishing()) {
			if (is) {
				mProgressDialog = new ProgressDialog(activity);
				mProgressDialog.setMessage(info);
				// Back press may cancel this one, but the static reference stays set until a call
				// with is=false clears it.
				mProgressDialog.setCancelable(true);
				mProgressDialog.setOnCancelListener(onCancelListener);
				mProgressDialog.show();
			} else {
				if (mProgressDialog != null) {
					mProgressDialog.dismiss();
					mProgressDialog = null;
				}
			}
		}
	}
	
	/**
	 * 打开软键盘输入法
	 */
	public static void openKeyBoard(Context context){
		InputMethodManager imm=(InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput flips the keyboard state, so calling this when the keyboard is already
		// open closes it.
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * 查询对象是否为空
	 * @param pInput
	 * @return
	 */
	public static boolean isNull(Object pInput) {
		if(pInput==null||"".equals(pInput)) {
			return true;
		}
		String clsName = pInput.getClass().getName();
		if ("java.lang.String".equals(clsName)) {
			Pattern mPattern = Pattern.compile("\\r|\\n|\\u3000");
			Matcher m = mPattern.matcher((String)pInput);
			String tmpInput = m.replaceAll("");
			mPattern = Pattern.compile("^(\\s)*$");
			m = mPattern.matcher(tmpInput);
			return m.matches();
		} else {
			Method m;
			try {
				// A reflective size() covers collections and maps; if it is missing or throws,
				// getItemCount() is tried next.
				m = pInput.getClass().getMethod("size");
				return Integer.parseInt(String.valueOf(m.invoke(pInput)))==0;
			} catch (Exception e) {
				try {
					m = pInput.getClass().getMethod("getItemCount");
					return Integer.parseInt(String.valueOf(m.invoke(pInput)))==0;
				} catch (Exception e1) {
					try {
						if(Array.getLength(pInput)==0){
							return true;
						}
					} catch (Exception e2) {
						try {
							m = Iterator.class.getMethod("hasNext");
							boolean flag = Boolean.valueOf(String.valueOf(m
									.invoke(pInput)));
							if (!flag) {
								return true;
							}
						} catch (Exception e3) {
						}
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * 条形码扫描跳转
	 * @param activity 调用此方法的上下文
	 */
	public static void barCodeScan(Activity activity,int reqCode){
		// The scan result comes back to activity.onActivityResult under reqCode.
		Intent openCameraIntent = new Intent(activity,CaptureActivity.class);
		activity.startActivityForResult(openCameraIntent, reqCode);
	}
	
	
}
