/*
 * Base Activity that is also the ApiResponseCallback for its screen. A subclass can pass itself to
 * ApiExecuteManager and override only the answers it cares about. By default a success is only
 * logged, while a failure or notice message appears in an alert titled MCheck. The context field
 * is set in onCreate, so showToast and the default callbacks rely on onCreate having run.
 */
package com.lorsatix.mcheck.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.lorsatix.mcheck.R;
import com.lorsatix.mcheck.api.ApiResponseCallback;
import com.lorsatix.mcheck.type.ApiType;

/**
 * Base of the app's screens: the context, toasts and alerts, closing the app, and the default
 * handling of API answers.
 */
public class BaseActivity extends Activity implements ApiResponseCallback {
    private static final String TAG = BaseActivity.class.getSimpleName();

    /**
     * Refers to the activity itself and is null until onCreate runs.
     */
    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }

    public void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The dialog is built on the context passed in, which may differ from this activity; the OK
     * label still comes from this activity's resources.
     */
    public void showAlert(Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(getString(R.string.okay), null)
                .show();
    }

    // OK is the only way out, and it closes this screen.
    public void showAlertForFinish(Context context, String title, String message) {
        // With setCancelable(false), neither the back key nor a tap outside the dialog closes it.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        // Finishes the activity whose method was called, even when the dialog was
                        // shown on another context.
                        finish();
                    }
                })
                .show();
    }

    // 앱 종료: 이 앱의 모든 화면을 닫는다
    public void closeApp() {
        // finishAffinity finishes this activity and the ones below it in the task that share its
        // affinity.
        finishAffinity();
    }

    @Override
    public void onResponseSuccess(ApiType apiType, String data) {
        // data is only logged here, so a subclass that needs it must override this method.
        Log.d(TAG, apiType + " : " + data);
    }

    @Override
    public void onResponseFailure(ApiType apiType, String message) {
        showAlert(context, "MCheck", message);
    }

    @Override
    public void onResponseOptionSuccess(ApiType apiType, String message) {
        showAlert(context, "MCheck", message);
    }
}
