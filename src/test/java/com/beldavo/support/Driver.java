package com.beldavo.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beldavo.app.loading.LoadingActivity;
import com.beldavo.app.login.LoginActivity;
import com.beldavo.app.main.MainActivity;
import com.beldavo.app.server.ServerActivity;
import com.beldavo.gaiaonehandle.R;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.fourmob.datetimepicker.date.YearPickerView;
import com.google.gson.JsonObject;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import server.StandInServer;

/**
 * Drives the app under Robolectric the way the Android host would: a fresh process per test
 * (the app's static singletons are cleared), the stand-in server on 127.0.0.1 with a fresh seed,
 * started activities followed by hand, background work waited for on the main looper. The app's
 * AsyncTasks run one after another, as AsyncTask.execute runs them, on a thread that counts them.
 * Use as a JUnit rule: {@code @Rule public Driver app = new Driver();}
 */
public class Driver extends ExternalResource {
	/** Company code and accounts of stubs/server/seed.json; every password is 123456. */
	public static final String COMPANY = "BELDAVO";
	public static final String PASSWORD = "123456";

	/** A working day a week or more ahead whose next day is one too. */
	public static LocalDate workday() {
		LocalDate d = LocalDate.now().plusDays(7);
		while (!workingDay(d) || !workingDay(d.plusDays(1))) {
			d = d.plusDays(1);
		}
		return d;
	}

	/** A Saturday a week or more ahead that is not a holiday: a rest day of the seed's week. */
	public static LocalDate saturday() {
		LocalDate d = LocalDate.now().plusDays(7);
		while (d.getDayOfWeek() != DayOfWeek.SATURDAY || holiday(d)) {
			d = d.plusDays(1);
		}
		return d;
	}

	/** Monday to Friday and no holiday: the seed's working week. */
	public static boolean workingDay(LocalDate d) {
		return d.getDayOfWeek().getValue() <= DayOfWeek.FRIDAY.getValue() && !holiday(d);
	}

	private static boolean holiday(LocalDate d) {
		int m = d.getMonthValue(), day = d.getDayOfMonth();
		return m == 1 && day == 1 || m == 5 && day == 1 || m == 10 && day <= 3;
	}

	public StandInServer server;

	private final AtomicInteger tasks = new AtomicInteger();
	private final ExecutorService worker = Executors.newSingleThreadExecutor();

	@Override
	protected void before() throws Throwable {
		for (String c : new String[] { "com.beldavo.setting.SettingInfo", "com.beldavo.to.LoginUserInfo",
				"com.beldavo.to.UserWorkTimeInfo", "com.beldavo.application.GaiaActivityManager" }) {
			for (Field f : Class.forName(c).getDeclaredFields()) {
				if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && !f.getType().isPrimitive()
						&& !java.lang.reflect.Modifier.isFinal(f.getModifiers())) {
					f.setAccessible(true);
					f.set(null, null);
				}
			}
		}
		server = StandInServer.start(0);
		System.setProperty("standin.server", server.url());
		// As on a device, a spinner tells its listener of a selection when it lays out, with the
		// chosen row's view (Robolectric's default also calls at once, with no view).
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		ShadowPausedAsyncTask.overrideExecutor(task -> {
			tasks.incrementAndGet();
			worker.execute(() -> {
				try {
					task.run();
				} finally {
					tasks.decrementAndGet();
				}
			});
		});
	}

	@Override
	protected void after() {
		worker.shutdownNow();
		server.stop();
		System.clearProperty("standin.server");
		System.clearProperty("robolectric.useRealSpinnerSelection");
	}

	/** The phone's SIM (IMSI) and device id (IMEI). */
	public void device(String imsi, String imei) {
		TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setSubscriberId(imsi);
		shadowOf(tm).setDeviceId(imei);
	}

	/** The phone's position, as the GPS reports it. */
	public void position(double lon, double lat) {
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLongitude(lon);
		l.setLatitude(lat);
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
	}

	/** Runs the main looper (moving its clock on) until the condition holds, for at most 20 s. */
	public void waitUntil(Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 20000;
		try {
			while (!condition.call()) {
				if (System.currentTimeMillis() > end) {
					fail("timed out waiting");
				}
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
				Thread.sleep(5);
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits until every background task the app started has answered and the main looper is idle. */
	public void settle() {
		waitUntil(() -> tasks.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** Waits for the toast with this text. */
	public void waitForToast(final String text) {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.showedToast(text);
			}
		});
	}

	public void waitForToast(int stringId) {
		waitForToast(RuntimeEnvironment.getApplication().getString(stringId));
	}

	/** Starts an activity as the host does and brings it to the foreground. */
	public <T extends Activity> T start(Class<T> cls, Intent intent) {
		intent.setClass(RuntimeEnvironment.getApplication(), cls);
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Waits until {@code from} starts an activity, then starts that one as the host does. */
	public Activity follow(final Activity from) {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(from).peekNextStartedActivity() != null;
			}
		});
		Intent next = shadowOf(from).getNextStartedActivity();
		try {
			Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
			return start(cls, next);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Like {@link #follow(Activity)}, checking the class of the started activity. */
	public <T extends Activity> T follow(Activity from, Class<T> cls) {
		Activity next = follow(from);
		assertEquals(cls, next.getClass());
		return cls.cast(next);
	}

	/** Waits until {@code from} has finished, then hands its result to {@code to}, which started it, as the host does. */
	public void back(Activity from, Activity to) {
		waitUntil(from::isFinishing);
		shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
	}

	/** The app from its launcher activity: LoadingActivity, then the screen it opens. */
	public Activity launch() {
		return follow(start(LoadingActivity.class, new Intent(Intent.ACTION_MAIN)));
	}

	/** First run: the server screen, the company code, then the login screen. */
	public LoginActivity chooseCompany() {
		return chooseCompany((ServerActivity) launch());
	}

	private LoginActivity chooseCompany(ServerActivity server) {
		type(server, R.id.companyCode, COMPANY);
		click(server, R.id.serverSubmit);
		return follow(server, LoginActivity.class);
	}

	/** The phone bound to this seeded account: its SIM and device id. */
	public void phoneOf(String account) {
		if (!"zhaomin".equals(account)) {
			String n = account.equals("wangqiang") ? "1" : account.equals("lina") ? "2" : "3";
			device("46000100000000" + n, "86000100000000" + n);
		} else {
			device("460009999999991", "860009999999991");
		}
	}

	/** From the app's start to the home screen, as this seeded account on its own phone. */
	public MainActivity login(String account) {
		phoneOf(account);
		return signIn(account);
	}

	/** From the app's start to the home screen, as this account on the phone set now (the first start chooses the company). */
	public MainActivity signIn(String account) {
		Activity first = launch();
		LoginActivity login = first instanceof ServerActivity ? chooseCompany((ServerActivity) first) : (LoginActivity) first;
		type(login, R.id.accountText, account);
		type(login, R.id.pswText, PASSWORD);
		click(login, R.id.loginImg);
		return follow(login, MainActivity.class);
	}

	/** The stand-in server's seed data, which its web methods read on each call: a test may change it. */
	public JsonObject seed() {
		return ReflectionHelpers.getField(ReflectionHelpers.getField(server, "store"), "seed");
	}

	/** Taps a date row, chooses the year in the picker's year list, the day in the month, then Done. */
	public void pickDate(Activity a, int row, LocalDate d) {
		click(a, row);
		waitUntil(() -> picker(a, "datepicker") != null);
		DatePickerDialog dialog = (DatePickerDialog) picker(a, "datepicker");
		View root = dialog.getView();
		root.findViewById(com.fourmob.datetimepicker.R.id.date_picker_year).performClick();
		ListView years = find(root, YearPickerView.class);
		ListAdapter ad = years.getAdapter();
		int pos = -1;
		for (int i = 0; i < ad.getCount(); i++) {
			pos = String.valueOf(ad.getItem(i)).equals(String.valueOf(d.getYear())) ? i : pos;
		}
		assertTrue("the picker does not offer " + d.getYear(), pos >= 0);
		years.performItemClick(ad.getView(pos, null, years), pos, ad.getItemId(pos));
		dialog.onDayOfMonthSelected(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
		root.findViewById(com.fourmob.datetimepicker.R.id.done).performClick();
		waitUntil(() -> picker(a, "datepicker") == null);
	}

	/** Taps a time row, sets the hands, then Done. */
	public void pickTime(Activity a, int row, int hour, int minute) {
		click(a, row);
		waitUntil(() -> picker(a, "timepicker") != null);
		View root = picker(a, "timepicker").getView();
		((RadialPickerLayout) root.findViewById(com.fourmob.datetimepicker.R.id.time_picker)).setTime(hour, minute);
		root.findViewById(com.fourmob.datetimepicker.R.id.done_button).performClick();
		waitUntil(() -> picker(a, "timepicker") == null);
	}

	private static DialogFragment picker(Activity a, String tag) {
		DialogFragment f = (DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag);
		return f != null && f.isAdded() && f.getView() != null ? f : null;
	}

	/** The first view of this class in the tree. */
	@SuppressWarnings("unchecked")
	public static <V extends View> V find(View v, Class<V> cls) {
		if (cls.isInstance(v)) {
			return (V) v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			V f = find(((ViewGroup) v).getChildAt(i), cls);
			if (f != null) {
				return f;
			}
		}
		return null;
	}

	/** On the home screen: opens the slide menu and, unless its rows already show, the group; then taps the row. */
	public static void menu(MainActivity main, int group, int row) {
		click(main, R.id.menuImg);
		if (!view(main, row).isShown()) {
			click(main, group);
		}
		assertTrue(view(main, row).isShown());
		click(main, row);
	}

	/** The popup window shown last. */
	public static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** A finger pulls the list down from its first row, past the header, and lets go. */
	public static void pull(ListView list) {
		long t = SystemClock.uptimeMillis();
		float x = list.getWidth() / 2f;
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
		for (int y = 30; y <= 400; y += 20) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, 400, 0));
	}

	public static void type(Activity a, int id, String text) {
		((TextView) view(a, id)).setText(text);
	}

	public static void click(Activity a, int id) {
		view(a, id).performClick();
	}

	public static String text(Activity a, int id) {
		return ((TextView) view(a, id)).getText().toString();
	}

	/** The text of the TextView with this id inside a row or dialog. */
	public static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	public static View view(Activity a, int id) {
		View v = a.findViewById(id);
		assertNotNull("no view " + a.getResources().getResourceEntryName(id), v);
		return v;
	}
}
