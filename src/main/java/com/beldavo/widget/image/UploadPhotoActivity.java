/*
 * Opens the system image picker as soon as it starts, then chains three steps. The picked image is
 * shown and saved under the logged-in person's id, and that .jpg file goes to the crop action for
 * a 1:1, 300×300 crop that comes back inline. The cropped bitmap is uploaded as a string with the
 * person id. Request codes 186 and 6 tell onActivityResult which step returned, and a cancelled
 * step ends the screen with RESULT_CANCELED.
 */
package com.beldavo.widget.image;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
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

import java.io.ByteArrayOutputStream;
import java.io.File;

@InjectLayer(R.layout.activity_photo_peiview)
public class UploadPhotoActivity extends BaseActivity {
	private Context context;
	private Bitmap getBitmap;

	@InjectAll({
		@InjectBinder(listeners = { OnClick.class }, method = "clickAction")
	})
	Views view;

	@InjectInit
	private void init(){
		context = this;
		// The picker opens straight away; no button is needed to start it.
		doPickPhotoFromGallery();
	}
	/**
	 * 获取系统图片
	 */
	private void doPickPhotoFromGallery() {
		try {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
			intent.setType("image/*");
			intent.putExtra("return-data", true);
			startActivityForResult(intent,
					186);
		} catch (ActivityNotFoundException e) {
			AlertUtil.toastShort(context, "获取图片失败");
		}
	}
	
	/**
	 * 释放资源
	 */
	private void destoryBimap() {
		if (getBitmap != null && !getBitmap.isRecycled()) {
			getBitmap.recycle();
			getBitmap = null;
		}
	}

	class Views{
		ImageView ivPhoto;
	}
	
	private void startPhotoZoom(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");

		intent.setDataAndType(uri, "image/*");
		// 设置裁剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片的宽高: a square, small enough to come back inline in the Intent
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 6);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancel at either step, picking or cropping, closes the screen before the switch runs.
		if (resultCode == Activity.RESULT_CANCELED) {
			setResult(Activity.RESULT_CANCELED);
			finish();
			return;
		}
		switch (requestCode) {
		case 186:
			try {
				Uri originalUri = data.getData();
				ContentResolver cr = this.getContentResolver();
				getBitmap = ImageUtil.safeDecodeStream(cr
						.openInputStream(originalUri));

				view.ivPhoto.setImageBitmap(getBitmap);
				ImageUtil.saveImgToSD(getBitmap, LoginUserInfo.getInstance()
						.getPersonId());

				// The crop input is the file under PHOTO_PATH named personId + ".jpg", after the
				// picked bitmap was saved with the same id.
				File file = new File(ImageUtil.PHOTO_PATH
						+ LoginUserInfo.getInstance().getPersonId() + ".jpg");
				startPhotoZoom(Uri.fromFile(file));
			} catch (Exception e) {
				AlertUtil.toastShort(context, "获取图片失败");
			}
			break;
			
		case 6:
			// A missing result intent from the crop ends the screen cancelled.
			if (CommonUtils.isNull(data)) {
				setResult(Activity.RESULT_CANCELED);
				finish();
				break;
			}
			Bundle extras = data.getExtras();  
	        // With "return-data" set, the cropped bitmap comes back under the "data" extra; if it
	        // is absent, nothing is uploaded.
	        if (extras != null && extras.getParcelable("data") != null)   
	        {    
	            Bitmap photo = extras.getParcelable("data");    
	            ByteArrayOutputStream stream = new ByteArrayOutputStream();    
	            photo.compress(Bitmap.CompressFormat.JPEG, 0, stream);  
				// The cropped bitmap is saved under the person id before it is uploaded.
				ImageUtil.saveImgToSD(photo, LoginUserInfo.getInstance().getPersonId());

	            saveUserPhoto(photo);
	        }else{
	        	setResult(Activity.RESULT_CANCELED);
				finish();
	        }
	        break; 
		default:
			break;
		}
	}
	/**
	 * 提交数据服务器
	 * @param mBitmap
	 */
	private void saveUserPhoto(Bitmap mBitmap) {
		// The string sent to the server is built from the cropped bitmap passed in, not from
		// getBitmap.
		String bt = ImageUtil.bitmapToString(mBitmap);//bitmap转化为字符串
		SaveUserPhotoParamTo paramTo = new SaveUserPhotoParamTo();
		paramTo.setContext(context);
		paramTo.setPersonId(LoginUserInfo.getInstance().getPersonId());
		paramTo.setBase64Str(bt);
		
		// Loading is stopped in saveUserPhotoListener when the reply arrives.
		LoadingUtils.startLoading(context, "");
		SaveUserPhotoTask task = new SaveUserPhotoTask();
		task.execute(paramTo);
		task.setListener(saveUserPhotoListener);
		
	}
    private ITaskListener<Object> saveUserPhotoListener = new TaskListener<Object>() {

    	@Override
    	public void onPostExecute(Object result) {
    		LoadingUtils.stopLoading();
    		// A null reply keeps the screen open after the toast; every non-null reply finishes
    		// it.
    		if (CommonUtils.isNull(result)) {
				AlertUtil.toastLong(context, "网络不稳定，请重新上传");
			}else{
				// Unlike UploadImageActivity, the "true" check here ignores case, so "TRUE" counts
				// as success.
				if (result.toString().toLowerCase().contains("true")) {
					AlertUtil.toastLong(context, "头像上传成功");
					setResult(Activity.RESULT_OK);
				}else{
					AlertUtil.toastLong(context, "头像上传失败");
					setResult(Activity.RESULT_CANCELED);
				}
				finish();
			}
    	}
    	
    };
    /**
     * Shared by back navigation: it sets the result first, then frees the bitmap and closes.
     */
    private void cancel(){
		 setResult(Activity.RESULT_CANCELED);
		 destoryBimap();
		 finish();
	 }
	 @Override
		public void onBackPressed() {
		 cancel();
	 }

}
