/*
 * Tests the forgotten-password flow: `forgotPassword` types the account on LoginActivity and
 * follows the PswActivity that forgotpswText opens. PswActivity makes its submit clickable only
 * once the phone has been accepted for that account, so each test waits for that before typing. A
 * reset is proven by logging in again with the old and the new password on the same LoginActivity.
 */
package com.beldavo.app.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.beldavo.app.main.MainActivity;
import com.beldavo.app.psw.PswActivity;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.support.Driver;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Resetting a forgotten password from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
	@Rule
	public Driver app = new Driver();

	@Test
	public void newPasswordLogsInAndTheOldOneNoLonger() {
		app.phoneOf("lina");
		LoginActivity login = app.chooseCompany();
		PswActivity psw = forgotPassword(login, "lina");
		// Submit becomes clickable only after the phone has been accepted for the account.
		app.waitUntil(() -> Driver.view(psw, R.id.pswSubmit).isClickable());
		Driver.type(psw, R.id.newPsw, "654321");
		Driver.type(psw, R.id.newPswAgain, "654321");
		Driver.click(psw, R.id.pswSubmit);
		app.waitForToast(R.string.update_psw_ok);
		assertTrue(psw.isFinishing());
		// The account field still holds the name typed before the reset, so only the password
		// changes.
		Driver.type(login, R.id.pswText, Driver.PASSWORD);
		Driver.click(login, R.id.loginImg);
		app.waitForToast("密码错误");
		Driver.type(login, R.id.pswText, "654321");
		Driver.click(login, R.id.loginImg);
		// Login with the new password opens MainActivity; `follow` fails if it does not.
		app.follow(login, MainActivity.class);
	}

	@Test
	public void passwordFieldsAreChecked() {
		app.phoneOf("lina");
		LoginActivity login = app.chooseCompany();
		Driver.type(login, R.id.accountText, "");
		// With an empty account, forgotpswText shows the account hint and opens nothing.
		Driver.click(login, R.id.forgotpswText);
		app.waitForToast(R.string.login_et_account_hint);
		assertNull(shadowOf(login).getNextStartedActivity());
		PswActivity psw = forgotPassword(login, "lina");
		app.waitUntil(() -> Driver.view(psw, R.id.pswSubmit).isClickable());
		Driver.type(psw, R.id.newPsw, "654321");
		// Only the first field is filled, so psw_null comes before any comparison; a differing
		// second value then gives psw_not_equal.
		Driver.click(psw, R.id.pswSubmit);
		app.waitForToast(R.string.psw_null);
		Driver.type(psw, R.id.newPswAgain, "654322");
		Driver.click(psw, R.id.pswSubmit);
		app.waitForToast(R.string.psw_not_equal);
		assertFalse(psw.isFinishing());
	}

	@Test
	public void anotherPhoneCannotResetThePassword() {
		// This phone belongs to another account, so the reset is refused and submit stays
		// unclickable.
		app.phoneOf("zhangwei");
		PswActivity psw = forgotPassword(app.chooseCompany(), "lina");
		app.waitForToast(R.string.login_phone_wrong);
		assertFalse(Driver.view(psw, R.id.pswSubmit).isClickable());
	}

	private PswActivity forgotPassword(LoginActivity login, String account) {
		Driver.type(login, R.id.accountText, account);
		Driver.click(login, R.id.forgotpswText);
		return app.follow(login, PswActivity.class);
	}
}
