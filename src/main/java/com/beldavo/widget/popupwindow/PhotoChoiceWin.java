package com.beldavo.widget.popupwindow;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.beldavo.app.core.BaseActivity;
import com.beldavo.app.core.ITaskListener;
import com.beldavo.app.core.TaskListener;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.params.SaveUserPhotoParamTo;
import com.beldavo.task.SaveUserPhotoTask;
import com.beldavo.to.LoginUserInfo;
import com.beldavo.utils.AlertUtil;
import com.beldavo.utils.CommonUtils;
import com.beldavo.utils.ImageUtil;
import com.beldavo.utils.LoadingUtils;

/**
 * Head photo chooser shown as a popup over MainActivity. A picked gallery image goes back as the
 * Intent with result code 139, for MainActivity to show, save and upload. A camera photo is saved
 * under the person id and uploaded here, and RESULT_OK tells MainActivity to show the saved file.
 * Cancel, or a failed upload, returns RESULT_CANCELED.
 */
public class PhotoChoiceWin extends BaseActivity implements OnClickListener {

	private static final int REQ_CAMERA = 158, REQ_ALBUM = 186, RESULT_ALBUM = 139;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.win_photo_choice);
		int[] ids = { R.id.takePhotoBtn, R.id.albumBtn, R.id.photoCancleBtn };
		for (int id : ids) {
			Button btn = (Button) findViewById(id);
			btn.setOnClickListener(this);
			btn.setOnTouchListener(onTouchEvent());
		}
	}

	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
			case R.id.takePhotoBtn:
				startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQ_CAMERA);
				break;
			case R.id.albumBtn:
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("image/*");
				startActivityForResult(intent, REQ_ALBUM);
				break;
			default:
				cancel();
				break;
			}
		} catch (ActivityNotFoundException e) {
			AlertUtil.toastShort(this, R.string.photo_choice_no_app);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK || data == null) {
			cancel();
			return;
		}
		if (requestCode == REQ_ALBUM) {
			setResult(RESULT_ALBUM, data);
			finish();
		} else if (requestCode == REQ_CAMERA) {
			// Without an output file the camera hands back its picture as the "data" extra.
			Bitmap photo = data.getExtras() == null ? null : (Bitmap) data.getExtras().getParcelable("data");
			if (photo == null) {
				cancel();
				return;
			}
			String personId = LoginUserInfo.getInstance().getPersonId();
			ImageUtil.saveImgToSD(photo, personId);
			SaveUserPhotoParamTo paramTo = new SaveUserPhotoParamTo();
			paramTo.setContext(this);
			paramTo.setPersonId(personId);
			paramTo.setBase64Str(ImageUtil.bitmapToString(photo));
			LoadingUtils.startLoading(this, "");
			SaveUserPhotoTask task = new SaveUserPhotoTask();
			task.execute(paramTo);
			task.setListener(saveUserPhotoListener);
		}
	}

	/**
	 * The upload counts as done when the reply holds "true" in any letter case.
	 */
	private ITaskListener<Object> saveUserPhotoListener = new TaskListener<Object>() {
		@Override
		public void onPostExecute(Object result) {
			LoadingUtils.stopLoading();
			if (!CommonUtils.isNull(result) && result.toString().toLowerCase().contains("true")) {
				AlertUtil.toastLong(PhotoChoiceWin.this, R.string.photo_choice_upload_success);
				setResult(RESULT_OK);
				finish();
			} else {
				AlertUtil.toastLong(PhotoChoiceWin.this, R.string.photo_choice_upload_fail);
				cancel();
			}
		}
	};

	private void cancel() {
		setResult(RESULT_CANCELED);
		finish();
	}
}
