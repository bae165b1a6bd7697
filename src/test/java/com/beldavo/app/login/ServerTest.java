/*
 * Tests choosing the company server. On first launch ServerActivity opens and refuses an empty or
 * unknown code with toasts. From LoginActivity the loginSettImg button opens it with the current
 * code filled in, and submitting returns RESULT_OK, after which the login screen checks again for
 * updates.
 */
package com.beldavo.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.PopupWindow;

import com.beldavo.app.server.ServerActivity;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.support.Driver;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;



/** Choosing the company server on first run and changing it from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {
	@Rule
	public Driver app = new Driver();

	@Test
	public void emptyOrUnknownCompanyCodeKeepsTheServerScreen() {
		// No company has been chosen yet, so the launch opens ServerActivity.
		ServerActivity server = (ServerActivity) app.launch();
		Driver.click(server, R.id.serverSubmit);
		app.waitForToast(R.string.server_code_err);
		Driver.type(server, R.id.companyCode, "NOSUCHCO");
		Driver.click(server, R.id.serverSubmit);
		app.waitForToast(R.string.server_code_not_exist);
		assertNull(shadowOf(server).getNextStartedActivity());
		assertFalse(server.isFinishing());
	}

	@Test
	public void changedServerFromLoginIsCheckedForUpdates() throws Exception {
		LoginActivity login = app.chooseCompany();
		app.waitForToast(R.string.level_up_finish);
		// The first seeded company's AndriodVersion is raised to "2" after the first check said
		// the app was up to date, so the next check finds a newer version.
		app.seed().getAsJsonArray("companies").get(0).getAsJsonObject().addProperty("AndriodVersion", "2");
		Driver.click(login, R.id.loginSettImg);
		ServerActivity server = app.follow(login, ServerActivity.class);
		assertEquals(Driver.COMPANY, Driver.text(server, R.id.companyCode));
		Driver.click(server, R.id.serverSubmit);
		// Returns to LoginActivity with the result of the finished ServerActivity; the update
		// prompt must follow from that result.
		app.back(server, login);
		assertEquals(Activity.RESULT_OK, shadowOf(server).getResultCode());
		PopupWindow prompt = Driver.popup();
		assertTrue(prompt.isShowing());
		assertEquals(login.getString(R.string.level_up_content),
				Driver.text(prompt.getContentView(), R.id.dialog_content));
	}

}
