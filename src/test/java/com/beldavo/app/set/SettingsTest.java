/*
 * Tests the settings screen reached from the home screen: the language choice, remembering the
 * password, the offline-cache flag and clearing the attachment cache. Choices are saved with the
 * login_btn_switch button, and their effect is checked on a new start through nextStart(), which
 * sets the device's language and launches the app again. login() then signs in through that login
 * screen by hand. The attachment tests upload an image, open it in AttDetailActivity, and check
 * for its file in attCache.
 */
package com.beldavo.app.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import com.beldavo.app.att.AttDetailActivity;
import com.beldavo.app.login.LoginActivity;
import com.beldavo.app.main.MainActivity;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.support.Driver;
import com.beldavo.support.Requests;
import com.beldavo.to.LoginUserInfo;
import com.beldavo.utils.ImageUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.Callable;

/** Settings (SetActivity in MainActivity): language, remember password, offline cache, clearing the cache. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	@Rule
	public Driver app = new Driver();

	/**
	 * Where the app caches attachments on external storage, which the rule mounts.
	 */
	private final File attCache = new File(Environment.getExternalStorageDirectory(), "beldavo/attCache");

	@Test
	public void savedLanguageClosesEveryScreenAndShowsAtNextStart() {
		MainActivity main = settings(app.login("lina"));
		Driver.click(main, R.id.setting_en);
		Driver.click(main, R.id.login_btn_switch);
		// Saving must close the home screen.
		assertTrue(main.isFinishing());
		// The device is set to Chinese, yet the login screen shows English, so the saved choice
		// wins over the system language.
		LoginActivity login = nextStart("zh");
		assertEquals("Log in", Driver.text(login, R.id.loginImgWord));

		main = settings(login(login));
		Driver.click(main, R.id.setting_zn);
		Driver.click(main, R.id.login_btn_switch);
		assertEquals("登录", Driver.text(nextStart("en"), R.id.loginImgWord));
	}

	@Test
	public void rememberPasswordOffLeavesLoginEmptyAtNextStart() {
		MainActivity main = settings(app.login("lina"));
		// Before the change, a new start shows the account filled in.
		assertEquals("lina", Driver.text(app.launch(), R.id.accountText));
		// The tap turns remembering off; the save then clears both fields for the next start.
		Driver.click(main, R.id.setting_remeber);
		Driver.click(main, R.id.login_btn_switch);
		LoginActivity login = nextStart("zh");
		assertEquals("", Driver.text(login, R.id.accountText));
		assertEquals("", Driver.text(login, R.id.pswText));
	}

	@Test
	public void offlineCacheFlagDecidesWhetherAttachmentsAreCachedOffWifi() throws Exception {
		MainActivity main = app.login("lina");
		// With the flag as it starts, opening an attachment must write no cached file.
		viewAttachment(main, "ATT1");
		assertFalse(new File(attCache, "ATT1.jpg").exists());

		settings(main);
		// The tap turns the flag on; the save and a new login make the app read it.
		Driver.click(main, R.id.cacheNetSet);
		Driver.click(main, R.id.login_btn_switch);
		main = login(nextStart("zh"));
		viewAttachment(main, "ATT2");
		assertTrue(new File(attCache, "ATT2.jpg").exists());
	}

	@Test
	public void clearCacheDeletesCachedFiles() throws Exception {
		// Puts a file into the cache so there is something to clear.
		ImageUtil.saveAttCache(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), "ATT1");
		MainActivity main = settings(app.login("lina"));
		Driver.click(main, R.id.clearCacheLyt);
		app.waitForToast(R.string.cache_clear_success);
		// Clearing removes the whole directory, not only its files.
		assertFalse(attCache.exists());
		// With nothing left, a second clear shows the failure toast.
		Driver.click(main, R.id.clearCacheLyt);
		app.waitForToast(R.string.cache_clear_faile);
	}

	private MainActivity settings(MainActivity main) {
		Driver.click(main, R.id.setText);
		// Runs the pending screen change so the settings views exist before they are tapped.
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	private MainActivity login(LoginActivity login) {
		Driver.type(login, R.id.accountText, "lina");
		Driver.type(login, R.id.pswText, Driver.PASSWORD);
		Driver.click(login, R.id.loginImg);
		return app.follow(login, MainActivity.class);
	}

	/** A new process on a phone set to this language: the app from its launcher. */
	private LoginActivity nextStart(String systemLanguage) {
		// Sets the resource language qualifier, as a phone set to that language would.
		RuntimeEnvironment.setQualifiers(systemLanguage);
		return (LoginActivity) app.launch();
	}

	/** Uploads an attachment as the forms do, and opens it as the detail screens do. */
	private void viewAttachment(MainActivity main, String id) throws Exception {
		// The image is encoded with the app's own bitmapToString and stored under the given id
		// with a .jpg name.
		Requests.upload(LoginUserInfo.getInstance().getSessionId(), id, id + ".jpg",
				ImageUtil.bitmapToString(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
		// The extra's id tells the screen which file to fetch; a drawable on the image view shows
		// the download finished.
		final AttDetailActivity att = app.start(AttDetailActivity.class, new Intent().putExtra("file_id", id));
		app.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ((ImageView) Driver.view(att, R.id.attImg)).getDrawable() != null;
			}
		});
	}
}
