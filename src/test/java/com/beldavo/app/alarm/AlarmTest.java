/*
 * Tests reminders by driving AlarmActivity from the settings after login. The seeded shift data is
 * moved relative to the current minute, so the computed reminder time equals now. Checks cover the
 * "alarm_set" preferences, the shadowed AlarmManager, UserWorkTimeInfo and the notification
 * AlarmService posts. After each test the activity's static polling timer is cancelled so that
 * polling does not carry over into the next test.
 */
package com.beldavo.app.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.beldavo.app.main.MainActivity;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.service.AlarmService;
import com.beldavo.support.Driver;
import com.beldavo.to.UserWorkTimeInfo;
import com.beldavo.utils.DateUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.lang.reflect.Field;
import java.time.LocalTime;
import java.util.Timer;
import java.util.concurrent.Callable;

/** Reminders: AlarmActivity (settings, alarm_lyt) saves them and polls the work times; AlarmService notifies. */
@RunWith(RobolectricTestRunner.class)
public class AlarmTest {
	@Rule
	public Driver app = new Driver();

	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * The shadow lets a test peek at and fire scheduled alarms without waiting real time.
	 */
	private final ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
	private final NotificationManager notifications = (NotificationManager) context
			.getSystemService(Context.NOTIFICATION_SERVICE);

	@After
	public void stopPolling() throws Exception {
		// timer is a static field read through reflection; it is null when no test started
		// polling.
		Field f = AlarmActivity.class.getDeclaredField("timer");
		f.setAccessible(true);
		if (f.get(null) != null) {
			((Timer) f.get(null)).cancel();
		}
	}

	@Test
	public void workReminderTenMinutesAheadIsNotifiedThenSwitchedOff() throws Exception {
		AlarmActivity alarm = open();
		Driver.click(alarm, R.id.statusBtn);
		Driver.click(alarm, R.id.aheadTenMin);
		Driver.click(alarm, R.id.offWorkAlarm);
		// Seeded after the toggles but before saving, so the poll that the save starts sees it.
		// Work starts 10 minutes from now and the reminder is 10 minutes ahead, so with now at
		// 08:00 the shift starts at 08:10 and the stored work time is 08:00.
		String now = shiftIn(10, 60);
		Driver.click(alarm, R.id.workAlarmSaveBtn);
		app.waitForToast(R.string.alarm_open);
		SharedPreferences set = context.getSharedPreferences("alarm_set", 0);
		assertTrue(set.getBoolean("FLAG_STATUS", false) && set.getBoolean("AHEAD_TEN_MIN", false)
				&& set.getBoolean("WORK_CHOICE", false) && !set.getBoolean("OFF_WORK_CHIOCE", true));
		// The reminder repeats every minute.
		assertEquals(60000, alarms.peekNextScheduledAlarm().interval);
		assertEquals(now, polledWorkTime());
		// The off-work choice was switched off, so no off-work time is stored.
		assertEquals("", UserWorkTimeInfo.getInstance().getOffWorkTime());
		assertEquals("还有10钟就要迟到啦，请抓紧", fireAlarm());

		// Toggling the status back and saving turns the reminder off, which cancels the alarm and
		// clears the stored work time.
		Driver.click(alarm, R.id.statusBtn);
		Driver.click(alarm, R.id.workAlarmSaveBtn);
		app.waitForToast(R.string.alarm_close);
		assertNull(alarms.peekNextScheduledAlarm());
		assertEquals("", UserWorkTimeInfo.getInstance().getWorkTime());
	}

	@Test
	public void offWorkReminderFiveMinutesAheadByDefault() throws Exception {
		AlarmActivity alarm = open();
		Driver.click(alarm, R.id.statusBtn);
		// The shift began an hour ago and ends in 5 minutes; with the default 5-minute lead, the
		// off-work time equals now.
		String now = shiftIn(-60, 5);
		Driver.click(alarm, R.id.workAlarmSaveBtn);
		polledWorkTime();
		assertEquals(now, UserWorkTimeInfo.getInstance().getOffWorkTime());
		assertEquals("还有5钟就要下班啦，请抓紧", fireAlarm());
	}

	@Test
	public void reminderThatCannotFireIsNotKept() throws Exception {
		AlarmActivity alarm = open();
		Driver.click(alarm, R.id.statusBtn);
		// Clicking both choices switches off the work and off-work reminders, which are on by
		// default as the first test's stored flags show, so nothing can fire and the save is
		// refused.
		Driver.click(alarm, R.id.workAlarm);
		Driver.click(alarm, R.id.offWorkAlarm);
		Driver.click(alarm, R.id.workAlarmSaveBtn);
		app.waitForToast(R.string.alarm_set_err);
		assertFalse(context.getSharedPreferences("alarm_set", 0).getBoolean("FLAG_STATUS", true));
		assertNull(alarms.peekNextScheduledAlarm());

		// no working day ahead: the poll finds no work time and stops the reminder it started
		app.seed().add("week", week(""));
		Driver.click(alarm, R.id.statusBtn);
		Driver.click(alarm, R.id.workAlarm);
		Driver.click(alarm, R.id.workAlarmSaveBtn);
		// The alarm is scheduled at save time, before the poll has run.
		assertNotNull(alarms.peekNextScheduledAlarm());
		app.waitForToast(R.string.alarm_open);
		// The poll finds no working day and cancels the alarm it scheduled.
		app.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return alarms.peekNextScheduledAlarm() == null;
			}
		});
	}

	@Test
	public void aheadTimeIsCountedInMinutesAndPadded() {
		// Minutes borrow across the hour: 08:05 less 10 gives 07:55.
		assertEquals("07:55", DateUtil.getAheadTime("08:05", "10"));
		assertEquals("08:05", DateUtil.getAheadTime("08:15", "10"));
		assertEquals("08:55", DateUtil.getAheadTime("09:00", "5"));
		// Going back past midnight wraps to the previous evening: 00:05 less 10 gives 23:55.
		assertEquals("23:55", DateUtil.getAheadTime("00:05", "10"));
	}

	/** Logs in and opens the reminders from the settings. */
	private AlarmActivity open() {
		MainActivity main = app.login("lina");
		Driver.click(main, R.id.setText);
		// Runs pending main-thread work so the settings screen is in place before alarm_lyt is
		// clicked.
		shadowOf(Looper.getMainLooper()).idle();
		Driver.click(main, R.id.alarm_lyt);
		return app.follow(main, AlarmActivity.class);
	}

	/**
	 * Every day's shift starts and ends this many minutes from now (on a fresh minute, so that the
	 * check below runs within it); gives the current "HH:mm".
	 */
	private String shiftIn(int fromMinutes, int toMinutes) throws Exception {
		// Near the end of a minute, waits for the next one to begin: at second 50 it sleeps 11 s,
		// landing at second 1, so the minute does not change before the checks.
		if (LocalTime.now().getSecond() > 45) {
			Thread.sleep((61 - LocalTime.now().getSecond()) * 1000L);
		}
		LocalTime now = LocalTime.now();
		// Edits the first seeded shift in place; week then assigns that shift code to all seven
		// days.
		JsonObject d8 = app.seed().getAsJsonArray("shifts").get(0).getAsJsonObject();
		d8.addProperty("from", hm(now.plusMinutes(fromMinutes)));
		d8.addProperty("to", hm(now.plusMinutes(toMinutes)));
		app.seed().add("week", week("D8"));
		// An empty holiday list keeps today a working day.
		app.seed().add("holidays", new JsonArray());
		return hm(now);
	}

	private static JsonArray week(String shift) {
		JsonArray week = new JsonArray();
		for (int i = 0; i < 7; i++) {
			week.add(shift);
		}
		return week;
	}

	private static String hm(LocalTime t) {
		// Zero-padded, so 7:05 gives "07:05".
		return String.format("%02d:%02d", t.getHour(), t.getMinute());
	}


	/** Waits for AlarmActivity's first poll of GetRemindEmployeeWorkDateList; gives the stored work time. */
	private String polledWorkTime() {
		// Either time being non-empty marks the first poll as done; the work time returned may
		// still be empty.
		app.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				UserWorkTimeInfo t = UserWorkTimeInfo.getInstance();
				return !t.getWorkTime().isEmpty() || !t.getOffWorkTime().isEmpty();
			}
		});
		return UserWorkTimeInfo.getInstance().getWorkTime();
	}

	/** The AlarmManager fires: the service it starts runs its check; gives the notification's text. */
	private String fireAlarm() throws Exception {
		// Firing only records the service start, so the test builds the service from that intent
		// and runs startCommand itself.
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		Robolectric.buildService(AlarmService.class, started).create().startCommand(0, 1);
		// The notification is posted asynchronously; the first one's text is returned.
		app.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(notifications).size() > 0;
			}
		});
		Notification n = shadowOf(notifications).getNotification(0);
		return n.extras.getString(Notification.EXTRA_TEXT);
	}
}
