/*
 * Tests the shop list and the screen for updating a shop's place, both reached from the lbsText
 * menu. `openShop` waits for the list and taps a row to open ShopAddActivity. `waitForReasons`
 * waits until the reason spinner has been filled from the server, and only then can fields be
 * typed and submitted. Submit checks are read from the latest toast, which `submitShows` resets
 * before each click, and the list is checked through `row`, which lays the list out so its rows
 * exist.
 */
package com.beldavo.app.lbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.beldavo.app.main.MainActivity;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.support.Driver;
import com.google.gson.JsonArray;
import com.ixtezo.listview.PullListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;



/** My shops (ShopActivity) and updating a shop's place (ShopAddActivity). */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
	@Rule
	public Driver app = new Driver();

	@Test
	public void myShopsList() {
		MainActivity main = app.login("lina");
		openShops(main);
		// Rows are found by the text of their shopName view, not by position in the list.
		View b001 = row(main, "南京路店");
		assertEquals("上海市黄浦区南京东路100号", Driver.text(b001, R.id.shopAddress));
		assertEquals("李娜", Driver.text(b001, R.id.shopHeader));
		assertEquals("300", Driver.text(b001, R.id.gpsErrorRange));
		assertEquals("上海市黄浦区淮海中路200号", Driver.text(row(main, "淮海路店"), R.id.shopAddress));
	}

	@Test
	public void updateShopPlace() {
		MainActivity main = app.login("zhangwei");
		ShopAddActivity add = openShop(main);
		waitForReasons(add);
		assertEquals("南京路店", Driver.text(add, R.id.addShopName));
		// Longitude 121.4850 is shown as "121.485" because the trailing zero is dropped, so the
		// wait below compares with that text.
		app.position(121.4850, 31.2380);
		Driver.click(add, R.id.addShopLocation);
		// The location arrives asynchronously, so the test waits for the longitude field before
		// reading the latitude.
		app.waitUntil(() -> Driver.text(add, R.id.addShopLon).equals("121.485"));
		assertEquals("31.238", Driver.text(add, R.id.addShopLat));
		assertEquals(str(R.string.shop_location_again), Driver.text(add, R.id.addShopLocation));
		Driver.type(add, R.id.addShopAddress, "上海市黄浦区南京东路300号");
		Driver.type(add, R.id.gpsErrorRange, "150");
		Driver.click(add, R.id.addShopSubmit);
		app.waitForToast(R.string.shop_lbs_success);
		assertTrue(add.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
		app.back(add, main);
		// After the result comes back the list loads again, and the row is looked up afresh
		// because the views may be new.
		app.waitUntil(() -> row(main, "南京路店") != null);
		assertEquals("上海市黄浦区南京东路300号", Driver.text(row(main, "南京路店"), R.id.shopAddress));
		assertEquals("150", Driver.text(row(main, "南京路店"), R.id.gpsErrorRange));
		assertEquals("店铺搬迁", Driver.text(row(main, "南京路店"), R.id.shopShiftReason));
	}

	/** The checks run in order: name, address, GPS range, (reason), longitude, latitude; no position gives "0" and shop_lbs_error. */
	@Test
	public void updateChecksInOrder() {
		ShopAddActivity add = openShop(app.login("zhangwei"));
		waitForReasons(add);
		// With no position set, locating fails: both coordinates become "0" and the address stays
		// empty.
		Driver.click(add, R.id.addShopLocation);
		app.waitForToast(R.string.shop_lbs_error);
		assertEquals("0", Driver.text(add, R.id.addShopLon));
		assertEquals("0", Driver.text(add, R.id.addShopLat));
		assertEquals("", Driver.text(add, R.id.addShopAddress));
		// Name, address and range are all empty here, yet only shop_name_null appears, which shows
		// the name is checked first. Each field is then filled in turn to reach the next check.
		Driver.type(add, R.id.addShopName, "");
		Driver.type(add, R.id.gpsErrorRange, "");
		submitShows(add, R.string.shop_name_null);
		Driver.type(add, R.id.addShopName, "南京路店");
		submitShows(add, R.string.shop_addr_null);
		Driver.type(add, R.id.addShopAddress, "上海市黄浦区南京东路300号");
		submitShows(add, R.string.shop_gpserrorrange_null);
		Driver.type(add, R.id.gpsErrorRange, "150");
		// The longitude is still "0" from the failed locating, so the position check refuses the
		// submit.
		submitShows(add, R.string.shop_lbs_error);
		Driver.type(add, R.id.addShopLon, "121.4805");
		Driver.type(add, R.id.addShopLat, "");
		submitShows(add, R.string.shop_lat_null);
	}

	/** With no change reasons from the server: shop_reason_empty on opening, and the submit stops there before the position check. */
	@Test
	public void noReasonsStopUpdate() throws Exception {
		// The seed gets an empty list of change reasons before login, so the spinner has nothing
		// to offer.
		app.seed().add("branchChangeReasons", new JsonArray());
		ShopAddActivity add = openShop(app.login("zhangwei"));
		app.waitForToast(R.string.shop_reason_empty);
		// Clears the longitude so that the position check would fail too. Seeing shop_reason_empty
		// instead shows that the reason check runs before it.
		Driver.type(add, R.id.addShopLon, "");
		submitShows(add, R.string.shop_reason_empty);
	}

	/** Opens my shops, then the update screen of the shop 南京路店. */
	private ShopAddActivity openShop(MainActivity main) {
		openShops(main);
		row(main, "南京路店").performClick();
		return app.follow(main, ShopAddActivity.class);
	}

	private void waitForReasons(ShopAddActivity add) {
		// The spinner gets its adapter only once the reasons have loaded, and the tests read or
		// submit only after that.
		app.waitUntil(() -> ((Spinner) Driver.view(add, R.id.addShopReason)).getAdapter() != null);
	}

	private static void submitShows(Activity a, int message) {
		// Resetting first makes the latest toast belong to this click only, so a click that shows
		// nothing fails the assertion.
		ShadowToast.reset();
		Driver.click(a, R.id.addShopSubmit);
		assertEquals(str(message), ShadowToast.getTextOfLatestToast());
	}

	private void openShops(MainActivity main) {
		Driver.menu(main, R.id.lbsText, R.id.myShopText);
		// Waits until the list view exists and its adapter has more than two entries, that is,
		// until the server's shops have loaded.
		app.waitUntil(() -> main.findViewById(R.id.shopList) != null
				&& ((PullListView) main.findViewById(R.id.shopList)).getAdapter().getCount() > 2);
	}

	/** The list row showing this shop name, or null. */
	private View row(MainActivity main, String name) {
		PullListView list = (PullListView) Driver.view(main, R.id.shopList);
		// A ListView creates row views only when laid out. Measuring and laying it out 1080×4000
		// px gives it room to create every row before the children are searched.
		list.measure(0, 0);
		list.layout(0, 0, 1080, 4000);
		for (int i = 0; i < list.getChildCount(); i++) {
			View v = list.getChildAt(i);
			TextView n = v.findViewById(R.id.shopName);
			if (n != null && n.getText().toString().equals(name)) {
				return v;
			}
		}
		return null;
	}

	private static String str(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}
}
