package com.jalbetro.es.and;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.jalbetro.es.and.start.GameHost;
import com.jalbetro.es.and.start.GameRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

@RunWith(GameRunner.class)
public class AlertTest {
    @Test
    public void aDailyAlertFiresOutsideQuietHoursAndIsCancelled() throws Exception {
        GameHost host = Play.initialised();
        Context app = RuntimeEnvironment.getApplication();
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // quiet hours on, from the next hour to midnight: now is outside
        host.step("call SDKBridge.setAlterTime " + (hour + 1) + " 24 1");
        host.step("call SDKMgr.startAllAlert [{\"type\":1,\"time\":60,\"msg\":\"Fuel full_Your planes are ready\",\"interval\":1}]");
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        assertEquals(86400000L, alarms.peekNextScheduledAlarm().interval);
        host.step("alarms");
        host.step("wait 300");
        Notification posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertEquals("Fuel full", String.valueOf(posted.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("Your planes are ready", String.valueOf(posted.extras.getCharSequence(Notification.EXTRA_TEXT)));
        host.step("call SDKMgr.cancelAllAlert [{\"type\":1}]");
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }
}
