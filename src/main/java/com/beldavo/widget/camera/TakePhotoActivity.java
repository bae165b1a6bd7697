/*
 * Full-screen camera capture that returns a photo to its caller. Creating the preview surface
 * opens the camera; tapping take autofocuses, and only a successful focus captures a picture. The
 * picture's bytes are written as takePhoto.png under the image path stored in preferences.
 * Capturing swaps the take button for confirm and cancel, and isShift blocks camera switching
 * until cancel restores preview mode; confirm finishes with RESULT_OK only when the last capture
 * was written.
 */
package com.beldavo.widget.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.beldavo.app.core.BaseActivity;
import com.beldavo.application.GaiaApplication;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.utils.AlertUtil;
import com.beldavo.utils.CommonUtils;
import com.beldavo.utils.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Desc:拍照处理
 */
@InjectLayer(R.layout.activity_camera)
public class TakePhotoActivity extends BaseActivity {
	class Views {
		SurfaceView sfvCamera;
		@InjectBinder(listeners = OnClick.class, method = "clickAction")
		ImageView shiftCamera;
		@InjectBinder(listeners = OnClick.class, method = "clickAction")
		ImageView confirmCamera;
		@InjectBinder(listeners = OnClick.class, method = "clickAction")
		ImageView takeCamera;
		@InjectBinder(listeners = OnClick.class, method = "clickAction")
		ImageView cancelCamera;
	}

	@InjectAll
	Views view;

	/**
	 * True in preview mode, false while a captured picture awaits confirm or cancel.
	 */
	private boolean isShift;
	private Context context;

	final int FORWARD_CAMERA = 1;
	final int BACK_CAMERA = 0;
	/**
	 * Toggled between 0 and 1 and passed straight to Camera.open as the camera id.
	 */
	private int cameraType = BACK_CAMERA;
	private SurfaceHolder cameraHolder;
	private Camera camera;
	private ToneGenerator tone;
	/**
	 * Reset before every capture and set only after the bytes are written, so confirm reports
	 * success for the latest shot only.
	 */
	private boolean photoSaved;

	@InjectInit
	private void init() {
		context = this;
		isShift = true;
		inirtView();
	}

	/** M:加载界面 **/
	private void inirtView() {
		// The camera is opened only in surfaceCreated, because setPreviewDisplay needs a live
		// surface.
		cameraHolder = view.sfvCamera.getHolder();
		cameraHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		cameraHolder.addCallback(new SurfaceCallback());
	}

	/** M:开启摄像头 **/
	public void initCamera() {
		camera = Camera.open(cameraType);
		camera.setDisplayOrientation(90);
		Camera.Parameters parameters = camera.getParameters();
		parameters.setPictureFormat(ImageFormat.JPEG);
		// Uses the third entry of the comma-separated size list, e.g. "640x480,1280x960,1600x1200"
		// gives 1600 by 1200; the camera must report at least three sizes.
		String temp = parameters.get("picture-size-values");
		String[] temps = temp.split(",");
		String temp02 = temps[2];
		String[] pictureSize02 = temp02.split("x");
		String pWidth = pictureSize02[0];
		String pHeight = pictureSize02[1];
		parameters.setPictureSize(Integer.valueOf(pWidth),
				Integer.valueOf(pHeight));
		// Asks the camera to rotate saved pictures 90 degrees to match the portrait preview.
		parameters.setRotation(90);
		camera.setParameters(parameters);
		camera.setDisplayOrientation(90);// 竖屏角度
		try {
			camera.setPreviewDisplay(cameraHolder);
		} catch (IOException e) {
			e.printStackTrace();
		}
		camera.startPreview();
	}

	/** M:切换摄像头 **/
	private void shiftCamera() {
		int numCamera = Camera.getNumberOfCameras();
		if (numCamera <= 1) {
			AlertUtil.toastLong(context,
					StringUtil.getResources(context, R.string.no_front_camera));
		} else {
			if (cameraType == FORWARD_CAMERA){
				cameraType=BACK_CAMERA ;
			}else {
				cameraType = FORWARD_CAMERA;
			}
			// The current camera must be released before another can be opened.
			if (camera != null) {
				camera.stopPreview();
				camera.release();
				camera = null;
			}
			camera = Camera.open(cameraType);
			camera.setDisplayOrientation(90);
			try {
				camera.setPreviewDisplay(cameraHolder);
			} catch (IOException e) {
				e.printStackTrace();
			}
			camera.startPreview();
		}
	}

	/** M:显示拍照按钮 **/
	private void btnTakePhotoVisible(boolean func) {
		if (func) {
			isShift = true;
			view.confirmCamera.setVisibility(View.GONE);
			view.cancelCamera.setVisibility(View.GONE);
			view.takeCamera.setVisibility(View.VISIBLE);
		} else {
			isShift = false;
			view.confirmCamera.setVisibility(View.VISIBLE);
			view.cancelCamera.setVisibility(View.VISIBLE);
			view.takeCamera.setVisibility(View.GONE);
		}
	}

	/** 
	 * M:拍照后的操作
	 */
	private final class MyPictureCallback implements Camera.PictureCallback {

		@Override
		public void onPictureTaken(byte[] data, Camera camera) {
			// Freezes the preview on the captured frame until cancel restarts it.
			camera.stopPreview();
			String path = GaiaApplication.mImgPath.getString("imgPath", null);
			if (CommonUtils.isNull(path)) {
				AlertUtil.toastLong(
						context,
						StringUtil.getResources(context,
								R.string.loading_path_err));
			} else {
				// The file name is appended directly, so the stored path must end with a
				// separator.
				String storagePath = path + "takePhoto.png";
				File dir = new File(path);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				// Checked again because mkdirs can fail, in which case the picture is not saved
				// and photoSaved stays false.
				if (dir.exists()) {
					try {
						File file = new File(storagePath);
						FileOutputStream outputStream = new FileOutputStream(
								file);
						try {
							outputStream.write(data);
						} finally {
							outputStream.close();
						}
						// Reached only when both write and close succeed.
						photoSaved = true;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/** 
	* M:Surface 的回调
	*/
	private final class SurfaceCallback implements SurfaceHolder.Callback {
		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {
		}

		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			initCamera();
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			// Releases the camera when the surface goes away; surfaceCreated opens a new one when
			// it returns.
			if (camera != null) {
				camera.release();
				camera = null;
			}
		}
	}

	/* 点击事件  */
	public void clickAction(View v) {
		switch (v.getId()) {
		case R.id.shiftCamera:
			if (isShift) {
				shiftCamera();
			}
			break;
		case R.id.takeCamera:
			// The picture is taken in the focus callback, not here.
			camera.autoFocus(autoFocusCallback);
			break;
		case R.id.confirmCamera:
			setResult(photoSaved ? RESULT_OK : RESULT_CANCELED);
			finish();
			break;
		case R.id.cancelCamera:
			// Discards the captured frame by restarting the preview and returning to preview mode;
			// a file already written stays on disk.
			camera.startPreview();
			btnTakePhotoVisible(true);
			break;
		default:
			break;
		}
	}

	// get auto-focus callbacks
	Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
		public void onAutoFocus(boolean success, Camera c) {
			// A failed focus takes no picture and leaves the take button visible, so the user can
			// tap again.
			if (success) {// 对焦成功返回boolean方法值
				if (c != null) {// 首先判断camera是否为空
					photoSaved = false;
					c.takePicture(shutterCallback, null,
							new MyPictureCallback());
					btnTakePhotoVisible(false);
				}
			}
		}
	};

	// get take shutter callbacks
	Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback() {
		public void onShutter() {
			// A single ToneGenerator is created on the first shutter and kept until onDestroy
			// releases it.
			if (tone == null) {
				tone = new ToneGenerator(AudioManager.STREAM_SYSTEM,
						ToneGenerator.MAX_VOLUME);
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (tone != null) {
			tone.release();
			tone = null;
		}
	}

}
