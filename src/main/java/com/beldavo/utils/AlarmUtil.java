package com.beldavo.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * 闹钟工具：starts a service again and again through AlarmManager.
 */
public class AlarmUtil {

	/**
	 * Starts the service now and then every given number of seconds.
	 */
	public static void startAlarmService(Context context, int seconds, Class<?> cls, String action) {
		AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		manager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), seconds * 1000L,
				getPendingIntent(context, cls, action));
	}

	/**
	 * Cancels the alarm set by startAlarmService with the same class and action, and stops the
	 * service.
	 */
	public static void stopAlarmService(Context context, Class<?> cls, String action) {
		AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		manager.cancel(getPendingIntent(context, cls, action));
		context.stopService(new Intent(context, cls).setAction(action));
	}

	private static PendingIntent getPendingIntent(Context context, Class<?> cls, String action) {
		Intent intent = new Intent(context, cls);
		intent.setAction(action);
		return PendingIntent.getService(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}
}
