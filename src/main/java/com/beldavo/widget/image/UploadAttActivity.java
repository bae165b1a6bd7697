/*
 * An activity that obtains one image, previews it, and uploads it as a named attachment. The
 * "request_image" extra picks the source: 158 starts the camera and 186 opens the gallery. Any
 * other value cancels straight away. The camera writes to filePath, which is kept across
 * recreation through onSaveInstanceState and secondInit. Finish checks the name, compresses the
 * image to base64 and runs SaveAttTask with the "file_id" process id. uploadListener then returns
 * the name plus ".png" and the parsed attachment id.
 */
package com.beldavo.widget.image;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.beldavo.app.core.BaseActivity;
import com.beldavo.app.core.ITaskListener;
import com.beldavo.app.core.TaskListener;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.params.AttParamTo;
import com.beldavo.parse.service.SoapService;
import com.beldavo.task.SaveAttTask;
import com.beldavo.to.LoginUserInfo;
import com.beldavo.utils.AlertUtil;
import com.beldavo.utils.CommonUtils;
import com.beldavo.utils.Constants;
import com.beldavo.utils.ImageUtil;
import com.beldavo.utils.LoadingUtils;
import com.beldavo.utils.StringUtil;

import java.io.File;
import java.io.FileInputStream;

public class UploadAttActivity extends BaseActivity implements View.OnClickListener {

	private ImageView ivPhoto;
	private Button btnCancle, btnFinish;
	private Context context;
	private String filePath;// 图片的存储路径
	private Bitmap getBitmap;// 获取的图片bitmap
	private AttParamTo mAttParamTo;
	private SaveAttTask mAttTask;
	private int requestCode;
	private String processID;
	private EditText attName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upload_img);
		// This restores filePath before anything else, so a camera result that arrives after
		// recreation can still find its file.
		secondInit(savedInstanceState);
		context = this;
		initView();
		initListener();
		// Only a fresh start launches the picker. A recreated instance just re-reads the process
		// id instead of opening the camera or gallery again.
		if (null == savedInstanceState) {
			InitTransValue();
		} else {
			processID = getIntent().getStringExtra("file_id");
		}

	}

	private void secondInit(Bundle savedInstanceState) {
		if (null != savedInstanceState) {
			filePath = savedInstanceState.getString(Constants.FILE_PATH);
		}
	}

	private void initView() {
		ivPhoto = (ImageView) findViewById(R.id.ivPhoto);
		btnFinish = (Button) findViewById(R.id.btnFinish);
		btnCancle = (Button) findViewById(R.id.btnCancle);
		attName = (EditText) findViewById(R.id.attName);
	}

	private void InitTransValue() {
		try {
			processID = getIntent().getStringExtra("file_id");// 获取文件id
		} catch (Exception e) {
			processID = null;
		}
		// A missing extra gives 0, which takes the default branch and cancels.
		requestCode = getIntent().getIntExtra("request_image", 0);// 图片的方式
		switch (requestCode) {
		case 158:
			turnToTakePhoto();
			break;
		case 186:
			doPickPhotoFromGallery();
			break;
		default:
			setResult(RESULT_CANCELED);
			finish();
			break;
		}

	}

	private void turnToTakePhoto() {
		try {
			filePath = ImageUtil.getFileName();
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The camera app saves the full image to this file instead of returning it in the
			// result intent.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(filePath)));
			startActivityForResult(intent, 158);
		} catch (Exception e) {
			finish();
		}
	}

	private void doPickPhotoFromGallery() {
		try {
			Intent intent = new Intent();
			intent.setType("image/*");
			intent.putExtra("return-data", true);
			intent.setAction(Intent.ACTION_GET_CONTENT);
			startActivityForResult(intent, 186);
		} catch (ActivityNotFoundException e) {
			AlertUtil.toastShort(context, "获取图片失败");
			finish();
		}
	}

	private void initListener() {
		btnFinish.setOnClickListener(this);
		btnCancle.setOnClickListener(this);
		btnFinish.setOnTouchListener(onTouchEvent());
		btnCancle.setOnTouchListener(onTouchEvent());
	}

	// 销毁bitmap,节省系统内存
	private void destoryBimap() {
		if (getBitmap != null && !getBitmap.isRecycled()) {
			getBitmap.recycle();
			getBitmap = null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled picker ends the activity as cancelled. The RESULT_OK block below is skipped
		// in that case.
		if (RESULT_CANCELED == resultCode) {
			setResult(RESULT_CANCELED);
			finish();
		}
		if (RESULT_OK == resultCode) {
			switch (requestCode) {
			case 158:
				try {
					// If decoding fails, getBitmap stays null and the check after the switch
					// cancels the activity.
					FileInputStream is = new FileInputStream(filePath);
					getBitmap = BitmapFactory.decodeStream(is);
					is.close();
				} catch (Exception e) {
					AlertUtil.toastShort(context, "获取图片失败");
				}
				break;
			case 186:
				if (!CommonUtils.isNull(data)) {
					Uri mImageCaptureUri = data.getData();
					try {
						getBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), mImageCaptureUri);
						ivPhoto.setImageBitmap(getBitmap);
					} catch (Exception e) {
						AlertUtil.toastShort(context, "获取图片失败");
					}
				}
				break;
			default:
				break;
			}
			// Both sources end here. A null bitmap shows a toast, sets RESULT_CANCELED and
			// finishes.
			if (!CommonUtils.isNull(getBitmap)) {
				ivPhoto.setImageBitmap(getBitmap);
			} else {
				AlertUtil.toastShort(context, "获取图片失败");
				setResult(RESULT_CANCELED);
				finish();
			}
		}
	}

	// 返回
	private void cancel() {
		setResult(RESULT_CANCELED);
		destoryBimap();
		finish();
	}

	@Override
	public void onBackPressed() {
		cancel();
	}

	// 上传附件
	// fileName 包含扩展名
	// photoInfo 图片的base64字符串

	private void uploadAtt(String photoInfo) {
		// An empty base64 string or a missing process id stops the spinner and ends with
		// RESULT_CANCELED without starting a request.
		if (photoInfo == null || "".equals(photoInfo)) {
			LoadingUtils.stopLoading();
			AlertUtil.toastLong(context, StringUtil.getResources(context, R.string.att_upload_faile));
			setResult(RESULT_CANCELED);
			finish();
		} else if (CommonUtils.isNull(processID)) {
			LoadingUtils.stopLoading();
			AlertUtil.toastLong(context, StringUtil.getResources(context, R.string.att_upload_faile));
			setResult(RESULT_CANCELED);
			finish();
		} else {
			mAttParamTo = new AttParamTo();
			mAttParamTo.setContext(context);
			mAttParamTo.setSessionID(LoginUserInfo.getInstance().getSessionId());
			// The typed name always gets ".png" appended, so "receipt" is sent as "receipt.png".
			mAttParamTo.setFileName(new StringBuilder(attName.getText().toString()).append(".png").toString());
			mAttParamTo.setProcessID(processID);
			mAttParamTo.setPhotoInfo(photoInfo);
			mAttTask = new SaveAttTask();
			mAttTask.execute(mAttParamTo);
			mAttTask.setListener(uploadListener);
		}

	}

	private ITaskListener<Object> uploadListener = new TaskListener<Object>() {
		@Override
		public void onPostExecute(Object result) {
			// A null result only shows a toast and keeps the screen open, so the user can press
			// finish again. Any other result finishes the activity. Success is judged by the text
			// containing "true", and the id is then parsed from that same text.
			LoadingUtils.stopLoading();
			if (CommonUtils.isNull(result)) {
				AlertUtil.toastLong(context, StringUtil.getResources(context, R.string.upload_fail));
			} else {
				if (result.toString().contains("true")) {
					AlertUtil.toastLong(context, StringUtil.getResources(context, R.string.att_upload_success));
					String attID = SoapService.getAttID(result.toString());
					Intent intent = new Intent();
					intent.putExtra(Constants.LEAVE_ATT_NAME, new StringBuilder(attName.getText().toString())
							.append(".png").toString());
					intent.putExtra(Constants.LEAVE_ATT_ID, attID);
					setResult(RESULT_OK, intent);
				} else {
					AlertUtil.toastLong(context, StringUtil.getResources(context, R.string.att_upload_faile));
					setResult(RESULT_CANCELED);
				}
				finish();
			}

		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnFinish:
			// An empty name blocks the upload.
			if(attName.getText().toString().length() <= 0){
				AlertUtil.toastLong(context, StringUtil.getResources(context, R.string.att_name));
				break;
			}
			// 显示加载框
			LoadingUtils.startLoading(context, null);
			// 压缩图片,转换成base64格式
			Bitmap bitmap = filePath != null ? ImageUtil.compressImageFromFile(filePath) : getBitmap;
			String bt = ImageUtil.bitmapToString(bitmap);
			// 开始上传图片
			uploadAtt(bt);
			break;
		case R.id.btnCancle:
			cancel();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// This keeps the camera output path for secondInit if the activity is recreated.
		outState.putString(Constants.FILE_PATH, filePath);
		super.onSaveInstanceState(outState);
	}
}
