/*
 * Shows a reminder notification when the current time equals the user's work-start or work-end
 * time. onCreate prepares one Notification and the NotificationManager. Each onStart launches a
 * PollingThread that reads the times from the UserWorkTimeInfo singleton and compares them with
 * DateUtil's current time by exact string equality. On a match it calls showNotification, which
 * reuses the shared Notification.
 */
package com.beldavo.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.beldavo.gaiaonehandle.R;
import com.beldavo.to.UserWorkTimeInfo;
import com.beldavo.utils.CommonUtils;
import com.beldavo.utils.DateUtil;

public class AlarmService extends Service{
	public static final String ACTION = "com.beldavo.alarm.service.AlarmService";
	private Notification mNotification;
	private NotificationManager mManager;
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		initNotifiManager();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		// Each thread checks once and ends; another check needs another start request.
		new PollingThread().start();
	}

	private void initNotifiManager() {
		mManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);
		int icon = R.drawable.ico_logo72;
		mNotification = new Notification();
		mNotification.icon = icon;
		mNotification.tickerText = "GaiaWorks提醒";
		mNotification.defaults |= Notification.DEFAULT_SOUND;
		mNotification.defaults |= Notification.DEFAULT_VIBRATE;
		// Auto-cancel removes the notification once it is tapped.
		mNotification.flags = Notification.FLAG_AUTO_CANCEL;
	}

	private void showNotification(String noticeContent) {
		mNotification.when = System.currentTimeMillis();
		Intent i = new Intent();
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, i,
				PendingIntent.FLAG_CANCEL_CURRENT);
		CharSequence contentTitle = "GaiaWorks提醒"; // 通知栏标题
		CharSequence contentText = noticeContent; // 通知栏内容
		mNotification.setLatestEventInfo(this, contentTitle, contentText,
				pendingIntent); // 设置该通知的事件消息	
		// Every notice uses id 0, so it replaces the one still shown; if both times match, only
		// the off-work message remains.
		mManager.notify(0, mNotification);
	}

	class PollingThread extends Thread{

		@Override
		public void run() {
			String workTime = UserWorkTimeInfo.getInstance().getWorkTime();
			String offWorkTime = UserWorkTimeInfo.getInstance().getOffWorkTime();
			String aheadTime =UserWorkTimeInfo
			.getInstance().getAheadTime();
			String currentTime = DateUtil.getCurrentTime();
			if (currentTime.equals(workTime)) {
				// With no lead time a generic message is shown; otherwise the aheadTime text is
				// placed between "还有" and "钟".
				if (CommonUtils.isNull(aheadTime)) {
					showNotification("就要上班啦，请抓紧！");
				} else {
					showNotification("还有" + aheadTime + "钟就要迟到啦，请抓紧");
				}
			}
			if (currentTime.equals(offWorkTime)) {
				if (CommonUtils.isNull(aheadTime)) {
					showNotification("就要下班啦，请抓紧！");
				} else {
					showNotification("还有" + aheadTime + "钟就要下班啦，请抓紧");
				}
			}
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		System.out.println("Service:onDestroy");
	}
}
