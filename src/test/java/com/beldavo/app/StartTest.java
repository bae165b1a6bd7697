package com.beldavo.app;

import static org.junit.Assert.assertTrue;

import com.beldavo.app.login.LoginActivity;
import com.beldavo.app.server.ServerActivity;
import com.beldavo.support.Driver;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app starts from LoadingActivity on the server screen, or on the login screen once a server is stored. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Rule
	public Driver app = new Driver();

	@Test
	public void firstStartOpensServerScreen() {
		assertTrue(app.launch() instanceof ServerActivity);
	}

	@Test
	public void storedServerOpensLoginScreen() {
		app.chooseCompany();
		assertTrue(app.launch() instanceof LoginActivity);
	}
}
