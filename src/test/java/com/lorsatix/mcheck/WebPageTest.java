/*
 * Opens the web screen with a header and a URL and drives its WebViewClient by hand. A page load
 * shows a dialog and then closes it. The tel: and mailto: links start dial and send-to intents,
 * while http links stay in the view. The tab buttons go back, reload, go forward and close, and
 * the back key goes back before it closes the screen.
 */
package com.lorsatix.mcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorsatix.mcheck.view.custom.CustomWebview;

import host.Phone;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

public class WebPageTest extends AppTest {

    @Test
    public void webPageLinksTabsAndBack() {
        // Phone.open runs the screen named by the intent through Robolectric's setup, so both
        // extras are read before the checks start.
        Activity web = Phone.open(intent(CustomWebview.class).putExtra("txtHeader", "Information")
                .putExtra("strUrl", "http://localhost:9090/mcheck/agenda/S1"));
        assertEquals("Information", text(web, R.id.txt_header_webview));
        WebView page = web.findViewById(R.id.special_webview);
        ShadowWebView shadow = shadowOf(page);
        assertEquals("http://localhost:9090/mcheck/agenda/S1", shadow.getLastLoadedUrl());
        WebViewClient client = shadow.getWebViewClient();
        client.onPageStarted(page, "http://localhost:9090/mcheck/agenda/S1", null);
        // The dialog that onPageStarted opens is the latest one shown, and the check after
        // onPageFinished reads that same dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        client.onPageFinished(page, "http://localhost:9090/mcheck/agenda/S1");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(client.shouldOverrideUrlLoading(page, "tel:0212345678"));
        // getNextStartedActivity removes the intent it returns, so the next call sees only the
        // mail intent.
        Intent dial = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0212345678", dial.getDataString());
        assertTrue(client.shouldOverrideUrlLoading(page, "mailto:info@example.com"));
        assertEquals(Intent.ACTION_SENDTO, shadowOf(web).getNextStartedActivity().getAction());
        assertFalse(client.shouldOverrideUrlLoading(page, "http://localhost:9090/mcheck/agenda/S1/room"));

        shadow.pushEntryToHistory("http://localhost:9090/mcheck/agenda/S1");
        shadow.pushEntryToHistory("http://localhost:9090/mcheck/agenda/S1/room");
        web.findViewById(R.id.tab_btn_1).performClick();
        assertEquals(1, shadow.getGoBackInvocations());
        web.findViewById(R.id.tab_btn_3).performClick();
        assertEquals(1, shadow.getReloadInvocations());
        web.findViewById(R.id.tab_btn_2).performClick();
        assertEquals(1, shadow.getGoForwardInvocations());

        // With canGoBack forced true, the back key goes back, which raises the count to 2, and the
        // screen stays open. Forced false, the same key finishes the screen.
        shadow.setCanGoBack(true);
        web.onBackPressed();
        assertEquals(2, shadow.getGoBackInvocations());
        assertFalse(web.isFinishing());
        shadow.setCanGoBack(false);
        web.onBackPressed();
        assertTrue(web.isFinishing());

        // A fresh screen, opened without a header extra, checks that the fourth tab button closes
        // it.
        web = Phone.open(intent(CustomWebview.class).putExtra("strUrl", "http://localhost:9090/mcheck/agenda/S1"));
        web.findViewById(R.id.tab_btn_4).performClick();
        assertTrue(web.isFinishing());
    }
}
