/*
 * Server answer about the app: its version code and store link.
 */
package com.lorsatix.mcheck.model;

public class App {
    private float versionCode;
    private String marketUrl;

    public float getVersionCode() {
        return versionCode;
    }

    public String getMarketUrl() {
        return marketUrl;
    }
}
