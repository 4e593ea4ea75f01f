/*
 * Serializable beacon entry, as found in the beacon lists of Booth and Seminar: UUID, MAC address,
 * major and minor numbers, and a start time.
 */
package com.lorsatix.mcheck.model;

import java.io.Serializable;

public class Beacon implements Serializable {
    private String beaconUuid;
    private String macAddress;
    /**
     * major and minor are the number pair a beacon broadcasts. AttendanceTest's S1 beacon, for
     * example, uses major 100 and minor 1.
     */
    private int major;
    private int minor;
    private long startTime;

    public void setBeaconUuid(String beaconUuid) {
        this.beaconUuid = beaconUuid;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public int getMajor() {
        return major;
    }

    public void setMajor(int major) {
        this.major = major;
    }

    public int getMinor() {
        return minor;
    }

    public void setMinor(int minor) {
        this.minor = minor;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
