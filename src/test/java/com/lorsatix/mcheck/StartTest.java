/*
 * Launches the app through its launcher intent and checks which screen the start screen routes to,
 * depending on server state, the app version on the server and the network. routeOf reads the
 * intent the start screen fires without opening it, so a test can relaunch several times while it
 * edits the server between launches. Each launch creates a fresh start screen.
 */
package com.lorsatix.mcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lorsatix.mcheck.model.Agreement;
import com.lorsatix.mcheck.model.Seminar;
import com.lorsatix.mcheck.storage.UserStorage;
import com.lorsatix.mcheck.view.activity.AgreementActivity;
import com.lorsatix.mcheck.view.activity.AttendanceActivity;
import com.lorsatix.mcheck.view.activity.SeminarListActivity;

import apiserver.ApiServer;
import host.Phone;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTest {

    private Activity launch() {
        Context app = RuntimeEnvironment.getApplication();
        return Phone.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /**
     * Waits until the start screen has started something, checks that it finished itself, and
     * takes that intent off the queue.
     */
    private Intent routeOf(Activity intro) {
        Phone.waitFor(() -> shadowOf(intro).peekNextStartedActivity() != null);
        assertTrue(intro.isFinishing());
        return shadowOf(intro).getNextStartedActivity();
    }

    @Test
    public void startOfANewUserOpensTheAgreement() {
        // A number unknown to the server gives a new user, stored as userNewYn "true".
        Phone.setUp("010-5555-0000");
        Activity agreement = Phone.next(launch());

        assertTrue(agreement instanceof AgreementActivity);
        assertEquals("개인정보 수집 및 이용 동의", text(agreement, R.id.tv_header_agreement));
        assertEquals("true", UserStorage.getInstance(agreement).getUserNewYn());
    }

    @Test
    public void startRoutes() {
        // pre-registered: known phone, no device id yet
        Intent route = routeOf(launch());
        assertEquals(AgreementActivity.class.getName(), route.getComponent().getClassName());
        // A pre-registered attendee goes to the agreement, is stored as "early", and gets the user
        // name the server holds.
        assertEquals("early", UserStorage.getInstance(RuntimeEnvironment.getApplication()).getUserNewYn());
        assertEquals("홍길동", UserStorage.getInstance(RuntimeEnvironment.getApplication()).getUserName());

        // known, not agreed
        server.state().attendee(PHONE).deviceId = "device";
        route = routeOf(launch());
        assertEquals(AgreementActivity.class.getName(), route.getComponent().getClassName());
        // Once a device id is set but the agreement is not accepted, the Agreement passed on
        // carries userAcceptYn false.
        assertTrue(!((Agreement) route.getSerializableExtra("Agreement")).isUserAcceptYn());

        // known and agreed, no check-in
        knownUser();
        route = routeOf(launch());
        assertEquals(SeminarListActivity.class.getName(), route.getComponent().getClassName());

        // known and agreed, checked in to exactly one seminar
        server.state().checkIns.put(ApiServer.State.key("S2", PHONE), "2026-12-17 10:05:00");
        route = routeOf(launch());
        assertEquals(AttendanceActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("S2", ((Seminar) route.getSerializableExtra("seminar")).getSeminarId());
        assertEquals("N", route.getStringExtra("seminarListAutoIn"));

        // two check-ins: the list again
        server.state().checkIns.put(ApiServer.State.key("S1", PHONE), "2026-12-17 10:06:00");
        route = routeOf(launch());
        assertEquals(SeminarListActivity.class.getName(), route.getComponent().getClassName());
    }

    @Test
    public void newerVersionOnTheServerAsksForTheUpdate() {
        // A version code of 2 on the server is taken as newer than the installed app.
        server.state().app.versionCode = 2;
        Activity intro = launch();

        assertEquals(string(R.string.app_update), alert());
        clickAlert(AlertDialog.BUTTON_POSITIVE);
        // Accepting opens the store page of the app's package and closes the start screen;
        // declining closes it without starting anything.
        Intent market = shadowOf(intro).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.lorsatix.mcheck", market.getDataString());
        assertTrue(intro.isFinishing());

        intro = launch();
        alert();
        clickAlert(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(intro.isFinishing());
        assertNull(shadowOf(intro).getNextStartedActivity());
    }

    @Test
    public void startWithoutNetworkStops() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network while Wi-Fi reports connected gives network_check; the start screen
        // finishes and starts nothing.
        shadowOf(manager).setActiveNetworkInfo(null);
        // the push service fails while Wi-Fi is still up
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Activity failed = launch();
        Phone.waitFor(failed::isFinishing);
        assertEquals(string(R.string.network_check), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(failed).getNextStartedActivity());

        // With Wi-Fi and mobile both disconnected, the message is impossible_network instead.
        for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        Activity intro = launch();

        Phone.waitFor(intro::isFinishing);
        assertEquals(string(R.string.impossible_network), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(intro).getNextStartedActivity());
    }
}
