package com.jalbetro.es.and;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.dornebex.util.SDKSettings;

import com.jalbetro.es.and.start.GameHost;
import com.jalbetro.es.and.start.GameRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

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
}
