/*
 * Tests the update check: when the first seeded company's AndriodVersion is "2", LoginActivity
 * shows a prompt, and `accept` confirms it and returns the download's progress dialog. The
 * download goes to a file in the cache dir and is handed to the installer only when its signing
 * certificate matches the installed app's. `signedLikeTheApp` arranges that match in Robolectric's
 * package manager. When AndriodAutoUpdate is "1", the prompt has no cancel button and login is
 * refused.
 */
package com.beldavo.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;

import com.beldavo.gaiaonehandle.R;
import com.beldavo.support.Driver;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;


/** The update check at login and on updateImg: prompt, download and install of a newer version. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
	@Rule
	public Driver app = new Driver();

	private final Application context = RuntimeEnvironment.getApplication();
	/**
	 * Where the download is expected: the cache dir, under this file name, which the install
	 * intent and the signature lookup both use.
	 */
	private final File download = new File(context.getCacheDir(), "BeldaVoUpdate.apk");

	@Test
	public void newerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
		signedLikeTheApp();
		app.seed().getAsJsonArray("companies").get(0).getAsJsonObject().addProperty("AndriodVersion", "2");
		LoginActivity login = app.chooseCompany();
		accept();
		// The install intent is started from the application context, so the test waits on that
		// and not on the activity.
		app.waitUntil(() -> shadowOf(context).peekNextStartedActivity() != null);
		Intent install = shadowOf(context).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(Uri.fromFile(download), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The downloaded file must be exactly as long as the archive served to the app, so a
		// cut-off download fails here.
		assertEquals(served().length(), download.length());
		assertFalse(login.isFinishing());
	}

	@Test
	public void archiveNotSignedLikeTheAppIsNotInstalled() throws Exception {
		app.seed().getAsJsonArray("companies").get(0).getAsJsonObject().addProperty("AndriodVersion", "2");
		app.chooseCompany();
		final Dialog progress = accept();
		// Without a matching signature, the download finishes, the dialog closes and the file is
		// deleted instead of installed.
		app.waitUntil(() -> !progress.isShowing() && !download.exists());
		// At least 99 shows the download ran to the end before it was refused.
		assertTrue(((ProgressBar) progress.findViewById(R.id.progress)).getProgress() >= 99);
		assertNull(shadowOf(context).getNextStartedActivity());
	}

	@Test
	public void upToDateIsSaidAndAForcedUpdateBlocksLogin() throws Exception {
		app.phoneOf("lina");
		LoginActivity login = app.chooseCompany();
		app.waitForToast(R.string.level_up_finish);
		app.seed().getAsJsonArray("companies").get(0).getAsJsonObject().addProperty("AndriodVersion", "2");
		// AndriodAutoUpdate "1" makes the update forced: the prompt hides its cancel button.
		app.seed().getAsJsonArray("companies").get(0).getAsJsonObject().addProperty("AndriodAutoUpdate", "1");
		Driver.click(login, R.id.updateImg);
		app.waitUntil(() -> Driver.popup() != null && Driver.popup().isShowing());
		assertEquals(View.GONE, Driver.popup().getContentView().findViewById(R.id.dialog_cancel_btn).getVisibility());
		Driver.type(login, R.id.accountText, "lina");
		Driver.type(login, R.id.pswText, Driver.PASSWORD);
		Driver.click(login, R.id.loginImg);
		app.waitForToast(R.string.level_up);
		// Lets pending work run, so a screen opened late would still be caught by the check below.
		app.settle();
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	/** Waits for the update prompt and accepts it; gives the download's progress dialog. */
	private Dialog accept() {
		app.waitUntil(() -> Driver.popup() != null && Driver.popup().isShowing());
		Driver.popup().getContentView().findViewById(R.id.dialog_ok_btn).performClick();
		// The progress dialog is the latest dialog shown after the prompt's OK is clicked.
		return ShadowDialog.getLatestDialog();
	}

	private static File served() {
		// The archive the test host serves; a system property can name it, else this default path
		// is used.
		return new File(System.getProperty("standin.apk", "target/resources.ap_"));
	}

	/**
	 * The installed app and the served archive carry the same signing certificate. Robolectric's
	 * package manager reads no archive signatures, so the host is told them, as it is told the SIM.
	 */
	private void signedLikeTheApp() {
		PackageManager pm = context.getPackageManager();
		// One certificate is given to both the installed package and the downloaded file's archive
		// info, so the app finds them equal.
		Signature[] cert = { new Signature("3082beda") };
		shadowOf(pm).getInternalMutablePackageInfo(context.getPackageName()).signatures = cert;
		// The real archive's package info is parsed, then registered under the download's path
		// with the shared certificate, since that path holds no file yet.
		PackageInfo archive = pm.getPackageArchiveInfo(served().getAbsolutePath(), 0);
		archive.signatures = cert;
		shadowOf(pm).setPackageArchiveInfo(download.getPath(), archive);
	}

}
