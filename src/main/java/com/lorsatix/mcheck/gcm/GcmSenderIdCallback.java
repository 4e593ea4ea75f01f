/*
 * Result of GcmSenderIdManager.registrationId(), delivered on the main thread.
 */
package com.lorsatix.mcheck.gcm;

public interface GcmSenderIdCallback {
    void onRegisterSuccess(String registrationId);

    void onRegisterFailure(String message);
}
