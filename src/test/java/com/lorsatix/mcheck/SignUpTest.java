/*
 * Walks the path from the agreement screen through registration and profile editing, checking both
 * the screens and what reaches UserStorage and the test server. The app is started through its
 * launcher intent and followed one screen on with Phone.next, or a screen is opened directly with
 * its isModify extra. The default PHONE belongs to an attendee the server already knows, while
 * Phone.setUp with another number makes a new user. Field checks on save run in a fixed order, and
 * the profile photo flow feeds camera and crop results back through Robolectric.
 */
package com.lorsatix.mcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.lorsatix.mcheck.storage.UserStorage;
import com.lorsatix.mcheck.view.activity.SeminarListActivity;
import com.lorsatix.mcheck.view.activity.UserRegisterActivity;

import apiserver.ApiServer;
import host.Phone;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class SignUpTest extends AppTest {

    /**
     * The launcher activity routes on its own; for the default phone and for an unknown number
     * alike it moves on to the agreement, so this returns that screen.
     */
    private Activity agreementScreen() {
        return Phone.next(Phone.open(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())));
    }

    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /**
     * Fills every text field except the phone, so callers set the phone themselves when the screen
     * doesn't prefill it.
     */
    private static void fill(Activity activity) {
        type(activity, R.id.edt_company_user_register, "에이컴퍼니");
        type(activity, R.id.edt_dept_user_register, "영업팀");
        type(activity, R.id.edt_position_user_register, "대리");
        type(activity, R.id.edt_name_user_register, "김철수");
        type(activity, R.id.edt_email_user_register, "kim@example.com");
    }

    @Test
    public void agreementSignedLeadsToRegistration() {
        // A number unknown to the server, so the user counts as new.
        Phone.setUp("010-5555-0000");
        Activity agreement = agreementScreen();
        assertTrue(text(agreement, R.id.tv_contents_agreement).length() > 0);

        agreement.findViewById(R.id.bt_sign_agreement).performClick();
        Activity register = Phone.next(agreement);

        assertTrue(register instanceof UserRegisterActivity);
        // The number is shown with its dashes removed.
        assertEquals("01055550000", text(register, R.id.edt_phone_user_register));
        // Signing records the acceptance on the server under the agreement id AGR-1 and the bare
        // number.
        assertTrue(server.state().acceptances.contains(ApiServer.State.key("AGR-1", "01055550000")));
    }

    @Test
    public void agreementCancelBackAndMissingAgreement() {
        Activity agreement = agreementScreen();
        agreement.findViewById(R.id.bt_cancel_agreement).performClick();
        assertTrue(agreement.isFinishing());

        agreement = agreementScreen();
        // Back on the agreement also finishes it, as Cancel does.
        agreement.onBackPressed();
        assertTrue(agreement.isFinishing());

        // Without an agreement on the server the screen shows agreement_empty and stays open until
        // the alert is confirmed, then finishes.
        server.state().agreement = null;
        agreement = agreementScreen();
        assertEquals(string(R.string.agreement_empty), alert());
        assertFalse(agreement.isFinishing());
        clickAlert(AlertDialog.BUTTON_POSITIVE);
        assertTrue(agreement.isFinishing());
    }

    @Test
    public void registrationOfAPreRegisteredAttendee() {
        Activity agreement = agreementScreen();
        agreement.findViewById(R.id.bt_sign_agreement).performClick();
        Activity register = Phone.next(agreement);

        // For a pre-registered attendee the phone field can't take focus, and name and company are
        // prefilled from the server.
        assertEquals(PHONE, text(register, R.id.edt_phone_user_register));
        assertFalse(register.findViewById(R.id.edt_phone_user_register).isFocusable());
        assertEquals("홍길동", text(register, R.id.edt_name_user_register));
        assertEquals("로사틱스", text(register, R.id.edt_company_user_register));

        type(register, R.id.edt_position_user_register, "부장");
        register.findViewById(R.id.btn_save_user_register).performClick();
        Activity list = Phone.next(register);

        assertTrue(list instanceof SeminarListActivity);
        UserStorage storage = UserStorage.getInstance(register);
        assertEquals("부장", storage.getPositionName());
        // After registration the stored flag is the string "false" and the server holds a device
        // id for the attendee.
        assertEquals("false", storage.getUserNewYn());
        assertEquals("부장", server.state().attendee(PHONE).positionName);
        assertNotNull(server.state().attendee(PHONE).deviceId);

        // A fresh registration screen with isModify false closes on back.
        register = Phone.open(intent(UserRegisterActivity.class).putExtra("isModify", false));
        register.onBackPressed();
        assertTrue(register.isFinishing());
    }

    @Test
    public void requiredFieldsAreCheckedInOrderAndEmailMustBeValid() {
        Activity register = Phone.open(intent(UserRegisterActivity.class).putExtra("isModify", false));
        int[] fields = {R.id.edt_company_user_register, R.id.edt_dept_user_register, R.id.edt_position_user_register,
                R.id.edt_name_user_register};
        int[] alerts = {R.string.required_company, R.string.required_dept, R.string.required_position,
                R.string.required_user_name};

        // A single space is rejected as if the phone number were empty.
        type(register, R.id.edt_phone_user_register, " ");
        register.findViewById(R.id.btn_save_user_register).performClick();
        assertEquals(string(R.string.required_phone_number), alert());
        clickAlert(AlertDialog.BUTTON_POSITIVE);
        type(register, R.id.edt_phone_user_register, PHONE);
        // Each pass saves, expects the alert for the first field still empty and then fills that
        // field, so the alerts come in the order company, department, position, name.
        for (int i = 0; i < fields.length; i++) {
            register.findViewById(R.id.btn_save_user_register).performClick();
            assertEquals(string(alerts[i]), alert());
            clickAlert(AlertDialog.BUTTON_POSITIVE);
            type(register, fields[i], "값");
        }
        // An address with no dot after the @ is refused with error_email.
        type(register, R.id.edt_email_user_register, "kim@example");
        register.findViewById(R.id.btn_save_user_register).performClick();
        assertEquals(string(R.string.error_email), alert());
        clickAlert(AlertDialog.BUTTON_POSITIVE);

        // An empty email is allowed: the save goes through and the server stores the name typed in
        // the loop.
        type(register, R.id.edt_email_user_register, "");
        register.findViewById(R.id.btn_save_user_register).performClick();
        Phone.waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
        assertEquals("값", server.state().attendee(PHONE).userName);
    }

    @Test
    public void editProfile() {
        knownUser();
        UserStorage.getInstance(RuntimeEnvironment.getApplication()).setPhoneNumber(PHONE);
        Activity list = Phone.open(intent(SeminarListActivity.class));
        // Opened from the list's edit button, the register screen is in edit mode: edit header
        // shown, register header hidden, back button visible.
        list.findViewById(R.id.btn_edit_user).performClick();
        Activity edit = Phone.next(list);

        assertEquals(View.VISIBLE, edit.findViewById(R.id.txt_header_user_edit).getVisibility());
        assertEquals(View.GONE, edit.findViewById(R.id.txt_header_user_register).getVisibility());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.btn_back_register).getVisibility());
        assertEquals(PHONE, text(edit, R.id.edt_phone_user_register));
        fill(edit);
        edit.findViewById(R.id.btn_save_user_register).performClick();

        // Saving in edit mode finishes the screen and writes the company to both storage and
        // server.
        Phone.waitFor(edit::isFinishing);
        assertEquals("에이컴퍼니", UserStorage.getInstance(edit).getCompanyName());
        assertEquals("에이컴퍼니", server.state().attendee(PHONE).companyName);
    }

    @Test
    public void profilePhotoIsKeptAfterTheSave() {
        Activity register = Phone.open(intent(UserRegisterActivity.class).putExtra("isModify", true));
        register.findViewById(R.id.btn_camera).performClick();
        Intent capture = shadowOf(register).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        ImageView shown = register.findViewById(R.id.circleImageView1);

        // a camera that returns only a thumbnail: that is the photo, with nothing to crop
        Bitmap thumbnail = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        // A result carrying only the data extra is used as is: no crop activity starts and the
        // very same bitmap instance is shown.
        shadowOf(register).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", thumbnail));
        assertNull(shadowOf(register).getNextStartedActivity());
        assertSame(thumbnail, ((BitmapDrawable) shown.getDrawable()).getBitmap());

        register.findViewById(R.id.btn_camera).performClick();
        capture = shadowOf(register).getNextStartedActivity();
        // A result with a content URI instead goes through the crop activity, and the bitmap in
        // the crop result's data extra replaces the thumbnail.
        shadowOf(register).receiveResult(capture, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/photo/1")));
        Intent crop = shadowOf(register).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Bitmap photo = Bitmap.createBitmap(120, 130, Bitmap.Config.ARGB_8888);
        shadowOf(register).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));

        assertSame(photo, ((BitmapDrawable) shown.getDrawable()).getBitmap());
        // So far the photo is only shown; nothing is written to UserStorage before the save.
        assertNull(UserStorage.getInstance(register).getImage());

        fill(register);
        type(register, R.id.edt_phone_user_register, PHONE);
        // Saving stores the image and raises no alert.
        register.findViewById(R.id.btn_save_user_register).performClick();
        Phone.waitFor(register::isFinishing);
        assertNotNull(UserStorage.getInstance(register).getImage());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
