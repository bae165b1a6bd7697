package com.beldavo.app;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.beldavo.app.login.LoginActivity;
import com.beldavo.app.server.ServerActivity;
import com.beldavo.application.GaiaActivityManager;
import com.beldavo.support.Driver;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The app starts from LoadingActivity on the server screen, or on the login screen once a server is stored. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Rule
	public Driver app = new Driver();

	@Test
	public void firstStartOpensServerScreen() {
		assertTrue(app.launch() instanceof ServerActivity);
	}

	/** A destroyed screen leaves the app's activity list, so the one under it is current again. */
	@Test
	public void destroyedScreenLeavesTheActivityList() {
		Activity server = app.launch();
		ActivityController<ServerActivity> next = Robolectric.buildActivity(ServerActivity.class).setup();
		assertSame(next.get(), GaiaActivityManager.getInstance().getCurrentActitvity());
		next.get().finish();
		next.pause().stop().destroy();
		assertSame(server, GaiaActivityManager.getInstance().getCurrentActitvity());
	}

	@Test
	public void storedServerOpensLoginScreen() {
		app.chooseCompany();
		assertTrue(app.launch() instanceof LoginActivity);
	}
}
