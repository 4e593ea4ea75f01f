/*
 * Collects the attendee's details for an early-bird registration and sends them as an
 * ADD_EARLY_BIRD request. onCreate fills the fields from UserStorage and locks the phone field.
 * The save button checks the fields in a fixed order, stopping at the first failure, then builds
 * an Attendee with the domainId and seminarId from the intent. A successful response returns to
 * SeminarListActivity, clearing the activities above it, and closes this screen.
 */
package com.lorsatix.mcheck.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.lorsatix.mcheck.R;
import com.lorsatix.mcheck.api.ApiExecuteManager;
import com.lorsatix.mcheck.model.Attendee;
import com.lorsatix.mcheck.storage.UserStorage;
import com.lorsatix.mcheck.type.ApiType;
import com.lorsatix.mcheck.util.TextValidator;
import com.lorsatix.mcheck.view.BaseActivity;

/**
 *
 * 얼리버드 액티비티
 *
 */
public class EarlybirdActivity extends BaseActivity implements View.OnClickListener{
    private static final String TAG = "EarlybirdActivity";

    private ImageButton                 btnBack;
    private EditText                    phoneNumberEarlyBird, companyNameEarlyBird, deptNameEarlyBird, positionNameEarlyBird;
    private EditText                    userNameEarlyBird, emailAddressEarlyBird, carNumberEarlyBird;
    private LinearLayout                backgroundEarlyBird;

    /**
     * Source of the prefilled values; this screen reads from it but never writes back to it.
     */
    private UserStorage                 userStorage;

    /**
     * All three come from intent extras. registrationId is only forwarded to SeminarListActivity
     * after a successful save, while seminarId and domainId go into the request.
     */
    private String                      registrationId, seminarId, domainId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earlybird);

        phoneNumberEarlyBird = (EditText)findViewById(R.id.edt_phone_earlyBird);
        companyNameEarlyBird = (EditText)findViewById(R.id.edt_company_earlyBird);
        deptNameEarlyBird = (EditText)findViewById(R.id.edt_dept_earlyBird);
        positionNameEarlyBird = (EditText)findViewById(R.id.edt_position_earlyBird);
        userNameEarlyBird = (EditText)findViewById(R.id.edt_name_earlyBird);
        emailAddressEarlyBird = (EditText)findViewById(R.id.edt_email_earlyBird);
        carNumberEarlyBird = (EditText)findViewById(R.id.edt_car_earlyBird);
        btnBack = (ImageButton)findViewById(R.id.btn_back_earlyBird);
        Button saveBtn = (Button)findViewById(R.id.btn_save_earlyBird);
        backgroundEarlyBird = (LinearLayout)findViewById(R.id.background_earlyBird);

        Intent intent = getIntent();
        registrationId = intent.getStringExtra("registration_id");
        seminarId = intent.getStringExtra("seminarId");
        domainId = intent.getStringExtra("domainId");

        userStorage = UserStorage.getInstance(context);
        phoneNumberEarlyBird.setText(userStorage.getPhoneNumber());
        companyNameEarlyBird.setText(userStorage.getCompanyName());
        deptNameEarlyBird.setText(userStorage.getDeptName());
        positionNameEarlyBird.setText(userStorage.getPositionName());
        userNameEarlyBird.setText(userStorage.getUserName());
        emailAddressEarlyBird.setText(userStorage.getEmailAddress());
        carNumberEarlyBird.setText(userStorage.getCarNumber());

        // 전화번호는 수정불가
        phoneNumberEarlyBird.setFocusable(false);
        // With setFocusable(false) as well, the field cannot be edited, so the phone number sent
        // is the one loaded from UserStorage.
        phoneNumberEarlyBird.setClickable(false);

        // Tapping the background hides the soft keyboard; see the background case in onClick.
        backgroundEarlyBird.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.btn_back_earlyBird: {
                finish(); // Activity 종료
                break;
            }
            case R.id.background_earlyBird: {
                // Uses the tapped background view's window token to hide the keyboard, with no
                // extra flags.
                InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                mgr.hideSoftInputFromWindow(v.getWindowToken(), 0);
                break;
            }
            case R.id.btn_save_earlyBird: {

                // 전화번호 검사
                String phoneNumber = phoneNumberEarlyBird.getText().toString();
                // Required fields are checked in the order phone, company, department, position,
                // name. Each failure shows an alert, focuses that field and breaks out of the
                // switch, so only the first missing field is reported and no request is sent.
                if (TextValidator.isEmpty(phoneNumber)) {
                    showAlert(context, "MCheck", getString(R.string.required_phone_number));
                    phoneNumberEarlyBird.requestFocus();
                    break;
                }

                // 회사명 검사
                String companyName = companyNameEarlyBird.getText().toString();
                if (TextValidator.isEmpty(companyName)) {
                    showAlert(context, "MCheck", getString(R.string.required_company));
                    companyNameEarlyBird.requestFocus();
                    break;
                }

                // 부서명 검사
                String deptName = deptNameEarlyBird.getText().toString();
                if (TextValidator.isEmpty(deptName)) {
                    showAlert(context, "MCheck", getString(R.string.required_dept));
                    deptNameEarlyBird.requestFocus();
                    break;
                }

                // 직책 검사
                String positionName = positionNameEarlyBird.getText().toString();
                if (TextValidator.isEmpty(positionName)) {
                    showAlert(context, "MCheck", getString(R.string.required_position));
                    positionNameEarlyBird.requestFocus();
                    break;
                }

                // 성명 검사
                String userName = userNameEarlyBird.getText().toString();
                if (TextValidator.isEmpty(userName)) {
                    showAlert(context, "MCheck", getString(R.string.required_user_name));
                    userNameEarlyBird.requestFocus();
                    break;
                }

                // 이메일 검사
                String emailAddress = emailAddressEarlyBird.getText().toString();
                // Email is optional: an empty value passes, and only a non-empty value must pass
                // isValidEmailAddress. The car number is not checked at all.
                if (!TextValidator.isEmpty(emailAddress) && !TextValidator.isValidEmailAddress(emailAddress)) {
                    showAlert(context, "MCheck", getString(R.string.error_email));
                    emailAddressEarlyBird.requestFocus();
                    break;
                }

                // 차량번호
                String carNumber = carNumberEarlyBird.getText().toString();

                // Request Parameter Setting
                Attendee params = new Attendee();

                // Domain and seminar come from the intent, not the form, and tell the server which
                // seminar this registration is for.
                params.setDomainId(domainId);
                params.setSeminarId(seminarId);
                params.setPhoneNumber(phoneNumber);
                params.setUserName(userName);
                params.setCompanyName(companyName);
                params.setDeptName(deptName);
                params.setPositionName(positionName);
                // Whenever TextValidator.isEmpty reports the email or car number as empty, an
                // empty string is sent in its place.
                if(TextValidator.isEmpty(emailAddress)) {
                    params.setEmailAddress("");
                } else {
                    params.setEmailAddress(emailAddress);
                }
                if(TextValidator.isEmpty(carNumber)) {
                    params.setCarNumber("");
                } else {
                    params.setCarNumber(carNumber);
                }

                // The reply arrives in onResponseSuccess below, and the screen stays open until
                // then.
                new ApiExecuteManager(context, this).call(ApiType.ADD_EARLY_BIRD, params);
                break;
            }
            default: break;
        }
    }

    @Override
    public void onResponseSuccess(ApiType apiType, String data) {
        super.onResponseSuccess(apiType, data);

        switch(apiType) {
            case ADD_EARLY_BIRD: {
                Intent intent = new Intent(context, SeminarListActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing SeminarListActivity to the top and
                // removes the activities above it. registration_id is passed along as it was
                // received.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("registration_id", registrationId);
                startActivity(intent);
                // finish() also closes this screen when no SeminarListActivity was in the stack
                // and a new one was started on top.
                finish();
                break;
            }
            default: break;
        }
    }

    /**
     * Back closes the screen and drops unsaved edits, the same as the back button handled in
     * onClick.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
