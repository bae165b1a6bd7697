/*
 * Tests the home screen and leaving the app. `back` sends back-key presses. `exits` catches the
 * app's request to end the process and `home` checks that the launcher was started first. A third
 * test waits for the push alias in the log, and a fourth checks the user lines when the seeded
 * position is empty.
 */
package com.beldavo.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.beldavo.app.login.LoginActivity;
import com.beldavo.app.psw.PswActivity;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.support.Driver;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;


/** The home screen: leaving the app, the push alias and the menu's user lines. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
	@Rule
	public Driver app = new Driver();

	@Test
	public void backTwiceWithinTwoSecondsClosesTheApp() {
		final MainActivity main = app.login("wangqiang");
		back(main);
		assertTrue(ShadowToast.showedToast("再按一次退出程序"));
		// 2100 ms is past the two-second window, so the next back only shows the toast again and
		// does not close.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		back(main);
		assertFalse(main.isFinishing());
		// The third back falls within two seconds of the second, so the app finishes and asks to
		// end the process.
		assertTrue(exits(() -> back(main)));
		assertTrue(main.isFinishing());
		assertTrue(home());
	}

	@Test
	public void homeKeyClosesEveryScreen() {
		app.phoneOf("lina");
		LoginActivity login = app.chooseCompany();
		Driver.type(login, R.id.accountText, "lina");
		Driver.click(login, R.id.forgotpswText);
		PswActivity psw = app.follow(login, PswActivity.class);
		// ACTION_CLOSE_SYSTEM_DIALOGS with the reason "homekey" is what the home key sends. Every
		// open screen, including LoginActivity under PswActivity, finishes, and the process ends.
		assertTrue(exits(() -> RuntimeEnvironment.getApplication().sendBroadcast(
				new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"))));
		assertTrue(login.isFinishing());
		assertTrue(psw.isFinishing());
		assertTrue(home());
	}

	@Test
	public void homeSetsThePushAlias() {
		app.login("lina");
		// Setting the alias reports back asynchronously, so the test waits for its log line under
		// the MainActivity tag.
		app.waitUntil(() -> ShadowLog.getLogsForTag("MainActivity").stream()
				.anyMatch(l -> l.msg.equals("alias set success")));
	}

	@Test
	public void departmentLineShowsTheDepartmentWhenThePositionIsMissing() throws Exception {
		JsonObject emp = app.seed().getAsJsonArray("employees").get(0).getAsJsonObject();
		// Blanks the position of the first seeded employee before logging in; the position line
		// then shows net_exception and the department still shows.
		emp.addProperty("position", "");
		MainActivity main = app.login("wangqiang");
		assertEquals("运营部", Driver.text(main, R.id.department));
		assertEquals(main.getString(R.string.net_exception), Driver.text(main, R.id.position));
	}

	private static void back(Activity a) {
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** The launcher was asked for, as the app does before it ends. */
	private static boolean home() {
		Intent next;
		// Reads started intents until one asks for the home category; the intents read are used
		// up.
		while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			if (next.hasCategory(Intent.CATEGORY_HOME)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Runs the action and the main looper with System.exit turned into an exception, so the test JVM
	 * lives on; true if the app asked to end the process.
	 */
	@SuppressWarnings("removal")
	private static boolean exits(Runnable action) {
		final boolean[] exited = { false };
		// The JVM must allow installing a security manager. This one permits everything except
		// exit.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				// Records the exit and throws instead, so the process is not ended.
				exited[0] = true;
				throw new SecurityException("System.exit(" + status + ")");
			}
		});
		try {
			// The exit may come straight from the action, so the exception is caught here.
			try {
				action.run();
			} catch (SecurityException e) {
			}
			// An exit thrown from a posted task stops `idle` with tasks left, so the looper is run
			// again until it empties without throwing.
			while (true) {
				try {
					shadowOf(Looper.getMainLooper()).idle();
					break;
				} catch (SecurityException e) {
				}
			}
		} finally {
			// The security manager is removed in every case, so later tests run without it.
			System.setSecurityManager(null);
		}
		return exited[0];
	}

}
