// Stand-in for the Estimote SDK's MAC address type (not served by any registry).
package com.estimote.sdk;

public class MacAddress {
    private final String address;

    private MacAddress(String address) {
        this.address = address;
    }

    // "D0:39:72:A0:00:01" in any case
    public static MacAddress fromString(String address) {
        return new MacAddress(address.toUpperCase());
    }

    @Override
    public String toString() {
        return "[" + address + "]";
    }
}
