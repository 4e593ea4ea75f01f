/*
 * Keeps the signed-in user's profile as string entries in one private SharedPreferences file, with
 * one key per field. A static instance is built when the class loads, and the first getInstance
 * call binds a static preferences handle. Every accessor reads or writes through that one handle,
 * so all instances see the same data. Each setter writes a single key and commits at once, setUser
 * copies eight profile fields from an Attendee in turn, and clearStorage empties the whole file.
 */
package com.lorsatix.mcheck.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorsatix.mcheck.model.Attendee;

public class UserStorage {
	/**
	 * Name of the preferences file that getInstance opens in private mode.
	 */
	public static final String SHARED_NAME = "APP_USER_DATA";
	
	/**
	 * Keys in the file; renaming one leaves values saved under the old key out of reach of these
	 * accessors.
	 */
	private static final String USER_NAME = "USER_NAME";
    private static final String PHONE_NUMBER = "PHONE_NUMBER";
    private static final String COMPANY_NAME = "COMPANY_NAME";
    private static final String DEPT_NAME = "DEPT_NAME";
    private static final String POSITION_NAME = "POSITION_NAME";
    private static final String EMAIL_ADDRESS = "EMAIL_ADDRESS";
    private static final String CAR_NUMBER = "CAR_NUMBER";
    private static final String DEVICE_TOKEN = "DEVICE_TOKEN";
    private static final String DOMAIN_ID = "DOMAIN_ID";
    private static final String USER_NEW_YN = "USER_NEW_YN";
    private static final String USER_IMAGE = "USER_IMAGE";

	/**
	 * Created once in the static block and returned by every getInstance call.
	 */
	private static UserStorage storage;
	/**
	 * Static, so the shared instance and any instance made through the public constructor use this
	 * same handle.
	 */
	private static SharedPreferences prefs = null;
	
	static {
		storage = new UserStorage();
	}
	
	/**
	 * A new instance holds no state of its own and works on the same static prefs as the shared
	 * one.
	 */
	public UserStorage() {}
	
	/**
	 * Call this before any accessor, because they use prefs directly and throw
	 * NullPointerException while it is null. Contexts after the first are ignored.
	 */
	public static UserStorage getInstance(Context context) {
		if(prefs == null) {
			prefs = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
		}
		
		return storage;
	}

    // user_name
    public void setUserName(String value) {
        // Each setter opens its own editor and commits synchronously, so several setters in a row
        // cost one disk write each; the boolean from commit is dropped.
        SharedPreferences.Editor edit = prefs.edit();
        // With SharedPreferences, a null value removes the key.
        edit.putString(USER_NAME, value);
        edit.commit();
    }
    /**
     * All getters return null when the key was never written or after clearStorage.
     */
    public String getUserName() {
        return prefs.getString(USER_NAME, null);
    }

    // phone_number
    public void setPhoneNumber(String value) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(PHONE_NUMBER, value);
        edit.commit();
    }
    public String getPhoneNumber() {
        return prefs.getString(PHONE_NUMBER, null);
    }

    // company_name
    public void setCompanyName(String value) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(COMPANY_NAME, value);
        edit.commit();
    }
    public String getCompanyName() {
        return prefs.getString(COMPANY_NAME, null);
    }

    // dept_name
    public void setDeptName(String value) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(DEPT_NAME, value);
        edit.commit();
    }
    public String getDeptName() {
        return prefs.getString(DEPT_NAME, null);
    }

    // position_name
    public void setPositionName(String value) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(POSITION_NAME, value);
        edit.commit();
    }
    public String getPositionName() {
        return prefs.getString(POSITION_NAME, null);
    }

    // email_address
    public void setEmailAddress(String value) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(EMAIL_ADDRESS, value);
        edit.commit();
    }
    public String getEmailAddress() {
        return prefs.getString(EMAIL_ADDRESS, null);
    }

    // car_number
    public void setCarNumber(String value) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(CAR_NUMBER, value);
        edit.commit();
    }
    public String getCarNumber() {
        return prefs.getString(CAR_NUMBER, null);
    }

    // device_token
    public void setDeviceToken(String value) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(DEVICE_TOKEN, value);
        edit.commit();
    }
    public String getDeviceToken() {
        return prefs.getString(DEVICE_TOKEN, null);
    }

    // domain_id
    public void setDomainId(String value) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(DOMAIN_ID, value);
        edit.commit();
    }
    public String getDomainId() {
        return prefs.getString(DOMAIN_ID, null);
    }

    // user_new_yn
    public void setUserNewYn(String value) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(USER_NEW_YN, value);
        edit.commit();
    }
    public String getUserNewYn() {
        return prefs.getString(USER_NEW_YN, null);
    }

    // set user
    public void setUser(Attendee attendee) {
        // Each field is committed on its own, so earlier fields stay written if a later call
        // throws, and a null attendee throws before anything is written. Domain id, new-user flag
        // and image are left as they were.
        this.setUserName(attendee.getUserName());
        this.setCompanyName(attendee.getCompanyName());
        this.setDeptName(attendee.getDeptName());
        this.setPositionName(attendee.getPositionName());
        this.setCarNumber(attendee.getCarNumber());
        this.setEmailAddress(attendee.getEmailAddress());
        this.setPhoneNumber(attendee.getPhoneNumber());
        this.setDeviceToken(attendee.getDeviceToken());
    }

    // user_image
    public void setImage(String image) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(USER_IMAGE, image);
        edit.commit();
    }
    public String getImage() {
        return prefs.getString(USER_IMAGE, null);
    }
	
	
	/**
	 * Removes every key in the file, including the domain id, new-user flag and image that setUser
	 * never touches.
	 */
	public void clearStorage(){
		SharedPreferences.Editor edit = prefs.edit();
		edit.clear();
		edit.commit();
	}
}
