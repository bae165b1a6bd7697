/*
 * Runs an in-app upgrade. checkUpdateInfo takes the download path and the forced-update flag from
 * a ServerParamTo and shows a prompt. Accepting the prompt opens a non-cancelable progress dialog
 * and starts a background thread that streams the APK into the app cache directory. That thread
 * reports through mHandler, which moves the progress bar and, once the stream ends, calls
 * installApk. installApk hands the file to the package installer only when its package name and
 * signatures match the running app, and deletes it otherwise; declining a forced update, or
 * pressing cancel during the download, finishes all activities and exits the process.
 */
package com.beldavo.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;

import com.beldavo.application.GaiaApplication;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.listener.AlertDialogListener;
import com.beldavo.params.ServerParamTo;
import com.beldavo.widget.popupwindow.MessageWin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;

public class UpdateUtils {
	private Context _context;
	/**
	 * Last computed download percentage, written by the download thread and read by mHandler on
	 * DOWN_UPDATE.
	 */
	private int progress;
	
	/* 下载中 */
	private static final int DOWN_UPDATE = 1;
	
	/* 下载结束 */
	private static final int DOWN_OVER = 2;
	
	/* 强制更新标识，"1" 为强制更新 */
	private String isUpdate;
	
	/* 进度条 */
	private ProgressBar mProgress;
	/**
	 * Assigned only by showDownloadDialog; the download thread dismisses it when the stream ends
	 * or a URL or I/O exception is thrown.
	 */
	private Dialog downloadDialog;
	
	/* 提示更新的窗口 */
	private MessageWin messageWin;
	
	/* 用户关闭下载窗口 */
	private boolean interceptFlag = false;
	
	/* 下载安装包线程 */
	private Thread downLoadThread;
	
	/* 保存安装包的名称 */
	private static final String SAVE_FILE_NAME = "BeldaVoUpdate.apk";
	
	/* 下载地址 */
	private String apkUrl = "";
	
	/* 下载APK */
	private Runnable mdownApkRunnable = new Runnable() {
		
		@Override
		public void run() {
			// Declared outside the try so the finally block can close and disconnect whatever was
			// opened before a failure.
			HttpURLConnection conn = null;
			InputStream is = null;
			FileOutputStream fos = null;
			try {
				URL url = new URL(apkUrl);
				conn = (HttpURLConnection)url.openConnection();
				conn.connect();
				
				/* 获取文件大小 */
				int length = conn.getContentLength();
				
				/* 创建输入流 */
				is = conn.getInputStream();
				
				// Always the same cache-directory path, so installApk can find the file without it
				// being passed along; a previous download is overwritten.
				File apkFile = new File(_context.getCacheDir(), SAVE_FILE_NAME);

				if (!apkFile.exists()) {
					apkFile.createNewFile();
				}
				fos = new FileOutputStream(apkFile);
				
				int count = 0;
				
				byte[] buf = new byte[1024];
				
				// Reads 1 KB chunks until read returns -1 or zero bytes, or until interceptFlag is
				// set, in which case no DOWN_OVER is sent and nothing is installed.
				do {
					int numread = is.read(buf);
					count += numread;
					
					/* 下载进度 */
					if (length > 0) {
						// The float cast keeps the ratio from truncating to 0, e.g. 512000 of
						// 1024000 bytes gives 0.5 × 100 = 50; when the server sends no length
						// (getContentLength returns -1) the percentage keeps its last value.
						progress = (int)(((float)count / length) * 100);
					}
					
					/* 更新进度显示 */
					mHandler.sendEmptyMessage(DOWN_UPDATE);
					
					// End of stream: the completion message is posted only here, so installApk
					// runs only after every chunk has been written.
					if (numread <= 0) {
						
						if (null != UpdateUtils.this.downloadDialog) {
							UpdateUtils.this.downloadDialog.dismiss();
						}

						/* 下载完成 */
						mHandler.sendEmptyMessage(DOWN_OVER);
						break;
					}
					
					/* 写入文件 */
					fos.write(buf, 0, numread);
					
				} while (!interceptFlag); 
				
				fos.close();
				is.close();
				
			} catch (MalformedURLException e) {
				e.printStackTrace();
				UpdateUtils.this.downloadDialog.dismiss();
			} catch (IOException e) {
				e.printStackTrace();
				UpdateUtils.this.downloadDialog.dismiss();
			} finally {
				try {
					if (fos != null) {
						fos.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				try {
					if (is != null) {
						is.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (conn != null) {
					conn.disconnect();
				}
			}
		}
	};
	
	/* 更新UI */
	private	Handler mHandler = new Handler() {
		// Runs on the looper of the thread that constructed this object, because the Handler is
		// created in a field initializer without an explicit Looper; that thread must therefore
		// have one.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWN_UPDATE:
				UpdateUtils.this.mProgress.setProgress(UpdateUtils.this.progress);
				break;
			case DOWN_OVER:
				installApk();
				break;
			default:
				break;
			}	
		}
	};
	
	public UpdateUtils(Context context) {
		this._context = context;
	}
	
	/**
	 * Any exception from reading the parameters or building and showing the prompt, such as a null
	 * update flag, is printed and swallowed, and no prompt appears.
	 */
	public void checkUpdateInfo(ServerParamTo mParamTo) {
		try {
			this.apkUrl = mParamTo.getUpdatePath();
			this.isUpdate = mParamTo.getIsUpdate();
			showNoticeDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void showNoticeDialog() {
		// The prompt is built once and reused, so later calls keep the first button labels, while
		// the listener still reads the current isUpdate when clicked.
		if (null == this.messageWin) {
			this.messageWin = new MessageWin(this._context, new AlertDialogListener<Void>() {

				@Override
				public void onItemClick(int which) {
					// Index 0 is the positive button; any other index counts as declining.
					if (which == 0) {
						showDownloadDialog();
					} else if (UpdateUtils.this.isUpdate.equals("1")){
						// Declining a forced update clears the activity stack, sends the user to
						// the home screen and kills the process.
						GaiaApplication.getInstance().finishAll();
						Intent intent = new Intent(Intent.ACTION_MAIN);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.addCategory(Intent.CATEGORY_HOME);
						UpdateUtils.this._context.startActivity(intent);
						System.exit(0);
					} else {
						UpdateUtils.this.messageWin.dismiss();
					}
				}
			});
			this.messageWin.setTitle(R.string.app_message_prompt);
			// 升级内容
			this.messageWin.setMessage(StringUtil.getResources(this._context, R.string.level_up_content));
			this.messageWin.setOnPositiveButton(StringUtil.getResources(this._context, R.string.level_up_ok));
			// Forced updates get their own negative label and pass false to
			// setOnNegativeButtonShow; optional ones use the plain cancel text and pass true.
			if (isUpdate.equals("1")) {
				this.messageWin.setOnNegativeButton(StringUtil.getResources(this._context, R.string.level_up_cancle));
				this.messageWin.setOnNegativeButtonShow(false);
			} else {
				this.messageWin.setOnNegativeButton(StringUtil.getResources(this._context, R.string.app_cancel));
				this.messageWin.setOnNegativeButtonShow(true);
			}
			this.messageWin.setBackgroundDrawable(null);
			this.messageWin.setOutsideTouchable(false);
		}
		if (!this.messageWin.isShowing()) {
			this.messageWin.showFromCenter();
		}

	}
	
	private void showDownloadDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this._context);
		
		LayoutInflater loadLayout = LayoutInflater.from(this._context);
		
		View v = loadLayout.inflate(R.layout.progress, null);
		
		this.mProgress = (ProgressBar)v.findViewById(R.id.progress);
		
		Button cancleBtn = (Button)v.findViewById(R.id.cancle);
		
		cancleBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Stops the download loop at its next check before exiting, the same exit path as
				// declining a forced update.
				UpdateUtils.this.interceptFlag = true;
				GaiaApplication.getInstance().finishAll();
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addCategory(Intent.CATEGORY_HOME);
				UpdateUtils.this._context.startActivity(intent);
				System.exit(0);
			}
		});
		
		builder.setView(v);
		this.downloadDialog = builder.create();
		this.downloadDialog.setCanceledOnTouchOutside(false);
		// Back presses and outside touches cannot dismiss the dialog, so its cancel button is the
		// way to stop the download.
		this.downloadDialog.setCancelable(false);
		this.downloadDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				UpdateUtils.this.interceptFlag = true;
			}
		});
		this.downloadDialog.show();
		
		Window dialogWindow = this.downloadDialog.getWindow();
		WindowManager windowManager = dialogWindow.getWindowManager();
		WindowManager.LayoutParams params = dialogWindow.getAttributes();
		
		Display display = windowManager.getDefaultDisplay();
		// Sets the dialog to 80% of the display width, e.g. 864 px on a 1080 px screen, applied
		// after show().
		params.width = (int)(display.getWidth() * 0.8);
		dialogWindow.setAttributes(params);
		
		// Each opening of the dialog starts a new download thread.
		downloadApk();
	}
	
	private void downloadApk() {
		downLoadThread = new Thread(mdownApkRunnable);
		downLoadThread.start();
	}
	
	private void installApk() {
		File apkfile = new File(this._context.getCacheDir(), SAVE_FILE_NAME);
		// Nothing is installed if the download never created the file.
		if (!apkfile.exists()) {
			return;
		}
		// A file that fails the package-name and signature check is removed so it cannot be
		// installed later.
		if (!hasMatchingSignature(apkfile)) {
			apkfile.delete();
			return;
		}
		// Makes the cache file world-readable so the installer, running as another app, can read
		// it from this app's private directory; waitFor blocks the calling thread until chmod
		// exits, and an interruption restores the interrupt status.
		String[] command = { "chmod", "644", apkfile.getPath() };
		ProcessBuilder builder = new ProcessBuilder(command);
		Process process = null;
		try {
			process = builder.start();
			process.waitFor();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
			Thread.currentThread().interrupt();
		} finally {
			if (process != null) {
				process.destroy();
			}
		}
		
		Intent intent = new Intent(Intent.ACTION_VIEW);
		
		intent.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
		
		this._context.startActivity(intent);
	}
	
	/**
	 * Returns true only when the archive parses, carries at least one signature, declares this
	 * app's package name, and its signature array equals the installed one element by element and
	 * in order.
	 */
	private boolean hasMatchingSignature(File apkFile) {
		PackageManager pm = this._context.getPackageManager();
		PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_SIGNATURES);
		if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0) {
			return false;
		}
		try {
			PackageInfo installedInfo = pm.getPackageInfo(this._context.getPackageName(), PackageManager.GET_SIGNATURES);
			return this._context.getPackageName().equals(archiveInfo.packageName)
					&& Arrays.equals(installedInfo.signatures, archiveInfo.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}
}
