/*
 * Tests login from the company's login screen reached through `app.chooseCompany`, after
 * `app.phoneOf` or `app.device` has set which phone the app reports. Field checks and the server's
 * refusals show up as toasts with no screen opened. A phone that is not the account's makes the
 * server refuse with a dialog, built by `loginFromOtherPhone`, that either asks a reason and files
 * a phone change or only confirms.
 */
package com.beldavo.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beldavo.app.main.MainActivity;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.support.Driver;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;



/** Logging in and asking for a phone change when the phone is not the account's. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	@Rule
	public Driver app = new Driver();

	@Test
	public void loginOpensHomeWithTheAccountsMenu() {
		MainActivity main = app.login("wangqiang");
		// wangqiang's modules: 10001 schedule, 10006 history, 10007 approvals, 10009 work summary
		for (int id : new int[] { R.id.scheduleText, R.id.historyText, R.id.signText, R.id.workSummaryText }) {
			assertEquals(View.VISIBLE, Driver.view(main, id).getVisibility());
		}
		for (int id : new int[] { R.id.lbsText, R.id.scanText, R.id.applyText, R.id.leaveText, R.id.evectionText,
				R.id.leaveApplyHisText, R.id.exceText }) {
			assertEquals(View.GONE, Driver.view(main, id).getVisibility());
		}
	}

	@Test
	public void loginChecksFieldsAndShowsTheServersRefusal() {
		// The phone is set to that account's phone, so the refusals below come from the fields and
		// not from the phone check.
		app.phoneOf("lina");
		LoginActivity login = app.chooseCompany();
		Driver.type(login, R.id.accountText, "lina");
		// An empty password is refused on the phone with login_account_err.
		Driver.type(login, R.id.pswText, "");
		Driver.click(login, R.id.loginImg);
		app.waitForToast(R.string.login_account_err);
		// The right password with an account that is not the phone's gives login_account_mismatch.
		Driver.type(login, R.id.accountText, "li_na");
		Driver.type(login, R.id.pswText, Driver.PASSWORD);
		Driver.click(login, R.id.loginImg);
		app.waitForToast(R.string.login_account_mismatch);
		Driver.type(login, R.id.accountText, "lina");
		Driver.type(login, R.id.pswText, "654321");
		Driver.click(login, R.id.loginImg);
		// A wrong password reaches the server, and its own text is shown as the toast.
		app.waitForToast("密码错误");
		assertNull(shadowOf(login).getNextStartedActivity());
		assertFalse(login.isFinishing());
	}

	@Test
	public void rememberedAccountFillsTheLoginScreenNextTime() {
		app.login("lina");
		// Launching again after a login opens LoginActivity with the account and password already
		// filled in.
		LoginActivity login = (LoginActivity) app.launch();
		assertEquals("lina", Driver.text(login, R.id.accountText));
		assertEquals(Driver.PASSWORD, Driver.text(login, R.id.pswText));
	}

	@Test
	public void otherPhoneAsksAReasonAndFilesAPhoneChange() {
		loginFromOtherPhone();
		PopupWindow dialog = Driver.popup();
		assertEquals(View.VISIBLE, dialog.getContentView().findViewById(R.id.SIMChangeReason).getVisibility());
		dialog.getContentView().findViewById(R.id.dialog_ok_btn).performClick();
		// An empty reason is refused with a toast, and the dialog stays open for a second try.
		app.waitForToast("请输入原因");
		assertTrue(dialog.isShowing());
		((TextView) dialog.getContentView().findViewById(R.id.SIMChangeReason)).setText("换了新手机");
		dialog.getContentView().findViewById(R.id.dialog_ok_btn).performClick();
		app.waitForToast(R.string.login_update_sim);
	}

	@Test
	public void cancellingThePhoneChangeLeavesTheApp() {
		LoginActivity login = loginFromOtherPhone();
		PopupWindow dialog = Driver.popup();
		// Cancelling closes the dialog and finishes LoginActivity, so the user cannot go on with
		// this phone.
		dialog.getContentView().findViewById(R.id.dialog_cancel_btn).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(login.isFinishing());
	}

	@Test
	public void withoutReasonsThePhoneChangeIsOnlyConfirmed() throws Exception {
		// The seed's needReason flag set to "N" turns the dialog into a plain login_sim_err
		// confirmation, with no reason to fill in.
		app.seed().addProperty("needReason", "N");
		loginFromOtherPhone();
		PopupWindow dialog = Driver.popup();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_sim_err),
				Driver.text(dialog.getContentView(), R.id.dialog_content));
		dialog.getContentView().findViewById(R.id.dialog_ok_btn).performClick();
		app.waitForToast(R.string.login_update_sim);
	}

	/** wangqiang logs in from a phone that is not his: the server answers SIM卡不匹配 and a dialog opens. */
	private LoginActivity loginFromOtherPhone() {
		// Device identifiers that belong to no account, so the server refuses the phone.
		app.device("460009999999991", "860009999999991");
		LoginActivity login = app.chooseCompany();
		Driver.type(login, R.id.accountText, "wangqiang");
		Driver.type(login, R.id.pswText, Driver.PASSWORD);
		Driver.click(login, R.id.loginImg);
		// The dialog is a PopupWindow opened after the server answers, so the test waits for it to
		// show.
		app.waitUntil(() -> Driver.popup() != null && Driver.popup().isShowing());
		return login;
	}

}
