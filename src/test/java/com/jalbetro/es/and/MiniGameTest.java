package com.jalbetro.es.and;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.jalbetro.es.and.start.GameHost;
import com.jalbetro.es.and.start.GameRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import standin.PlatformServer;

@RunWith(GameRunner.class)
public class MiniGameTest {
    @Test
    public void gameSwitchOnWithAnotherVersionShowsTheH5GameOnEnteringTheGame() throws Exception {
        PlatformServer.gameSwitch = true;
        PlatformServer.gameVersionCode = 99;
        GameHost host = Play.loggedIn("jon", "pw1");
        host.step("call SDKBridge.doSubmitData 1 {\"role_id\":\"r1\",\"role_name\":\"Ace\",\"role_level\":\"1\",\"server_id\":\"7\","
                + "\"server_name\":\"S7\",\"vip_level\":\"0\",\"balance\":\"0\"}");
        String out = host.output();
        assertTrue(out, out.contains("/api/google_wallet.php -> {\"ret\":0"));
        assertTrue(out, out.contains("[activity] com.dornebex.webview.GameWebView shown"));
        WebView game = (WebView) host.find("web_gameview");
        assertEquals("http://h5.gamesite.example/?game_code=1", shadowOf(game).getLastLoadedUrl());
        // a link tapped in the game page opens its target
        shadowOf(game).getWebViewClient().shouldOverrideUrlLoading(game, "http://h5.gamesite.example/rank");
        assertEquals("http://h5.gamesite.example/rank", shadowOf(game).getLastLoadedUrl());
    }
}
