// Stand-in for the Baidu location SDK's LocationClient (not served by any registry): it reports
// the position that Android's LocationManager holds (GPS, then network, then passive) to its
// listeners on the main thread, with the Geocoder's address when one is wanted and found; with
// no position it reports Double.MIN_VALUE coordinates. While started it repeats every scan span
// (when that is at least 1000 ms).
package com.baidu.location;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class LocationClient {
	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable report = new Runnable() {
		@Override
		public void run() {
			if (!started) {
				return;
			}
			BDLocation location = locate();
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
				listener.onReceiveLocation(location);
			}
			if (started && option.scanSpan >= 1000) {
				handler.postDelayed(this, option.scanSpan);
			}
		}
	};

	public LocationClient(Context context) {
		this.context = context;
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void start() {
		started = true;
		requestLocation();
	}

	/** A report soon; calls close together give one report. */
	public void requestLocation() {
		if (started) {
			handler.removeCallbacks(report);
			handler.post(report);
		}
	}

	public boolean isStarted() {
		return started;
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(report);
	}

	private BDLocation locate() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		String[] providers = { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER,
				LocationManager.PASSIVE_PROVIDER };
		Location fix = null;
		for (String provider : providers) {
			if (fix != null || provider.equals(LocationManager.GPS_PROVIDER) && !option.openGps) {
				continue;
			}
			try {
				fix = manager.getLastKnownLocation(provider);
			} catch (SecurityException | IllegalArgumentException e) {
				// no permission or no such provider: try the next one
			}
		}
		if (fix == null) {
			return new BDLocation(Double.MIN_VALUE, Double.MIN_VALUE, null);
		}
		String address = null;
		if (option.needAddress) {
			try {
				List<Address> found = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
				if (found != null && !found.isEmpty() && found.get(0).getMaxAddressLineIndex() >= 0) {
					address = found.get(0).getAddressLine(0);
				}
			} catch (IOException e) {
				// no geocoder service: the position goes without an address
			}
		}
		return new BDLocation(fix.getLongitude(), fix.getLatitude(), address);
	}
}
