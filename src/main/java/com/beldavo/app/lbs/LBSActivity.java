/*
 * Records attendance by sending the device's location together with the code read on a QR or NFC
 * scan screen. init starts the Baidu location client, whose listener stores the first valid
 * longitude and latitude and then stops it. Clicks pick a scan method and remember it in flagScan,
 * so the rescan button repeats it. Each scan screen returns through onActivityResult, which checks
 * the location and the scanned data and then builds the parameters in attendence. It hands them to
 * the inner Attendance class, whose SaveAttendanceTask result shows either the success image or
 * the failure layout.
 */
package com.beldavo.app.lbs;

import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.beldavo.app.core.BaseActivity;
import com.beldavo.app.core.ITaskListener;
import com.beldavo.app.core.TaskListener;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.params.AttendanceInfoParamTo;
import com.beldavo.task.SaveAttendanceTask;
import com.beldavo.to.LoginUserInfo;
import com.beldavo.utils.AlertUtil;
import com.beldavo.utils.CommonUtils;
import com.beldavo.utils.LoadingUtils;
import com.beldavo.utils.StringUtil;

@InjectLayer(R.layout.activity_lbs)
public class LBSActivity extends BaseActivity {

	/**
	 * Request codes passed to the scan screens and matched in onActivityResult.
	 */
	private static final int REQ_SCAN = 1001, REQ_NFC = 1002, REQ_BLE = 1003;

	/**
	 * Stored as strings from the first valid location fix; both stay null until then, and QR and
	 * NFC results are rejected while either is null.
	 */
	private String Lon, Lat;// 经度、纬度
	/**
	 * Stays 0 until a method is picked, so a rescan before that does nothing.
	 */
	private int flagScan;// 判断扫描方式：1-二维码 2-NFC 3-蓝牙
	private Context context;
	private NfcAdapter nfcAdapter;

	/**
	 * Every field of Views is injected with clickAction bound as its click handler.
	 */
	@InjectAll(@InjectBinder(listeners = OnClick.class, method = "clickAction"))
	Views view;
	/**
	 * Created anew for each scan result in attendence.
	 */
	private Attendance mUtil;

	class Views {
		ImageView QRScanImg;// 二维码扫描
		ImageView NFCScanImg;// NFC扫描
		ImageView BLEScanImg;// 蓝牙扫描
		LinearLayout scanLyt;// 扫描lyt
		LinearLayout scanFaileLyt;// 扫描失败lyt
		Button reScanBtn;// 重新扫描
		ImageView scanSuccess;// 扫描成功动画显示区域
	}

	@InjectInit
	private void init() {
		context = this;
		initListener();
		getLocation();
	}

	private void initListener() {
		view.QRScanImg.setOnTouchListener(onTouchEvent());
		view.NFCScanImg.setOnTouchListener(onTouchEvent());
		view.BLEScanImg.setOnTouchListener(onTouchEvent());
		view.reScanBtn.setOnTouchListener(onTouchEvent());
	}

	public void clickAction(View v) {
		switch (v.getId()) {
		case R.id.QRScanImg:
			flagScan = 1;
			QRCODEScan();
			break;
		case R.id.NFCScanImg:
			flagScan = 2;
			NFCScan();
			break;
		case R.id.BLEScanImg:
			flagScan = 3;
			BLEScan();
			break;
		case R.id.reScanBtn:
			// Repeats the method picked last; flagScan is never reset, so after an NFC pick each
			// rescan opens the NFC screen again.
			if (flagScan == 1) {
				QRCODEScan();
			}
			if (flagScan == 2) {
				NFCScan();
			}
			if (flagScan == 3) {
				BLEScan();
			}
			break;
		default:
			break;
		}
	}

	private void QRCODEScan() {
		// The scanner's text comes back in onActivityResult under REQ_SCAN as the extra "result".
		CommonUtils.barCodeScan(this, REQ_SCAN);
	}

	/**
	 * NFC扫描
	 */
	private void NFCScan() {
		// getDefaultAdapter returns null on a device without NFC, which leads to the toast instead
		// of the wait screen.
		nfcAdapter = NfcAdapter.getDefaultAdapter(this);
		// 判断设备是否支持NFC功能
		if (nfcAdapter == null) {
			Toast.makeText(this, getResources().getString(R.string.nfc_no), Toast.LENGTH_SHORT).show();
		} else {
			// 跳到等待页
			Intent intent = new Intent(this, NFCActivity.class);
			startActivityForResult(intent, REQ_NFC);
		}
	}

	/**
	 * 蓝牙扫描
	 */
	private void BLEScan() {
		int sdk = Build.VERSION.SDK_INT;
		// Only API levels 1 through 18 get the not-supported toast; on later levels this method
		// does nothing.
		if (sdk > 0 && sdk <= 18) {
			AlertUtil.toastLong(this, StringUtil.getResources(this, R.string.ble_not_support));
		}
	}

	/**
	 * Holds one submission's parameters and task; its listener uses the view and context of the
	 * enclosing activity.
	 */
	class Attendance {

		private AttendanceInfoParamTo _mParamTo;
		private SaveAttendanceTask mAttendanceTask;

		/**
		 * Keeps the parameters and sends them at once; both flag values take the same path.
		 */
		public void attendance(AttendanceInfoParamTo mParamTo, int flag) {
			_mParamTo = mParamTo;
			saveAttendance();
		}

		// 考勤信息请求监听
		private ITaskListener<Object> attendanceListener = new TaskListener<Object>() {

			@Override
			public void onPostExecute(Object result) {
				// Stopping the indicator first clears it for every outcome.
				LoadingUtils.stopLoading();
				if (CommonUtils.isNull(result)) {
					view.scanFaileLyt.setVisibility(View.VISIBLE);
					AlertUtil.toastLong(context, getResources().getString(R.string.net_error));
				} else {
					// The status word is read by cutting a fixed 59 leading and 4 trailing
					// characters from the response. A response shorter than 63 characters is
					// shown as it is.
					String resultStr = result.toString();
					// For example, a 70-character response keeps characters 59 to 65, the 7
					// letters compared below.
					if (resultStr.length() >= 63) {
						resultStr = resultStr.substring(59);
						resultStr = resultStr.substring(0, resultStr.length() - 4);
					}
					// The comparison ignores case, so "SUCCESS" also counts; any other text is
					// shown to the user as the message.
					if (resultStr.toLowerCase().equals("success")) {
						view.scanSuccess.setVisibility(View.VISIBLE);
						AlertUtil.toastLong(context, getResources().getString(R.string.qr_success));

					} else {
						view.scanFaileLyt.setVisibility(View.VISIBLE);
						AlertUtil.toastLong(context, resultStr);
					}
				}

			}
		};

		private void saveAttendance() {
			// The caller's object also gets the current location, but the task sends a fresh
			// object with location, punch date, session ID, unit ID and context.
			_mParamTo.setLongitude(Lon);
			_mParamTo.setLatitude(Lat);
			AttendanceInfoParamTo mParamTo = new AttendanceInfoParamTo();
			mParamTo.setLatitude(Lat);
			mParamTo.setLongitude(Lon);
			mParamTo.setPunchingdate(_mParamTo.getPunchingdate());
			mParamTo.setSessionID(_mParamTo.getSessionID());
			mParamTo.setUnitID(_mParamTo.getUnitID());
			mParamTo.setContext(context);

			mAttendanceTask = new SaveAttendanceTask();
			mAttendanceTask.execute(mParamTo);
			mAttendanceTask.setListener(attendanceListener);
		}
	}

	/**
	 * result[0] is the unit ID for both flags; only flag 1 (QR) also takes a punching date, from
	 * result[2], so NFC submissions go without a date.
	 */
	private void attendence(String[] result, int flag) {
		mUtil = new Attendance();
		AttendanceInfoParamTo mParamTo = new AttendanceInfoParamTo();
		mParamTo.setSessionID(LoginUserInfo.getInstance().getSessionId());
		mParamTo.setUnitID(result[0]);
		if (flag == 1) {
			mParamTo.setPunchingdate(result[2]);
			mUtil.attendance(mParamTo, 1);
		}

		if (flag == 2) {
			mUtil.attendance(mParamTo, 2);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any returned data, whatever the result code, first shows the loading indicator and hides
		// both scan layouts.
		super.onActivityResult(requestCode, resultCode, data);
		if (!CommonUtils.isNull(data)) {
			LoadingUtils.startLoading(context, null);
			view.scanLyt.setVisibility(View.GONE);
			view.scanFaileLyt.setVisibility(View.GONE);
			if (resultCode == RESULT_OK) {
				if (requestCode == REQ_SCAN) {
					// The indicator is stopped before the checks, so a QR submission runs without
					// it.
					LoadingUtils.stopLoading();
					String scanResult = data.getExtras().getString("result");
					// 经纬度获取失败，停止该页面操作
					if (CommonUtils.isNull(this.Lon) || CommonUtils.isNull(this.Lat)) {
						view.scanFaileLyt.setVisibility(View.VISIBLE);
						AlertUtil.toastLong(this, getResources().getString(R.string.qr_date_error));
						return;
					}
					// 切割二维码中的信息 unitID dateString timeString
					String[] result = StringUtil.spiltQRinfo(scanResult);
					// A null array from spiltQRinfo ends here with the date error toast.
					if (CommonUtils.isNull(result)) {
						view.scanFaileLyt.setVisibility(View.VISIBLE);
						AlertUtil.toastLong(this, getResources().getString(R.string.qr_date_error));
						return;
					}
					// 校验单位ID后与当前位置一并提交到服务器
					if (CommonUtils.isNull(result[0])) {
						LoadingUtils.stopLoading();
						view.scanFaileLyt.setVisibility(View.VISIBLE);
						AlertUtil.toastLong(this, getResources().getString(R.string.qr_err));
						return;
					}
					attendence(result, 1);

				}
				if (requestCode == REQ_NFC) {
					// 经纬度获取失败，停止该页面操作
					if (CommonUtils.isNull(this.Lon) || CommonUtils.isNull(this.Lat)) {
						LoadingUtils.stopLoading();
						view.scanFaileLyt.setVisibility(View.VISIBLE);
						AlertUtil.toastLong(this, getResources().getString(R.string.qr_date_error));
						return;
					}
					// The NFC screen returns an array under "resultArray"; its first element is
					// used as the unit ID.
					String[] scanResult = data.getExtras().getStringArray("resultArray");
					attendence(scanResult, 2);
				}
				if (requestCode == REQ_BLE) {
					// Read the same way as NFC results, from the "BLEScanResult" array, without
					// the location check.
					String[] scanResult = data.getExtras().getStringArray("BLEScanResult");
					attendence(scanResult, 2);
				}
			}
		}
	}

	/**
	 * Null while not locating; stopLocation clears it and getLocation creates a new one.
	 */
	private LocationClient locationClient = null;

	private void initLocation() {
		locationClient = new LocationClient(this);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true); // 打开GPS
		// bd09ll asks the Baidu SDK for longitude and latitude in its own coordinate system.
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setPriority(LocationClientOption.GpsFirst); // 设置GPS优先
		option.setProdName("LocationDemo");
		// Asks for a fix every 5000 ms until the first valid one stops the client.
		option.setScanSpan(5000);
		locationClient.setLocOption(option);
		locationClient.registerLocationListener(locationListener);
	}

	private BDLocationListener locationListener = new BDLocationListener() {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// A failed fix comes as Double.MIN_VALUE coordinates: locating goes on.
			if (location != null && location.getLongitude() != Double.MIN_VALUE) {
				Lon = String.valueOf(location.getLongitude());
				Lat = String.valueOf(location.getLatitude());
				// Only the first fix is kept. Stopping the client ends the 5000 ms
				// periodic updates set in initLocation.
				stopLocation();
			}
		}
	};

	private void stopLocation() {
		if (locationClient != null && locationClient.isStarted()) {
			// Clearing the field after stopping makes the later call from onDestroy do nothing.
			locationClient.stop();
			locationClient = null;
		}
	}

	/**
	 * 获取经纬度
	 */
	private void getLocation() {
		initLocation();
		// start must follow initLocation, which set the options and the listener; requestLocation
		// then asks for a fix right away.
		locationClient.start();
		locationClient.requestLocation();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops locating if no valid fix arrived before the screen closed.
		stopLocation();
	}
}
