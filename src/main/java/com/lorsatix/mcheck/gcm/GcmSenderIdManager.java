/*
 * Gets this device's push registration token with GoogleCloudMessaging.register in an AsyncTask
 * and reports it through GcmSenderIdCallback from onPostExecute on the main thread.
 */
package com.lorsatix.mcheck.gcm;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

/**
 * Asks the push service for this device's token off the main thread and answers on the main
 * thread.
 */
public class GcmSenderIdManager {
    // 푸시 발신자 아이디
    private static final String SENDER_ID = "mcheck";

    private Context context;
    private GcmSenderIdCallback callback;

    public GcmSenderIdManager(Context context, GcmSenderIdCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void registrationId() {
        new AsyncTask<Void, Void, String>() {
            // error is written in the background only when register throws IOException, and it is
            // read afterwards in onPostExecute. A null token without an exception therefore
            // reports a null message.
            private String error;

            @Override
            protected String doInBackground(Void... voids) {
                try {
                    // register blocks on the network, which is why it runs in doInBackground and
                    // not on the main thread.
                    return GoogleCloudMessaging.getInstance(context).register(SENDER_ID);
                } catch (IOException e) {
                    error = e.getMessage();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String registrationId) {
                if (registrationId != null) {
                    callback.onRegisterSuccess(registrationId);
                } else {
                    callback.onRegisterFailure(error);
                }
            }
        }.execute();
    }
}
