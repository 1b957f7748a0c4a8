package com.jalbetro.es.and;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalbetro.es.and.start.GameHost;
import com.jalbetro.es.and.start.GameRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import standin.PlatformServer;

@RunWith(GameRunner.class)
public class FloatWindowTest {
    @Test
    public void floatButtonsOpenTheirDialogsHideWarnsTimerFadesAndFlagsComeFromTheServer() throws Exception {
        GameHost host = Play.loggedIn("kim", "pw1");
        String[][] buttons = {{"user_center", "UserCenterDialog"}, {"fb_fanpage", "FacebookFansDialog"},
                {"questions", "QueWebDialog"}, {"charge", "ChargeWebDialog"}};
        for (String[] button : buttons) {
            host.step("click float_btn");
            host.step("click " + button[0]);
            assertTrue(button[1], host.output().contains("[dialog] com.dornebex.window." + button[1]));
            host.step("back");
        }
        host.step("click float_btn");
        host.step("click hide");
        assertTrue(host.output(), host.output().contains("[dialog] android.app.AlertDialog | Hide the floating button"));
        host.step("click button2");

        // the translucency timer folds the opened buttons away by itself
        host.step("click float_btn");
        assertTrue(Play.shown(host, "user_center"));
        host.step("wait 3500");
        assertFalse(Play.shown(host, "user_center"));

        // the buttons shown are the ones sdk_suspension_init.php flags for the next login
        host.step("call SDKBridge.doLogout");
        PlatformServer.floatIcons = "icon_usr";
        host.step("call SDKBridge.doLogin");
        host.step("type sh_login_account kim");
        host.step("type sh_login_password pw1");
        host.step("click button1");
        host.step("wait 1500");
        host.step("click float_btn");
        assertTrue(Play.shown(host, "user_center"));
        assertFalse(Play.shown(host, "questions"));
        assertFalse(Play.shown(host, "charge"));
    }
}
