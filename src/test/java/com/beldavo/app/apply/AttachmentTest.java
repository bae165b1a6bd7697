/*
 * Drives the leave and overtime forms through the attachment flow under Robolectric. Each test
 * logs in through the shared Driver rule, opens a form with Forms.open, and reaches the upload
 * screen, either through a simulated camera or through a file handed back to the album picker. The
 * number of attachments allowed comes from the seed's sysParaInfo amounts, and each test that
 * changes an amount does so before logging in. The camera test follows the attachment into the
 * detail viewer and through a full leave submission, then checks the stored history. touch builds
 * the synthetic multi-touch events sent to the viewer.
 */
package com.beldavo.app.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Matrix;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.beldavo.app.att.AttDetailActivity;
import com.beldavo.app.main.MainActivity;
import com.beldavo.app.win.LeaveTypeWin;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.support.Driver;
import com.beldavo.widget.camera.TakePhotoActivity;
import com.beldavo.widget.image.UploadImageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;

/** A photo attached to a form (camera or album), by the account's attachment amount, and viewed. */
@RunWith(RobolectricTestRunner.class)
public class AttachmentTest {
	@Rule
	public Driver app = new Driver();

	/** Leave allows several (amount 2): a named camera shot goes up, is listed, opens, and goes with the form. */
	@Test
	public void photoFromCameraIsUploadedShownAndSent() throws Exception {
		// Registers one camera, id 0, with a default CameraInfo so TakePhotoActivity has a camera
		// to open. Its facing field is 0, the back-facing constant, so switching cameras below
		// ends in the no-front-camera toast.
		ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
		MainActivity main = app.login("lina");
		LeaveApplyNewActivity form = Forms.open(app, main, R.id.leaveText, LeaveApplyNewActivity.class);
		// Source 0 is the first sheet item, which Forms.upload documents as take_photo.
		UploadImageActivity up = Forms.upload(app, form, R.id.laAttUpLoadBtn, 0);
		TakePhotoActivity cam = app.follow(up, TakePhotoActivity.class);
		SurfaceView surface = (SurfaceView) Driver.view(cam, R.id.sfvCamera);
		// The fake surface holder does not report creation by itself, so each registered
		// callback's surfaceCreated is called by hand. This lets the activity's code that reacts
		// to a new surface run before the shot.
		for (SurfaceHolder.Callback cb : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
			cb.surfaceCreated(surface.getHolder());
		}
		Forms.toast(app, cam.getString(R.string.no_front_camera), () -> Driver.click(cam, R.id.shiftCamera));
		Driver.click(cam, R.id.takeCamera);
		// Reads the activity's private camera field to reach the Camera it opened. The shadow then
		// fires the registered autofocus callback with success true, and the shot can be
		// confirmed.
		Camera camera = ReflectionHelpers.getField(cam, "camera");
		shadowOf(camera).invokeAutoFocusCallback(true, camera);
		Driver.click(cam, R.id.confirmCamera);
		app.back(cam, up);
		// After going back from the camera, the upload screen must show the photo in ivPhoto.
		assertNotNull(((ImageView) Driver.view(up, R.id.ivPhoto)).getDrawable());
		// Finishing without a name only raises the att_name toast. Once a name is typed, the same
		// button reports a successful upload.
		Forms.toast(app, up.getString(R.string.att_name), () -> Driver.click(up, R.id.btnFinish));
		Driver.type(up, R.id.attName, "病历");
		Forms.toast(app, up.getString(R.string.att_upload_success), () -> Driver.click(up, R.id.btnFinish));
		app.back(up, form);

		LinearLayout rows = (LinearLayout) Driver.view(form, R.id.attAddLyt);
		// The single upload gives one row, labelled with the typed name plus ".png". The button
		// stays clickable because leave's amount of 2 is not yet used up.
		assertEquals(1, rows.getChildCount());
		assertEquals("病历.png", Driver.text(rows.getChildAt(0), R.id.laAtt));
		assertTrue(Driver.view(form, R.id.laAttUpLoadBtn).isClickable());
		rows.getChildAt(0).performClick();
		AttDetailActivity detail = app.follow(form, AttDetailActivity.class);
		ImageView image = (ImageView) Driver.view(detail, R.id.attImg);
		// The detail image loads asynchronously, so the test polls until it has a drawable.
		app.waitUntil(() -> image.getDrawable() != null);
		// A second finger put down 5px from the first, then spread, does not zoom.
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100));
		// The pointer-down action carries pointer index 1 in the bits above
		// ACTION_POINTER_INDEX_SHIFT: 5 | (1 << 8) = 261. The move then spreads the two fingers
		// from 5 px to 100 px apart.
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 105));
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 200));
		float[] m = new float[9];
		image.getImageMatrix().getValues(m);
		// A scale of 1 in the image matrix means the spread left the picture unzoomed.
		assertEquals(1f, m[Matrix.MSCALE_X], 0f);

		// Confirms the type window without picking a row, so the preselected type is used. The
		// form then gets a single workday, and settle lets the duration lookup answer before
		// submit.
		Driver.click(form, R.id.laSortLyt);
		LeaveTypeWin types = app.follow(form, LeaveTypeWin.class);
		app.waitUntil(() -> ((ListView) Driver.view(types, R.id.sortList)).getAdapter() != null);
		Driver.click(types, R.id.okBtn);
		app.back(types, form);
		LocalDate d = Driver.workday();
		app.pickDate(form, R.id.laStartDateLyt, d);
		app.pickDate(form, R.id.laEndDateLyt, d);
		app.settle();
		Driver.click(form, R.id.laSubmitBtn);
		app.waitForToast("请假申请成功");
		// SWAtten "1" in the leave history shows that the attachment went with the application.
		assertTrue(Forms.history("L").contains("\"SWAtten\":\"1\""));
	}

	/** Overtime with amount 2 takes several pictures from the album; the button stays open. */
	@Test
	public void amountTwoTakesSeveral() throws Exception {
		// Raises the overtime amount in the seed before login, replacing the seed's value of 1
		// that amountOneLocksAfterOne relies on.
		app.seed().getAsJsonObject("sysParaInfo").addProperty("OTAttachmentAmount", "2");
		OverTimeApplyActivity form = overtime();
		Forms.uploadFromAlbum(app, form, R.id.otAttUpLoad, "加班单");
		assertTrue(Driver.view(form, R.id.otAttUpLoad).isClickable());
		Forms.uploadFromAlbum(app, form, R.id.otAttUpLoad, "照片");
		// Both album uploads are listed as rows in attUploadLyt.
		assertEquals(2, ((LinearLayout) Driver.view(form, R.id.attUploadLyt)).getChildCount());
		assertTrue(Driver.view(form, R.id.otAttUpLoad).isClickable());
	}

	/** Overtime with amount 1 (the seed's): one picture locks the button. */
	@Test
	public void amountOneLocksAfterOne() throws Exception {
		OverTimeApplyActivity form = overtime();
		assertTrue(Driver.view(form, R.id.otAttUpLoad).isClickable());
		Forms.uploadFromAlbum(app, form, R.id.otAttUpLoad, "加班单");
		assertEquals(1, ((LinearLayout) Driver.view(form, R.id.attUploadLyt)).getChildCount());
		// With amount 1, a single row is enough to make the button unclickable.
		assertFalse(Driver.view(form, R.id.otAttUpLoad).isClickable());
	}

	/** Amount 0 hides the upload buttons of both forms. */
	@Test
	public void amountZeroHidesTheButton() {
		app.seed().getAsJsonObject("sysParaInfo").addProperty("LeaveAttachmentAmount", "0");
		app.seed().getAsJsonObject("sysParaInfo").addProperty("OTAttachmentAmount", "0");
		MainActivity main = app.login("lina");
		LeaveApplyNewActivity leave = Forms.open(app, main, R.id.leaveText, LeaveApplyNewActivity.class);
		assertEquals(View.GONE, Driver.view(leave, R.id.laAttUpLoadBtn).getVisibility());
		OverTimeApplyActivity ot = Forms.open(app, main, R.id.overTimeText, OverTimeApplyActivity.class);
		assertEquals(View.GONE, Driver.view(ot, R.id.otAttUpLoad).getVisibility());
	}

	/**
	 * Settles after opening so the overtime form's startup requests have answered before any
	 * upload starts.
	 */
	private OverTimeApplyActivity overtime() {
		MainActivity main = app.login("lina");
		OverTimeApplyActivity form = Forms.open(app, main, R.id.overTimeText, OverTimeApplyActivity.class);
		app.settle();
		return form;
	}

	/** A touch event with one finger at each x, all on the line y = 100. */
	private static MotionEvent touch(int action, float... xs) {
		// The two arrays run in parallel. Each pointer id equals its index, so pointer index 1 in
		// an action refers to the finger at xs[1].
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
		for (int i = 0; i < xs.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xs[i];
			coords[i].y = 100;
		}
		// The pointer count is xs.length, so touch(ACTION_DOWN, 100) is one finger at (100, 100).
		// Times, meta and button state, device, edge flags, source and flags are all 0, and both
		// precisions are 1.
		return MotionEvent.obtain(0, 0, action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}
}
