package com.beldavo.app.barcode;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.beldavo.app.core.BaseActivity;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.utils.AlertUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * QR scanner: shows the camera preview and decodes every preview frame until one holds a QR code.
 * The text goes back as the "result" extra with RESULT_OK. Back, or a camera that cannot be
 * opened, returns RESULT_CANCELED with no data.
 */
@SuppressWarnings("deprecation")
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

	private SurfaceView previewView;
	private Camera camera;
	private int frameWidth, frameHeight;
	private boolean hasSurface;
	private boolean done;
	private final QRCodeReader reader = new QRCodeReader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture);
		previewView = (SurfaceView) findViewById(R.id.previewView);
		previewView.getHolder().addCallback(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (done) {
			return;
		}
		try {
			camera = Camera.open();
		} catch (RuntimeException e) {
			camera = null;
		}
		if (camera == null) {
			AlertUtil.toastShort(this, R.string.capture_camera_err);
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		Camera.Size size = camera.getParameters().getPreviewSize();
		frameWidth = size.width;
		frameHeight = size.height;
		camera.setDisplayOrientation(90);
		camera.setPreviewCallback(this);
		if (hasSurface) {
			startPreview(previewView.getHolder());
		}
	}

	@Override
	protected void onPause() {
		releaseCamera();
		super.onPause();
	}

	private void startPreview(SurfaceHolder holder) {
		try {
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void releaseCamera() {
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		hasSurface = true;
		if (camera != null) {
			startPreview(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	/**
	 * Frames come in the camera's default NV21 format, whose first width * height bytes are the
	 * luminance plane that the QR reader needs.
	 */
	@Override
	public void onPreviewFrame(byte[] data, Camera cam) {
		if (done || data == null) {
			return;
		}
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, frameWidth, frameHeight,
				0, 0, frameWidth, frameHeight, false);
		try {
			Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
			done = true;
			releaseCamera();
			setResult(RESULT_OK, new Intent().putExtra("result", result.getText()));
			finish();
		} catch (ReaderException e) {
			// No QR code in this frame; wait for the next one.
		} finally {
			reader.reset();
		}
	}

	@Override
	public void onBackPressed() {
		setResult(RESULT_CANCELED);
		finish();
	}
}
