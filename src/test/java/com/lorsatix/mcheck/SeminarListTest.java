/*
 * Drives the seminar list screen against the test API server and checks what it shows and where
 * each control leads. Each test seeds the user with knownUser, opens SeminarListActivity through
 * Phone, and waits for the list adapter before reading rows. Rows come from the adapter as fresh
 * views, so a position means adapter order, not a visible child. Server state is edited between
 * refreshes to show how progress, early-bird status and grants decide which seminars appear and
 * with which label. The beacon tests set the beacons in range on BeaconManager and run scans to
 * check automatic check-in.
 */
package com.lorsatix.mcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.lorsatix.mcheck.model.Seminar;
import com.lorsatix.mcheck.storage.UserStorage;
import com.lorsatix.mcheck.view.activity.AttendanceActivity;
import com.lorsatix.mcheck.view.activity.EarlybirdActivity;
import com.lorsatix.mcheck.view.activity.SeminarListActivity;
import com.lorsatix.mcheck.view.custom.CustomWebview;
import com.estimote.sdk.Beacon;
import com.estimote.sdk.BeaconManager;
import com.estimote.sdk.MacAddress;

import apiserver.ApiServer;
import host.Phone;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

public class SeminarListTest extends AppTest {
    /**
     * Region UUID shared with TourTest's booth beacons; a beacon built with any other UUID is
     * expected to be ignored, as the last beacon in the matching test shows.
     */
    static final UUID REGION = UUID.fromString("6f726163-6c65-5f61-7474-645f706e7462");

    private ListView list(Activity screen) {
        ListView listView = screen.findViewById(R.id.listview_seminar_list);
        // The list is filled after the screen opens, so callers come through here before touching
        // the adapter; reading it earlier would hit a null adapter.
        Phone.waitFor(() -> listView.getAdapter() != null);
        return listView;
    }

    private View row(Activity screen, int position) {
        ListView listView = list(screen);
        // A null convertView makes the adapter inflate a new row for any position, even one off
        // screen, so assertions don't depend on which rows are laid out.
        return listView.getAdapter().getView(position, null, listView);
    }

    private static String label(View row) {
        return ((Button) row.findViewById(R.id.txt_seminar_status)).getText().toString();
    }

    @Test
    public void listShowsEachSeminarWithItsStatus() {
        knownUser();
        Activity screen = Phone.open(intent(SeminarListActivity.class));

        // Five of the server's six seminars appear; the in-progress early-bird seminar without a
        // grant is filtered out, as the next test spells out.
        assertEquals(5, list(screen).getAdapter().getCount());
        View open = row(screen, 0);
        assertEquals("오픈 세미나", text(open, R.id.txt_name_seminar_item));
        assertEquals("2026-12-17 10:00 ~ 2026-12-17 17:00", text(open, R.id.txt_term_seminar_item));
        assertEquals(string(R.string.enter_seminar), label(open));
        // An enterable seminar's status button is drawn in this green.
        assertEquals(Color.parseColor("#00b050"), ((Button) open.findViewById(R.id.txt_seminar_status)).getCurrentTextColor());
    }

    private static String text(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void filterAndLabelsFollowProgressEarlybirdAndGrant() {
        knownUser();
        Activity screen = Phone.open(intent(SeminarListActivity.class));
        // S3 (in progress, early-bird only, not granted) is left out
        String[] names = {"오픈 세미나", "얼리버드 세미나 (승인)", "사전 신청 세미나", "신청 대기 세미나", "승인 완료 세미나"};
        // labels[i] belongs to names[i]: two enterable seminars, then an early-bird application, a
        // pending grant and a granted one.
        int[] labels = {R.string.enter_seminar, R.string.enter_seminar, R.string.earlybird_seminar,
                R.string.wait_seminar, R.string.complete_seminar};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], text(row(screen, i), R.id.txt_name_seminar_item));
            assertEquals(string(labels[i]), label(row(screen, i)));
        }

        // a waiting grant of a seminar in progress keeps it out; once granted it shows
        ApiServer.Grant grant = new ApiServer.Grant();
        grant.seminarId = "S3";
        grant.phoneNumber = PHONE;
        grant.grantYn = "N";
        server.state().grants.add(grant);
        // The refresh swaps in a new adapter but the count stays at five, so adapter identity is
        // the only sign that the reload finished.
        Object shown = list(screen).getAdapter();
        screen.findViewById(R.id.btn_list_refresh).performClick();
        Phone.waitFor(() -> list(screen).getAdapter() != shown);
        assertEquals(5, list(screen).getAdapter().getCount());
        grant.grantYn = "Y";
        ((SeminarListActivity) screen).onRefresh(); // the swipe
        // Flipping the same grant object to "Y" changes server state in place; the swipe reload
        // then lists six rows, with S3 placed third and offered for entry.
        Phone.waitFor(() -> list(screen).getAdapter().getCount() == 6);
        assertEquals(string(R.string.enter_seminar), label(row(screen, 2)));

        // With no seminars at all, the empty text replaces the list view.
        server.state().seminars.clear();
        screen.findViewById(R.id.btn_list_refresh).performClick();
        Phone.waitFor(() -> screen.findViewById(R.id.empty_text).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.listview_seminar_list).getVisibility());
    }

    @Test
    public void deviceWithoutBluetoothClosesTheList() {
        knownUser();
        // Both the package feature and the Bluetooth adapter report no support before the screen
        // opens, so the screen sees no Bluetooth from the start.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH, false);
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        Activity screen = Phone.open(intent(SeminarListActivity.class));

        assertTrue(screen.isFinishing());
        assertEquals(string(R.string.impossible_bluetooth), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rowActions() {
        knownUser();
        Activity screen = Phone.open(intent(SeminarListActivity.class));

        // Tapping the title opens the agenda of S1 in CustomWebview, with the URL passed as the
        // strUrl extra.
        row(screen, 0).findViewById(R.id.seminar_title).performClick();
        Intent agenda = shadowOf(screen).getNextStartedActivity();
        assertEquals(CustomWebview.class.getName(), agenda.getComponent().getClassName());
        assertEquals("http://localhost:9090/mcheck/agenda/S1", agenda.getStringExtra("strUrl"));

        // Row 2 is the early-bird application, whose button opens the application form.
        row(screen, 2).findViewById(R.id.txt_seminar_status).performClick();
        assertEquals(EarlybirdActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // The pending-grant row answers with the ok_to_enter alert instead of opening anything;
        // the alert is closed before the next tap.
        row(screen, 3).findViewById(R.id.txt_seminar_status).performClick();
        assertEquals(string(R.string.ok_to_enter), alert());
        clickAlert(AlertDialog.BUTTON_POSITIVE);

        // The complete_seminar row only shows the no_progress alert.
        row(screen, 4).findViewById(R.id.txt_seminar_status).performClick();
        assertEquals(string(R.string.no_progress), alert());

        // Entering an enterable seminar hands the Seminar object to AttendanceActivity as a
        // serializable extra and finishes the list.
        row(screen, 1).findViewById(R.id.txt_seminar_status).performClick();
        Intent attendance = shadowOf(screen).getNextStartedActivity();
        assertEquals(AttendanceActivity.class.getName(), attendance.getComponent().getClassName());
        assertEquals("S2", ((Seminar) attendance.getSerializableExtra("seminar")).getSeminarId());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void beaconOfAnOpenSeminarChecksIn() {
        knownUser();
        // One beacon in the seminar region with major 100 and minor 1, on the MAC that S1 is
        // matched on.
        BeaconManager.setBeaconsInRange(new Beacon(REGION, MacAddress.fromString("D0:39:72:A0:00:01"), 100, 1));
        Activity screen = Phone.open(intent(SeminarListActivity.class));
        list(screen);
        // One scan with this beacon in range is enough to raise the prompt.
        scan(5);

        // The prompt quotes the seminar name in single quotes before the confirmation text.
        assertEquals("'오픈 세미나'" + string(R.string.enter_seminar_confirm), alert());
        clickAlert(AlertDialog.BUTTON_POSITIVE);
        Activity attendance = Phone.next(screen);

        assertTrue(attendance instanceof AttendanceActivity);
        assertEquals("Y", attendance.getIntent().getStringExtra("seminarListAutoIn"));
        // Confirming opens attendance with seminarListAutoIn set to "Y" and records the check-in
        // of S1 for this phone on the server.
        assertTrue(server.state().checkIns.containsKey(ApiServer.State.key("S1", PHONE)));
    }

    @Test
    public void beaconMatchNeedsMacMajorMinorOfAnEnterableSeminarNotCheckedIn() {
        knownUser();
        // S2 is marked checked in beforehand, so its beacon must not prompt.
        server.state().checkIns.put(ApiServer.State.key("S2", PHONE), "2026-12-17 10:05:00");
        // Each beacon misses one condition: wrong minor, already checked in, no grant, or a
        // foreign region UUID.
        BeaconManager.setBeaconsInRange(
                new Beacon(REGION, MacAddress.fromString("D0:39:72:A0:00:01"), 100, 9),   // S1's MAC, other minor
                new Beacon(REGION, MacAddress.fromString("D0:39:72:A0:00:02"), 100, 2),   // S2, already checked in
                new Beacon(REGION, MacAddress.fromString("D0:39:72:A0:00:03"), 100, 3),   // S3, not granted
                new Beacon(UUID.randomUUID(), MacAddress.fromString("D0:39:72:A0:00:01"), 100, 1)); // other region
        Activity screen = Phone.open(intent(SeminarListActivity.class));
        list(screen);
        // None of the four beacons may raise a dialog.
        scan(14);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // The MAC of S1 in lower case still matches, so the comparison does not depend on letter
        // case.
        BeaconManager.setBeaconsInRange(new Beacon(REGION, MacAddress.fromString("d0:39:72:a0:00:01"), 100, 1));
        scan(7);
        assertEquals("'오픈 세미나'" + string(R.string.enter_seminar_confirm), alert());
    }

    @Test
    public void earlybirdApplication() {
        knownUser();
        // The profile stored on the device prefills the early-bird form.
        UserStorage storage = UserStorage.getInstance(RuntimeEnvironment.getApplication());
        storage.setPhoneNumber(PHONE);
        storage.setUserName("홍길동");
        storage.setCompanyName("로사틱스");
        storage.setDeptName("개발팀");
        storage.setPositionName("과장");
        Activity screen = Phone.open(intent(SeminarListActivity.class));
        row(screen, 2).findViewById(R.id.txt_seminar_status).performClick();
        Activity form = Phone.next(screen);

        assertEquals("로사틱스", text(form, R.id.edt_company_earlyBird));
        ((android.widget.EditText) form.findViewById(R.id.edt_dept_earlyBird)).setText("");
        // Saving with an empty department is refused with required_dept and the form stays open.
        form.findViewById(R.id.btn_save_earlyBird).performClick();
        assertEquals(string(R.string.required_dept), alert());
        clickAlert(AlertDialog.BUTTON_POSITIVE);

        ((android.widget.EditText) form.findViewById(R.id.edt_dept_earlyBird)).setText("기획팀");
        // After a valid save the form returns to the list.
        form.findViewById(R.id.btn_save_earlyBird).performClick();
        Activity back = Phone.next(form);

        // The application is stored as a grant with grantYn "N", and the row of S4 switches to the
        // waiting label.
        assertEquals("N", server.state().grant("S4", PHONE).grantYn);
        assertEquals(string(R.string.wait_seminar), label(row(back, 2)));
    }
}
