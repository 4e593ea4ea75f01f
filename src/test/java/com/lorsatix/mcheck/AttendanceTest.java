/*
 * Drives AttendanceActivity for a user with a stored profile who is registered and has agreed,
 * opening the screen with a Seminar in the intent. The tests cover what the screen shows in each
 * attendance state, the clock thread's lifecycle, check-in when a beacon comes into range, the
 * check-out rules, the side menu and swipe, and the survey flow. Server state is set and read
 * directly through server.state(), keyed by seminar and phone number. Time passes with scan(),
 * which advances the main looper.
 */
package com.lorsatix.mcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.lorsatix.mcheck.model.Seminar;
import com.lorsatix.mcheck.storage.UserStorage;
import com.lorsatix.mcheck.view.activity.AttendanceActivity;
import com.lorsatix.mcheck.view.activity.SeminarListActivity;
import com.lorsatix.mcheck.view.activity.UserRegisterActivity;
import com.lorsatix.mcheck.view.custom.CustomWebview;
import com.estimote.sdk.Beacon;
import com.estimote.sdk.BeaconManager;
import com.estimote.sdk.MacAddress;

import apiserver.ApiServer;
import host.Phone;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class AttendanceTest extends AppTest {
    /**
     * A beacon in SeminarListTest's region with major 100 and minor 1, which the tests treat as
     * belonging to S1. The same major with minor 2 does not count.
     */
    static final Beacon S1_BEACON = new Beacon(SeminarListTest.REGION, MacAddress.fromString("D0:39:72:A0:00:01"), 100, 1);

    /**
     * JUnit runs AppTest's startServer first, which clears the store, so this profile is the one
     * the screen reads.
     */
    @Before
    public void storedProfile() {
        UserStorage storage = UserStorage.getInstance(RuntimeEnvironment.getApplication());
        storage.setUserName("홍길동");
        storage.setCompanyName("로사틱스");
        storage.setPositionName("과장");
        // Marks the data file's attendee as registered on this device and as having agreed.
        knownUser();
    }

    /**
     * Returns the screen after it has been created, started and resumed.
     */
    private Activity attendance(Seminar seminar) {
        return opened(seminar).get();
    }

    private ActivityController<AttendanceActivity> opened(Seminar seminar) {
        // setup() takes the screen through create, start, postCreate, resume and visible. The
        // intent carries the registration_id extra, the seminar and seminarListAutoIn set to N.
        return Robolectric.buildActivity(AttendanceActivity.class, intent(AttendanceActivity.class)
                .putExtra("seminar", seminar).putExtra("seminarListAutoIn", "N")).setup();
    }

    // The clock threads of attendance screens that are running now.
    private static long clocks() {
        // Counts live threads whose class is nested in AttendanceActivity; this is how the clock
        // thread is recognised.
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getClass().getEnclosingClass() == AttendanceActivity.class).count();
    }

    private Seminar checkedIn(String seminarId) {
        // Stores a check-in time on the server before the Seminar is built, so the Seminar built
        // next carries it.
        server.state().checkIns.put(ApiServer.State.key(seminarId, PHONE), "2026-12-17 10:05:00");
        return seminar(seminarId);
    }

    /**
     * Opens the side menu first, because sideMenu shows that an item tapped while the menu is
     * closed starts nothing.
     */
    private static void menu(Activity screen, int item) {
        screen.findViewById(R.id.btn_menu_attendance).performClick();
        screen.findViewById(item).performClick();
    }

    @Test
    public void screenShowsSeminarUserStatusAndClock() {
        // Counted before opening, because threads from earlier screens may still be alive.
        long clocksBefore = clocks();
        ActivityController<AttendanceActivity> opened = opened(seminar("S1"));
        Activity screen = opened.get();

        assertEquals("오픈 세미나", text(screen, R.id.txt_name_seminar_attendance));
        assertEquals("홍길동", text(screen, R.id.txt_name_attendance));
        // With no check-in yet, the name is filled in but the name and company stay hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.txt_name_attendance).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.txt_company_attendance).getVisibility());
        assertEquals(string(R.string.status_searching), text(screen, R.id.txt_status));
        assertNotNull(((ImageView) screen.findViewById(R.id.circleImageView1)).getDrawable());
        assertNotNull(((ImageView) screen.findViewById(R.id.slide_setting_image)).getDrawable());

        // The light and clock views are added once the window has focus, so this call must come
        // before their children are counted.
        screen.onWindowFocusChanged(true);
        ViewGroup lights = screen.findViewById(R.id.timerLayout);
        ViewGroup frame = screen.findViewById(R.id.timerFrameLayout);
        assertEquals(3, lights.getChildCount());
        assertEquals(2, frame.getChildCount());
        // Waits until the clock text matches two digits, space colon space, three times, such as
        // 10 : 05 : 00, and the first light has a background.
        Phone.waitFor(() -> text((android.widget.TextView) frame.getChildAt(1)).matches("\\d\\d : \\d\\d : \\d\\d")
                && lights.getChildAt(0).getBackground() != null);

        // one clock, however often the window regains focus, and none once the screen is gone
        screen.onWindowFocusChanged(false);
        screen.onWindowFocusChanged(true);
        screen.onWindowFocusChanged(true);
        // Losing and regaining focus, or gaining it twice, must not start a second clock thread.
        assertEquals(clocksBefore + 1, clocks());
        // After destroy the thread must end; waitFor allows it time to stop.
        opened.pause().stop().destroy();
        Phone.waitFor(() -> clocks() == clocksBefore);

        // A check-in on the server gives status_enter and shows the name.
        Activity entered = attendance(checkedIn("S1"));
        assertEquals(string(R.string.status_enter), text(entered, R.id.txt_status));
        assertEquals(View.VISIBLE, entered.findViewById(R.id.txt_name_attendance).getVisibility());
        server.state().checkOuts.put(ApiServer.State.key("S1", PHONE), "2026-12-17 11:00:00");
        // A check-out time on top of the check-in turns the status to status_leave.
        assertEquals(string(R.string.status_leave), text(attendance(seminar("S1")), R.id.txt_status));
    }

    private static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    @Test
    public void beaconChecksInAndCheckOutFollows() {
        // Set before the screen opens so that the first scan already finds it.
        BeaconManager.setBeaconsInRange(S1_BEACON);
        ActivityController<AttendanceActivity> opened = opened(seminar("S1"));
        Activity screen = opened.get();
        // Five seconds on the main looper covers one scan period.
        scan(5);

        // The screen sends the check-in itself once it sees the beacon, and then shows the name.
        Phone.waitFor(() -> server.state().checkIns.containsKey(ApiServer.State.key("S1", PHONE))
                && screen.findViewById(R.id.txt_name_attendance).getVisibility() == View.VISIBLE);
        assertEquals(string(R.string.status_enter), text(screen, R.id.txt_status));

        // Checked in with the beacon still in range, the check-out succeeds: its alert appears,
        // the status changes and the server records it.
        screen.findViewById(R.id.btn_check_out_attendance).performClick();
        assertEquals(string(R.string.checkout_seminar), alert());
        assertEquals(string(R.string.status_leave), text(screen, R.id.txt_status));
        assertTrue(server.state().checkOuts.containsKey(ApiServer.State.key("S1", PHONE)));
        clickAlert(AlertDialog.BUTTON_POSITIVE);

        // the user leaves and comes back; the beacon found again does not undo the check-out
        opened.pause().resume();
        // Seven seconds after resuming with the beacon still in range, the status must still be
        // status_leave, and a second check-out is refused as already done.
        scan(7);
        assertEquals(string(R.string.status_leave), text(screen, R.id.txt_status));
        screen.findViewById(R.id.btn_check_out_attendance).performClick();
        assertEquals(string(R.string.already_checkout), alert());
    }

    @Test
    public void checkOutConditions() {
        // Without a check-in, a check-out attempt only asks the user to check in first.
        Activity screen = attendance(seminar("S1"));
        screen.findViewById(R.id.btn_check_out_attendance).performClick();
        assertEquals(string(R.string.checkin_to_checkout), alert());
        clickAlert(AlertDialog.BUTTON_POSITIVE);

        // checked in, but the last scan found no beacon of the seminar
        screen = attendance(checkedIn("S1"));
        // Same major with minor 2 is not one of S1's beacons, so after this scan the seminar is
        // out of range.
        BeaconManager.setBeaconsInRange(new Beacon(SeminarListTest.REGION, MacAddress.fromString("D0:39:72:A0:00:02"), 100, 2));
        scan(7);
        screen.findViewById(R.id.btn_check_out_attendance).performClick();
        assertEquals(string(R.string.impossible_checkout), alert());
        clickAlert(AlertDialog.BUTTON_POSITIVE);
        // The refusal happens on the device, and the server holds no check-out.
        assertFalse(server.state().checkOuts.containsKey(ApiServer.State.key("S1", PHONE)));

        // A check-out already on the server when the screen opens is reported without any scan.
        server.state().checkOuts.put(ApiServer.State.key("S1", PHONE), "2026-12-17 11:00:00");
        screen = attendance(seminar("S1"));
        screen.findViewById(R.id.btn_check_out_attendance).performClick();
        assertEquals(string(R.string.already_checkout), alert());
    }

    @Test
    public void sideMenu() {
        Activity screen = attendance(seminar("S1"));
        View menu = screen.findViewById(R.id.layout_menu_slide);
        // Tapping a menu item while the menu is closed starts nothing.
        screen.findViewById(R.id.layout_menu_settings).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());

        menu(screen, R.id.layout_menu_settings);
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(UserRegisterActivity.class.getName(), settings.getComponent().getClassName());
        // Settings opens the registration screen in edit mode through the isModify extra.
        assertTrue(settings.getBooleanExtra("isModify", false));

        screen.findViewById(R.id.btn_agenda_attendance).performClick();
        // The agenda opens with the seminar's agenda URL in the strUrl extra.
        assertEquals("http://localhost:9090/mcheck/agenda/S1", shadowOf(screen).getNextStartedActivity().getStringExtra("strUrl"));

        // Back while the menu is open only closes the menu and leaves the screen running.
        screen.onBackPressed();
        assertEquals(View.GONE, menu.getVisibility());
        assertFalse(screen.isFinishing());

        long now = SystemClock.uptimeMillis();
        View root = screen.findViewById(R.id.attendace_activity);
        View.OnTouchListener swipe = shadowOf(root).getOnTouchListener();
        // Down at x 300, then x 200, then up at x 50 within 40 ms, with y drifting 4. That is a
        // fast fling of -250 to the left, which opens the menu.
        swipe.onTouch(root, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 200, 0));
        swipe.onTouch(root, MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 200, 202, 0));
        swipe.onTouch(root, MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, 50, 204, 0));
        assertEquals(View.VISIBLE, menu.getVisibility());

        // Exit finishes the screen.
        screen.findViewById(R.id.btn_exit_attendance).performClick();
        assertTrue(screen.isFinishing());

        screen = attendance(seminar("S1"));
        // Back with the menu closed starts the seminar list and finishes this screen.
        screen.onBackPressed();
        assertEquals(SeminarListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void survey() {
        Activity screen = attendance(seminar("S1"));
        menu(screen, R.id.btn_survey_attendance);
        // The survey requires a check-in first.
        assertEquals(string(R.string.checkin_to_survey), alert());
        clickAlert(AlertDialog.BUTTON_POSITIVE);

        screen = attendance(checkedIn("S1"));
        menu(screen, R.id.btn_survey_attendance);
        // The web screen that the survey item opened.
        Activity web = Phone.next(screen);
        assertEquals("http://localhost:9090/mcheck/survey/S1", web.getIntent().getStringExtra("strUrl"));

        WebView page = web.findViewById(R.id.special_webview);
        // Loading the survey end URL is not overridden (false) but raises the completion alert.
        // Its OK closes the web screen, and the server then has the survey recorded.
        assertFalse(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://localhost:9090/mcheck/survey/end?done=1"));
        assertEquals(string(R.string.complete_survey), alert());
        clickAlert(AlertDialog.BUTTON_POSITIVE);
        assertTrue(web.isFinishing());
        assertTrue(server.state().surveys.contains(ApiServer.State.key("S1", PHONE)));

        // Once the survey is done, the same item answers already_survey.
        screen.findViewById(R.id.btn_survey_attendance).performClick();
        assertEquals(string(R.string.already_survey), alert());
    }
}
