package com.jalbetro.es.and;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dornebex.util.SDKSettings;
import com.draritro.overseasdk.api.UserInfo;
import com.jalbetro.es.and.start.GameHost;
import com.jalbetro.es.and.start.GameRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameRunner.class)
public class LogoutReloginTest {
    @Test
    public void logoutClearsBothSessionsAndReloginEndsInAFreshLogin() throws Exception {
        GameHost host = Play.loggedIn("gil", "pw1");
        host.step("call SDKBridge.doLogout");
        String out = host.output();
        assertTrue(out, out.contains("[Lua] onSDKLogoutSuccess(nodata)"));
        assertTrue(out, out.contains("[service] com.dornebex.window.FloatWindowService stopped"));
        assertEquals("", SDKSettings.uid);
        assertEquals("", UserInfo.getInstance().userId);

        int before = out.length();
        host.step("call SDKBridge.doReLogin");
        host.step("type sh_login_account gil");
        host.step("type sh_login_password pw1");
        host.step("click button1");
        host.step("wait 1500");
        out = host.output().substring(before);
        assertTrue(out, out.contains("[Lua] onSDKLoginSuccessNew("));
        assertTrue(out, out.contains("[service] com.dornebex.window.FloatWindowService started"));
    }
}
