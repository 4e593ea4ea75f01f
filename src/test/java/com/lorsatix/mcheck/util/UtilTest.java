/*
 * Checks the app's helpers under Robolectric: parsing a beacon advertisement record, the colour
 * picked for a type and three numbers, and a timer counting on the main looper. It also checks
 * device facts read from the shadowed phone, the profile kept by UserStorage and ApiType's lookup
 * by name.
 */
package com.lorsatix.mcheck.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Color;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.lorsatix.mcheck.AppTest;
import com.lorsatix.mcheck.model.Attendee;
import com.lorsatix.mcheck.storage.UserStorage;
import com.lorsatix.mcheck.type.ApiType;

import host.Phone;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class UtilTest extends AppTest {

    @Test
    public void beaconHolderReadsAnIBeaconRecord() {
        // The 30-byte record has a fixed 9-byte prefix, then a 16-byte UUID at offset 9, a 2-byte
        // major at 25 and a 2-byte minor at 27, and the last byte is left at zero.
        byte[] record = new byte[30];
        byte[] prefix = {0x02, 0x01, 0x06, 0x1A, (byte) 0xFF, 0x4C, 0x00, 0x02, 0x15};
        System.arraycopy(prefix, 0, record, 0, prefix.length);
        byte[] uuid = {0x6f, 0x72, 0x61, 0x63, 0x6c, 0x65, 0x5f, 0x61, 0x74, 0x74, 0x64, 0x5f, 0x70, 0x6e, 0x74, 0x62};
        System.arraycopy(uuid, 0, record, 9, 16);
        record[25] = 0x01;
        record[26] = 0x02;
        record[28] = (byte) 0xff;

        BeaconHolder holder = new BeaconHolder(record);
        // The UUID is the 16 bytes written in hex and split 8-4-4-4-12.
        assertEquals("6f726163-6c65-5f61-7474-645f706e7462", holder.getUuid());
        // Both numbers are big-endian: major is 0x01 * 256 + 0x02 = 258, and minor is 0x00 * 256 +
        // 0xff = 255.
        assertEquals(258, holder.getMajor());
        assertEquals(255, holder.getMinor());
        assertEquals(258, holder.getBeaconList().get(0).getMajor());

        // With the prefix bytes zeroed as well, the holder reports no beacon at all.
        BeaconHolder none = new BeaconHolder(new byte[30]);
        assertNull(none.getUuid());
        assertEquals(0, none.getMajor());
        assertTrue(none.getBeaconList().isEmpty());
    }

    @Test
    public void colorFollowsTypeAndParityOfSeconds() {
        // With type H, only the last argument differs between the first two calls: 20 gives one
        // colour and 21 another. Types M and S are tried only with even last arguments, and the
        // unknown type X gives 0.
        assertEquals(Color.rgb(154, 205, 50), ColorUtil.getColor("H", 13, 45, 20));
        assertEquals(Color.rgb(135, 206, 235), ColorUtil.getColor("H", 13, 45, 21));
        assertEquals(Color.rgb(0, 206, 209), ColorUtil.getColor("M", 3, 8, 2));
        assertEquals(Color.rgb(175, 238, 238), ColorUtil.getColor("S", 0, 5, 6));
        assertEquals(0, ColorUtil.getColor("X", 1, 2, 3));
    }

    @Test
    public void countTimerCountsEachSecondOnItsLooper() {
        CountTimer timer = new CountTimer();
        timer.run();
        idle();
        // The count is read only after the looper has run: it is 1 after idle(), and scan(3) adds
        // three more to make 4.
        assertEquals(1, timer.count);
        scan(3);
        assertEquals(4, timer.count);
    }

    @Test
    public void deviceUtil() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("01012345678", DeviceUtil.getPhoneNumber(app));
        // The device id is a name-based UUID made from the UTF-8 bytes of the Android ID.
        assertEquals(UUID.nameUUIDFromBytes(Phone.ANDROID_ID.getBytes(StandardCharsets.UTF_8)).toString(), DeviceUtil.getDeviceId(app));
        assertEquals(1, DeviceUtil.getVersionCode(app));
        assertEquals("MCheck", DeviceUtil.getAppName(app));
        assertEquals("com.lorsatix.mcheck", DeviceUtil.getDomainId(app));
        assertTrue(DeviceUtil.isNetworkConnected(app));
        // Play services answer SERVICE_INVALID here, so neither check passes
        assertFalse(DeviceUtil.checkPlayServices(app));
        assertFalse(DeviceUtil.isNotSupportedDevice(app));

        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        // With no line number, getPhoneNumber falls back to DEFAULT_PHONE_NUMBER.
        shadowOf(telephony).setLine1Number(null);
        assertEquals(DeviceUtil.DEFAULT_PHONE_NUMBER, DeviceUtil.getPhoneNumber(app));
        // With this Android ID in settings, getDeviceId builds the UUID from the telephony device
        // id instead.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        shadowOf(telephony).setDeviceId("356938035643809");
        assertEquals(UUID.nameUUIDFromBytes("356938035643809".getBytes(StandardCharsets.UTF_8)).toString(), DeviceUtil.getDeviceId(app));
    }

    @Test
    public void storageKeepsAndClearsTheProfile() {
        UserStorage storage = UserStorage.getInstance(RuntimeEnvironment.getApplication());
        storage.setUserNewYn("false");
        storage.setImage("aW1hZ2U=");
        Attendee attendee = new Attendee();
        attendee.setUserName("홍길동");
        attendee.setPhoneNumber("01012345678");
        attendee.setCompanyName("로사틱스");
        storage.setUser(attendee);

        assertEquals("홍길동", storage.getUserName());
        assertEquals("로사틱스", storage.getCompanyName());
        // The attendee was never given a department, so it reads back as null.
        assertNull(storage.getDeptName());
        assertEquals("false", storage.getUserNewYn());
        assertEquals("aW1hZ2U=", storage.getImage());

        // clearStorage drops the user fields and the stored image alike.
        storage.clearStorage();
        assertNull(storage.getUserName());
        assertNull(storage.getImage());
    }

    @Test
    public void apiTypeConvertsItsName() {
        assertEquals(ApiType.GET_USER, ApiType.convert("getUser"));
        assertEquals(ApiType.VISIT_BOOTH, ApiType.convert("visitBooth"));
        // convert matches the exact name, case included, so "GetUser" finds nothing.
        assertNull(ApiType.convert("GetUser"));
    }
}
