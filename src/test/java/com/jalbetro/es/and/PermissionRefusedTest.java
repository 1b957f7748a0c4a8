package com.jalbetro.es.and;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalbetro.es.and.start.GameHost;
import com.jalbetro.es.and.start.GameRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameRunner.class)
public class PermissionRefusedTest {
    @Test
    public void refusedPhonePermissionAsksToQuitAndItsOkClosesPermissionActivityWithoutInit() throws Exception {
        GameHost host = Play.started(1002);
        host.step("permission deny");
        String out = host.output();
        assertTrue(out, out.contains("[dialog] android.app.AlertDialog | Do you really want to quit the game?"));
        assertFalse(out, out.contains("PermissionActivity finished"));
        host.step("click button1");
        out = host.output();
        assertTrue(out, out.contains("[activity] com.dornebex.activity.PermissionActivity finished"));
        assertFalse(out, out.contains("initOnFinish:: 0"));
    }
}
