/*
 * Activity that shows one web page in a WebView, taking the start URL, header text and seminar and
 * domain ids from Intent extras. Phone and mail links are handed to other apps, and every other
 * link loads in place. When a loaded URL contains the given end marker, the activity reports a
 * completed survey through ApiExecuteManager. A successful COMPLETE_SURVEY response shows a dialog
 * whose button closes the activity. A progress indicator shows from each page start until that
 * page finishes, and back navigation walks the WebView history before closing.
 */
package com.lorsatix.mcheck.view.custom;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lorsatix.mcheck.R;
import com.lorsatix.mcheck.api.ApiExecuteManager;
import com.lorsatix.mcheck.api.ApiResponseCallback;
import com.lorsatix.mcheck.model.Seminar;
import com.lorsatix.mcheck.type.ApiType;

@SuppressLint("SetJavaScriptEnabled")
public class CustomWebview extends Activity implements ApiResponseCallback {

    private final static String TAG = CustomWebview.class.getSimpleName();

    private Context context;
    private AlertDialog.Builder dialog;
    private WebView webview;

    private String strUrl;
    private String endUrl;
    private String txtHeader;            // 헤더
    private String seminarId;           // 신청 세미나 아이디
    private String domainId;

    private TextView txtHeaderWebview;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.webview_custom);
        context = this;

        // get Intent value
        Intent intent = getIntent();
        // Missing extras come back null. A null endUrl turns off survey detection, and seminarId
        // and domainId are read only when a survey completes.
        strUrl = intent.getStringExtra("strUrl");
        endUrl = intent.getStringExtra("endUrl");
        seminarId = intent.getStringExtra("seminarId");
        domainId = intent.getStringExtra("domainId");
        txtHeader = intent.getStringExtra("txtHeader");

        txtHeaderWebview = (TextView) findViewById(R.id.txt_header_webview);
        webview = (WebView) findViewById(R.id.special_webview);
        txtHeaderWebview.setText(txtHeader);

        webview.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading( WebView view, String url ) {
                // Returning true stops the WebView from loading the URL itself; only the tel and
                // mailto branches keep that value.
                boolean override = true;
                if (url.startsWith( "tel:" )) {
                    Intent intent = new Intent( Intent.ACTION_DIAL, Uri.parse(url) );
                    startActivity( intent );
                } else if (url.startsWith("mailto:")) {
                           Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                           startActivity(i);
                } else {
                    Log.d(TAG, "URL "+ url);
                    // Matching is a plain substring test: with endUrl "done", a URL ending in
                    // "/survey/done?x=1" matches. Each matching navigation calls surveyComplete,
                    // and the page still loads because override becomes false.
                    if (endUrl != null) {
                        boolean completeUrl = url.contains(endUrl);
                        if (completeUrl) {
                            Log.d(TAG, "TRUE");
                            surveyComplete();
                        }
                    }
                    override = false;
                }
                return override;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // onPageFinished below hides the indicator again once the page is done.
                setVisibilityProgress(true);
            }

            @Override
            public void onPageFinished( WebView view, String url ) {
                super.onPageFinished( view, url );
                setVisibilityProgress(false);
            }

        });


        // WebView 설정
        webview.setVerticalScrollBarEnabled( true );
        webview.setHorizontalScrollBarEnabled( true );
        webview.setVerticalScrollbarOverlay( true );
        webview.setHorizontalScrollbarOverlay( true );
        webview.setScrollContainer( false );
        webview.setScrollBarStyle( WebView.SCROLLBARS_INSIDE_OVERLAY );
        webview.setWebChromeClient( new WebChromeClient() );

        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled( true );
        webSettings.setAllowFileAccess( false );
        webSettings.setLoadsImagesAutomatically( true );
        webSettings.setBuiltInZoomControls( true );
        webSettings.setUseWideViewPort( true );
        webSettings.setDomStorageEnabled( true );
        webSettings.setJavaScriptCanOpenWindowsAutomatically( true );
        webSettings.setSupportMultipleWindows( false );
        // Turns off the cache, saved form data and app cache, so each load fetches its content
        // from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setSaveFormData(false);
        webSettings.setAppCacheEnabled( false );

        webview.loadUrl( strUrl );
    }

    @Override
    public void onBackPressed() {
        // Steps back through pages visited in the WebView first; the activity closes only when no
        // history is left.
        if(webview.canGoBack()) {
            webview.goBack();
        } else {
            finish();
        }
    }

    /**
     * Sends the seminar and domain ids from the launching Intent; the result comes back to
     * onResponseSuccess, since this activity is passed as the callback.
     */
    public void surveyComplete() {
        Seminar params = new Seminar();
        params.setSeminarId(seminarId);
        params.setDomainId(domainId);
        new ApiExecuteManager(context, this).call(ApiType.COMPLETE_SURVEY, params);
    }

    @Override
    public void onConfigurationChanged( Configuration newConfig ) {
        super.onConfigurationChanged( newConfig );

    }

    public void onClickHandler(View view) {
        // Handles four tab buttons by view id: back (closing when there is no history), forward
        // when possible, reload and close. Other ids do nothing.
        switch (view.getId()) {

            case R.id.tab_btn_1:
               if (webview.canGoBack()) {
                   webview.goBack();
               } else {
                   finish();
               }
               break;
            case R.id.tab_btn_2:
               if (webview.canGoForward()) {
                   webview.goForward();
               }
               break;
            case R.id.tab_btn_3:
               webview.reload();
               break;
            case R.id.tab_btn_4:
               finish();
               break;

            default: break;
        }
    }

    @Override
    public void onResponseSuccess(ApiType apiType, String data) {

        switch (apiType) {

            case COMPLETE_SURVEY:
                // The dialog's button finishes the activity, so the user leaves the page once the
                // server accepts the survey.
                showAlertForFinish(context, "MCheck", getString(R.string.complete_survey));
                break;
            default: break;
        }
    }

    @Override
    public void onResponseFailure(ApiType apiType, String msg) {
    }

    @Override
    public void onResponseOptionSuccess(ApiType apiType, String message) {
    }

    public void showAlertForFinish(Context context, String title, String message) {

        // The dialog cannot be cancelled, so back presses and outside taps leave it open. Its one
        // button dismisses it and then finishes the activity.
        dialog = new AlertDialog.Builder(this);

        dialog.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        finish();
                    }
                });
        dialog.show();
    }

    @Override
    public void finish() {
        // Removing the decor view's children detaches the WebView from the window before the
        // activity finishes.
        ViewGroup view = (ViewGroup) getWindow().getDecorView();
        view.removeAllViews();
        super.finish();
    }

    /**
     * true shows the CustomProgress indicator for this activity's context; false hides it.
     */
    public void setVisibilityProgress (boolean visible) {
        if (visible) {
            CustomProgress.ShowProgress(context);
        } else {
            CustomProgress.HideProgress();
        }
    }

}
