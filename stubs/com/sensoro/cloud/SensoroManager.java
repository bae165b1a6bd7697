// Stand-in for the Sensoro beacon SDK's manager (not served by any registry; no beacon devices
// here): setting the listener, starting and stopping the scan do nothing, so no beacon is ever
// reported.
package com.sensoro.cloud;

import android.content.Context;

import com.sensoro.beacon.kit.BeaconManagerListener;

public class SensoroManager {
	private static SensoroManager instance;

	public static synchronized SensoroManager getInstance(Context context) {
		if (instance == null) {
			instance = new SensoroManager();
		}
		return instance;
	}

	public void setBeaconManagerListener(BeaconManagerListener listener) {
	}

	public void startService() throws Exception {
	}

	public void stopService() {
	}
}
