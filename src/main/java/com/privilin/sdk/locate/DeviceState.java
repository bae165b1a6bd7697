/*
 * Per-address monitoring record holding a state code, whether it was matched this scan, and the
 * last matched region.
 */
package com.privilin.sdk.locate;

final class DeviceState {
    public int state;
    public boolean seen;
    public SKYRegion lastRegion;

    DeviceState(RegionMonitor monitor) {
        this.state = 0;
        this.seen = false;
    }
}
