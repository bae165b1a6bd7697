/*
 * Tests the web pages the app shows in its WebViews: the schedule page loaded on the home screen,
 * and the notice list whose links lead to a bulletin's detail page. Each test checks the URL the
 * WebView loaded last, then fetches that URL itself with get() to check the page's content, since
 * the WebView under Robolectric renders nothing.
 */
package com.beldavo.app.selfservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.beldavo.app.main.MainActivity;
import com.beldavo.app.notice.NoticeActivity;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.support.Driver;
import com.beldavo.to.LoginUserInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The schedule page MainActivity opens on, and the notices with their detail links. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
	@Rule
	public Driver app = new Driver();

	@Test
	public void homeShowsSchedulePageAndShiftSwitchesView() throws Exception {
		MainActivity main = app.login("lina");
		WebView web = (WebView) Driver.view(main, R.id.webview);
		String url = shadowOf(web).getLastLoadedUrl();
		// The URL is the server's base address, the page path, and the current session id.
		assertEquals(app.server.url() + "/WebForm/Schedule/GetSchedule.html?sessionId="
				+ LoginUserInfo.getInstance().getSessionId(), url);
		assertTrue(get(url).contains("李娜 排班"));
		assertTrue(Driver.view(main, R.id.shiftImg).isShown());
		Driver.click(main, R.id.shiftImg);
		// The shift icon calls the page's own script through a javascript: URL instead of loading
		// a new page.
		assertEquals("javascript:changeView()", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void noticeListOpensBulletinDetail() throws Exception {
		MainActivity main = app.login("wangqiang");
		Driver.menu(main, R.id.selfQuery, R.id.noticeText);
		NoticeActivity notice = app.follow(main, NoticeActivity.class);
		WebView web = (WebView) Driver.view(notice, R.id.webview);
		String list = get(shadowOf(web).getLastLoadedUrl());
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(app.server.url() + "/WebForm/Bulletin/bulletinList.html?sessionId="));
		// Captures the app-scheme link whose text is the given bulletin title.
		Matcher link = Pattern.compile("href=\"(gaiaapp://BulletinDetail//[^\"]+)\">考勤制度更新<").matcher(list);
		// On failure, the whole list page is printed.
		assertTrue(list, link.find());
		// Calls the client as the WebView would on a tapped link; the client must turn the link
		// into a load of the detail page.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1));
		String detail = shadowOf(web).getLastLoadedUrl();
		assertEquals(app.server.url() + "/WebForm/Bulletin/bulletinDetail.html?Id=2", detail);
		assertTrue(get(detail).contains("迟到超过30分钟需提交异常申诉"));
	}

	/** The page the server gives for this URL; fails on any status but 200. */
	private static String get(String url) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		assertEquals(200, c.getResponseCode());
		InputStream in = c.getInputStream();
		// With "\\A" as the delimiter the whole body is one token; an empty body makes next()
		// throw.
		return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
	}
}
