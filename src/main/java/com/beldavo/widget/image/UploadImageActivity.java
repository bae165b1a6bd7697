/*
 * Opens either the in-app camera screen or the system image picker, chosen by the "request_image"
 * intent extra, and shows the returned picture. The user can rotate it and must give it a name.
 * The upload then reads the bitmap back from the ImageView, turns it into a string and sends it
 * with the attachment id, process id and session id. When the reply text contains "true", the
 * caller gets RESULT_OK with the attachment name (plus ".png") and id; other outcomes give
 * RESULT_CANCELED. getBitmap holds the picture on screen and is replaced by each rotation.
 */
package com.beldavo.widget.image;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.beldavo.app.core.BaseActivity;
import com.beldavo.app.core.ITaskListener;
import com.beldavo.app.core.TaskListener;
import com.beldavo.application.GaiaApplication;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.params.AttParamTo;
import com.beldavo.task.SaveAttTask;
import com.beldavo.to.LoginUserInfo;
import com.beldavo.utils.AlertUtil;
import com.beldavo.utils.CommonUtils;
import com.beldavo.utils.Constants;
import com.beldavo.utils.ImageUtil;
import com.beldavo.utils.LoadingUtils;
import com.beldavo.utils.StringUtil;
import com.beldavo.widget.camera.TakePhotoActivity;

/**
 * 上传图片
 *
 */
@InjectLayer(R.layout.activity_upload_img)
public class UploadImageActivity extends BaseActivity{
	
	private SaveAttTask mAttTask;
	/**
	 * Image directory read in init; it may be null, and the camera branch of onActivityResult then
	 * gives up, because it reads the file path + "takePhoto.png".
	 */
	private String path = "";

	private String processID;//流程ID
	private String attachmentId;
	private int requestCode;
	/**
	 * Bitmap currently shown; the rotate buttons replace it and cancel recycles it.
	 */
	private Bitmap getBitmap;
	private AttParamTo mAttParamTo;
	private Context context;
	
	@InjectAll({
		@InjectBinder(listeners = { OnClick.class }, method = "clickAction")
	})
	Views view;
	
	@SuppressWarnings("unused")
	@InjectInit
	private void init(){
		// InitTransValue may start the camera or picker, or finish at once, but onActivityResult
		// only runs later, so path is already loaded when a result arrives.
		context = this;
		SetListeners();
		InitTransValue();
		getSysParam();
		getPath();
	}
	
	private void getPath() {
		path = GaiaApplication.mImgPath.getString("imgPath", null);
	}

	private void InitTransValue() {
		try {
			processID = getIntent().getStringExtra("process_id");
		} catch (Exception e) {
			processID = null;
		}
		try {
			attachmentId = getIntent().getStringExtra("file_id");
		} catch (Exception e) {
			attachmentId = null;
		}
        // A missing extra defaults to 0, which hits the default branch and closes the screen
        // cancelled; only 158 and 186 start a source, and onActivityResult matches the same two
        // codes.
        requestCode = getIntent().getIntExtra("request_image", 0);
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
	/**
	 * 获取系统分辨率
	 */
	private void getSysParam(){
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
	}
	private void turnToTakePhoto() {
		Intent intent = new Intent(UploadImageActivity.this,TakePhotoActivity.class);
		startActivityForResult(intent, 158);
	}
	private void doPickPhotoFromGallery() {
		try {
			 Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null); 
			 
			 intent.setType("image/*"); 
			 intent.putExtra("return-data", true); 
			 startActivityForResult(intent, 186); 
		} catch (ActivityNotFoundException e) {
			AlertUtil.toastShort(this, "获取图片失败");
		}
	}
	private void SetListeners() {
		view.btnFinish.setOnTouchListener(onTouchEvent());
		view.ibtLeft.setOnTouchListener(onTouchEvent());
		view.ibtRight.setOnTouchListener(onTouchEvent());
	}

	
	/**
	 * Widgets filled by the injection framework; their clicks are bound to clickAction.
	 */
	class Views{
		ImageButton ibtRight;
		ImageView ivPhoto;
		EditText attName;
		Button btnFinish, btnCancle;
		ImageButton ibtLeft;
	}

	/**
	 * 释放图片资源
	 */
	private void destoryBimap(){  
		// The isRecycled check keeps a second cancel from recycling the same bitmap twice; nulling
		// drops the reference.
		if (getBitmap != null && !getBitmap.isRecycled()){
			getBitmap.recycle();
			getBitmap = null;
		}
	}
	
	public void clickAction(View v){
		switch (v.getId()) {
		case R.id.ibtLeft:
			// Rotation replaces getBitmap and the ImageView content, so the upload, which reads
			// the ImageView, sends the rotated picture.
			getBitmap = ImageUtil.rotateThePic(getBitmap, -90.0F);
			view.ivPhoto.setImageBitmap(getBitmap);

			break;
		case R.id.btnCancle:
            cancel();
			break;
		case R.id.btnFinish:
			// A blank name blocks the upload before the loading dialog starts, so nothing needs
			// stopping here.
			if (view.attName.getText().toString().length() <= 0) {
				AlertUtil.toastLong(context, StringUtil.getResources(context, R.string.att_name));
				return;
			}
            // Once loading starts, every exit below and in uploadAtt stops it, either directly or
            // in uploadListener.
            LoadingUtils.startLoading(context, null);
			Drawable drawable = view.ivPhoto.getDrawable();
			// A null drawable gives a null bitmap here and ends in the failure toast rather than
			// an exception.
			BitmapDrawable bd= (BitmapDrawable)  drawable;
			Bitmap  bitmap = bd == null ? null : bd.getBitmap();
			if (bitmap == null) {
				LoadingUtils.stopLoading();
				AlertUtil.toastShort(context, "获取图片失败");
				return;
			}
            String bt = ImageUtil.bitmapToString(bitmap);
	        uploadAtt(bt);
			break;
		case R.id.ibtRight:
			getBitmap = ImageUtil.rotateThePic(getBitmap, 90.0F);
			view.ivPhoto.setImageBitmap(getBitmap);
			
			break;
		default:
			break;
		}
	}
	 @Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent data)
	 {

		 // No return follows, but a cancelled code can't equal RESULT_OK, so the block below is
		 // skipped.
		 if (resultCode == RESULT_CANCELED){
			 setResult(Activity.RESULT_CANCELED);
			 finish();
		 }
		 
		if (resultCode == RESULT_OK) {       
			if (requestCode == 158 && CommonUtils.isNull(path)) {
				AlertUtil.toastShort(this, "获取图片失败");
				setResult(Activity.RESULT_CANCELED);
				finish();
				return;
			}
			switch (requestCode) {
			case 158:
				try {
					// The camera screen is expected to have written takePhoto.png inside path; a
					// decode exception only shows a toast and leaves the screen open.
					getBitmap = ImageUtil.decodeFile(path + "takePhoto.png");
					view.ivPhoto.setImageBitmap(getBitmap);
				} catch (Exception e) {
					AlertUtil.toastShort(this, "获取图片失败");
				}
				break;
			case 186:
				try {
					Uri originalUri = data.getData();
					ContentResolver cr = this.getContentResolver();
					// The picked content URI is decoded through the ContentResolver; the bitmap is
					// also saved under attachmentId.
					getBitmap = ImageUtil.safeDecodeStream(cr
							.openInputStream(originalUri));

					view.ivPhoto.setImageBitmap(getBitmap);
					ImageUtil.saveAttToSD(getBitmap,attachmentId);
				} catch (Exception e) {
					AlertUtil.toastShort(this, "获取图片失败");
				}
				break;
			default:
				setResult(Activity.RESULT_CANCELED);
				finish();
				break;
			}
		}
     }
	 
	 private void cancel(){
		 setResult(Activity.RESULT_CANCELED);
		 destoryBimap();
		 finish();
	 }
	 @Override
		public void onBackPressed() {
		 cancel();
	 }

	/**
	 * A null result only shows a toast and keeps the screen open; any non-null reply finishes it.
	 */
	private ITaskListener<Object> uploadListener= new TaskListener<Object>() {
		
		@Override
		public void onPostExecute(Object result) {
			LoadingUtils.stopLoading();
			if (CommonUtils.isNull(result)) {
				AlertUtil.toastLong(context, StringUtil.getResources(context, R.string.upload_fail));
			}else{
				// The success test is a case-sensitive substring match on the reply text.
				if(result.toString().contains("true")){
					AlertUtil.toastLong(context, StringUtil.getResources(context, R.string.att_upload_success));
					Intent intent = new Intent();
                    // The name returned to the caller is the same string sent as the file name in
                    // uploadAtt.
                    intent.putExtra(Constants.LEAVE_ATT_NAME, view.attName.getText().
                            toString()+".png");
					intent.putExtra(Constants.LEAVE_ATT_ID, attachmentId);
					setResult(Activity.RESULT_OK,intent);
				}else{
					AlertUtil.toastLong(context,StringUtil.getResources(context, R.string.att_upload_faile));
					setResult(Activity.RESULT_CANCELED);
				}
				finish();
			}
		}
		};
    /**
     * Both an empty image string and a missing attachment id end the screen as cancelled before
     * any request is sent.
     */
    private void uploadAtt(String photoInfo){
        //判断图片base64字符串是否为空
        if(CommonUtils.isNull(photoInfo)){
            LoadingUtils.stopLoading();
            AlertUtil.toastLong(context, StringUtil.getResources(context,
                    R.string.att_upload_faile));
            setResult(Activity.RESULT_CANCELED);
            finish();
        }else{
            //判断附件ID是否为空
            if (CommonUtils.isNull(attachmentId)) {
                LoadingUtils.stopLoading();
                AlertUtil.toastLong(context, StringUtil.getResources(context,
                        R.string.att_upload_faile));
                setResult(Activity.RESULT_CANCELED);
                finish();
            }else{
                //提交数据到服务器
                mAttParamTo = new AttParamTo();
                mAttParamTo.setContext(context);
                mAttParamTo.setSessionID(LoginUserInfo.getInstance().getSessionId());
                mAttParamTo.setAttachmentId(attachmentId);
                mAttParamTo.setFileName(view.attName.getText().toString()+".png");
                mAttParamTo.setProcessID(processID);
                mAttParamTo.setPhotoInfo(photoInfo);
                mAttTask = new SaveAttTask();
                // The task runs with the filled parameters; its reply arrives in uploadListener.
                mAttTask.execute(mAttParamTo);
                mAttTask.setListener(uploadListener);
            }
        }
    }
}
