/*
 * Scans for nearby beacons as soon as the screen opens and reports when one particular beacon is
 * found. onCreate binds the views, checks that the device has a Bluetooth adapter and switches it
 * on, then hides the result widgets, takes the scan manager held by the application object,
 * registers a listener and starts scanning. The listener checks each batch of beacons and, on the
 * first match, posts to the UI thread to stop the scan and show the image, the serial number and
 * the rescan button. onDestroy stops the scan and clears the listener.
 */
package com.beldavo.app.lbs;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldavo.app.core.BaseActivity;
import com.beldavo.application.GaiaApplication;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.utils.AlertUtil;
import com.beldavo.utils.CommonUtils;
import com.beldavo.utils.StringUtil;
import com.sensoro.beacon.kit.Beacon;
import com.sensoro.beacon.kit.BeaconManagerListener;
import com.sensoro.cloud.SensoroManager;

import java.util.ArrayList;

public class LBSBLEActivity extends BaseActivity {
	/**
	 * sensoro start
	 */
	private BluetoothAdapter bluetoothAdapter;
	private BluetoothManager bluetoothManager;

	/**
	 * This is the same instance as the application's field, so starting, stopping or replacing its
	 * listener here acts on the application-wide manager.
	 */
	private SensoroManager sensoroManager;

	private BeaconManagerListener beaconManagerListener;
	/**
	 * sensoro end
	 */
	GaiaApplication app;
	private Context context;

	
	private ImageView lbsBleScaned;
	private TextView scanProcess;
	private Button reScanBtn;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lbs_ble);
		initView();
		initBLE();
		initViewSet();
	}

	private void initView() {
		lbsBleScaned = (ImageView) findViewById(R.id.lbsBleScaned);
		scanProcess = (TextView) findViewById(R.id.scanProcess);
		reScanBtn = (Button) findViewById(R.id.reScanBtn);
	}

	private void initViewSet() {
		context = this;
		
		// Starts in the scanning state: the hit image is taken out of the layout, and the rescan
		// button keeps its space but stays hidden until a match arrives.
		lbsBleScaned.setDrawingCacheEnabled(false);
		lbsBleScaned.setVisibility(View.GONE);
		scanProcess.setText("正在扫描");
		reScanBtn.setVisibility(View.INVISIBLE);
		
		app = (GaiaApplication) getApplication();
		sensoroManager = app.sensoroManager;
		
		// The listener must be built before startSensoroService hands it to the manager; otherwise
		// a null listener would be registered.
		initSensoroListener();
		startSensoroService();
	}

	/**
	 * sensoro start
	 */
	private void initBLE() {
		bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
		bluetoothAdapter = bluetoothManager.getAdapter();
		if (bluetoothAdapter == null) {
			// Device does not support Bluetooth
			AlertUtil.toastLong(this,
					StringUtil.getResources(this, R.string.ble_not_support));
			finish();
			return;
		}
		// enable() switches the radio on without asking the user and returns before it finishes,
		// so the adapter may still be turning on when scanning starts.
		bluetoothAdapter.enable();
	}


	private void initSensoroListener() {
		
        /**
         * 在主线程当中，更新View当中的显示信息
         */
		beaconManagerListener = new BeaconManagerListener() {
			@Override
			public void onUpdateBeacon(final ArrayList<Beacon> beaconArr) {
				// Batches are checked with CommonUtils.isNull before the loop runs.
				if (!CommonUtils.isNull(beaconArr)) {
					for(final Beacon beacon : beaconArr){
						// Only the beacon with this fixed serial counts as found; every other
						// beacon in the batch is ignored.
						if(beacon.getSerialNumber().equals("0117C59626D8")){
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// Stopping the scan here, on the UI thread, ends further
									// updates, so the result stays on screen until the screen is
									// reopened.
									sensoroManager.stopService(); // 停止扫描
									lbsBleScaned.setVisibility(View.VISIBLE);
									scanProcess.setText(beacon.getSerialNumber());
									reScanBtn.setVisibility(View.VISIBLE);
								}
							});
							// Leaves the batch after the first match; more batches can still
							// arrive before the posted stop runs.
							return;
						}
					}
				}
			}

			@Override
			public void onNewBeacon(Beacon beacon) {
			}

			@Override
			public void onGoneBeacon(Beacon beacon) {
			}
		};
	}

	/**
	 * 声明开启服务
	 */
	private void startSensoroService() {
		// 扫描蓝牙设备，通过监听回调方法获取到设备信息
		sensoroManager.setBeaconManagerListener(beaconManagerListener);
		try {
			// A failure to start is only printed, so the screen stays on its scanning text with no
			// rescan button.
			sensoroManager.startService();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * sensoro end
	 */
	
	@Override
	protected void onDestroy() {
		// The scan manager is shared through the application, so this screen stops its scan and
		// lets go of its listener when it closes.
		sensoroManager.stopService();
		sensoroManager.setBeaconManagerListener(null);
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes this screen directly instead of passing the key to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	/**
	 * Callback shape for handing over a whole beacon list at once.
	 */
	public interface OnBeaconChangeListener {
		void onBeaconChange(ArrayList<Beacon> lists);
	}

}
