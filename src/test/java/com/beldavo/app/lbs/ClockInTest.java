/*
 * Drives clock-in on LBSActivity end to end through the Driver rule: each test sets or withholds
 * the phone's position, logs in, opens the scan screen from the menu and feeds it a code. QR codes
 * go through `scan`, which paints the code into a camera preview frame of CaptureActivity and
 * returns its result. NFC tags go through `nfcRequest` and `tag`, and the result of NFCActivity is
 * handed back to LBSActivity by hand. The outcome is then read from the toast and from the
 * visibility of `scanSuccess` or `reScanBtn`.
 */
package com.beldavo.app.lbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.view.View;

import com.beldavo.app.barcode.CaptureActivity;
import com.beldavo.app.main.MainActivity;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.support.Driver;
import com.beldavo.utils.StringUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Base64;

/** Clock-in on LBSActivity by a shop's QR code or NFC tag, with the phone's position. */
@RunWith(RobolectricTestRunner.class)
public class ClockInTest {
	/**
	 * Longitude and latitude in degrees where shop B001 accepts a clock-in; `app.position` takes
	 * them in this order, longitude first.
	 */
	private static final double B001_LON = 121.4805, B001_LAT = 31.2403;

	/**
	 * JUnit builds a new test object for each case, so each test gets its own Driver, and every
	 * helper below goes through it.
	 */
	@Rule
	public Driver app = new Driver();

	@Test
	public void qrCodeClockIn() throws Exception {
		// The position is set before the screen opens, so it is already there when the scan is
		// checked.
		app.position(B001_LON, B001_LAT);
		LBSActivity lbs = open(app.login("zhangwei"));
		Driver.click(lbs, R.id.QRScanImg);
		scan(lbs, StringUtil.createQR("B001", "2025-03-03 08:55"));
		app.waitForToast(R.string.qr_success);
		assertEquals(View.VISIBLE, Driver.view(lbs, R.id.scanSuccess).getVisibility());
	}

	@Test
	public void codeWithoutUnitOrUndecodableIsRefusedOnThePhone() throws Exception {
		app.position(B001_LON, B001_LAT);
		LBSActivity lbs = open(app.login("zhangwei"));
		Driver.click(lbs, R.id.QRScanImg);
		// The code's text is the Base64 of a string whose first '|' field is empty, and the app
		// answers qr_err. The plain text scanned next is not Base64, and the app answers
		// qr_date_error instead.
		scan(lbs, qr(Base64.getEncoder().encodeToString("|B001|2025-03-03 08:55".getBytes("UTF-8"))));
		app.waitForToast(R.string.qr_err);
		reScan(lbs);
		scan(lbs, qr("B001 2025-03-03 08:55"));
		app.waitForToast(R.string.qr_date_error);
		assertTrue(Driver.view(lbs, R.id.reScanBtn).isShown());
		assertEquals(View.GONE, Driver.view(lbs, R.id.scanSuccess).getVisibility());
	}

	/** With no position the scan stops at qr_date_error; locating goes on, and a re-scan after a fix clocks in. */
	@Test
	public void noPositionThenReScanAfterFix() throws Exception {
		LBSActivity lbs = open(app.login("zhangwei"));
		Driver.click(lbs, R.id.QRScanImg);
		scan(lbs, StringUtil.createQR("B001", "2025-03-03 08:55"));
		app.waitForToast(R.string.qr_date_error);
		app.position(B001_LON, B001_LAT);
		// Runs the main looper 5 simulated seconds, so that locating, which went on after the
		// refusal, can pick up the position set just above.
		shadowOf(lbs.getMainLooper()).idleFor(Duration.ofSeconds(5));
		reScan(lbs);
		// A different minute from the first code, so this scan is a new code and not a repeat of
		// the refused one.
		scan(lbs, StringUtil.createQR("B001", "2025-03-03 08:56"));
		app.waitForToast(R.string.qr_success);
	}

	/** The server's refusals (out of the shop's range, not the shop's employee) show the fail view with their text. */
	@Test
	public void serverRefusalShowsFailView() throws Exception {
		// 0.01° of latitude is about 1.1 km (a degree is about 111 km), so the phone sits north of
		// the shop and outside its range.
		app.position(B001_LON, B001_LAT + 0.01);
		LBSActivity lbs = open(app.login("zhangwei"));
		Driver.click(lbs, R.id.QRScanImg);
		scan(lbs, StringUtil.createQR("B001", "2025-03-03 08:55"));
		// Matches by prefix because the distance is added to the text. String.valueOf turns a
		// missing toast into "null", which keeps the check false and keeps it from throwing.
		app.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("不在打卡范围内，距离店铺"));
		reScan(lbs);
		// Same position, but shop B002, for which the server refuses because the account is not
		// its employee.
		scan(lbs, StringUtil.createQR("B002", "2025-03-03 08:55"));
		app.waitForToast("您不是该店铺的员工");
		assertTrue(Driver.view(lbs, R.id.reScanBtn).isShown());
	}

	@Test
	public void nfcTagClockIn() throws Exception {
		app.position(B001_LON, B001_LAT);
		LBSActivity lbs = open(app.login("zhangwei"));
		Intent request = nfcRequest(lbs);
		// NFCActivity is built from the very intent LBSActivity started, so its result is
		// addressed to that request.
		ActivityController<NFCActivity> nfc = Robolectric.buildActivity(NFCActivity.class, request).setup();
		// Delivers the tag as if it were read while NFCActivity is in front. A tag that carries
		// the shop-code prefix makes the activity set a result and finish.
		nfc.newIntent(tag("BeldavoNFCCode|B001|南京路店"));
		assertTrue(nfc.get().isFinishing());
		// Robolectric does not route results between activities, so the result code and intent of
		// NFCActivity are passed back to LBSActivity by hand.
		shadowOf(lbs).receiveResult(request, shadowOf(nfc.get()).getResultCode(),
				shadowOf(nfc.get()).getResultIntent());
		app.waitForToast(R.string.qr_success);
		assertEquals(View.VISIBLE, Driver.view(lbs, R.id.scanSuccess).getVisibility());
	}

	/** A tag without the shop code keeps NFCActivity waiting; a shop's tag read with no position stops at qr_date_error. */
	@Test
	public void tagWithoutShopCodeKeepsWaitingAndNoPositionIsRefused() {
		LBSActivity lbs = open(app.login("zhangwei"));
		Intent request = nfcRequest(lbs);
		ActivityController<NFCActivity> nfc = Robolectric.buildActivity(NFCActivity.class, request).setup();
		// The same text without the leading shop-code field is refused with nfc_tag_err, and
		// NFCActivity stays open for another tag.
		nfc.newIntent(tag("B001|南京路店"));
		app.waitForToast(R.string.nfc_tag_err);
		assertFalse(nfc.get().isFinishing());
		nfc.newIntent(tag("BeldavoNFCCode|B001|南京路店"));
		shadowOf(lbs).receiveResult(request, shadowOf(nfc.get()).getResultCode(),
				shadowOf(nfc.get()).getResultIntent());
		app.waitForToast(R.string.qr_date_error);
		assertTrue(Driver.view(lbs, R.id.reScanBtn).isShown());
	}

	/** No NFC adapter: nfc_no and nothing opens; BLEScanImg does nothing on this SDK. */
	@Test
	public void noNfcAdapterAndBle() {
		// With no NFC hardware, tapping NFCScanImg only shows nfc_no.
		ShadowNfcAdapter.setNfcHardwareExists(false);
		LBSActivity lbs = open(app.login("zhangwei"));
		Driver.click(lbs, R.id.NFCScanImg);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.nfc_no), ShadowToast.getTextOfLatestToast());
		// Clears the recorded toasts, so the count below covers only the BLE tap.
		ShadowToast.reset();
		Driver.click(lbs, R.id.BLEScanImg);
		assertNull(shadowOf(lbs).getNextStartedActivity());
		assertEquals(0, ShadowToast.shownToastCount());
	}

	private LBSActivity open(MainActivity main) {
		// Reaches LBSActivity through the lbsText menu and its scanText entry.
		Driver.menu(main, R.id.lbsText, R.id.scanText);
		return app.follow(main, LBSActivity.class);
	}

	/** Taps reScanBtn on the fail view. */
	private static void reScan(LBSActivity lbs) {
		// Checks that the fail view is shown before tapping, so a missing re-scan button fails
		// here and not as a wrong toast later.
		assertTrue(Driver.view(lbs, R.id.reScanBtn).isShown());
		Driver.click(lbs, R.id.reScanBtn);
	}

	/** Follows the scanner lbs started, shows its camera this code in a preview frame and hands its result back. */
	private void scan(LBSActivity lbs, Bitmap code) throws Exception {
		CaptureActivity capture = app.follow(lbs, CaptureActivity.class);
		// Reads the private `camera` field of CaptureActivity by reflection to reach the camera it
		// opened and the preview size it chose.
		Field f = CaptureActivity.class.getDeclaredField("camera");
		f.setAccessible(true);
		Camera camera = (Camera) f.get(capture);
		Camera.Size size = camera.getParameters().getPreviewSize();
		// NV21 holds one luma byte per pixel plus a half-size interleaved chroma plane. A 640×480
		// preview, for example, needs 307200 + 153600 = 460800 bytes.
		byte[] nv21 = new byte[size.width * size.height * 3 / 2];
		// 128 is neutral chroma, so the image is pure gray scale. The loop below then overwrites
		// only the luma plane.
		Arrays.fill(nv21, (byte) 128);
		for (int y = 0; y < size.height; y++) {
			for (int x = 0; x < size.width; x++) {
				// Only opaque black counts as dark. Pixels beyond the bitmap's width or height
				// stay light, which leaves a white margin around the code.
				boolean dark = x < code.getWidth() && y < code.getHeight() && code.getPixel(x, y) == 0xff000000;
				nv21[y * size.width + x] = (byte) (dark ? 0 : 255);
			}
		}
		// Hands the frame to the preview callback of CaptureActivity, as the camera would. Its
		// decoder has to find the code in it and set RESULT_OK.
		shadowOf(camera).invokePreviewCallback(nv21);
		assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
		// Returns from the finished scanner to LBSActivity, which then handles the scanned text.
		app.back(capture, lbs);
	}

	/** With an NFC adapter, NFCScanImg opens NFCActivity for result. */
	private static Intent nfcRequest(LBSActivity lbs) {
		// Both the adapter and the system feature are switched on, so the tap opens NFCActivity
		// instead of showing nfc_no.
		ShadowNfcAdapter.setNfcHardwareExists(true);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
		Driver.click(lbs, R.id.NFCScanImg);
		Intent request = shadowOf(lbs).getNextStartedActivity();
		assertEquals(NFCActivity.class.getName(), request.getComponent().getClassName());
		return request;
	}

	/** A QR code of any text, as zxing makes it. */
	private static Bitmap qr(String text) throws Exception {
		// Encodes at 300×300 and copies the matrix pixel by pixel into an ARGB bitmap: set modules
		// become opaque black, the rest opaque white, which is exactly what `scan` tests for.
		BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
		Bitmap b = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
		for (int y = 0; y < 300; y++) {
			for (int x = 0; x < 300; x++) {
				b.setPixel(x, y, m.get(x, y) ? 0xff000000 : 0xffffffff);
			}
		}
		return b;
	}

	/** The intent of an NDEF tag holding one text record. */
	private static Intent tag(String text) {
		// One NDEF text record with language "en", wrapped in an ACTION_NDEF_DISCOVERED intent the
		// way the platform delivers a tag.
		NdefMessage message = new NdefMessage(NdefRecord.createTextRecord("en", text));
		return new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES,
				new NdefMessage[] { message });
	}
}
