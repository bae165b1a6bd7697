// Stand-in for the Sensoro beacon SDK's Beacon (not served by any registry; no beacon devices
// here): a beacon seen in a scan.
package com.sensoro.beacon.kit;

public interface Beacon {
	String getSerialNumber();
}
