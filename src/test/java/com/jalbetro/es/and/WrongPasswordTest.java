package com.jalbetro.es.and;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.draritro.overseasdk.api.UserInfo;
import com.jalbetro.es.and.start.GameHost;
import com.jalbetro.es.and.start.GameRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameRunner.class)
public class WrongPasswordTest {
    @Test
    public void wrongPasswordGivesNoLuaCallButTheFailureToastAndStatusMinusOne() throws Exception {
        GameHost host = Play.loggedIn("erin", "right");
        host.step("call SDKBridge.doLogout");
        int before = host.output().length();
        host.step("call SDKBridge.doLogin");
        host.step("type sh_login_account erin");
        host.step("type sh_login_password wrong");
        host.step("click button1");
        host.step("wait 1500");
        String out = host.output().substring(before);
        assertTrue(out, out.contains("[PlatformServer] /api/login.php -> {\"ret\":3"));
        assertTrue(out, out.contains("[toast] Login failed. Please try again."));
        assertFalse(out, out.contains("[Lua]"));
        assertFalse(out, out.contains("FloatWindowService started"));
        assertEquals(-1, UserInfo.getInstance().statusCode);
    }
}
