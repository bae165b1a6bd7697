/*
 * Tracks whether nearby beacon devices are entering or leaving registered regions, using one state
 * machine per device address. Callers register regions with addRegion and removeRegion, then pass
 * each scan's single-ID beacons and multi-ID beacon groups to checkTransitions. That method
 * matches every beacon against every region and advances the DeviceState kept for that address,
 * then ages every address not matched in the scan. It returns entry and exit events as Integer
 * codes and appends each event's region to the caller's list at the same position, so the two
 * lists stay parallel.
 */
package com.privilin.sdk.locate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RegionMonitor {
    /**
     * State codes are none 0, outside 1, entering 2, exiting 11 and inside 22 (0x16); only the
     * outside and entering codes are ever added to the returned transition list.
     */
    private static int STATE_NONE;
    public static int STATE_OUTSIDE;
    public static int STATE_ENTERING;
    private static int STATE_EXITING;
    private static int STATE_INSIDE;
    /**
     * A beacon with RSSI below -90 never matches a region; a reading of exactly -90 still matches.
     */
    private static int RSSI_THRESHOLD;
    /**
     * Regions are walked in insertion order, which sets the order of events in the returned lists.
     */
    private ArrayList regions;
    /**
     * Keyed by device address and shared by single-ID and multi-ID beacons, so both kinds with the
     * same address drive one record.
     */
    private Map states;

    static {
        STATE_NONE = 0;
        STATE_OUTSIDE = 1;
        STATE_ENTERING = 2;
        STATE_EXITING = 11;
        STATE_INSIDE = 0x16;
        RSSI_THRESHOLD = -90;
    }

    public RegionMonitor() {
        super();
        this.regions = new ArrayList();
        this.states = new HashMap();
    }

    /**
     * A region field acts as a wildcard when it holds FALSE_DEVICE_ADDRESS, FALSE_PROXIMITY_UUID,
     * or -1 for major and minor; every other field must equal the beacon's, and the RSSI must
     * reach the threshold. For example, a region with major 5 and minor -1 matches a beacon with
     * major 5 and any minor at RSSI -80, but not the same beacon at -95. A null region never
     * matches.
     */
    private static boolean matches(PriviLin beacon, SKYRegion region) {
        if (!beacon.getDeviceAddress().equals("19:18:FC:00:18:6C")) {
        }

        return (region != null) && (((region.getDeviceAddress().equals("FALSE_DEVICE_ADDRESS")) || !region.getDeviceAddress().equals("FALSE_DEVICE_ADDRESS") && (region.getDeviceAddress().equals(beacon.getDeviceAddress())))) && (((region.getProximityUUID().equals("FALSE_PROXIMITY_UUID")) || !region.getProximityUUID().equals("FALSE_PROXIMITY_UUID") && (region.getProximityUUID().equals(beacon.getProximityUUID())))) && (((region.getMajor() == -1) || region.getMajor() != -1 && (region.getMajor() == beacon.getMajor()))) && (((region.getMinor() == -1) || region.getMinor() != -1 && (region.getMinor() == beacon.getMinor()))) && (beacon.getRssi() >= RegionMonitor.RSSI_THRESHOLD);
    }

    /**
     * Returns true as soon as one beacon in the group's list satisfies matches; a null region or
     * an empty list gives false.
     */
    private boolean matchesAny(PriviLinMultiIDs ids, SKYRegion region) {
        boolean found = false;
        if (region != null) {
            int index = 0;

            while (index < ids.getBeaconList().size()) {
                if (RegionMonitor.matches((PriviLin) ids.getBeaconList().get(index), region)) {
                    return true;
                }
                ++index;
            }
        }
        return found;
    }

    /**
     * changedRegions must be mutable, since each event appends one region to it. A device matching
     * several regions in one call advances once per matching region: a single-ID device at none
     * that matches two regions reports entering on the first, then moves straight to inside, with
     * lastRegion left at the second.
     */
    public final List checkTransitions(List beacons, List multiBeacons, List changedRegions) {
        List transitions = new ArrayList();
        try {
            int regionIndex = 0;

            // Regions form the outer loop, so each region is compared with every single-ID beacon
            // and then every multi-ID group before moving to the next region.
            while (true) {
                int size = this.regions.size();
                if (regionIndex >= size)
                    break;
                int beaconIndex = 0;
                while (beaconIndex < beacons.size()) {
                    PriviLin beacon = (PriviLin) beacons.get(beaconIndex);
                    SKYRegion region = (SKYRegion) this.regions.get(regionIndex);
                    if (!RegionMonitor.matches(beacon, region)) {
                    } else {
                        String address;
                        Map stateMap;
                        // A first sighting only creates a record at none, so the scan that first
                        // sees a device never reports an event for it.
                        if (this.states.containsKey(((PriviLin) beacons.get(beaconIndex)).getDeviceAddress())) {
                            System.out.println("MonitorLog:single id:" + ((PriviLin) beacons.get(beaconIndex)).getDeviceAddress());
                            System.out.println("MonitorLog:containsKey");
                            new DeviceState(this);
                            Map knownStates = this.states;
                            PriviLin knownBeacon = (PriviLin) beacons.get(beaconIndex);

                            DeviceState deviceState = (DeviceState) knownStates.get(knownBeacon.getDeviceAddress());
                            deviceState.seen = true;
                            System.out.println("MonitorLog:lastState:" + deviceState.state);
                            // The unseen pass later finds the registered region with equals on
                            // this newly built SKYRegion, not by identity.
                            deviceState.lastRegion = new SKYRegion((SKYRegion) this.regions.get(regionIndex));
                            // Single-ID steps: none goes to entering and reports entering at once;
                            // entering goes to inside; outside and exiting fall back to none and
                            // drop lastRegion; inside stays inside. For a device matched in scans
                            // 1 to 3, scan 1 creates it at none, scan 2 reports entering, and scan
                            // 3 moves it to inside with no event.
                            if (deviceState.state == RegionMonitor.STATE_NONE) {
                                stateMap = this.states;
                                address = ((PriviLin) beacons.get(beaconIndex)).getDeviceAddress();
                                deviceState.state = RegionMonitor.STATE_ENTERING;
                                stateMap.put(address, deviceState);
                                transitions.add(RegionMonitor.STATE_ENTERING);

                                changedRegions.add(this.regions.get(regionIndex));
                            } else if (deviceState.state == RegionMonitor.STATE_ENTERING) {
                                stateMap = this.states;
                                address = ((PriviLin) beacons.get(beaconIndex)).getDeviceAddress();
                                deviceState.state = RegionMonitor.STATE_INSIDE;
                                stateMap.put(address, deviceState);
                            } else if (deviceState.state == RegionMonitor.STATE_OUTSIDE) {
                                stateMap = this.states;
                                address = ((PriviLin) beacons.get(beaconIndex)).getDeviceAddress();
                                deviceState.state = RegionMonitor.STATE_NONE;
                                deviceState.lastRegion = null;
                                stateMap.put(address, deviceState);
                            } else if (deviceState.state == RegionMonitor.STATE_EXITING) {
                                stateMap = this.states;
                                address = ((PriviLin) beacons.get(beaconIndex)).getDeviceAddress();
                                deviceState.state = RegionMonitor.STATE_NONE;
                                deviceState.lastRegion = null;
                                stateMap.put(address, deviceState);
                            } else if (deviceState.state == RegionMonitor.STATE_INSIDE) {
                                stateMap = this.states;
                                address = ((PriviLin) beacons.get(beaconIndex)).getDeviceAddress();
                                deviceState.state = RegionMonitor.STATE_INSIDE;
                                stateMap.put(address, deviceState);
                            }
                            System.out.println("MonitorLog:nowState:" + deviceState.state);
                        } else {
                            System.out.println("MonitorLog:single not containsKey");
                            System.out.println("MonitorLog:device:" + ((PriviLin) beacons.get(beaconIndex)).getDeviceAddress() + "," + ((PriviLin) beacons.get(beaconIndex)).getProximityUUID() + "," + ((PriviLin) beacons.get(beaconIndex)).getMajor() + "," + ((PriviLin) beacons.get(beaconIndex)).getMinor());
                            System.out.println("MonitorLog:region:" + ((SKYRegion) this.regions.get(regionIndex)).getDeviceAddress() + "," + ((SKYRegion) this.regions.get(regionIndex)).getProximityUUID() + "," + ((SKYRegion) this.regions.get(regionIndex)).getMajor() + "," + ((SKYRegion) this.regions.get(regionIndex)).getMinor());
                            // A new record starts at none with seen set and no lastRegion.
                            DeviceState newState = new DeviceState(this);
                            newState.seen = true;
                            this.states.put(((PriviLin) beacons.get(beaconIndex)).getDeviceAddress(), newState);
                            StringBuilder logBuilder = new StringBuilder("MonitorLog:nowState:");
                            logBuilder.append(RegionMonitor.STATE_NONE);
                            System.out.println(logBuilder.toString());
                        }
                    }
                    ++beaconIndex;
                }
                int multiIndex = 0;
                while (multiIndex < multiBeacons.size()) {
                    PriviLinMultiIDs multiBeacon = (PriviLinMultiIDs) multiBeacons.get(multiIndex);
                    SKYRegion multiRegion = (SKYRegion) this.regions.get(regionIndex);
                    // The group counts as matched if any beacon in its list matches this region.
                    if (!this.matchesAny(multiBeacon, multiRegion)) {
                    } else {
                        String multiAddress;
                        Map multiStateMap;
                        if (this.states.containsKey(((PriviLinMultiIDs) multiBeacons.get(multiIndex)).getDeviceAddress())) {
                            System.out.println("MonitorLog:multi id:" + ((PriviLinMultiIDs) multiBeacons.get(multiIndex)).getDeviceAddress());
                            System.out.println("MonitorLog:containsKey");
                            new DeviceState(this);
                            Map knownMultiStates = this.states;
                            PriviLinMultiIDs knownMulti = (PriviLinMultiIDs) multiBeacons.get(multiIndex);

                            DeviceState multiState = (DeviceState) knownMultiStates.get(knownMulti.getDeviceAddress());
                            multiState.seen = true;
                            System.out.println("MonitorLog:lastState:" + multiState.state);
                            multiState.lastRegion = new SKYRegion((SKYRegion) this.regions.get(regionIndex));
                            // Here none only moves to entering; the entering event is reported on
                            // the entering-to-inside step. A group first seen in scan 1 sits at
                            // none, reaches entering in scan 2 with no event, and reports entering
                            // in scan 3.
                            if (multiState.state == RegionMonitor.STATE_NONE) {
                                multiStateMap = this.states;
                                multiAddress = ((PriviLinMultiIDs) multiBeacons.get(multiIndex)).getDeviceAddress();
                                multiState.state = RegionMonitor.STATE_ENTERING;
                                multiStateMap.put(multiAddress, multiState);
                            } else if (multiState.state == RegionMonitor.STATE_ENTERING) {
                                multiStateMap = this.states;
                                multiAddress = ((PriviLinMultiIDs) multiBeacons.get(multiIndex)).getDeviceAddress();
                                multiState.state = RegionMonitor.STATE_INSIDE;
                                multiStateMap.put(multiAddress, multiState);
                                transitions.add(RegionMonitor.STATE_ENTERING);

                                changedRegions.add(this.regions.get(regionIndex));
                            } else if (multiState.state == RegionMonitor.STATE_OUTSIDE) {
                                multiStateMap = this.states;
                                multiAddress = ((PriviLinMultiIDs) multiBeacons.get(multiIndex)).getDeviceAddress();
                                multiState.state = RegionMonitor.STATE_NONE;
                                multiState.lastRegion = null;
                                multiStateMap.put(multiAddress, multiState);
                            } else if (multiState.state == RegionMonitor.STATE_EXITING) {
                                multiStateMap = this.states;
                                multiAddress = ((PriviLinMultiIDs) multiBeacons.get(multiIndex)).getDeviceAddress();
                                multiState.state = RegionMonitor.STATE_NONE;
                                multiState.lastRegion = null;
                                multiStateMap.put(multiAddress, multiState);
                            } else if (multiState.state == RegionMonitor.STATE_INSIDE) {
                                multiStateMap = this.states;
                                multiAddress = ((PriviLinMultiIDs) multiBeacons.get(multiIndex)).getDeviceAddress();
                                multiState.state = RegionMonitor.STATE_INSIDE;
                                multiStateMap.put(multiAddress, multiState);
                            }
                            System.out.println("MonitorLog:nowState:" + multiState.state);
                        } else {
                            System.out.println("MonitorLog:multi not containsKey");
                            System.out.println("MonitorLog:device:" + ((PriviLinMultiIDs) multiBeacons.get(multiIndex)).getDeviceAddress());
                            System.out.println("MonitorLog:region:" + ((SKYRegion) this.regions.get(regionIndex)).getDeviceAddress() + "," + ((SKYRegion) this.regions.get(regionIndex)).getProximityUUID() + "," + ((SKYRegion) this.regions.get(regionIndex)).getMajor() + "," + ((SKYRegion) this.regions.get(regionIndex)).getMinor());
                            // Same as a new single-ID record: starts at none and reports nothing
                            // this scan.
                            DeviceState newMultiState = new DeviceState(this);
                            newMultiState.seen = true;
                            this.states.put(((PriviLinMultiIDs) multiBeacons.get(multiIndex)).getDeviceAddress(), newMultiState);
                            StringBuilder multiLogBuilder = new StringBuilder("MonitorLog:nowState:");
                            multiLogBuilder.append(RegionMonitor.STATE_NONE);
                            System.out.println(multiLogBuilder.toString());
                        }
                    }
                    ++multiIndex;
                }
                ++regionIndex;
            }
            // Devices not seen in this scan move towards the outside state
            for (Map.Entry entry : (Set<Map.Entry>) this.states.entrySet()) {
                new DeviceState(this);
                DeviceState entryState = (DeviceState) entry.getValue();
                // seen is true only for addresses matched earlier in this call.
                if (!entryState.seen) {
                    System.out.println("MonitorLog:not scan:" + (String) entry.getKey());
                    System.out.println("MonitorLog:lastState:" + entryState.state);
                    // A record at none, entering or inside drops to outside on its first missed
                    // scan; one already at outside or exiting moves to exiting and stays there
                    // while it keeps being missed. For example, a device inside in scan 3 and
                    // absent in scans 4 and 5 is outside after scan 4 and exiting after scan 5.
                    if ((entryState.state == RegionMonitor.STATE_NONE) || (entryState.state == RegionMonitor.STATE_ENTERING) || (entryState.state == RegionMonitor.STATE_INSIDE)) {
                        entryState.state = RegionMonitor.STATE_OUTSIDE;
                    } else if ((entryState.state == RegionMonitor.STATE_EXITING) || (entryState.state == RegionMonitor.STATE_OUTSIDE)) {
                        entryState.state = RegionMonitor.STATE_EXITING;
                    }
                    System.out.println("MonitorLog:nowState:" + entryState.state);
                    // Only the step into outside reports an exit, so a departure yields its exit
                    // event once rather than on every missed scan.
                    if (entryState.state == RegionMonitor.STATE_OUTSIDE) {
                        int index = 0;

                        while (index < this.regions.size()) {
                            // Every registered region equal to lastRegion gets an outside event;
                            // if that region was removed in the meantime, no exit is reported.
                            if (this.regions.get(index).equals(entryState.lastRegion)) {
                                StringBuilder addLog = new StringBuilder("MonitorLog:add region:");
                                addLog.append(entryState.lastRegion.getIdentifier());
                                System.out.println(addLog.toString());

                                transitions.add(RegionMonitor.STATE_OUTSIDE);
                                changedRegions.add(this.regions.get(index));
                            }

                            ++index;
                        }
                    }
                }

                // Cleared for every record, seen or not, so the next call starts with all
                // addresses unseen.
                entryState.seen = false;
            }

            return transitions;
        } catch (Exception e) {
        }

        // An exception anywhere in the pass ends processing there; events gathered so far are
        // returned, and states already changed keep their new values.
        return transitions;
    }

    /**
     * Duplicates are kept, and each entry is matched separately in checkTransitions.
     */
    public final void addRegion(SKYRegion region) {

        synchronized (this.regions) {
            this.regions.add(region);
        }
    }

    /**
     * Removes the first registered region equal to the argument, as ArrayList.remove does, under
     * the same lock as addRegion.
     */
    public final void removeRegion(SKYRegion region) {
        synchronized (this.regions) {
            this.regions.remove(region);
        }
    }

    /**
     * Counts registered regions, duplicates included.
     */
    public final int regionCount() {
        return this.regions.size();
    }

}
