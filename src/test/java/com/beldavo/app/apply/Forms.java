package com.beldavo.app.apply;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beldavo.app.main.MainActivity;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.support.Driver;
import com.beldavo.support.Requests;
import com.beldavo.to.LoginUserInfo;
import com.beldavo.widget.image.UploadImageActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** What a user does on the apply screens (menu rows, drop-downs, uploads, results), and the history check. */
final class Forms {
	private Forms() {
	}

	/** Opens the slide menu, the apply group, then the row (leaveText, overTimeText, evectionText). */
	static <T extends Activity> T open(Driver app, MainActivity main, int row, Class<T> cls) {
		Driver.menu(main, R.id.applyText, row);
		return app.follow(main, cls);
	}

	/** The rows of the drop-down list (Win) shown last. */
	static String rows() {
		StringBuilder b = new StringBuilder();
		ListView list = Driver.find(Driver.popup().getContentView(), ListView.class);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			b.append(b.length() > 0 ? "/" : "").append(((TextView) list.getAdapter().getView(i, null, list)).getText());
		}
		return b.toString();
	}

	/** Taps the row that opens a drop-down list (again, until its list has loaded) and chooses the text. */
	static void choose(Driver app, Activity a, int row, String text) {
		app.waitUntil(() -> {
			Driver.click(a, row);
			PopupWindow w = Driver.popup();
			ListView list = Driver.find(w.getContentView(), ListView.class);
			ListAdapter ad = list.getAdapter();
			for (int i = 0; i < ad.getCount(); i++) {
				View v = ad.getView(i, null, list);
				if (((TextView) v).getText().toString().equals(text)) {
					list.performItemClick(v, i, ad.getItemId(i));
					return true;
				}
			}
			w.dismiss();
			return false;
		});
	}

	/** Once earlier background work has answered, runs the action and checks the toast it ends with (waiting for one from background work). */
	static void toast(Driver app, String text, Runnable action) {
		app.settle();
		int n = ShadowToast.shownToastCount();
		action.run();
		app.waitUntil(() -> ShadowToast.shownToastCount() > n);
		assertEquals(text, ShadowToast.getTextOfLatestToast());
	}

	/** Taps the upload button, then take_photo (0) or from_album (1) in the sheet: the upload screen. */
	static UploadImageActivity upload(Driver app, Activity form, int button, int source) {
		Driver.click(form, button);
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(source);
		return app.follow(form, UploadImageActivity.class);
	}

	/** Through the album: the picker returns a file Uri of a picture the test writes; named and sent. */
	static void uploadFromAlbum(Driver app, Activity form, int button, String name) throws Exception {
		UploadImageActivity up = upload(app, form, button, 1);
		assertEquals("android.intent.action.GET_CONTENT", shadowOf(up).peekNextStartedActivityForResult().intent.getAction());
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
		try (FileOutputStream out = new FileOutputStream(f)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(up).receiveResult(shadowOf(up).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new android.content.Intent().setData(Uri.fromFile(f)));
		Driver.type(up, R.id.attName, name);
		Driver.click(up, R.id.btnFinish);
		app.back(up, form);
	}

	/** The applicant's history of one form type, through the web method the history screens call. */
	static String history(String formType) throws Exception {
		return Requests.history(LoginUserInfo.getInstance().getSessionId(), formType);
	}
}
