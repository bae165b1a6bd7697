/*
 * Tests the head photo: tapping head_img on MainActivity opens PhotoChoiceWin, which starts either
 * an image picker or the camera. The picker's or camera's result is handed back with
 * `receiveResult`, after which the window finishes, the photo shows in head_img and is uploaded. A
 * fresh login then loads it from the server. Cancelling leaves head_img empty.
 */
package com.beldavo.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.beldavo.app.login.LoginActivity;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.support.Driver;
import com.beldavo.widget.popupwindow.PhotoChoiceWin;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.concurrent.Callable;

/** The head photo: picked in PhotoChoiceWin from the menu, shown, uploaded and loaded again at the next login. */
@RunWith(RobolectricTestRunner.class)
public class HeadPhotoTest {
	@Rule
	public Driver app = new Driver();

	@Test
	public void pickedPhotoIsShownUploadedAndLoadedAtNextLogin() {
		MainActivity main = app.login("lina");
		// The account starts with no photo, so the ImageView has no drawable.
		assertNull(head(main).getDrawable());
		Driver.click(main, R.id.head_img);
		PhotoChoiceWin win = app.follow(main, PhotoChoiceWin.class);
		Driver.click(win, R.id.albumBtn);
		Intent pick = shadowOf(win).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

		// A content URI registered with a 40×30 PNG, so opening it gives a bitmap the app can
		// decode.
		Uri uri = Uri.parse("content://media/external/images/media/7");
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		shadowOf(main.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
		// Hands back the picker's result as the system would, with the image's URI as data.
		shadowOf(win).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
		assertTrue(win.isFinishing());
		app.back(win, main);
		assertNotNull(head(main).getDrawable());
		app.waitForToast("头像上传成功");

		// LoginActivity opens with the remembered account, so clicking login is enough.
		LoginActivity login = (LoginActivity) app.launch();
		Driver.click(login, R.id.loginImg);
		final MainActivity next = app.follow(login, MainActivity.class);
		// The photo comes from the server after login, so the test waits for the drawable.
		app.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return head(next).getDrawable() != null;
			}
		});
	}

	@Test
	public void cancelKeepsThePhotoAndACameraPhotoIsUploadedThenShown() {
		MainActivity main = app.login("lina");
		Driver.click(main, R.id.head_img);
		PhotoChoiceWin win = app.follow(main, PhotoChoiceWin.class);
		// Cancel closes the window and sets no photo.
		Driver.click(win, R.id.photoCancleBtn);
		app.back(win, main);
		assertNull(head(main).getDrawable());

		Driver.click(main, R.id.head_img);
		win = app.follow(main, PhotoChoiceWin.class);
		Driver.click(win, R.id.takePhotoBtn);
		Intent camera = shadowOf(win).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// A camera capture with no output URI returns its thumbnail in the "data" extra, as here.
		shadowOf(win).receiveResult(camera, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
		app.waitForToast(R.string.photo_choice_upload_success);
		assertEquals(Activity.RESULT_OK, shadowOf(win).getResultCode());
		app.back(win, main);
		assertNotNull(head(main).getDrawable());
	}

	private static ImageView head(Activity main) {
		return (ImageView) Driver.view(main, R.id.head_img);
	}
}
