package com.jalbetro.es.and;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.dornebex.util.SDKSettings;

import com.jalbetro.es.and.start.GameHost;
import com.jalbetro.es.and.start.GameRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

@RunWith(GameRunner.class)
public class AccountCenterTest {
    @Test
    public void accountCenterShowsTheUserCenterDialog() throws Exception {
        GameHost host = Play.loggedIn("ida", "pw1");
        host.step("call SDKBridge.showAccountCenter");
        assertTrue(host.output(), host.output().contains("[dialog] com.dornebex.window.UserCenterDialog"));
        WebView page = (WebView) host.find("usrwebview");
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().contains("/web/user_center.php?game_code=1&uid=" + SDKSettings.uid + "&"));
    }

    @Test
    public void certificateErrorIsCancelledEvenOnContinueAndThePagesAlertIsAnsweredOnlyByTheSdkDialog() throws Exception {
        GameHost host = Play.loggedIn("ida", "pw1");
        host.step("call SDKBridge.showAccountCenter");
        WebView page = (WebView) host.find("usrwebview");
        final List<String> answers = new ArrayList<String>();
        shadowOf(page).getWebViewClient().onReceivedSslError(page, new SslErrorHandler() {
            @Override
            public void proceed() {
                answers.add("proceed");
            }

            @Override
            public void cancel() {
                answers.add("cancel");
            }
        }, null);
        host.settle();
        host.step("back");
        host.step("click button1");
        assertEquals("[cancel]", answers.toString());
        JsResult result = new JsResult(new JsResult.ResultReceiver() {
            @Override
            public void onJsResultComplete(JsResult done) {
                answers.add("alert " + done.getResult());
            }
        });
        assertTrue(shadowOf(page).getWebChromeClient().onJsAlert(page, page.getUrl(), "Saved", result));
        host.step("click button1");
        assertEquals("[cancel, alert true]", answers.toString());
    }
}
