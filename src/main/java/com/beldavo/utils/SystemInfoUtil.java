/*
 * Wraps TelephonyManager lookups and android.os.Build constants in static getters, with no shared
 * state. The three telephony getters first check the context through CommonUtils.isNull; the build
 * getters simply return constant fields.
 */
package com.beldavo.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

public class SystemInfoUtil {
	
	public static String getCellPhone(Context _context) {
		String cellPhone = "";
		if (!CommonUtils.isNull(_context)) {
			TelephonyManager phoneMgr = (TelephonyManager) _context
					.getSystemService(Context.TELEPHONY_SERVICE);
			// If no number is available, the empty string is returned, whereas getIMEI and getIMSI
			// return null in that case. Otherwise the first three characters are dropped.
			if (!CommonUtils.isNull(phoneMgr.getLine1Number())) {
				cellPhone = phoneMgr.getLine1Number().substring(3);
			}
		}
		return cellPhone;
	}
	
	/**
	 * get IMEI
	 *
	 * @param context
	 *            Context
	 * @return
	 */
	public static String getIMEI(Context context) {
		String IMEI = null;
		if (!CommonUtils.isNull(context)) {
			TelephonyManager phoneMgr = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			if (!CommonUtils.isNull(phoneMgr.getDeviceId())) {
				IMEI = phoneMgr.getDeviceId();
			}
		}
		return IMEI;
	}

	/**
	 * get IMSI
	 *
	 * @param context
	 *            Context
	 * @return
	 */
	public static String getIMSI(Context context) {
		String IMSI = null;
		if (!CommonUtils.isNull(context)) {
			TelephonyManager phoneMgr = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			if (!CommonUtils.isNull(phoneMgr.getSubscriberId())) {
				IMSI = phoneMgr.getSubscriberId();
			}
		}
		return IMSI;
	}

	/**
	 * Get DEVICE
	 *
	 * @return
	 */
	public static String getDevice() {
		return Build.DEVICE;
	}
	
	/**
	 * Get PRODUCT
	 *
	 * @return
	 */
	public static String getProduce() {
		return Build.PRODUCT;
	}
	
	/**
	 * Get model
	 *
	 * @return
	 */
	public static String getModel() {
		return Build.MODEL;
	}

	/**
	 * Get BRAND
	 *
	 * @return
	 */
	public static String getBrand() {
		return Build.BRAND;
	}
	
	/**
	 * Get BOARD
	 *
	 * @return
	 */
	public static String getBoard() {
		return Build.BOARD;
	}
	
    /**
     * 获取系统版本
     * @return
     */
    public static String getVersion() {
        // Returns the user-visible release string, not the numeric API level.
        return android.os.Build.VERSION.RELEASE;
    }
}
