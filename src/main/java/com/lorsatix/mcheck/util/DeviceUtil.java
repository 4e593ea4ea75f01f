/*
 * Static helpers that read facts about the app and device from Android system services: app name,
 * version code, a normalized phone number, Google Play services status, a UUID-form device id, and
 * whether Wi-Fi, mobile or WiMAX is up. Several lookups fall back to a fixed value when nothing
 * can be read. The version code falls back to 0, the phone number to eleven zeros, and the network
 * check to false.
 */
package com.lorsatix.mcheck.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.lorsatix.mcheck.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class DeviceUtil {
        public static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    /**
     * Returned whenever no line number can be read; isNotSupportedDevice compares against it.
     */
    public static final String DEFAULT_PHONE_NUMBER = "00000000000";    // 기본값

    // 애플리케이션 이름
    public static String getAppName(Context context) {
        return context.getResources().getString(R.string.app_name);
    }


    // 애플리케이션 버전 번호 조회
    public static int getVersionCode(Context context) {
        // Stays 0 when the package cannot be found, because the exception is only printed.
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    // 전화번호 조회
        public static String getPhoneNumber(Context context) {
            TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);

            if(telephonyManager == null) {
                return DEFAULT_PHONE_NUMBER;
            }
            else {
                // The number is rewritten by replacing "+82" with "0" and removing dashes, so
                // "+82-2-123-4567" becomes "021234567". An empty number comes back empty rather
                // than as the default.
                return telephonyManager.getLine1Number() == null ? DEFAULT_PHONE_NUMBER : telephonyManager.getLine1Number().replace("+82", "0").replace("-", "");
            }
        }

        // 구글 플레이 서비스는 사용 가능하지만 전화번호가 없는 기기인지 확인
        public static boolean isNotSupportedDevice(Context context) {
            int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);

            if (resultCode != ConnectionResult.SUCCESS) {
                // 구글 플레이 서비스 없음
                return false;
            }

            // True only when Play services are available and no line number was read, which
            // includes a missing telephony service.
            return DEFAULT_PHONE_NUMBER.equals(getPhoneNumber(context));
        }

        // 구글 플레이 서비스를 사용할 수 있는 기기인지 확인
        public static boolean checkPlayServices(Context context) {
            // Any status other than SUCCESS gives false, including statuses the user could
            // resolve.
            boolean isSupported = true;

            int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);

            if (resultCode != ConnectionResult.SUCCESS) {
                isSupported = false;
            }

            return isSupported;
        }

        public static String getDomainId(Context context) {
            return context.getPackageName();
        }

        // 기기 아이디 가져오기
        public static String getDeviceId(Context context) {
            String deviceId = null;
            try {
                // The chosen value goes through UUID.nameUUIDFromBytes, a name-based UUID built
                // from an MD5 hash of its UTF-8 bytes, so the same input gives the same UUID on
                // every call.
                deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

                // 9774d56d682e549c 버전이 존재하여 대체 값 가져옴.
                if("9774d56d682e549c".equals(deviceId)) {
                    TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);

                    deviceId = telephonyManager.getDeviceId();

                    if (deviceId == null) {
                        // Unlike the hashed branches, this random UUID is different on every call,
                        // so a caller needing a stable id has to store it.
                        deviceId = UUID.randomUUID().toString(); // 에뮬레이터 + 9774d56d682e549c일 경우 임의 값
                    }
                    else {
                        // deprecated 된 장비일 경우 deviceId 대체 값
                        deviceId = UUID.nameUUIDFromBytes(deviceId.getBytes("utf8")).toString();
                    }
                }
                else {
                    deviceId = UUID.nameUUIDFromBytes(deviceId.getBytes("utf8")).toString();
                }
            } catch(UnsupportedEncodingException e) {
                // Rethrown unchecked, so callers need not handle the checked encoding exception.
                throw new RuntimeException(e);
            }

            return deviceId;
        }

        public static boolean isNetworkConnected(Context context) {
            boolean result = false;
            try {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

                // A device without Wi-Fi info goes on to the mobile and WiMAX checks.
                NetworkInfo.State wifiState = wifi != null ? wifi.getState() : null;
                if(wifiState == NetworkInfo.State.CONNECTED || wifiState == NetworkInfo.State.CONNECTING) {
                    // wi-fi connecting or connected
                    result = true;
                }
                else {
                    // A device with no mobile entry makes getState throw NullPointerException,
                    // which the catch turns into false, so the WiMAX check is skipped in that
                    // case.
                    NetworkInfo mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    NetworkInfo.State mobileState = mobile.getState();
                    if(mobileState == NetworkInfo.State.CONNECTED || mobileState == NetworkInfo.State.CONNECTING) {
                        result = true;
                    }
                    else {
                        // WiMAX is checked last, and only when neither Wi-Fi nor mobile is
                        // connected or connecting; all three checks count CONNECTING as connected.
                        NetworkInfo lte = manager.getNetworkInfo(ConnectivityManager.TYPE_WIMAX);
                        if(lte != null) {
                            NetworkInfo.State lteState = lte.getState();
                            if(lteState == NetworkInfo.State.CONNECTED || lteState == NetworkInfo.State.CONNECTING) {
                                result = true;
                            }
                        }
                    }
                }
            }
            catch(NullPointerException e) {
                // no network connecting
                result = false;
            }

            return result;
        }


}
