package com.beldavo.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.beldavo.to.PhoneInfoTo;

import java.util.List;

/**
 * Second try at IMEI and IMSI, slot by slot (dual-SIM phones), for when SystemInfoUtil finds
 * none. A value that cannot be read stays null.
 */
public class IMSIUtil {
	private Context mContext;

	public IMSIUtil(Context context) {
		mContext = context;
	}

	public PhoneInfoTo getPhoneInfo() {
		PhoneInfoTo to = new PhoneInfoTo();
		TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm == null) {
			return to;
		}
		if (Build.VERSION.SDK_INT >= 23) {
			for (int slot = 0; slot < tm.getPhoneCount() && to.getIMEI() == null; slot++) {
				to.setIMEI(getImei(tm, slot));
			}
		}
		if (Build.VERSION.SDK_INT >= 24) {
			to.setIMSI(getImsi(tm));
		}
		return to;
	}

	private String getImei(TelephonyManager tm, int slot) {
		try {
			String imei = Build.VERSION.SDK_INT >= 26 ? tm.getImei(slot) : tm.getDeviceId(slot);
			return CommonUtils.isNull(imei) ? null : imei;
		} catch (SecurityException e) {
			// no phone-state permission, or not allowed on this Android version
			return null;
		}
	}

	private String getImsi(TelephonyManager tm) {
		try {
			SubscriptionManager sm = (SubscriptionManager) mContext
					.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
			List<SubscriptionInfo> infos = sm == null ? null : sm.getActiveSubscriptionInfoList();
			if (infos != null) {
				for (SubscriptionInfo info : infos) {
					String imsi = tm.createForSubscriptionId(info.getSubscriptionId()).getSubscriberId();
					if (!CommonUtils.isNull(imsi)) {
						return imsi;
					}
				}
			}
		} catch (SecurityException e) {
			// no phone-state permission, or not allowed on this Android version
		}
		return null;
	}
}
