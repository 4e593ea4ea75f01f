/*
 * Shows one seminar's attendance screen and drives check-in and check-out from Bluetooth beacon
 * ranging. onCreate reads the Seminar from the launching intent, fills the user details from
 * UserStorage and sets up the Estimote BeaconManager. onResume then starts ranging, and
 * onBeaconsDiscovered compares each scan's MAC addresses with the seminar's beacons to set
 * findBeacon, send an automatic check-in and update the status text. The check-out button and the
 * side-drawer buttons send ApiExecuteManager requests whose replies all come back to
 * onResponseSuccess, which opens the next screen or changes the status. A background thread posts
 * to a main-thread handler that draws a clock and three colored lights, and onPause/onDestroy undo
 * the resume and create steps.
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
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsatix.mcheck.R;
import com.lorsatix.mcheck.api.ApiExecuteManager;
import com.lorsatix.mcheck.api.ApiResponseCallback;
import com.lorsatix.mcheck.model.Beacon;
import com.lorsatix.mcheck.model.Booth;
import com.lorsatix.mcheck.model.Coupon;
import com.lorsatix.mcheck.model.Seminar;
import com.lorsatix.mcheck.storage.UserStorage;
import com.lorsatix.mcheck.type.ApiType;
import com.lorsatix.mcheck.util.ColorUtil;
import com.lorsatix.mcheck.util.DeviceUtil;
import com.lorsatix.mcheck.view.BaseActivity;
import com.lorsatix.mcheck.view.custom.CustomWebview;
import com.lorsatix.mcheck.view.custom.OnSwipeTouchListener;
import com.estimote.sdk.BeaconManager;
import com.estimote.sdk.Region;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.navdrawer.SimpleSideDrawer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

/**
 * The activity is its own API callback, click listener and ranging listener. Every
 * ApiExecuteManager call below passes this, so replies come back to onResponseSuccess, and scan
 * results arrive in onBeaconsDiscovered.
 */
public class AttendanceActivity extends BaseActivity implements ApiResponseCallback, View.OnClickListener, BeaconManager.RangingListener {
    private static final String TAG = "AttendanceActivity";

    // Bluetooth
    private static final Region ALL_ESTIMOTE_BEACONS_REGION = new Region("rid",
            UUID.fromString("6f726163-6c65-5f61-7474-645f706e7462"), null, null);
    private BluetoothAdapter bluetoothAdapter;
    /**
     * True only while the latest ranging result matched a seminar beacon. A non-matching scan or
     * Bluetooth turning off resets it, and the check-out button refuses to send while it is false.
     */
    private boolean findBeacon = false;


    /**
     * None means no check-in time, Enter means checked in but not out, and Leave means both times
     * are set; the status is re-derived from the seminar's times in onCreate and on every matching
     * scan.
     */
    private enum statusEnter {None, Enter, Leave}

    // View
    private TextView userNameTxt, userCompanyTxt, userPositionTxt;
    private ImageView imageView;
    /**
     * Taken from the launching intent. Its check-in and check-out times are set locally to "Y"
     * once requests go out, so later scans derive the status from them without a fresh server
     * copy.
     */
    private Seminar seminar;
    private String seminarId, domainId, registrationId, agendaUrl, time,
            surveyUrl, surveyEndUrl, seminarListAutoIn;
    private BeaconManager beaconManager;
    /**
     * The seminar's own beacons; compareMac matches their MAC strings against what the scanner
     * reports.
     */
    private List<Beacon> beaconList;
    private Button infoBtn, surveyBtn, checkOutBtn, stampBtn, couponBtn, exitBtn;
    private LinearLayout settingBtn;
    private UserStorage userStorage;

    // menu variable
    public ImageView searchImg;
    public SimpleSideDrawer sideDrawer;
    private ImageView imageSlide;
    private TextView txtStatus;
    private statusEnter myStatus;
    private TextView timerTxt;
    private LinearLayout timerLayout;
    private ImageView light1, light2, light3;
    private FrameLayout timerFrameLayout;
    /**
     * Stays null until the window first gains focus, which keeps the clock loop from being started
     * twice.
     */
    private Thread clockThread;


    /* Slide menu item */
    private TextView slideUserTxt, slideUserCompanyTxt;
    private TextView seminarTxt;

    // 블루투스 종료 이벤트 리스너
    private final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // ERROR is the fallback when the broadcast carries no state extra, and it matches no
            // case below.
            final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);

            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                switch (state) {
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        findBeacon = false;
                        Log.d(TAG, "블루투스 종료 " + findBeacon);
                        break;
                }
            }
        }
    };

    /**
     * Reads the seminar and user data, sets the first status from the stored times and wires every
     * button; scanning itself waits for onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);

        // Secure
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        // Bluetooth
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        beaconManager = new BeaconManager(context);
        // Scans for 5000 ms and then waits 2000 ms, so ranging results arrive roughly every seven
        // seconds while the screen is in front.
        beaconManager.setForegroundScanPeriod(5000, 2000);
        beaconManager.setRangingListener(this);

        // View
        final Intent intent = getIntent();
        registrationId = intent.getStringExtra("registration_id");
        // The "seminar" extra is required: without it the getters right below throw a
        // NullPointerException.
        seminar = (Seminar) intent.getSerializableExtra("seminar");
        agendaUrl = seminar.getAgendaUrl();
        surveyUrl = seminar.getSurveyUrl();
        surveyEndUrl = seminar.getSurveyEndUrl();
        beaconList = seminar.getBeaconList();
        seminarId = seminar.getSeminarId();
        domainId = seminar.getDomainId();

        seminarTxt = (TextView) findViewById(R.id.txt_name_seminar_attendance);
        seminarTxt.setText(seminar.getSeminarName());


        UserStorage storage = UserStorage.getInstance(context);
        userNameTxt = (TextView) findViewById(R.id.txt_name_attendance);
        userNameTxt.setText(storage.getUserName());
        userCompanyTxt = (TextView) findViewById(R.id.txt_company_attendance);
        userCompanyTxt.setText(storage.getCompanyName());
        userPositionTxt = (TextView) findViewById(R.id.txt_position_attendance);
        userPositionTxt.setText(storage.getPositionName());
        imageView = (ImageView) findViewById(R.id.circleImageView1);

        userStorage = UserStorage.getInstance(context);

        txtStatus = (TextView) findViewById(R.id.txt_status);


        // With no check-in time the status text is left as the layout defines it, and only
        // myStatus is set.
        if (seminar.getCheckInTime() != null) {
            if (seminar.getCheckOutTime() != null) {
                txtStatus.setText(R.string.status_leave);
                myStatus = statusEnter.Leave;
            } else {
                txtStatus.setText(R.string.status_enter);
                myStatus = statusEnter.Enter;
            }
        } else {
            myStatus = statusEnter.None;
        }

        ImageButton backBtn = (ImageButton) findViewById(R.id.btn_back_attendance);
        backBtn.setOnClickListener(this);

        ImageButton menuBtn = (ImageButton) findViewById(R.id.btn_menu_attendance);
        menuBtn.setOnClickListener(this);
        // The slide-menu name, company and photo views are looked up only after the drawer content
        // has been set.
        sideDrawer = new SimpleSideDrawer(this);
        sideDrawer.setRightBehindContentView(R.layout.item_menu_slide);
        slideUserTxt = (TextView) findViewById(R.id.txt_setting_name);
        slideUserTxt.setText(storage.getUserName());
        slideUserCompanyTxt = (TextView) findViewById(R.id.txt_setting_company);
        slideUserCompanyTxt.setText(storage.getCompanyName());
        imageSlide = (ImageView) findViewById(R.id.slide_setting_image);

        // Most of these buttons act in onClick only while the drawer is open; the check-out button
        // is the exception and works at any time.
        infoBtn = (Button) findViewById(R.id.btn_agenda_attendance);
        surveyBtn = (Button) findViewById(R.id.btn_survey_attendance);
        stampBtn = (Button) findViewById(R.id.btn_booth_attendance);
        couponBtn = (Button) findViewById(R.id.btn_coupon_attendance);
        exitBtn = (Button) findViewById(R.id.btn_exit_attendance);
        settingBtn = (LinearLayout) findViewById(R.id.layout_menu_settings);
        checkOutBtn = (Button) findViewById(R.id.btn_check_out_attendance);
        infoBtn.setOnClickListener(this);
        surveyBtn.setOnClickListener(this);
        stampBtn.setOnClickListener(this);
        couponBtn.setOnClickListener(this);
        exitBtn.setOnClickListener(this);
        settingBtn.setOnClickListener(this);
        checkOutBtn.setOnClickListener(this);

        // seminarListAutoIn 이 "N" 이고 입장 처리되지 않은 세미나일 때는 사용자 정보를 숨긴다
        seminarListAutoIn = (String) intent.getSerializableExtra("seminarListAutoIn");
        if ("N".equals(seminarListAutoIn) && seminar.getCheckInTime() == null) {
            userNameTxt.setVisibility(View.GONE);
            userCompanyTxt.setVisibility(View.GONE);
            userPositionTxt.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
        }

        View attendanceView = findViewById(R.id.attendace_activity);
        // A left swipe anywhere on the screen toggles the same right-hand drawer as the menu
        // button.
        attendanceView.setOnTouchListener(new OnSwipeTouchListener(this) {

            @Override
            public void onSwipeLeft() {
                sideDrawer.toggleRightDrawer();
            }

        });

    }

    /**
     * Re-reads the stored name, company, position and photo on every resume, so values changed
     * while another screen was on top are shown. It then starts ranging, which onPause stops
     * again.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // 블루투스 종료 이벤트 리스너
        IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(bluetoothReceiver, intentFilter);

        UserStorage storage = UserStorage.getInstance(context);
        userNameTxt = (TextView) findViewById(R.id.txt_name_attendance);
        userNameTxt.setText(storage.getUserName());
        userCompanyTxt = (TextView) findViewById(R.id.txt_company_attendance);
        userCompanyTxt.setText(storage.getCompanyName());
        userPositionTxt = (TextView) findViewById(R.id.txt_position_attendance);
        userPositionTxt.setText(storage.getPositionName());

        slideUserTxt.setText(storage.getUserName());
        slideUserCompanyTxt.setText(storage.getCompanyName());

        // The stored photo is a Base64 string. The main view gets a copy with rounded corners (10
        // px radius), while the slide menu gets the plain bitmap. Without a stored photo, the
        // default_pro drawable is used the same way.
        if (userStorage.getImage() != null) {
            byte[] b = Base64.decode(userStorage.getImage(), Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
            RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
            roundedDrawable.setCornerRadius(10.0f);
            roundedDrawable.setAntiAlias(true);
            imageView.setImageDrawable(roundedDrawable);
            imageSlide.setImageBitmap(bitmap);
        } else {
            Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.default_pro);
            RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
            roundedDrawable.setCornerRadius(10.0f);
            roundedDrawable.setAntiAlias(true);
            imageView.setImageDrawable(roundedDrawable);
            imageSlide.setImageBitmap(bitmap);
        }
        //Keep display ON
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // A device without Bluetooth gets a toast and the screen closes. Otherwise enable() turns
        // the adapter on without asking the user and returns before the adapter is on, and ranging
        // is requested straight away.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)) {
            showToast(getString(R.string.impossible_bluetooth));
            finish();
        } else {
            bluetoothAdapter.enable();
            startScanning();
        }
    }

    /**
     * Builds new clock views on each focus gain: one text view and three light views, each a third
     * as wide as timerLayout. For example, a 900 px layout gives 300 px lights.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {

            // A fresh text view on every focus gain. The handler writes to whichever timerTxt the
            // field holds at that moment.
            timerTxt = new TextView(this);

            // Posts an empty message every 1000 ms. The handler runs on the main thread and
            // updates the clock text and the lights there. One thread serves every focus change
            // and ends once the activity is destroyed.
            if (clockThread == null) {
                clockThread = new Thread() {
                    @Override
                    public void run() {
                        while (!isDestroyed()) {
                            handler.sendEmptyMessage(0);
                            try {
                                sleep(1000);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                };
                clockThread.start();
            }

            timerLayout = (LinearLayout) findViewById(R.id.timerLayout);
            // The light widths below come from getWidth(), which is the width from the last layout
            // pass, so the lights get width 0 if the layout has not been laid out yet.
            timerLayout.measure(0, 0);

            light1 = new ImageView(this);
            light1.setLayoutParams(new LinearLayout.LayoutParams(timerLayout.getWidth() / 3, LinearLayout.LayoutParams.MATCH_PARENT));

            light2 = new ImageView(this);
            light2.setLayoutParams(new LinearLayout.LayoutParams(timerLayout.getWidth() / 3, LinearLayout.LayoutParams.MATCH_PARENT));

            light3 = new ImageView(this);
            light3.setLayoutParams(new LinearLayout.LayoutParams(timerLayout.getWidth() / 3, LinearLayout.LayoutParams.MATCH_PARENT));

            timerFrameLayout = (FrameLayout) findViewById(R.id.timerFrameLayout);

            timerTxt.setGravity(Gravity.CENTER);
            timerTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_large));
            timerTxt.setTextColor(Color.WHITE);
            timerTxt.setSingleLine();

            Log.d(TAG, "COUNT : " + timerFrameLayout.getChildCount());

            // One child means nothing has been added yet, so the lights and text are added. Two
            // children means an earlier focus gain added a text view: that last child and the old
            // lights are removed before the new ones go in. Any other count leaves the frame
            // unchanged.
            if (timerFrameLayout.getChildCount() == 1) {
                timerLayout.addView(light1);
                timerLayout.addView(light2);
                timerLayout.addView(light3);
                timerFrameLayout.addView(timerTxt);
            } else if (timerFrameLayout.getChildCount() == 2) {
                timerFrameLayout.removeViewAt(timerFrameLayout.getChildCount() - 1);

                timerLayout.removeAllViews();
                timerLayout.addView(light1);
                timerLayout.addView(light2);
                timerLayout.addView(light3);
                timerFrameLayout.addView(timerTxt);
            }

        }
    }

    /**
     * Stops ranging and unregisters the receiver, pairing with onResume. The beacon service
     * connection itself is kept until onDestroy.
     */
    @Override
    protected void onPause() {
        super.onPause();
        stopScanning();
        unregisterReceiver(bluetoothReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        beaconManager.disconnect();
    }

    /**
     * Dispatches taps by view id. The drawer-gated buttons ignore taps while the drawer is closed.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back_attendance:
                // Returns to the seminar list with an empty list and autoResearch "N". CLEAR_TOP
                // removes activities above an existing list screen. This matches onBackPressed
                // when the drawer is closed.
                ArrayList<Seminar> seminarList = new ArrayList<>();
                Intent intent = new Intent(context, SeminarListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("registration_id", registrationId);
                intent.putExtra("autoResearch", "N");
                intent.putExtra("seminarList", seminarList);
                startActivity(intent);
                finish();
                break;
            case R.id.btn_menu_attendance:
                sideDrawer.toggleRightDrawer();
                break;
            case R.id.layout_menu_settings:
                if (!sideDrawer.isClosed()) {
                    intent = new Intent(context, UserRegisterActivity.class);
                    intent.putExtra("registration_id", registrationId);
                    intent.putExtra("isModify", true);
                    startActivity(intent);
                }
                break;
            case R.id.btn_agenda_attendance:
                if (!sideDrawer.isClosed()) {
                    intent = new Intent(context, CustomWebview.class);
                    intent.putExtra("registration_id", registrationId);
                    intent.putExtra("strUrl", agendaUrl);
                    intent.putExtra("txtHeader", "Information");
                    startActivity(intent);
                }
                break;
            case R.id.btn_survey_attendance:
                if (!sideDrawer.isClosed()) {
                    // Surveys need a check-in time. The server is then asked whether the survey is
                    // done, and the answer is handled under GET_SURVEY_COMPLETE_YN.
                    if (seminar.getCheckInTime() == null) {
                        showAlert(context, "MCheck", getString(R.string.checkin_to_survey));
                    } else {
                        Seminar params = new Seminar();
                        params.setSeminarId(seminarId);
                        params.setDomainId(domainId);
                        new ApiExecuteManager(context, this).call(ApiType.GET_SURVEY_COMPLETE_YN, params);
                    }
                }
                break;
            case R.id.btn_booth_attendance:
                if (!sideDrawer.isClosed()) {
                    if (seminar.getCheckInTime() == null) {
                        showAlert(context, "MCheck", getString(R.string.checkin_to_stamp));
                    } else {
                        Seminar params = new Seminar();
                        params.setSeminarId(seminarId);
                        params.setDomainId(domainId);
                        new ApiExecuteManager(context, this).call(ApiType.GET_BOOTH_LIST, params);
                    }
                }
                break;

            case R.id.btn_coupon_attendance:
                if (!sideDrawer.isClosed()) {
                    Seminar params = new Seminar();
                    params.setDomainId(domainId);
                    params.setSeminarId(seminarId);
                    new ApiExecuteManager(context, this).call(ApiType.GET_COUPON_LIST, params);
                }
                break;
            case R.id.btn_check_out_attendance:
                // Check-out is sent only in the Enter state and only while the latest scan matched
                // a seminar beacon; otherwise the status shows searching and an alert explains
                // why. Leave and None each get their own alert.
                if (myStatus == statusEnter.Enter) {
                    if (!findBeacon) {
                        txtStatus.setText(R.string.status_searching);
                        showAlert(context, "", getString(R.string.impossible_checkout));
                    } else {
                        Log.d(TAG, "퇴장");
                        Seminar params = new Seminar();
                        params.setSeminarId(seminarId);
                        params.setDomainId(domainId);
                        new ApiExecuteManager(context, this).call(ApiType.CHECK_OUT_SEMINAR, params);
                    }

                } else if (myStatus == statusEnter.Leave) {
                    showAlert(context, "", getString(R.string.already_checkout));
                } else if (myStatus == statusEnter.None) {
                    showAlert(context, "", getString(R.string.checkin_to_checkout));
                }
                break;
            case R.id.btn_exit_attendance:
                if (!sideDrawer.isClosed()) {
                    closeApp();
                }
                break;


        }
    }

    /**
     * Routes each reply by its ApiType after the base class has handled it. Failures are not
     * handled here.
     */
    @Override
    public void onResponseSuccess(ApiType apiType, String data) {
        super.onResponseSuccess(apiType, data);
        switch (apiType) {
            case GET_SEMINAR_LIST:
                Gson gson = new Gson();
                // Gson needs a TypeToken to keep the element type of the generic list; the parsed
                // list is passed on to the seminar list screen.
                ArrayList<Seminar> seminarList = gson.fromJson(data, new TypeToken<ArrayList<Seminar>>() {
                }.getType());

                Intent intent = new Intent(context, SeminarListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("registration_id", registrationId);
                intent.putExtra("autoResearch", "N");
                intent.putExtra("seminarList", seminarList);
                startActivity(intent);
                finish();
                break;
            case CHECK_IN_SEMINAR:

                // A confirmed check-in shows the user details that onCreate hid for seminars that
                // were not yet checked in.
                myStatus = statusEnter.Enter;
                txtStatus.setText(R.string.status_enter);
                userNameTxt.setVisibility(View.VISIBLE);
                userCompanyTxt.setVisibility(View.VISIBLE);
                userPositionTxt.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.VISIBLE);

                break;
            case CHECK_OUT_SEMINAR:
                // The check-out time is kept, so scans after a later resume still give Leave.
                // Ranging stops until then.
                seminar.setCheckOutTime("Y");
                myStatus = statusEnter.Leave;
                txtStatus.setText(R.string.status_leave);
                stopScanning();
                showAlert(context, "MCheck", getString(R.string.checkout_seminar));
                break;
            case GET_SURVEY_COMPLETE_YN:
                Seminar seminarSurveySubmitYn = new Gson().fromJson(data, Seminar.class);
                // "N" opens the survey web view with both the start URL and the end URL; any other
                // value shows the already-submitted alert.
                if (seminarSurveySubmitYn.getSurveyCompleteYn().equals("N")) {

                    intent = new Intent(context, CustomWebview.class);
                    intent.putExtra("registration_id", registrationId);
                    intent.putExtra("seminarId", seminarId);
                    intent.putExtra("domainId", domainId);
                    intent.putExtra("strUrl", surveyUrl);
                    intent.putExtra("endUrl", surveyEndUrl);
                    intent.putExtra("txtHeader", "Survey");
                    startActivity(intent);
                } else {
                    showAlert(context, "설문참여", getString(R.string.already_survey));
                }
                break;
            case GET_COUPON_LIST:
                Gson gsonCoupon = new Gson();
                ArrayList<Coupon> couponList = gsonCoupon.fromJson(data, new TypeToken<ArrayList<Coupon>>() {
                }.getType());
                // An empty coupon list only shows an alert. Otherwise the parsed ArrayList goes
                // into the intent as a Serializable extra, along with the seminar name and ids.
                if (couponList.size() == 0) {
                    showAlert(context, "쿠폰", getString(R.string.coupon_empty));
                } else {
                    intent = new Intent(context, CouponListActivity.class);
                    intent.putExtra("seminarName", seminarTxt.getText());
                    intent.putExtra("couponList", couponList);
                    intent.putExtra("seminarId", seminarId);
                    intent.putExtra("domainId", domainId);
                    intent.putExtra("registration_id", registrationId);
                    startActivity(intent);
                }
                break;
            case GET_BOOTH_LIST:
                Gson gsonBooth = new Gson();
                ArrayList<Booth> boothList = gsonBooth.fromJson(data, new TypeToken<ArrayList<Booth>>() {
                }.getType());

                // Counts the booths whose visit flag is exactly "Y"; the booth list screen
                // receives this count with the list.
                int boothYCount = 0;
                for (Booth booth : boothList) {
                    if ("Y".equals(booth.getVisitCompleteYn())) {
                        boothYCount++;
                    }
                }

                // An empty list also means a count of 0, so the alert appears only when no booths
                // came back.
                if (boothList.size() == 0 && boothYCount == 0) {
                    showAlert(context, "부스투어", getString(R.string.booth_empty));
                } else {
                    intent = new Intent(context, BoothListActivity.class);
                    intent.putExtra("boothList", boothList);
                    intent.putExtra("seminarId", seminarId);
                    intent.putExtra("domainId", domainId);
                    intent.putExtra("boothYCount", boothYCount);
                    intent.putExtra("registration_id", registrationId);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * connect is asynchronous, so ranging starts only once the service reports it is ready;
     * results then arrive in onBeaconsDiscovered.
     */
    private void startScanning() {
        beaconManager.connect(new BeaconManager.ServiceReadyCallback() {
            @Override
            public void onServiceReady() {
                beaconManager.startRanging(ALL_ESTIMOTE_BEACONS_REGION);
            }
        });
    }

    /**
     * Stops ranging but keeps the service connection; the next onResume connects again and
     * restarts ranging from the ready callback.
     */
    private void stopScanning() {
        beaconManager.stopRanging(ALL_ESTIMOTE_BEACONS_REGION);
    }

    /**
     * Runs once per ranging cycle. On a match, an unchecked seminar gets an automatic check-in,
     * unless seminarListAutoIn is "Y". For example, a first match with status None and "N" sends
     * the check-in and sets the local check-in time. The block below then derives Enter at once,
     * without waiting for the reply.
     */
    @Override
    public void onBeaconsDiscovered(Region region, List<com.estimote.sdk.Beacon> estBeaconList) {
        if (compareMac(estBeaconList, beaconList)) {
            findBeacon = true;
            if (myStatus == statusEnter.None && seminar.getCheckInTime() == null && !"Y".equals(seminarListAutoIn)) {
                checkInOut("checkIn", "N");
                txtStatus.setText(R.string.status_enter);
            }

            // Re-deriving the status from the seminar's times lets a check-out recorded earlier
            // keep showing Leave after the screen resumes.
            if (seminar.getCheckInTime() != null) {
                if (seminar.getCheckOutTime() != null) {
                    myStatus = statusEnter.Leave;
                } else {
                    myStatus = statusEnter.Enter;
                }
            }

            if (myStatus == statusEnter.Leave) {
                txtStatus.setText(R.string.status_leave);
            }

            if (myStatus == statusEnter.Enter) {
                txtStatus.setText(R.string.status_enter);
            }
        } else {
            txtStatus.setText(R.string.status_searching);
            findBeacon = false;
        }
    }

    /**
     * Strips the square brackets from the SDK MAC address's string form so it can be compared with
     * the plain strings stored on the seminar's beacons. The comparison is an exact,
     * case-sensitive match, and it returns at the first hit. An empty list on either side gives
     * false.
     */
    private boolean compareMac(List<com.estimote.sdk.Beacon> estBeaconList, List<Beacon> beaconList) {
        for (com.estimote.sdk.Beacon estB : estBeaconList) {
            String estBeaconMac = estB.getMacAddress().toString().replace("[", "").replace("]", "");
            for (Beacon seminarBeacon : beaconList) {
                String seminarMac = seminarBeacon.getMacAddress();
                if (estBeaconMac.equals(seminarMac)) {
                    Log.d(TAG, "비콘 일치");
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Created on the main thread, so the clock thread's messages are handled there, where views
     * can be changed. Each message redraws the clock from the current time.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            Calendar calendar = Calendar.getInstance();

            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            int second = calendar.get(Calendar.SECOND);

            String addHour = "";
            String addMinute = "";
            String addSecond = "";

            // Zero-pads each field to two digits; for example 9:05:07 becomes "09 : 05 : 07".
            if (hour < 10) {
                addHour = "0";
            }

            if (minute < 10) {
                addMinute = "0";
            }

            if (second < 10) {
                addSecond = "0";
            }
            // Parsing addSecond+second gives back the plain second, since "07" parses to 7. Each
            // range block passes the hour's ones digit, the minute's ones digit and the tens of
            // seconds to ColorUtil for the three lights. At 14:27:35 that is 4, 7 and 3.
            if(Integer.parseInt(addSecond+second) >=0 && Integer.parseInt(addSecond+second) < 9) {
                light1.setBackgroundColor(ColorUtil.getColor("H", hour % 10, minute % 10, second / 10));
                light2.setBackgroundColor(ColorUtil.getColor("M", hour % 10, minute % 10, second / 10));
                light3.setBackgroundColor(ColorUtil.getColor("S", hour % 10, minute % 10, second / 10));
            }

            if(30 <= Integer.parseInt(addSecond+second) && Integer.parseInt(addSecond+second) < 39) {
                light1.setBackgroundColor(ColorUtil.getColor("H", hour % 10, minute % 10, second / 10));
                light2.setBackgroundColor(ColorUtil.getColor("M", hour % 10, minute % 10, second / 10));
                light3.setBackgroundColor(ColorUtil.getColor("S", hour % 10, minute % 10, second / 10));
            }

            if(10 <= Integer.parseInt(addSecond+second) && Integer.parseInt(addSecond+second) < 19) {
                light1.setBackgroundColor(ColorUtil.getColor("H", hour % 10, minute % 10, second / 10));
                light2.setBackgroundColor(ColorUtil.getColor("M", hour % 10, minute % 10, second / 10));
                light3.setBackgroundColor(ColorUtil.getColor("S", hour % 10, minute % 10, second / 10));
            }

            if(40 <= Integer.parseInt(addSecond+second) && Integer.parseInt(addSecond+second) < 49) {
                light1.setBackgroundColor(ColorUtil.getColor("H", hour % 10, minute % 10, second / 10));
                light2.setBackgroundColor(ColorUtil.getColor("M", hour % 10, minute % 10, second / 10));
                light3.setBackgroundColor(ColorUtil.getColor("S", hour % 10, minute % 10, second / 10));
            }

            if(20 <= Integer.parseInt(addSecond+second) && Integer.parseInt(addSecond+second) < 29) {
                light1.setBackgroundColor(ColorUtil.getColor("H", hour % 10, minute % 10, second / 10));
                light2.setBackgroundColor(ColorUtil.getColor("M", hour % 10, minute % 10, second / 10));
                light3.setBackgroundColor(ColorUtil.getColor("S", hour % 10, minute % 10, second / 10));
            }

            if(50 <= Integer.parseInt(addSecond+second) && Integer.parseInt(addSecond+second) < 59) {
                light1.setBackgroundColor(ColorUtil.getColor("H", hour % 10, minute % 10, second / 10));
                light2.setBackgroundColor(ColorUtil.getColor("M", hour % 10, minute % 10, second / 10));
                light3.setBackgroundColor(ColorUtil.getColor("S", hour % 10, minute % 10, second / 10));
            }

            // Kept in the field as well as shown, as the last formatted time.
            time = addHour + hour + " : " + addMinute + minute + " : " + addSecond + second;
            timerTxt.setText(time);

        }
    };

    /**
     * A confirmation dialog that the back key and outside taps can't dismiss. OK passes the given
     * action to checkInOut, and Cancel only closes the dialog.
     */
    public void showDialog(Context context, String title, String message, final String checkInOut) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checkInOut(checkInOut, "N");
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        alertDialogBuilder.show();
    }

    /**
     * "checkIn" sends a check-in with the device phone number; any other string sends a check-out.
     * Replies arrive in onResponseSuccess.
     */
    public void checkInOut(String checkInOut, String autoYn) {
        if (checkInOut.equals("checkIn")) {
            // Set before the request so that the next ranging cycle sees a check-in time and does
            // not send a second automatic check-in while the first reply is pending.
            seminar.setCheckInTime("Y");
            Log.d(TAG, "입장");
            Seminar params = new Seminar();
            params.setSeminarId(seminarId);
            params.setDomainId(domainId);
            params.setPhoneNumber(DeviceUtil.getPhoneNumber(context));
            new ApiExecuteManager(context, this).call(ApiType.CHECK_IN_SEMINAR, params);
        } else {
            Log.d(TAG, "퇴장");
            Seminar params = new Seminar();
            params.setSeminarId(seminarId);
            params.setDomainId(domainId);
            new ApiExecuteManager(context, this).call(ApiType.CHECK_OUT_SEMINAR, params);
        }
    }

    /**
     * With the drawer open, back only closes it. Otherwise back goes to the seminar list the same
     * way as the back button.
     */
    @Override
    public void onBackPressed() {

        if (sideDrawer.isClosed()) {

            ArrayList<Seminar> seminarList = new ArrayList<>();
            Intent intent = new Intent(context, SeminarListActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("registration_id", registrationId);
            intent.putExtra("autoResearch", "N");
            intent.putExtra("seminarList", seminarList);
            startActivity(intent);
            finish();
        } else {
            sideDrawer.closeRightSide();
        }
    }
}
