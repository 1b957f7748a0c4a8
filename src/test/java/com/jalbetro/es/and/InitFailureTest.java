package com.jalbetro.es.and;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalbetro.es.and.start.GameHost;
import com.jalbetro.es.and.start.GameRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import standin.SdkApiServer;

@RunWith(GameRunner.class)
public class InitFailureTest {
    @Test
    public void refusedInitEndsInFailureAndLoginAsksLuaForTheFailDialog() throws Exception {
        SdkApiServer.initCode = 5;
        GameHost host = Play.started(1002);
        host.step("wait 2000");
        host.step("call SDKBridge.doLogin");
        String out = host.output();
        assertTrue(out, out.contains("initOnFinish:: -1"));
        assertFalse(out, out.contains("initOnFinish:: 0"));
        assertFalse(out, out.contains("PermissionActivity shown"));
        assertTrue(out, out.contains("[Lua] showSDKInitFailDlg("));
        host.step("call SDKBridge.finishGameOnInitFail");
        assertTrue(host.output(), host.output().contains("[activity] com.fenlaria.airfight.Airfight finished"));
    }
}
