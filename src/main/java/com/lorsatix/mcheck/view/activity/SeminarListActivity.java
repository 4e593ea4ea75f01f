/*
 * Shows the seminars the user can attend, fetched by phone number, and offers automatic check-in
 * when a nearby beacon matches one of them. Each resume builds a beacon manager and requests the
 * list. The list response fills the visible list (showList) and a map of enterable seminars that
 * have beacons (seminarBeaconMap), then starts ranging. Ranging callbacks compare detected beacons
 * with that map: the first match not yet checked in is stored in autoSeminarAtt, ranging stops and
 * a confirmation dialog appears. Confirming sends the check-in request, and its success opens the
 * attendance screen; tapping a row instead routes by the progress, early-bird and grant flags.
 */
package com.lorsatix.mcheck.view.activity;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsatix.mcheck.R;
import com.lorsatix.mcheck.api.ApiExecuteManager;
import com.lorsatix.mcheck.api.ApiResponseCallback;
import com.lorsatix.mcheck.model.Seminar;
import com.lorsatix.mcheck.type.ApiType;
import com.lorsatix.mcheck.util.DeviceUtil;
import com.lorsatix.mcheck.view.BaseActivity;
import com.lorsatix.mcheck.view.activity.adapter.SeminarListAdapter;
import com.lorsatix.mcheck.view.custom.CustomWebview;
import com.estimote.sdk.Beacon;
import com.estimote.sdk.BeaconManager;
import com.estimote.sdk.Region;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * The activity is its own API callback, click, refresh, ranging and row listener, so every event
 * lands in a method of this class and shares its fields.
 */
public class SeminarListActivity extends BaseActivity implements ApiResponseCallback, View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, BeaconManager.RangingListener, SeminarListAdapter.ListClickListener {
    private static final String TAG = "SeminarListActivity";
    /**
     * Ranging region with a fixed proximity UUID and no major or minor, so every beacon with that
     * UUID is reported; compareMac tells seminars apart by MAC, major and minor.
     */
    private static final Region ALL_ESTIMOTE_BEACONS_REGION = new Region("rid", UUID.fromString("6f726163-6c65-5f61-7474-645f706e7462"), null, null);
    private Intent intent;
    private ListView listView;
    private LinearLayout txtFooter;
    /**
     * Holds every seminar from the last list response, including ones hidden from the list;
     * compareMac walks it.
     */
    private ArrayList<Seminar> seminarList;
    /**
     * Filtered subset backing the adapter, so row positions from onListClickListener index into
     * this list, not seminarList.
     */
    private ArrayList<Seminar> showList;
    /**
     * Keyed by seminar id; holds only in-progress seminars that are open or early-bird with grant
     * "Y" and have at least one beacon.
     */
    private HashMap<Object, Seminar> seminarBeaconMap = new HashMap<Object, Seminar>();
    private SwipeRefreshLayout swipeRefresh;
    private SeminarListAdapter listItem;
    private BluetoothAdapter bluetoothAdapter;
    private BeaconManager beaconManager;
    private String registrationId;
    private Seminar seminar;
    /**
     * Carries only the matched seminar's name and id, for the dialog text.
     */
    private Seminar autoSeminar;
    /**
     * The full matched seminar, set only by compareMac; checkInSeminar and the check-in response
     * both read it, so they rely on a prior match.
     */
    private Seminar autoSeminarAtt;
    private String agendaUrl;
    private ImageView listRefreshBtn;
    private ImageView editUserBtn;
    /**
     * "Y" while beacon matching is armed; compareMac sets "N" on a match and onRefresh sets it
     * back.
     */
    private String beaconMatchYn = "Y";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seminar_list);
        // FLAG_SECURE keeps the window out of screenshots and the recent-apps preview;
        // KEEP_SCREEN_ON keeps the display lit while ranging runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reset on each resume, before any match refills its name and id.
        autoSeminar = new Seminar();

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // A new manager is needed each resume because onPause disconnects the previous one.
        beaconManager = new BeaconManager(SeminarListActivity.this.context);
        // Foreground ranging scans for 5000 ms, then waits 2000 ms, and results reach
        // onBeaconsDiscovered per scan period.
        beaconManager.setForegroundScanPeriod(5000, 2000);
        beaconManager.setRangingListener(this);

        txtFooter = (LinearLayout) findViewById(R.id.txt_footer);

        intent = getIntent();
        registrationId = intent.getStringExtra("registration_id");

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.layout_refresh_seminar_list);
        swipeRefresh.setOnRefreshListener(this);

        // seminarList must exist before the list response, which calls clear on it; txtFooter and
        // swipeRefresh are looked up above because onRefresh uses both.
        seminarList = new ArrayList<>();
        onRefresh();

        editUserBtn = (ImageView) findViewById(R.id.btn_edit_user);
        editUserBtn.setOnClickListener(this);

        listRefreshBtn = (ImageView) findViewById(R.id.btn_list_refresh);
        listRefreshBtn.setOnClickListener(this);

        // Registered on every resume and unregistered in onPause, so the pair stays balanced.
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(bluetoothReceiver, filter);

        // Without Bluetooth the screen shows a toast and closes; the list request sent by
        // onRefresh above has already gone out.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)) {
            showToast(this.getString(R.string.impossible_bluetooth));
            finish();
        } else {
            // Turns Bluetooth on directly, with no prompt to the user.
            bluetoothAdapter.enable();
            Log.d(TAG, "자동 검색 후 입장");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ranging stops whenever the screen leaves the foreground, and the service connection and
        // the Bluetooth receiver are released. onResume makes a new manager, registers the
        // receiver again and restarts ranging through the list refresh.
        stopScanning();
        beaconManager.disconnect();
        unregisterReceiver(bluetoothReceiver);
    }


    // 엑티비티 클릭 이벤트
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_list_refresh:
                onRefresh();
                break;

            case R.id.btn_edit_user:
                // Opens the registration screen in edit mode, passing the current registration id.
                Intent intent = new Intent(SeminarListActivity.this.context, UserRegisterActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("registration_id", registrationId);
                intent.putExtra("isModify", true);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    @Override
    public void onResponseSuccess(ApiType apiType, String data) {
        super.onResponseSuccess(apiType, data);

        // Two requests report back here: the seminar list from onRefresh and the check-in from
        // checkInSeminar.
        switch (apiType) {
            case GET_SEMINAR_LIST:
                // The map is cleared so seminars missing from the new response can no longer match
                // beacons; the list itself is then replaced by the parsed JSON array.
                seminarList.clear();
                seminarBeaconMap.clear();
                seminarList = new Gson().fromJson(data, new TypeToken<ArrayList<Seminar>>() {
                }.getType());
                // On an empty response the footer and list are hidden, the empty text is shown and
                // ranging is not started.
                if (seminarList.size() == 0) {
                    txtFooter.setVisibility(View.GONE);
                    listView = (ListView) findViewById(R.id.listview_seminar_list);
                    listView.setVisibility(View.GONE);
                    TextView emptyText = (TextView) findViewById(R.id.empty_text);
                    emptyText.setVisibility(View.VISIBLE);
                } else {
                    // 세미나 리스트가 있는경우
                    showList = new ArrayList<>();

                    for (Seminar n : seminarList) {
                        // Seminars in progress, early-bird only and without grant "Y" are left out
                        // of showList. Example: progress "Y", early-bird "Y", grant "N" is hidden;
                        // grant null is hidden too, because "Y".equals(null) is false.
                        if ((("Y").equals(n.getProgressYn()) && ("Y").equals(n.getEarlybirdOnlyYn()) && !("Y").equals(n.getGrantYn()))) {
                            // 진행중, 선착순, 조기마감
                        } else {
                            showList.add(n);
                        }
                    }

                    // The adapter gets this activity as its row listener, so taps return to
                    // onListClickListener.
                    listItem = new SeminarListAdapter(this, showList, this);
                    listView = (ListView) findViewById(R.id.listview_seminar_list);
                    listView.setAdapter(listItem);
                    listItem.notifyDataSetChanged();

                    // Enterable seminars not yet checked in (null check-in time); only its size is
                    // used, to decide whether the footer stays visible.
                    ArrayList<Seminar> checkInSeminar = new ArrayList<>();

                    for (Seminar seminar : seminarList) {
                        // First enterable case: in progress, early-bird only and granted. A
                        // seminar with an empty beacon list never enters the map.
                        if (("Y").equals(seminar.getProgressYn()) && ("Y").equals(seminar.getEarlybirdOnlyYn()) && ("Y").equals(seminar.getGrantYn())) {
                            if (seminar.getBeaconList().size() > 0) {
                                seminarBeaconMap.put(seminar.getSeminarId(), seminar); // 진행중, 선착순, 참석
                                Log.d(TAG, "입장 가능 세미나 명 : " + seminar.getSeminarName());

                                if (seminar.getCheckInTime() == null) {
                                    checkInSeminar.add(seminar);
                                }
                            }
                        }

                        // Second enterable case: in progress and open to all (early-bird "N"),
                        // again only with at least one beacon.
                        if (("N").equals(seminar.getEarlybirdOnlyYn()) && "Y".equals(seminar.getProgressYn())) {
                            if (seminar.getBeaconList().size() > 0) {
                                seminarBeaconMap.put(seminar.getSeminarId(), seminar); // 진행중, 오픈
                                Log.d(TAG, "입장 가능 세미나 명 : " + seminar.getSeminarName());

                                if (seminar.getCheckInTime() == null) {
                                    checkInSeminar.add(seminar);
                                }
                            }
                        }
                    }

                    // The footer is hidden when nothing waits for check-in; onRefresh shows it
                    // again on the next request.
                    if (checkInSeminar.size() == 0) {
                        txtFooter.setVisibility(View.GONE);
                    }

                    // showList can be empty while seminarList is not, when every seminar is hidden
                    // by the filter above; ranging still starts below.
                    if (showList.size() == 0) {
                        listView = (ListView) findViewById(R.id.listview_seminar_list);
                        listView.setVisibility(View.GONE);
                        TextView emptyText = (TextView) findViewById(R.id.empty_text);
                        emptyText.setVisibility(View.VISIBLE);
                    } else {
                        listView.setVisibility(View.VISIBLE);
                        TextView emptyText = (TextView) findViewById(R.id.empty_text);
                        emptyText.setVisibility(View.GONE);
                    }
                    // Ranging is restarted after each non-empty list response, so every refresh
                    // calls connect again.
                    startScanning();
                }

                break;

            case CHECK_IN_SEMINAR:
                // The seminar is marked checked in before it is passed on; "seminarListAutoIn" is
                // "Y" here and "N" on the row-tap path, and finish removes this screen from the
                // stack.
                Intent intent = new Intent(SeminarListActivity.this.context, AttendanceActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("registration_id", registrationId);
                autoSeminarAtt.setCheckInTime("Y");
                intent.putExtra("seminar", autoSeminarAtt);
                intent.putExtra("seminarListAutoIn", "Y");
                startActivity(intent);
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * 새로고침 버튼 클릭 이벤트
     */
    @Override
    public void onRefresh() {

        // A device without Bluetooth has no adapter. onResume's feature check then closes the
        // screen.
        if (bluetoothAdapter != null) {
            bluetoothAdapter.enable();
        }

        // Shown on every request; the list response may hide it again.
        txtFooter.setVisibility(View.VISIBLE);
        Log.d(TAG, "자동 검색 후 입장");

        // Re-arms beacon matching after an earlier match set beaconMatchYn to "N".
        beaconMatchYn = "Y";

        // Requests page 1 with up to 100 seminars, filtered by the device phone number.
        Seminar params = new Seminar();
        params.setPage("1");
        params.setPageSize("100");
        params.setPhoneNumber(DeviceUtil.getPhoneNumber(context));

        new ApiExecuteManager(SeminarListActivity.this.context, this).call(ApiType.GET_SEMINAR_LIST, params);

        // The spinner stops at once, not when the response arrives.
        swipeRefresh.setRefreshing(false);
    }

    /**
     * 뒤로가기 버튼 클릭 이벤트
     */
    @Override
    public void onBackPressed() {
        // Back goes to closeApp instead of the default finish.
        closeApp();
    }

    /**
     * Bluetooth 이벤트
     */
    private final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // Reads the new adapter state, with ERROR when the extra is absent.
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch (state) {
                    default:
                        break;
                }
            }
        }

    };

    /**
     * 알림 다이얼로그
     */
    public void showDialog(final Context context, String title, String message, final String seminarId, final String autoYn) {

        // The dialog cannot be cancelled, so the user must pick a button. Neither button re-arms
        // matching: beaconMatchYn stays "N" and ranging is stopped, so no further dialog appears
        // until a refresh.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SeminarListActivity.this);

        alertDialogBuilder
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Only automatic prompts ("Y") send the check-in request; cancelling just
                        // hides the footer.
                        if ("Y".equals(autoYn)) {
                            txtFooter.setVisibility(View.GONE);
                            checkInSeminar();
                        }
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        txtFooter.setVisibility(View.GONE);
                    }
                });

        alertDialogBuilder.show();
    }

    /**
     * 출석체크
     */
    protected void checkInSeminar() {
        // Builds the check-in request from the seminar matched by compareMac; its success is
        // handled in the CHECK_IN_SEMINAR case.
        Seminar params = new Seminar();
        params.setSeminarId(autoSeminarAtt.getSeminarId());
        params.setDomainId(autoSeminarAtt.getDomainId());
        params.setPhoneNumber(DeviceUtil.getPhoneNumber(context));

        new ApiExecuteManager(this.context, this).call(ApiType.CHECK_IN_SEMINAR, params);
    }


    // BeaconManager 스캔
    private void startScanning() {
        // Connecting to the ranging service is asynchronous, so ranging begins only in
        // onServiceReady.
        beaconManager.connect(new BeaconManager.ServiceReadyCallback() {
            @Override
            public void onServiceReady() {
                beaconManager.startRanging(ALL_ESTIMOTE_BEACONS_REGION);
            }
        });
    }

    private void stopScanning() {
        // Called after a match and on every pause.
        beaconManager.stopRanging(ALL_ESTIMOTE_BEACONS_REGION);
    }

    // 비콘 검색 이벤트
    @Override
    public void onBeaconsDiscovered(Region region, List<Beacon> estBeaconList) {
        // compareMac also fills autoSeminar and autoSeminarAtt when it returns true.
        boolean isBeacon = compareMac(estBeaconList, seminarBeaconMap);

        if (isBeacon) {
            // The message uses autoSeminar's name, set by compareMac just before.
            showDialog(SeminarListActivity.this.context, "MCheck", "'" + autoSeminar.getSeminarName() + "'" + getString(R.string.enter_seminar_confirm), autoSeminar.getSeminarId(), "Y");
        }
    }

    private boolean compareMac(List<Beacon> estBeaconList, HashMap<Object, Seminar> seminarBeaconMap) {
        for (Beacon estB : estBeaconList) {
            // Any square brackets in the MAC's string form are removed so it can equal the plain
            // MAC text stored on the seminar's beacon.
            String estBeaconMac = estB.getMacAddress().toString();
            estBeaconMac = estBeaconMac.replace("[", "");
            estBeaconMac = estBeaconMac.replace("]", "");

            int estBeaconMaj = estB.getMajor();
            int estBeaconMin = estB.getMinor();

            // This walks seminarList but only looks at seminars also kept in seminarBeaconMap.
            // Those are the ones in progress that are either open, or early-bird with a grant, and
            // that have at least one beacon.
            for (Seminar candidate : seminarList) {
                if (seminarBeaconMap.containsKey(candidate.getSeminarId())) {
                    // A detected beacon matches only if MAC, major and minor all equal one of the
                    // seminar's beacons.
                    for (com.lorsatix.mcheck.model.Beacon beacon : seminarBeaconMap.get(candidate.getSeminarId()).getBeaconList()) {
                        String seminarMac = beacon.getMacAddress();
                        int seminarMaj = beacon.getMajor();
                        int seminarMin = beacon.getMinor();

                        // The beaconMatchYn test makes a match count only once per refresh.
                        // After a hit, beaconMatchYn becomes "N" and later ranging callbacks
                        // return false until onRefresh sets it back to "Y". Without it, each scan
                        // cycle would open another dialog.
                        if (("Y").equals(beaconMatchYn) && estBeaconMac.equals(seminarMac) && estBeaconMaj == seminarMaj && estBeaconMin == seminarMin) {
                            autoSeminar.setSeminarName(seminarBeaconMap.get(candidate.getSeminarId()).getSeminarName());
                            autoSeminar.setSeminarId(seminarBeaconMap.get(candidate.getSeminarId()).getSeminarId());
                            Log.d(TAG, "입장 가능한 세미나 비콘 MAC : " + seminarMac + " MAJOR : " + seminarMaj + " MINOR : " + seminarMin);
                            Log.d(TAG, "            검색된 비콘 MAC : " + estBeaconMac + " MAJOR : " + estBeaconMaj + " MINOR : " + estBeaconMin);

                            // A match on an already checked-in seminar does not return; the search
                            // goes on, and the first unchecked match wins.
                            if (seminarBeaconMap.get(candidate.getSeminarId()).getCheckInTime() == null) {
                                autoSeminarAtt = seminarBeaconMap.get(candidate.getSeminarId());
                                // Ranging stops before returning, so no further callbacks arrive
                                // until the next list response.
                                stopScanning();
                                beaconMatchYn = "N";
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }


    // 세미나 리스트 클릭 이벤트
    @Override
    public void onListClickListener(int position, int id) {
        // position comes from the adapter and indexes showList.
        seminar = showList.get(position);

        switch (id) {
            case R.id.seminar_title:
                // Tapping the title opens the seminar's agenda URL in the in-app web view.
                agendaUrl = seminar.getAgendaUrl();
                intent = new Intent(SeminarListActivity.this.context, CustomWebview.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("registration_id", registrationId);
                intent.putExtra("txtHeader", "Information");
                intent.putExtra("strUrl", agendaUrl);
                startActivity(intent);
                break;
            case R.id.txt_seminar_status:

                // Read once here; the not-started branch below tests it.
                String grantYn = seminar.getGrantYn();

                if (("Y").equals(seminar.getProgressYn())) {
                    // In progress and early-bird with grant "Y", or open to all (early-bird "N"),
                    // opens attendance manually with "seminarListAutoIn" "N" and closes this
                    // screen.
                    if (("Y").equals(seminar.getEarlybirdOnlyYn()) && "Y".equals(seminar.getGrantYn())) {
                        seminar = showList.get(position);
                        intent = new Intent(SeminarListActivity.this.context, AttendanceActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("registration_id", registrationId);
                        intent.putExtra("seminar", seminar);
                        intent.putExtra("seminarListAutoIn", "N");
                        startActivity(intent);
                        finish();
                    }

                    if (("N").equals(seminar.getEarlybirdOnlyYn())) {
                        seminar = showList.get(position);
                        intent = new Intent(SeminarListActivity.this.context, AttendanceActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("registration_id", registrationId);
                        intent.putExtra("seminar", seminar);
                        intent.putExtra("seminarListAutoIn", "N");
                        startActivity(intent);
                        finish();
                    }

                    if (("Y").equals(seminar.getEarlybirdOnlyYn()) && "N".equals(seminar.getGrantYn())) {
                        showAlert(SeminarListActivity.this.context, "MCheck", getString(R.string.ok_to_enter));
                    }

                    if (("Y").equals(seminar.getEarlybirdOnlyYn()) && grantYn == null) {
                        txtFooter.setVisibility(View.GONE);
                        intent = new Intent(SeminarListActivity.this.context, EarlybirdActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("registration_id", registrationId);
                        intent.putExtra("domainId", seminar.getDomainId());
                        intent.putExtra("seminarId", seminar.getSeminarId());

                        startActivity(intent);
                    }
                }

                // Not yet started: grant "N" shows the ok_to_enter alert, grant "Y" the
                // no_progress alert, and no grant opens the early-bird screen for this seminar and
                // domain.
                if (("N").equals(seminar.getProgressYn())) {
                    if ("N".equals(grantYn)) {
                        showAlert(SeminarListActivity.this.context, "MCheck", getString(R.string.ok_to_enter));
                    }
                    if ("Y".equals(grantYn)) {
                        showAlert(SeminarListActivity.this.context, "MCheck", getString(R.string.no_progress));
                    }

                    if (grantYn == null) {
                        intent = new Intent(SeminarListActivity.this.context, EarlybirdActivity.class);
                        intent.putExtra("registration_id", registrationId);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("seminarId", seminar.getSeminarId());
                        intent.putExtra("domainId", seminar.getDomainId());

                        startActivity(intent);
                    }
                }
                break;
        }
    }

}
