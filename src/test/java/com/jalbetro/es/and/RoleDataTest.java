package com.jalbetro.es.and;

import static org.junit.Assert.assertTrue;

import com.jalbetro.es.and.start.GameHost;
import com.jalbetro.es.and.start.GameRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameRunner.class)
public class RoleDataTest {
    private static final String ROLE = "{\"role_id\":\"r9\",\"role_name\":\"Ace\",\"role_level\":\"%s\",\"server_id\":\"7\","
            + "\"server_name\":\"S7\",\"vip_level\":\"2\",\"balance\":\"10\"}";

    @Test
    public void createEnterAndLevelUpReachBothServersWithTheRolesFields() throws Exception {
        GameHost host = Play.loggedIn("hal", "pw1");
        host.step("call SDKBridge.doSubmitData 2 " + String.format(ROLE, "1"));
        host.step("call SDKBridge.doSubmitData 1 " + String.format(ROLE, "1"));
        host.step("call SDKBridge.doSubmitData 3 " + String.format(ROLE, "2"));
        host.step("wait 1500");
        String out = host.output();
        assertTrue(out, out.contains("[SdkApiServer] user/role_add -> {\"code\":0"));
        assertTrue(out, out.contains("[SdkApiServer] user/role_login -> {\"code\":0"));
        assertTrue(out, out.contains("\"create role: role r9 Ace level 1 vip 2 on server 7 S7\""));
        assertTrue(out, out.contains("\"enter game: role r9 Ace level 1 vip 2 on server 7 S7\""));
        assertTrue(out, out.contains("\"level up: role r9 Ace level 2 vip 2 on server 7 S7\""));
        assertTrue(out, out.contains("[PlatformServer] /api/role_login_feedback.php -> {\"ret\":0,\"msg\":\"hal role login on server 7: ok\"}"));
    }
}
