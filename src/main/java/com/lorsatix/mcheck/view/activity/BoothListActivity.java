/*
 * Lists a seminar's booths and stamps each one as visited when the device stays in range of one of
 * that booth's beacons. The Estimote BeaconManager ranges a fixed region and reports beacons to
 * onBeaconsDiscovered. There each beacon is matched by MAC, major and minor against the unvisited
 * booths' beacons. A match seen again within 20 seconds calls findBooth, which sends VISIT_BOOTH
 * once per booth ID. On success the list marks requested booths "Y", updates their row images and
 * raises a completion alert once every booth is counted. Ranging starts in onCreate and onResume,
 * stops in onPause, and the service disconnects in onDestroy.
 */
package com.lorsatix.mcheck.view.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;

import com.lorsatix.mcheck.R;
import com.lorsatix.mcheck.api.ApiExecuteManager;
import com.lorsatix.mcheck.model.Booth;
import com.lorsatix.mcheck.type.ApiType;
import com.lorsatix.mcheck.view.BaseActivity;
import com.lorsatix.mcheck.view.activity.adapter.BoothListAdapter;
import com.estimote.sdk.Beacon;
import com.estimote.sdk.BeaconManager;
import com.estimote.sdk.Region;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BoothListActivity extends BaseActivity implements View.OnClickListener, BeaconManager.RangingListener {
    private static final String TAG = BoothListActivity.class.getSimpleName();

    /**
     * Ranges beacons with this proximity UUID; the null major and minor match any values.
     */
    private static final Region ALL_ESTIMOTE_BEACONS_REGION = new Region("rid", UUID.fromString("6f726163-6c65-5f61-7474-645f706e7462"), null, null);
    private BeaconManager beaconManager;
    private BluetoothAdapter bluetoothAdapter;

    private BoothListAdapter listItem;
    private ArrayList<Booth> boothList;
    private ListView listView;
    private String registrationId;
    private String seminarId;
    private String domainId;
    /**
     * Timing phase shared across ranging callbacks. At 0 the next matches record start times;
     * otherwise they are checked against those times and it is reset.
     */
    private int count = 0;
    /**
     * Booths already visited, from the "boothYCount" extra, plus one per successful VISIT_BOOTH
     * response.
     */
    private int boothVisitCount = 0;
    /**
     * Used as a set of booth IDs already sent to the server; key and value are the same ID.
     */
    private Map<Object, String> map = new HashMap<Object, String>();

    /**
     * One request object reused for every VISIT_BOOTH call, overwritten each time.
     */
    private Booth params = new Booth();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booth_tour);

        beaconManager = new BeaconManager(context);
        // Arguments are scan period and wait time in milliseconds: ten-second scans with
        // one-second pauses.
        beaconManager.setForegroundScanPeriod(10000, 1000);
        beaconManager.setRangingListener(this);
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();// 블루투스

        boothList = new ArrayList<Booth>();
        Intent intent = getIntent();
        Serializable extBoothList = intent.getSerializableExtra("boothList");
        registrationId = intent.getStringExtra("registration_id");
        seminarId = (String) intent.getSerializableExtra("seminarId");
        domainId = (String) intent.getSerializableExtra("domainId");
        // Unboxed from the Integer extra, so the sender must supply "boothYCount".
        boothVisitCount = (Integer) intent.getSerializableExtra("boothYCount");

        if (extBoothList != null) {
            boothList = (ArrayList<Booth>) extBoothList;
        }

        Log.d(TAG, "총 부스의 수 boothList.size : " + boothList.size());
        Log.d(TAG, "이미 방문한 부스 수 boothVisitCount : " + boothVisitCount);

        // ListView Item Setting
        listItem = new BoothListAdapter(this, boothList);

        listView = (ListView) findViewById(R.id.listview_booth_list);
        listView.setAdapter(listItem);

        ImageButton backbutton = (ImageButton)findViewById(R.id.btn_back_booth);
        backbutton.setOnClickListener(this);
        ImageButton information = (ImageButton)findViewById(R.id.btn_menu_infomation);
        information.setOnClickListener(this);

        startScanning();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.btn_back_booth:
                super.onBackPressed();
                break;
            case R.id.btn_menu_infomation:

                showAlert(context, "부스투어 안내", getString(R.string.booth_info));

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Screen Always On
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Devices without Bluetooth hardware cannot range beacons, so the screen closes.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)) {
            showToast(getString(R.string.impossible_bluetooth));
            finish();
        } else {
            // Turns the adapter on without asking the user before ranging restarts.
            bluetoothAdapter.enable();
            startScanning();
        }
    }

    private void startScanning() {
        // Ranging can only start after the service connection is ready, so it runs inside the
        // callback.
        beaconManager.connect(new BeaconManager.ServiceReadyCallback() {
            @Override
            public void onServiceReady() {
                beaconManager.startRanging(ALL_ESTIMOTE_BEACONS_REGION);
            }
        });
    }

    private void stopScanning() {
        beaconManager.stopRanging(ALL_ESTIMOTE_BEACONS_REGION);
    }

    @Override
    public void onBeaconsDiscovered(Region region, List<Beacon> estBeaconList) {
        for (Beacon estB : estBeaconList) {
            // Strips the brackets from the MAC's string form so it compares equal to the plain
            // string stored on the booth beacon.
            String estBeaconMac = estB.getMacAddress().toString().replace("[", "").replace("]", "");
            int estBeaconMaj = estB.getMajor();
            int estBeaconMin = estB.getMinor();

            for (Booth boothB : boothList) {
                for (com.lorsatix.mcheck.model.Beacon boothBeacon : boothB.getBeaconList()) {
                    // Booths already marked visited are skipped, so their beacons no longer
                    // trigger requests.
                    if (boothB.getVisitCompleteYn().equals("N")) {
                        String boothMac = boothBeacon.getMacAddress();
                        int boothMaj = boothBeacon.getMajor();
                        int boothMin = boothBeacon.getMinor();

                        if (estBeaconMac.equals(boothMac) && estBeaconMaj == boothMaj && estBeaconMin == boothMin) {
                            // With count 0, every matching beacon in this callback gets its start
                            // time. count then becomes 1 at the end.
                            if (count == 0) {
                                Log.d(TAG, "#### 처음 시간 세팅");
                                boothBeacon.setStartTime(System.currentTimeMillis());
                            } else {
                                // Integer seconds since the start time. If the start is t=0 and
                                // the next callback matches at 11 s, 11 ≤ 20 and the booth is
                                // reported. At 25 s it is only logged.
                                if (((System.currentTimeMillis() - boothBeacon.getStartTime()) / 1000) > 20) {
                                    Log.d(TAG, "#### 처음 세팅한 시간 차이가 20초 이상인 경우 => 다시");
                                } else {
                                    String boothId = boothB.getBoothId();

                                    findBooth(boothId);
                                }
                                // With -1, later matches in this same callback also take this
                                // branch, and the increment below brings count back to 0. The next
                                // callback therefore restarts timing.
                                count = -1;
                            }
                        }
                    }
                }
            }
        }
        count++;
    }

    private void findBooth(String boothId) {
        // Repeated matches for a booth already requested are ignored for the life of this
        // activity.
        if (map.containsKey(boothId)) {
            Log.d(TAG, "중복");
        } else {
            Log.d(TAG, "중복아님");
            map.put(boothId, boothId);
            params.setSeminarId(seminarId);
            params.setBoothId(boothId);
            params.setDomainId(domainId);

            Log.d(TAG, "PARAMS :  SeminarId : " + params.getSeminarId() + ", BoothId : " + params.getBoothId() + ", DomainId : " + params.getDomainId());

            new ApiExecuteManager(context, BoothListActivity.this).call(ApiType.VISIT_BOOTH, params);
        }
    }

    @Override
    public void onResponseSuccess(ApiType apiType, String data) {
        super.onResponseSuccess(apiType, data);
        switch (apiType) {
            case VISIT_BOOTH:
                // Every booth whose ID was requested is marked "Y", not only the booth in this
                // response.
                for (Booth m : boothList) {
                    if (map.get(m.getBoothId()) != null) {
                        m.setVisitCompleteYn("Y");
                    }
                }

                //refresh View
                for (int i = 0; i < boothList.size(); i++) {
                    // For each visited booth, shows the stamp-on image and hides stamp-off in its
                    // row.
                    if ("Y".equals(boothList.get(i).getVisitCompleteYn())) {
                        // getChildAt indexes only the rows currently laid out, counted from the
                        // first visible one. Rows without a view return null and are skipped.
                        View v = listView.getChildAt(i - listView.getFirstVisiblePosition());
                        if (v != null) {
                            ((ImageView) v.findViewById(R.id.booth_stamp_on)).setVisibility(View.VISIBLE);
                            ((ImageView) v.findViewById(R.id.booth_stamp_off)).setVisibility(View.GONE);
                        }
                    }
                }
                boothVisitCount++;
                // Example: 5 booths with boothYCount 3. The alert appears after the second
                // successful response, when the count reaches 5.
                if (boothVisitCount == boothList.size()) {
                    showAlert(context, "MCheck", getString(R.string.complete_booth));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ranging stops while the screen is hidden and restarts in onResume.
        stopScanning();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the beacon service connection made in startScanning.
        beaconManager.disconnect();
    }
}
