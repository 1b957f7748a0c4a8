package com.jalbetro.es.and;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;

import com.dornebex.util.PermissionRequest;
import com.jalbetro.es.and.start.GameHost;
import com.jalbetro.es.and.start.GameRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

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
        // asking the SDK for the phone permission once it is granted answers at once
        final List<String> answers = new ArrayList<String>();
        PermissionRequest.getInstance().singlePermissionRequest(Manifest.permission.READ_PHONE_STATE,
                PermissionRequest.REQUEST_CODE_SINGLE_ASK_PERMISSIONS, new PermissionRequest.OnHasGetPermissionListener() {
                    @Override
                    public void onSuccess(String msg) {
                        answers.add(msg);
                    }

                    @Override
                    public void onFail(String msg) {
                        answers.add("fail " + msg);
                    }
                });
        assertEquals("[" + Manifest.permission.READ_PHONE_STATE + "]", answers.toString());
    }
}
