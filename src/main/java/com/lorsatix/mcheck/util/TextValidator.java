/*
 * Static checks on text typed by the user.
 */
package com.lorsatix.mcheck.util;

import android.util.Patterns;

public class TextValidator {

    // null, or nothing but blanks
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    /**
     * null is rejected before matching. Otherwise the whole string must match Android's
     * EMAIL_ADDRESS pattern, not just a part of it.
     */
    public static boolean isValidEmailAddress(String emailAddress) {
        return emailAddress != null && Patterns.EMAIL_ADDRESS.matcher(emailAddress).matches();
    }
}
