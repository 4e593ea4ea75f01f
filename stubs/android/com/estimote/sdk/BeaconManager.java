// Stand-in for the Estimote SDK's BeaconManager (not served by any registry), standing for the
// phone's Bluetooth radio. What the radio hears is set with setBeaconsInRange; while a region is
// ranged, each scan period (scan + wait) ends with a report, on the main looper, of the beacons in
// range that the region matches.
package com.estimote.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BeaconManager {

    public interface RangingListener {
        void onBeaconsDiscovered(Region region, List<Beacon> beacons);
    }

    public interface ServiceReadyCallback {
        void onServiceReady();
    }

    private static volatile List<Beacon> beaconsInRange = new ArrayList<Beacon>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Region, Runnable> rangedRegions = new HashMap<Region, Runnable>();
    private long scanPeriodMillis = 1000;
    private long waitTimeMillis = 0;
    private RangingListener rangingListener;

    public BeaconManager(Context context) {
    }

    // The beacons the radio hears from now on (none when called without any).
    public static void setBeaconsInRange(Beacon... beacons) {
        beaconsInRange = new ArrayList<Beacon>(Arrays.asList(beacons));
    }

    public void setForegroundScanPeriod(long scanPeriodMillis, long waitTimeMillis) {
        this.scanPeriodMillis = scanPeriodMillis;
        this.waitTimeMillis = waitTimeMillis;
    }

    public void setRangingListener(RangingListener listener) {
        this.rangingListener = listener;
    }

    public void connect(ServiceReadyCallback callback) {
        callback.onServiceReady();
    }

    public void startRanging(final Region region) {
        stopRanging(region);
        Runnable scan = new Runnable() {
            @Override
            public void run() {
                List<Beacon> found = new ArrayList<Beacon>();
                for (Beacon beacon : beaconsInRange) {
                    if (region.matches(beacon)) {
                        found.add(beacon);
                    }
                }
                handler.postDelayed(this, scanPeriodMillis + waitTimeMillis);
                if (rangingListener != null) {
                    rangingListener.onBeaconsDiscovered(region, found);
                }
            }
        };
        rangedRegions.put(region, scan);
        handler.postDelayed(scan, scanPeriodMillis);
    }

    public void stopRanging(Region region) {
        Runnable scan = rangedRegions.remove(region);
        if (scan != null) {
            handler.removeCallbacks(scan);
        }
    }
}
