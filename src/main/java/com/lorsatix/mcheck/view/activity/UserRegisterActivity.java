/*
 * Screen where the device's user enters or edits an attendee profile (phone, name, company,
 * department, position, email, car number and an optional photo) and sends it to the server.
 * onCreate fills the fields according to the stored new-user flag, and a caller-supplied isModify
 * extra switches the headers and the back behaviour. Tapping save checks the fields in a fixed
 * order, copies them into the shared params object and fires an ADD_USER call, while the camera
 * button captures and optionally crops a photo into the photo field. When the server answers,
 * onResponseSuccess can write params and the photo into UserStorage, mark the user as no longer
 * new, and then either close the screen (edit) or move on to the seminar list (first
 * registration).
 */
package com.lorsatix.mcheck.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsatix.mcheck.R;
import com.lorsatix.mcheck.api.ApiExecuteManager;
import com.lorsatix.mcheck.api.ApiResponseCallback;
import com.lorsatix.mcheck.model.Attendee;
import com.lorsatix.mcheck.storage.UserStorage;
import com.lorsatix.mcheck.type.ApiType;
import com.lorsatix.mcheck.util.DeviceUtil;
import com.lorsatix.mcheck.util.TextValidator;
import com.lorsatix.mcheck.view.BaseActivity;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;

/**
 * Acts as its own click listener for every wired view and as the callback that receives the
 * ADD_USER response from ApiExecuteManager.
 */
public class UserRegisterActivity extends BaseActivity implements ApiResponseCallback, View.OnClickListener {

    private UserStorage userStorage;

    private EditText phoneNumberEdt;
    private EditText userNameEdt;
    private EditText companyNameEdt;
    private EditText deptNameEdt;
    private EditText positionNameEdt;
    private EditText emailAddressEdt;
    private EditText carNumberEdt;
    private LinearLayout backgroundRegister;
    private ImageButton btnBackRegister;
    private TextView blankBackRegister;
    private RelativeLayout cameraBtn;
    private ImageView photoImage;
    /**
     * Photo taken in this session, or null. Only a non-null value replaces the stored image on
     * save, so a picture prefilled from storage survives a save without a new shot.
     */
    private Bitmap photo;

    /**
     * Request codes that let onActivityResult tell the camera result from the crop result.
     */
    private final int PICK_FROM_CAMERA = 5;
    private final int CROP_FROM_CAMERA = 6;

    private Button saveBtn;

    /**
     * Boxed flag read from the launching intent, where true means editing an existing profile. The
     * caller must supply it, because it is unboxed in onCreate, onResponseSuccess and
     * onBackPressed.
     */
    private Boolean isModify;

    /**
     * Id passed in by the caller. It is sent to the server as the device token and handed on to
     * the seminar list.
     */
    private String registrationId;

    /**
     * Single request object reused across save attempts. Each tap on save overwrites its fields,
     * and this same instance is stored in UserStorage after success, so it holds the values that
     * were last sent.
     */
    private Attendee params = new Attendee();

    private static final String TAG = "UserRegisterActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_register);

        phoneNumberEdt = (EditText) findViewById(R.id.edt_phone_user_register);
        companyNameEdt = (EditText) findViewById(R.id.edt_company_user_register);
        deptNameEdt = (EditText) findViewById(R.id.edt_dept_user_register);
        positionNameEdt = (EditText) findViewById(R.id.edt_position_user_register);
        userNameEdt = (EditText) findViewById(R.id.edt_name_user_register);
        emailAddressEdt = (EditText) findViewById(R.id.edt_email_user_register);
        carNumberEdt = (EditText) findViewById(R.id.edt_car_user_register);
        btnBackRegister = (ImageButton) findViewById(R.id.btn_back_register);
        blankBackRegister = (TextView) findViewById(R.id.blank_back_register);


        Intent intent = getIntent();
        registrationId = intent.getStringExtra("registration_id");
        isModify = (Boolean) intent.getSerializableExtra("isModify");

        photoImage = (ImageView) findViewById(R.id.circleImageView1);
        saveBtn = (Button) findViewById(R.id.btn_save_user_register);

        // Edit mode only swaps the header text, shows the back arrow in place of its blank
        // placeholder and relabels the save button. The prefill below does not depend on it.
        if (isModify) {
            TextView txtHeader_register = (TextView) findViewById(R.id.txt_header_user_register);
            TextView txtHeader_edit = (TextView) findViewById(R.id.txt_header_user_edit);

            txtHeader_register.setVisibility(View.GONE);
            txtHeader_edit.setVisibility(View.VISIBLE);
            btnBackRegister.setVisibility(View.VISIBLE);
            blankBackRegister.setVisibility(View.GONE);

            saveBtn.setText(R.string.btn_save);
        }

        userStorage = UserStorage.getInstance(context);

        // getUserNewYn has three cases. "true" means a new user, so only the device phone number
        // is filled. "early" means a pre-registered user whose stored data is prefilled. Anything
        // else means an existing user. A successful save sets it to "false", so later visits take
        // the last branch.
        if ("true".equals(userStorage.getUserNewYn())) {
            // 정보 등록 (신규)
            Log.d(TAG, "정보 등록 (신규)");
            // Only the phone number comes from the device here, and the other fields start empty.
            phoneNumberEdt.setText(DeviceUtil.getPhoneNumber(context));
        } else if ("early".equals(userStorage.getUserNewYn())) {
            // 정보 등록 (사전등록자)
            Log.d(TAG, "정보 등록 (사전등록자)");
            phoneNumberEdt.setText(userStorage.getPhoneNumber());
            userNameEdt.setText(userStorage.getUserName());
            companyNameEdt.setText(userStorage.getCompanyName());
            deptNameEdt.setText(userStorage.getDeptName());
            positionNameEdt.setText(userStorage.getPositionName());
            emailAddressEdt.setText(userStorage.getEmailAddress());
            carNumberEdt.setText(userStorage.getCarNumber());

            // The stored image is the Base64 JPEG written in onResponseSuccess, so it is decoded
            // with the same DEFAULT flags.
            if (userStorage.getImage() != null) {
                byte[] b = Base64.decode(userStorage.getImage(), Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
                photoImage.setImageBitmap(bitmap);
            }

        } else {
            // 정보 수정 (기존)
            Log.d(TAG, "정보 수정 (기존)");
            phoneNumberEdt.setText(userStorage.getPhoneNumber());
            userNameEdt.setText(userStorage.getUserName());
            companyNameEdt.setText(userStorage.getCompanyName());
            deptNameEdt.setText(userStorage.getDeptName());
            positionNameEdt.setText(userStorage.getPositionName());
            emailAddressEdt.setText(userStorage.getEmailAddress());
            carNumberEdt.setText(userStorage.getCarNumber());

            if (userStorage.getImage() != null) {
                byte[] b = Base64.decode(userStorage.getImage(), Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
                photoImage.setImageBitmap(bitmap);
            }
        }

        // The phone number cannot be edited in any mode, so it keeps the value from the device or
        // from storage.
        phoneNumberEdt.setFocusable(false);
        phoneNumberEdt.setClickable(false);

        backgroundRegister = (LinearLayout) findViewById(R.id.background_register);
        btnBackRegister.setOnClickListener(this);
        backgroundRegister.setOnClickListener(this);

        // 카메라
        cameraBtn = (RelativeLayout) findViewById(R.id.btn_camera);
        cameraBtn.setOnClickListener(this);

        // 확인
        saveBtn.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id, and every view wired in onCreate routes here.
        switch (v.getId()) {

            case R.id.btn_back_register :
                finish();
                break;

            // Tapping the background dismisses the keyboard.
            case R.id.background_register :
                InputMethodManager mgr = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                mgr.hideSoftInputFromWindow(v.getWindowToken(), 0);
                break;

            // The result comes back in onActivityResult under PICK_FROM_CAMERA.
            case R.id.btn_camera :
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cameraIntent, PICK_FROM_CAMERA);
                break;

            // Checks stop at the first failure, which shows an alert and focuses that field. The
            // order is phone, company, department, position, name, then email, so with company and
            // name both blank only the company alert appears.
            case R.id.btn_save_user_register :
                String phoneNumber = phoneNumberEdt.getText().toString();
                if (TextValidator.isEmpty(phoneNumber)) {
                    showAlert(context, "MCheck", getString(R.string.required_phone_number));
                    phoneNumberEdt.requestFocus();
                    break;
                }

                String companyName = companyNameEdt.getText().toString();
                if (TextValidator.isEmpty(companyName)) {
                    showAlert(context, "MCheck", getString(R.string.required_company));
                    companyNameEdt.requestFocus();
                    break;
                }

                String deptName = deptNameEdt.getText().toString();
                if (TextValidator.isEmpty(deptName)) {
                    showAlert(context, "MCheck", getString(R.string.required_dept));
                    deptNameEdt.requestFocus();
                    break;
                }

                String positionName = positionNameEdt.getText().toString();
                if (TextValidator.isEmpty(positionName)) {
                    showAlert(context, "MCheck", getString(R.string.required_position));
                    positionNameEdt.requestFocus();
                    break;
                }

                String userName = userNameEdt.getText().toString();
                if (TextValidator.isEmpty(userName)) {
                    showAlert(context, "MCheck", getString(R.string.required_user_name));
                    userNameEdt.requestFocus();
                    break;
                }

                String emailAddress = emailAddressEdt.getText().toString();
                // Email is optional: an empty value passes, but a non-empty one must pass
                // isValidEmailAddress.
                if (!TextValidator.isEmpty(emailAddress) && !TextValidator.isValidEmailAddress(emailAddress)) {
                    showAlert(context, "MCheck", getString(R.string.error_email));
                    emailAddressEdt.requestFocus();
                    break;
                }

                // Car number has no check and may be empty.
                String carNumber = carNumberEdt.getText().toString();

                InputMethodManager mgr2 = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                mgr2.hideSoftInputFromWindow(v.getWindowToken(), 0);

                // The photo is not part of the request; it is only stored locally after a
                // successful response.
                params.setPhoneNumber(phoneNumber);
                params.setUserName(userName);
                params.setCompanyName(companyName);
                params.setDeptName(deptName);
                params.setPositionName(positionName);
                params.setEmailAddress(emailAddress);
                params.setCarNumber(carNumber);
                params.setDeviceToken(registrationId);

                // The call returns before the answer arrives, and storage is only written later in
                // onResponseSuccess.
                new ApiExecuteManager(context, this).call(
                        ApiType.ADD_USER,
                        params
                );
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For both request codes, a cancelled result keeps the current photo.
        switch (requestCode) {

            case PICK_FROM_CAMERA :
                // A cancelled capture leaves the current photo as it is.
                if (resultCode == Activity.RESULT_CANCELED) {
                    Log.d(TAG, "Cancel Camera");
                    break;
                }

                // The crop intent is built first but only used when the capture returned a URI.
                Intent intent = new Intent("com.android.camera.action.CROP");
                Uri imageCaptureUri = data.getData();
                // A camera that returns only a thumbnail in the "data" extra gives no URI to crop,
                // so the thumbnail is the photo.
                if (imageCaptureUri == null) {
                    photo = data.getParcelableExtra("data");
                    photoImage.setImageBitmap(photo);
                    break;
                }
                // Asks for a square crop returned as a bitmap in the "data" extra (return-data),
                // which the CROP_FROM_CAMERA case reads.
                intent.setDataAndType(imageCaptureUri, "image/*");
                intent.putExtra("outputX", 120);
                intent.putExtra("outputY", 130);
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
                intent.putExtra("crop", true);
                intent.putExtra("return-data", true);
                startActivityForResult(intent, CROP_FROM_CAMERA);
                break;

            case CROP_FROM_CAMERA :
                if (resultCode == Activity.RESULT_CANCELED) {
                    Log.d(TAG, "Cancel Crop");
                    break;
                }
                // If extras is null, the previous photo stays unchanged.
                final Bundle extras = data.getExtras();

                if (extras != null) {
                    photo = extras.getParcelable("data");
                    photoImage.setImageBitmap(photo);
                }
                break;
        }
    }

    @Override
    public void onResponseSuccess(ApiType apiType, String data) {
        // Base handling runs first for every response.
        super.onResponseSuccess(apiType, data);

        switch (apiType) {
            case ADD_USER :
                // The profile is saved only when the body parses to null, as Gson does for an
                // empty body. A body that parses to an Attendee changes nothing and keeps the
                // screen open.
                Attendee attendee = new Gson().fromJson(data, Attendee.class);
                if (attendee == null) {
                    if (photo != null) {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        // Quality 100 keeps the JPEG close to the bitmap, and the Base64 string is
                        // what onCreate decodes to prefill the photo.
                        photo.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                        String encodedImage = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
                        userStorage.setImage(encodedImage);
                    }
                    // Stores the values last sent, taken from params rather than the current text
                    // of the fields.
                    userStorage.setUser(params);
                    // Setting the flag to "false" makes later visits take the existing-user branch
                    // in onCreate.
                    userStorage.setUserNewYn("false");

                    if (isModify) {
                        Log.d(TAG, "사용자 정보 수정 : " + userStorage.getUserName());
                        Log.d(TAG, "사용자 정보 수정 : " + userStorage.getDeviceToken());
                        finish();
                    } else {
                        Log.d(TAG, "사용자 정보 등록 : " + userStorage.getUserName());
                        Log.d(TAG, "사용자 정보 등록 : " + userStorage.getDeviceToken());
                        // First registration leads on to the seminar list and passes the
                        // registration id on. CLEAR_TOP removes activities above that list if it
                        // is already in the stack, and finish drops this screen.
                        Intent intent = new Intent(context, SeminarListActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("registration_id", registrationId);
                        startActivity(intent);
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back only leaves the edit screen. During first registration it calls closeApp instead of
        // returning to the screen below.
        if (isModify) {
            finish();
        } else {
            closeApp();
        }
    }
}
