/*
 * Covers what an attendee does after check-in: the booth stamp tour driven by beacon scans, and
 * the coupon box. attendance() seeds a check-in and opens the attendance screen with its side
 * menu. tour() follows the booth button into BoothListActivity under a Robolectric controller, so
 * a test can later pause, stop and destroy it. Booth visits are checked both on the list rows and
 * in the server's visitedBooths set, and the scan argument works as seconds since the previous
 * scan, as the step comments in the timing test trace.
 */
package com.lorsatix.mcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.lorsatix.mcheck.model.Booth;
import com.lorsatix.mcheck.view.activity.AttendanceActivity;
import com.lorsatix.mcheck.view.activity.BoothListActivity;
import com.lorsatix.mcheck.view.activity.CouponListActivity;
import com.estimote.sdk.Beacon;
import com.estimote.sdk.BeaconManager;
import com.estimote.sdk.MacAddress;

import apiserver.ApiServer;
import host.Phone;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class TourTest extends AppTest {
    /**
     * Booth beacons share the seminar region UUID and major 100; the MAC and the minor tell the
     * booths apart.
     */
    static final Beacon BOOTH_1 = new Beacon(SeminarListTest.REGION, MacAddress.fromString("D0:39:72:A0:00:11"), 100, 11);
    static final Beacon BOOTH_2 = new Beacon(SeminarListTest.REGION, MacAddress.fromString("D0:39:72:A0:00:12"), 100, 12);

    // The attendance screen of a seminar the caller checked in to, with its side menu open.
    private Activity attendance(String seminarId) {
        knownUser();
        server.state().checkIns.put(ApiServer.State.key(seminarId, PHONE), "2026-12-17 10:05:00");
        Activity screen = Phone.open(intent(AttendanceActivity.class).putExtra("seminar", seminar(seminarId))
                .putExtra("seminarListAutoIn", "N"));
        screen.findViewById(R.id.btn_menu_attendance).performClick();
        return screen;
    }

    // The booth tour that the attendance screen starts.
    private static ActivityController<BoothListActivity> tour(Activity screen) {
        screen.findViewById(R.id.btn_booth_attendance).performClick();
        Phone.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(BoothListActivity.class.getName(), next.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, and keeping the controller
        // lets the test drive its teardown.
        return Robolectric.buildActivity(BoothListActivity.class, next).setup();
    }

    /**
     * Counts the service connections the application has bound, for a before-and-after comparison
     * around the tour.
     */
    private static int boundServices() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size();
    }

    private static boolean visited(ListView list, int position) {
        // getChildAt indexes laid-out children, not adapter positions, so in a scrolled list index
        // 0 is the first visible row.
        View row = list.getChildAt(position);
        return row.findViewById(R.id.booth_stamp_on).getVisibility() == View.VISIBLE
                && row.findViewById(R.id.booth_stamp_off).getVisibility() == View.GONE;
    }

    private boolean serverVisited(String boothId) {
        // Holds the state's monitor while reading the set.
        synchronized (server.state()) {
            return server.state().visitedBooths.contains(ApiServer.State.key("S1", boothId, PHONE));
        }
    }

    @Test
    public void boothTourStampsEachBoothFoundTwiceWithin20Seconds() {
        Activity screen = attendance("S1");
        // Taken before the tour opens, so the equal count after destroy shows the tour's own
        // binding is gone.
        int bound = boundServices();
        ActivityController<BoothListActivity> opened = tour(screen);
        Activity tour = opened.get();
        ListView list = tour.findViewById(R.id.listview_booth_list);
        Phone.waitFor(() -> list.getChildCount() == 2);
        assertFalse(visited(list, 0));
        assertNotNull(((ImageView) list.getChildAt(0).findViewById(R.id.booth_img)).getDrawable());

        BeaconManager.setBeaconsInRange(BOOTH_1);
        // First match at 10 s, second 11 s later: within 20 s, so B1 is stamped on its row and on
        // the server while B2 stays unstamped.
        scan(10);
        scan(11);
        Phone.waitFor(() -> visited(list, 0));
        assertTrue(serverVisited("B1"));
        assertFalse(visited(list, 1));

        BeaconManager.setBeaconsInRange(BOOTH_1, BOOTH_2);
        // With both in range the two scans stamp B2 as well, and with every booth visited the
        // complete_booth alert appears.
        scan(11);
        scan(11);
        assertEquals(string(R.string.complete_booth), alert());
        assertTrue(visited(list, 1));
        clickAlert(AlertDialog.BUTTON_POSITIVE);

        tour.findViewById(R.id.btn_menu_infomation).performClick();
        assertEquals(string(R.string.booth_info), alert());

        // closing the tour releases its beacon service
        opened.pause().stop().destroy();
        assertEquals(bound, boundServices());
    }

    @Test
    public void visitIsStampedOnItsRowInAScrolledList() {
        for (int i = 3; i <= 8; i++) {
            ApiServer.Booth booth = new ApiServer.Booth();
            booth.boothId = "B" + i;
            booth.seminarId = "S1";
            booth.imageUri = "/images/booth2.png";
            // Inserting at 0 each time leaves B8 down to B3 ahead of B1, so B1 sits at index 6.
            server.state().seminar("S1").booths.add(0, booth);   // B1 becomes the seventh row
        }
        Activity tour = tour(attendance("S1")).get();
        ListView list = tour.findViewById(R.id.listview_booth_list);
        // Scrolling to index 6 makes the first visible position non-zero, so child index and
        // adapter position differ.
        list.setSelection(6);

        BeaconManager.setBeaconsInRange(BOOTH_1);
        scan(10);
        scan(11);
        Phone.waitFor(() -> "Y".equals(((Booth) list.getAdapter().getItem(6)).getVisitCompleteYn()));
        int first = list.getFirstVisiblePosition();
        assertTrue(first > 0);
        // Only the child whose adapter position is 6 shows the stamp, so the stamp follows the
        // data and not the reused view.
        for (int row = 0; row < list.getChildCount(); row++) {
            assertEquals(first + row == 6, visited(list, row));
        }
    }

    @Test
    public void boothMatchesMoreThan20SecondsApartStartOver() {
        Activity screen = attendance("S1");
        screen.findViewById(R.id.btn_booth_attendance).performClick();
        Phone.next(screen);

        BeaconManager.setBeaconsInRange(BOOTH_1);
        scan(10);                                  // first match: start time
        BeaconManager.setBeaconsInRange(new Beacon(SeminarListTest.REGION, MacAddress.fromString("D0:39:72:A0:00:11"), 100, 12));
        scan(11);                                  // MAC alone does not match
        BeaconManager.setBeaconsInRange(BOOTH_1);
        scan(11);                                  // 22 s after the start: again
        // The 500 ms pause gives a visit report time to arrive before asserting that none was
        // made.
        long settled = System.currentTimeMillis() + 500;
        Phone.waitFor(() -> System.currentTimeMillis() > settled);
        assertFalse(serverVisited("B1"));
        scan(11);                                  // new start time
        // The new start is at 33 s and this match comes at 44 s, 11 s apart, so B1 is stamped.
        scan(11);
        Phone.waitFor(() -> serverVisited("B1"));
    }

    @Test
    public void emptyTourAndEmptyCouponBox() {
        // S2 has no booths and no coupons, so both buttons only show an alert.
        Activity screen = attendance("S2");
        screen.findViewById(R.id.btn_booth_attendance).performClick();
        assertEquals(string(R.string.booth_empty), alert());
        clickAlert(AlertDialog.BUTTON_POSITIVE);
        screen.findViewById(R.id.btn_coupon_attendance).performClick();
        assertEquals(string(R.string.coupon_empty), alert());
    }

    @Test
    public void couponIsUsedOnce() {
        Activity screen = attendance("S1");
        screen.findViewById(R.id.btn_coupon_attendance).performClick();
        Activity box = Phone.next(screen);
        assertTrue(box instanceof CouponListActivity);
        ListView list = box.findViewById(R.id.listview_coupon_list);
        View row = list.getAdapter().getView(0, null, list);
        // An unused coupon shows the stamp_on view.
        assertEquals(View.VISIBLE, row.findViewById(R.id.coupon_stamp_on).getVisibility());

        // Using it first asks for confirmation quoting the coupon name, then confirms with
        // use_coupon; the server records the use and the row switches to stamp_off.
        list.performItemClick(row, 0, 0);
        assertEquals("커피 쿠폰" + string(R.string.use_coupon_confirm), alert());
        clickAlert(AlertDialog.BUTTON_POSITIVE);
        assertEquals(string(R.string.use_coupon), alert());
        clickAlert(AlertDialog.BUTTON_POSITIVE);
        assertTrue(server.state().usedCoupons.contains(ApiServer.State.key("S1", "C1", PHONE)));
        row = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.coupon_stamp_off).getVisibility());

        ((CouponListActivity) box).onRefresh(); // the swipe
        // The reload shows a new adapter; the coupon stays used and a second tap only gets
        // already_used_coupon.
        Object before = list.getAdapter();
        Phone.waitFor(() -> list.getAdapter() != before);
        row = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.coupon_stamp_off).getVisibility());
        list.performItemClick(row, 0, 0);
        assertEquals(string(R.string.already_used_coupon), alert());
        clickAlert(AlertDialog.BUTTON_POSITIVE);

        // The info button explains the coupon box in an alert.
        box.findViewById(R.id.btn_menu_coupon_infomation).performClick();
        assertEquals(string(R.string.coupon_info), alert());
    }
}
