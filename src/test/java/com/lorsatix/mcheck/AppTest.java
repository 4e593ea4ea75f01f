package com.lorsatix.mcheck;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lorsatix.mcheck.model.Seminar;
import com.lorsatix.mcheck.storage.UserStorage;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import apiserver.ApiServer;
import host.Phone;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/**
 * Each test: the server stand-in started with its data file, the device set up as a phone, and an
 * empty profile store.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String PHONE = "01012345678";
    protected ApiServer server;

    @Before
    public void startServer() {
        server = new ApiServer();
        server.start();
        Phone.setUp(Phone.LINE_NUMBER);
        UserStorage.getInstance(RuntimeEnvironment.getApplication()).clearStorage();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("registration_id", "token");
    }

    // The attendee of the data file, registered on this device and agreed.
    protected void knownUser() {
        server.state().attendee(PHONE).deviceId = "device";
        server.state().acceptances.add(ApiServer.State.key("AGR-1", PHONE));
    }

    // The seminar as the server lists it for the caller.
    protected Seminar seminar(String seminarId) {
        Gson gson = new Gson();
        JsonObject json = gson.toJsonTree(server.state().seminar(seminarId)).getAsJsonObject();
        json.addProperty("checkInTime", server.state().checkIns.get(ApiServer.State.key(seminarId, PHONE)));
        json.addProperty("checkOutTime", server.state().checkOuts.get(ApiServer.State.key(seminarId, PHONE)));
        return gson.fromJson(json, Seminar.class);
    }

    // The message of the alert that is showing once the app has answered.
    protected static String alert() {
        Phone.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    protected static void clickAlert(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        dialog.getButton(button).performClick();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // One beacon scan period of the screen passes.
    protected static void scan(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
