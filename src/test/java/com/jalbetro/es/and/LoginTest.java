package com.jalbetro.es.and;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dornebex.util.SDKSettings;
import com.jalbetro.es.and.start.GameHost;
import com.jalbetro.es.and.start.GameRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameRunner.class)
public class LoginTest {
    @Test
    public void signInOffersForgotPasswordThenReachesLuaWithTheSdkServersLogin() throws Exception {
        GameHost host = Play.initialised();
        host.step("call SDKBridge.doLogin");
        host.step("click sh_login_forget");
        assertTrue(host.output(), host.output().contains("[dialog] com.dornebex.window.ForgetPasswdWebDialog"));
        host.step("back");
        host.step("type sh_login_account dora");
        host.step("type sh_login_password pw1");
        host.step("click button1");
        host.step("wait 1500");
        String out = host.output();
        assertTrue(out, out.contains("[PlatformServer] /api/login.php -> {\"ret\":0"));
        assertTrue(out, out.contains("[SdkApiServer] user/user_login -> {\"code\":0"));
        assertTrue(out, out.matches("(?s).*\\[Lua\\] onSDKLoginSuccessNew\\(\\{\"platformId\":\"3ken\",.*\"userid\":\"\\d+\",\"ts\":\"\\d+\",\"sn\":\"[0-9a-f]{32}\",\"orderUrl\".*"));
        assertEquals("dora", SDKSettings.uname);
    }
}
