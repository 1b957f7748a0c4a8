package com.jalbetro.es.and;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalbetro.es.and.start.GameHost;
import com.jalbetro.es.and.start.GameRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import standin.SdkApiServer;

/** Channel 1000 before the JC SDK is initialised: the exit goes through the SDK's own kkk_common_dialog_exit. */
@RunWith(GameRunner.class)
public class Channel1000ExitBeforeInitTest {
    @Test
    public void exitBeforeInitShowsTheCommonExitDialogWhoseOkEndsTheGame() throws Exception {
        SdkApiServer.initCode = 5;
        GameHost host = Play.started(1000);
        host.step("wait 2000");
        host.step("call SDKBridge.doLogin");
        host.step("call SDKBridge.doExitGame");
        assertTrue(Play.shown(host, "kkk_exit_ok"));
        assertFalse(host.output(), host.output().contains("Exit the game?"));
        host.step("click kkk_exit_ok");
        assertTrue(host.output(), host.output().contains("[Lua] onSdkExitGame(exit)"));
        assertFalse(Play.shown(host, "kkk_exit_ok"));
    }
}
