/*
 * Shows and hides a single progress dialog held in a static field that every caller shares.
 */
package com.lorsatix.mcheck.view.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.lorsatix.mcheck.R;

/**
 * One shared progress dialog from layout progress_custom.
 */
public class CustomProgress {
    private static Dialog progressDialog;

    public static void ShowProgress(Context context) {
        // Any earlier dialog is dismissed first, so two Show calls in a row leave only the newest
        // one on screen.
        HideProgress();
        progressDialog = new Dialog(context);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.progress_custom);
        progressDialog.show();
    }

    public static void HideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Setting the field to null makes a second HideProgress do nothing.
            progressDialog = null;
        }
    }
}
