/*
 * Shows a consent agreement passed in through the Intent and, once the user signs, sends them to
 * user registration or to the seminar list. onResume fills the title and body, or shows an alert
 * that finishes the screen when no agreement arrived. Signing takes one of two paths. If the
 * agreement is already accepted, the user is routed at once. Otherwise an ACCEPT_USER call is made
 * and onResponseSuccess routes them, fetching the seminar list first for users who are not new.
 * Cancel and Back both close the app.
 */
package com.lorsatix.mcheck.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorsatix.mcheck.R;
import com.lorsatix.mcheck.api.ApiExecuteManager;
import com.lorsatix.mcheck.api.ApiResponseCallback;
import com.lorsatix.mcheck.model.Agreement;
import com.lorsatix.mcheck.model.Seminar;
import com.lorsatix.mcheck.storage.UserStorage;
import com.lorsatix.mcheck.type.ApiType;
import com.lorsatix.mcheck.util.DeviceUtil;
import com.lorsatix.mcheck.view.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;

public class AgreementActivity extends BaseActivity implements ApiResponseCallback, View.OnClickListener {
    private static final String TAG = AgreementActivity.class.getSimpleName();

    private TextView titleView;
    private TextView contentsView;

    private String registrationId;
    private Button signBt;
    private Button cancelBt;

    /**
     * Null when the Intent carried no agreement; onResume checks this before showing anything.
     */
    private Agreement agreement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);

        Intent intent = getIntent();
        registrationId = intent.getStringExtra("registration_id");
        // The extra key is the simple class name, so the sender must use "Agreement" as its key.
        Serializable object = intent.getSerializableExtra(Agreement.class.getSimpleName());
        if (object != null) {
            agreement = (Agreement) object;
        } else {
            Log.e(TAG, "동의서 정보가 없습니다");
        }

        titleView = (TextView) findViewById(R.id.tv_header_agreement);
        contentsView = (TextView) findViewById(R.id.tv_contents_agreement);
        // Lets the body TextView scroll its own text when the contents are longer than the view.
        contentsView.setMovementMethod(new ScrollingMovementMethod());

        signBt = (Button) findViewById(R.id.bt_sign_agreement);
        cancelBt = (Button) findViewById(R.id.bt_cancel_agreement);

        signBt.setOnClickListener(this);
        cancelBt.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (agreement != null) {
            titleView.setText(agreement.getTitle());
            contentsView.setText(agreement.getContents());
        } else {
            showAlertForFinish(context, "", getString(R.string.agreement_empty));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_sign_agreement:
                // An agreement the user already accepted skips the server call and goes straight
                // to routing.
                if (agreement.isUserAcceptYn()) {
                    Log.d(TAG, "1. 동의 요청 건너뜀");
                    UserStorage userStorage = UserStorage.getInstance(context);
                    // Users whose new flag is "true" or "early" must register first; any other
                    // value, including null, counts as an existing user.
                    if ("true".equals(userStorage.getUserNewYn()) || "early".equals(userStorage.getUserNewYn())) {
                        Intent intent = new Intent(context, UserRegisterActivity.class);
                        // CLEAR_TOP removes any activities above an existing instance of the
                        // target, and finish() drops this screen, so Back does not return here.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("isModify", false);
                        intent.putExtra("registration_id", registrationId);
                        startActivity(intent);
                        finish();
                    } else {
                        // 세미나 목록 조회
                        Intent intent = new Intent(context, SeminarListActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("registration_id", registrationId);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    Log.d(TAG, "2. 동의 요청");
                    // The request carries only the agreement ID copied from the displayed
                    // agreement.
                    Agreement params = new Agreement();
                    params.setAgreementId(agreement.getAgreementId());
                    // The result arrives in onResponseSuccess under ACCEPT_USER.
                    new ApiExecuteManager(context, AgreementActivity.this).call(ApiType.ACCEPT_USER, params);
                }
                break;

            case R.id.bt_cancel_agreement:
                closeApp();
                break;
        }
    }

    @Override
    public void onResponseSuccess(ApiType apiType, String data) {
        super.onResponseSuccess(apiType, data);
        switch (apiType) {
            case ACCEPT_USER:
                Gson gson = new Gson();
                // Routing only happens when parsing yields null, as Gson does for an empty body. A
                // body that parses to an Agreement leaves the user on this screen.
                Agreement agreement = gson.fromJson(data, Agreement.class);
                if (agreement == null) {
                    UserStorage userStorage = UserStorage.getInstance(context);
                    if ("true".equals(userStorage.getUserNewYn()) || "early".equals(userStorage.getUserNewYn())) {
                        Intent intent = new Intent(context, UserRegisterActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("isModify", false);
                        intent.putExtra("registration_id", registrationId);
                        startActivity(intent);
                        finish();
                    } else {
                        // 세미나 목록 조회
                        Seminar params = new Seminar();
                        // Paging values are sent as strings: the first page with up to 100
                        // seminars, filtered by the device phone number.
                        params.setPage("1");
                        params.setPageSize("100");
                        params.setPhoneNumber(DeviceUtil.getPhoneNumber(context));
                        // The list comes back under GET_SEMINAR_LIST below, which opens the
                        // seminar screen.
                        new ApiExecuteManager(context, AgreementActivity.this).call(ApiType.GET_SEMINAR_LIST, params);
                    }
                }
                break;

            case GET_SEMINAR_LIST:
                Gson gson1 = new Gson();
                // An anonymous TypeToken subclass keeps the generic type so Gson builds Seminar
                // objects rather than maps.
                ArrayList<Seminar> seminarList = gson1.fromJson(data, new TypeToken<ArrayList<Seminar>>() {
                }.getType());

                Intent intent = new Intent(context, SeminarListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("registration_id", registrationId);
                // ArrayList is Serializable, so the whole parsed list travels in the Intent as an
                // extra.
                intent.putExtra("seminarList", seminarList);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the cancel button, so the agreement cannot be bypassed by going back.
        closeApp();
    }
}
