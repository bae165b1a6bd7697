// Stand-in for the Sensoro beacon SDK's scan listener (not served by any registry).
package com.sensoro.beacon.kit;

import java.util.ArrayList;

public interface BeaconManagerListener {
	void onUpdateBeacon(ArrayList<Beacon> beacons);

	void onNewBeacon(Beacon beacon);

	void onGoneBeacon(Beacon beacon);
}
