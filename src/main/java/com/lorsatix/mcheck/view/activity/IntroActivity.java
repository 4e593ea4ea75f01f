/*
 * Launch screen that runs a chain of startup steps and then opens the right screen. onCreate reads
 * the phone number and asks GcmSenderIdManager for a push registration id. onRegisterSuccess then
 * starts the API chain, and onResponseSuccess moves each response on to the next call: GET_APP,
 * then GET_AGREEMENT, then GET_USER, and possibly GET_SEMINAR_LIST. The chain ends by opening
 * AgreementActivity, AttendanceActivity or SeminarListActivity and finishing this one. The
 * registrationId and agreement fields carry values between these callbacks, so the calls must run
 * in this order for them to be filled when read.
 */
package com.lorsatix.mcheck.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.lorsatix.mcheck.EstimoteApplication;
import com.lorsatix.mcheck.R;
import com.lorsatix.mcheck.api.ApiExecuteManager;
import com.lorsatix.mcheck.gcm.GcmSenderIdCallback;
import com.lorsatix.mcheck.gcm.GcmSenderIdManager;
import com.lorsatix.mcheck.model.Agreement;
import com.lorsatix.mcheck.model.App;
import com.lorsatix.mcheck.model.Attendee;
import com.lorsatix.mcheck.model.Seminar;
import com.lorsatix.mcheck.storage.UserStorage;
import com.lorsatix.mcheck.type.ApiType;
import com.lorsatix.mcheck.util.DeviceUtil;
import com.lorsatix.mcheck.view.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class IntroActivity extends BaseActivity implements GcmSenderIdCallback {

    private static final String TAG = IntroActivity.class.getSimpleName();

    /**
     * Set only in onRegisterSuccess and passed on as the "registration_id" extra to whichever
     * screen opens next; it is null until registration succeeds.
     */
    private String registrationId;
    private String phoneNumber;

    /**
     * Filled from the GET_AGREEMENT response and read later in the GET_USER branch, both to choose
     * the route and to pass as an extra.
     */
    private Agreement agreement;
    /**
     * Holds the single seminar picked for automatic entry in the GET_SEMINAR_LIST branch.
     */
    private Seminar intoSeminar;
    private ArrayList<Seminar> seminarList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        EstimoteApplication application = new EstimoteApplication();
        application.setIsRunning(true);

        phoneNumber = DeviceUtil.getPhoneNumber(context);
        // A matching default number only shows a toast; startup still continues to push
        // registration.
        if(DeviceUtil.DEFAULT_PHONE_NUMBER.equals(phoneNumber)) {
            showToast(getString(R.string.impossible_device));
        }

        // This activity is the callback, so the result arrives in either onRegisterSuccess or
        // onRegisterFailure.
        new GcmSenderIdManager(context, this).registrationId();
    }

    @Override
    public void onRegisterSuccess(String registrationId) {
        this.registrationId = registrationId;
        Log.d(TAG, registrationId);
        // No parameters are needed; the reply comes back through onResponseSuccess with
        // ApiType.GET_APP.
        new ApiExecuteManager(context, this).call(ApiType.GET_APP, null);
    }

    @Override
    public void onRegisterFailure(String message) {
        // Both checks run independently. If neither condition holds, the push service could not
        // be reached, and the activity closes with the network_check notice.
        if(!DeviceUtil.isNetworkConnected(this)) {
            showToast(getString(R.string.impossible_network));
            finish();
        }

        if(DeviceUtil.isNotSupportedDevice(context)) {
            showToast(getString(R.string.impossible_apply));
            finish();
        }

        if(!isFinishing()) {
            showToast(getString(R.string.network_check));
            finish();
        }
    }

    @Override
    public void onResponseSuccess(ApiType apiType, String data) {
        super.onResponseSuccess(apiType, data);

        switch (apiType) {
            case GET_APP:
                final App app = new Gson().fromJson(data, App.class);
                // The int client version is widened to float for the comparison. For example,
                // server 12.0 and client 11 gives 12.0 > 11.0, so the update dialog shows; server
                // 11.0 and client 11 skips it.
                float serverVersion = app.getVersionCode();
                int clientVersion = DeviceUtil.getVersionCode(context);

                // 버전 비교
                if(serverVersion > clientVersion) {
                    // 앱 업데이트
                    Log.d(TAG, "앱 업데이트 시작");

                    // 앱 업데이트 다이얼로그를 보여준다.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("MCheck");
                    builder.setMessage(getString(R.string.app_update));
                    // OK opens the market URL from the same App response and finishes; Cancel only
                    // closes the dialog and finishes, so startup never continues past an outdated
                    // version.
                    builder.setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    Intent goMarket = new Intent(Intent.ACTION_VIEW);
                                    goMarket.setData(Uri.parse(app.getMarketUrl()));
                                    startActivity(goMarket);
                                    finish();
                                }
                            });

                    builder.setNegativeButton(android.R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                    finish();
                                }
                            });
                    // Without this, the back key could dismiss the dialog and leave the activity
                    // open with no further step.
                    builder.setCancelable(false);
                    builder.create().show();
                } else {
                    // 약관 동의체크 API호출
                    new ApiExecuteManager(context, this).call(ApiType.GET_AGREEMENT, null);
                }

                break;

            case GET_AGREEMENT:
                // Kept in a field because the next response, GET_USER, needs it for routing.
                agreement = new Gson().fromJson(data, Agreement.class);

                Attendee params = new Attendee();
                params.setPhoneNumber(DeviceUtil.getPhoneNumber(context));
                params.setDeviceToken(registrationId);
                new ApiExecuteManager(context, this).call(ApiType.GET_USER, params);
                break;

            case GET_USER:
                Attendee attendee = new Gson().fromJson(data, Attendee.class);
                UserStorage userStorage = UserStorage.getInstance(context);

                // Built once and reused by each branch below that routes to AgreementActivity.
                Intent intent = new Intent(this, AgreementActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra(Agreement.class.getSimpleName(), agreement);
                intent.putExtra("registration_id", registrationId);

                // There are four outcomes. No user stores "true"; a user without a device id
                // stores "early"; a missing or not-accepted agreement stores the string written
                // below; an accepted agreement instead fetches the seminar list.
                if(attendee == null) {
                    // 동의서 => 사용자등록 => 리스트
                    userStorage.setUserNewYn("true");
                    Log.d(TAG, "1. 신규사용자 => 동의서 => 사용자등록 => 리스트 / userNewYn : " + userStorage.getUserNewYn());

                    startActivity(intent);
                    finish();
                } else {
                    // The user record is saved only when the server returned one, so the "true"
                    // path leaves stored user data unchanged.
                    userStorage.setUser(attendee);
                    if(attendee.getDeviceId() == null) {
                        // 동의서 => 사용자등록 => 리스트
                        userStorage.setUserNewYn("early");
                        Log.d(TAG, "2. 사전등록자 => 동의서 => 사용자등록 => 리스트 / userNewYn : " + userStorage.getUserNewYn());

                        startActivity(intent);
                        finish();
                    } else {
                        if(agreement == null){
                            // 약관이 등록되지 않을 경우
                            userStorage.setUserNewYn("flase");
                            Log.d(TAG, "5. 동의서 없는 경우 : " + userStorage.getUserNewYn());

                            startActivity(intent);
                            finish();
                        } else {
                            if(agreement.isUserAcceptYn()) {
                                // 세미나 리스트
                                // 동의완료자
                                Seminar params2 = new Seminar();
                                // Only the first page of 100 seminars is requested, so the
                                // single-enterable check below counts only those.
                                params2.setPage("1");
                                params2.setPageSize("100");
                                params2.setPhoneNumber(DeviceUtil.getPhoneNumber(context));
                                new ApiExecuteManager(context, this).call(ApiType.GET_SEMINAR_LIST, params2);
                            } else {
                                // 기존사용자 비동의
                                // 동의서 => 리스트
                                userStorage.setUserNewYn("flase");
                                Log.d(TAG, "4. 기존사용자 (동의X) => 동의서 => 리스트 / userNewYn : " + userStorage.getUserNewYn());

                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                }
                break;

            case GET_SEMINAR_LIST:
                UserStorage userStorage2 = UserStorage.getInstance(context);
                // Every user who reaches the seminar list is marked "false", whichever path led
                // here.
                userStorage2.setUserNewYn("false");
                seminarList = new Gson().fromJson(data, new TypeToken<ArrayList<Seminar>>() {}.getType());

                ArrayList<Seminar> seminarEnterList = new ArrayList<Seminar>();

                // 체크인 시간이 있는 세미나
                for(Seminar seminar : seminarList) {
                    if(seminar.getCheckInTime() != null) {
                        seminarEnterList.add(seminar);
                    }
                }

                // Exactly one enterable seminar skips the list and goes straight to attendance.
                // Zero, or two or more, shows the list instead.
                if(seminarEnterList.size() == 1) {
                    // 자동입장
                    // 입장 가능한 세미나가 하나일 경우
                    intoSeminar = seminarEnterList.get(0);

                    Intent intent2 = new Intent(context, AttendanceActivity.class);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent2.putExtra("registration_id", registrationId);
                    // The Seminar object is passed as an extra, so the attendance screen receives
                    // it directly without fetching it again.
                    intent2.putExtra("seminar", intoSeminar);
                    intent2.putExtra("seminarListAutoIn","N");
                    startActivity(intent2);
                    finish();
                } else {
                    // 리스트
                    Log.d(TAG, "3. 기존사용자 (동의O) => 리스트 / userNewYn : " + userStorage2.getUserNewYn());
                    // The list screen gets only the registration id, not the list parsed here.
                    Intent intent2 = new Intent(context, SeminarListActivity.class);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent2.putExtra("registration_id", registrationId);
                    startActivity(intent2);
                    finish();
                }

                break;
        }
    }

}
