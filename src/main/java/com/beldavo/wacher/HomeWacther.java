/*
 * Turns the system's close-dialogs broadcast into Home and recent-apps callbacks. The constructor
 * builds the intent filter, startWatch registers the single receiver with the stored context, and
 * stopWatch unregisters it. mWatching guards both calls, so a second registration or an unregister
 * of a receiver that isn't registered is skipped. The receiver reads the listener field each time
 * a broadcast arrives, so a listener set or replaced while watching takes effect at once.
 */
package com.beldavo.wacher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Home 键监听：the system closes its dialogs with reason "homekey" (Home) or "recentapps" (long
 * press / recent apps). start and stop may be called any number of times.
 */
public class HomeWacther {
	private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
	private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
	private static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";

	private Context mContext;
	private IntentFilter mFilter;
	private OnHomePressedListener mListener;
	private HomeReceiver mReceiver = new HomeReceiver();
	private boolean mWatching;

	public interface OnHomePressedListener {
		public void onHomePressed();

		public void onHomeLongPressed();
	}

	public HomeWacther(Context context) {
		mContext = context;
		mFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
	}

	public void setOnHomePressedListener(OnHomePressedListener listener) {
		mListener = listener;
	}

	public void startWatch() {
		if (mWatching) {
			return;
		}
		// From API 33 the registration overload that takes an export flag is used. Older releases
		// use the two-argument form.
		if (Build.VERSION.SDK_INT >= 33) {
			mContext.registerReceiver(mReceiver, mFilter, Context.RECEIVER_EXPORTED);
		} else {
			mContext.registerReceiver(mReceiver, mFilter);
		}
		mWatching = true;
	}

	public void stopWatch() {
		if (!mWatching) {
			return;
		}
		mContext.unregisterReceiver(mReceiver);
		mWatching = false;
	}

	class HomeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
			// Broadcasts with no reason, or that arrive before any listener is set, are dropped.
			// Reasons other than the two known ones are ignored below.
			if (reason == null || mListener == null) {
				return;
			}
			if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)) {
				mListener.onHomePressed();
			} else if (reason.equals(SYSTEM_DIALOG_REASON_RECENT_APPS)) {
				mListener.onHomeLongPressed();
			}
		}
	}
}
