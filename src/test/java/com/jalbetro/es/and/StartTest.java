package com.jalbetro.es.and;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalbetro.es.and.start.GameHost;
import com.jalbetro.es.and.start.GameRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameRunner.class)
public class StartTest {
    @Test
    public void startShowsSplashThenInitialisesThroughPermissionActivity() throws Exception {
        GameHost host = Play.initialised();
        String out = host.output();
        assertTrue(out, out.contains("[activity] com.fenlaria.airfight.Airfight shown"));
        assertTrue(out, out.contains("[SdkApiServer] init -> {\"code\":0"));
        assertTrue(out, out.contains("[activity] com.dornebex.activity.PermissionActivity shown"));
        assertTrue(out, out.contains("initOnFinish:: 0"));
        assertTrue(out, out.contains("[activity] com.dornebex.activity.PermissionActivity finished"));
        assertFalse(out, out.contains("initOnFinish:: -1"));
    }
}
