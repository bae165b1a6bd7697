/*
 * Sorts the active connection into one of four codes, checking wifi before mobile so that only a
 * mobile link can count as cmwap.
 */
package com.beldavo.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络工具
 */
public class NetUtil {

	/**
	 * -1 no network, Constants.WIFI, Constants.CMWAP (mobile through the cmwap gateway) or
	 * Constants.NET (any other connection).
	 */
	public static int checkNet(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getSystemService may return null, so a missing manager is handled the same way as having
		// no active network.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return -1;
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return Constants.WIFI;
		}
		// The gateway test compares the network's extra info with "cmwap", ignoring case. A null
		// extra info fails equalsIgnoreCase and falls through to NET.
		if (info.getType() == ConnectivityManager.TYPE_MOBILE
				&& "cmwap".equalsIgnoreCase(info.getExtraInfo())) {
			return Constants.CMWAP;
		}
		return Constants.NET;
	}
}
