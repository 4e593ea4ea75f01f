// Stand-in for the Estimote SDK's BeaconManager (not served by any registry), standing for the
// phone's Bluetooth radio. What the radio hears is set with setBeaconsInRange; while a region is
// ranged, each scan period (scan + wait) ends with a report, on the main looper, of the beacons in
// range that the region matches. connect binds the SDK's beacon service once; disconnect ends
// ranging and releases that binding.
package com.estimote.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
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
    private final Context context;
    private ServiceConnection connection;

    public BeaconManager(Context context) {
        this.context = context;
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
        if (connection == null) {
            connection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                }
            };
            Intent service = new Intent().setClassName(context, "com.estimote.sdk.service.BeaconService");
            context.bindService(service, connection, Context.BIND_AUTO_CREATE);
        }
        callback.onServiceReady();
    }

    public void disconnect() {
        for (Runnable scan : rangedRegions.values()) {
            handler.removeCallbacks(scan);
        }
        rangedRegions.clear();
        if (connection != null) {
            context.unbindService(connection);
            connection = null;
        }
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
