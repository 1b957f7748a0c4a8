package com.jalbetro.es.and;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import com.jalbetro.es.and.start.GameHost;
import com.jalbetro.es.and.start.GameRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(GameRunner.class)
public class AlertWindowTest {
    @Test
    public void quietHoursHoldAlertsInSameDayAndOverMidnightWindowsOnly() throws Exception {
        GameHost host = Play.initialised();
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        host.step("call SDKMgr.startAllAlert [{\"type\":2,\"time\":60,\"msg\":\"Weekly cup_The cup has started\",\"interval\":2}]");
        assertEquals("same-day window holding now", 0, notificationsAfterAlarm(host, hour, hour + 1));
        assertEquals("over-midnight window holding now", 0, hour < 22 ? notificationsAfterAlarm(host, 23, hour + 1)
                : notificationsAfterAlarm(host, hour, 0));
        assertEquals("over-midnight window not holding now", 1, notificationsAfterAlarm(host, hour + 1, hour));
    }

    private static int notificationsAfterAlarm(GameHost host, int start, int end) throws Exception {
        host.step("call SDKBridge.setAlterTime " + start + " " + end + " 1");
        host.step("alarms");
        host.step("wait 300");
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).size();
    }
}
