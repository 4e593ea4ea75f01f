// Stand-in for the Estimote SDK's Beacon (not served by any registry): one iBeacon that a scan
// heard.
package com.estimote.sdk;

import java.util.UUID;

public class Beacon {
    private final UUID proximityUUID;
    private final MacAddress macAddress;
    private final int major;
    private final int minor;

    public Beacon(UUID proximityUUID, MacAddress macAddress, int major, int minor) {
        this.proximityUUID = proximityUUID;
        this.macAddress = macAddress;
        this.major = major;
        this.minor = minor;
    }

    public UUID getProximityUUID() {
        return proximityUUID;
    }

    public MacAddress getMacAddress() {
        return macAddress;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }
}
