/*
 * Schedules and shows local notifications. startAllAlert and cancelAllAlert take a JSON array and
 * set or clear an AlarmManager alarm for each entry, keyed by its type; when an alarm fires, this
 * IntentService receives the type and message as extras. onHandleIntent applies an optional
 * do-not-disturb hour window from default shared preferences, then showAlert posts a notification
 * that opens Airfight. The type serves as the request code for the pending intents and as the
 * notification id, so each type has at most one alarm and one notification at a time.
 */
package com.fenlaria.plane;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fenlaria.airfight.Airfight;
import com.jalbetro.es.and.R;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlertService extends IntentService {
    
    private static final String KEY_TYPE = "push_type";
    private static final String KEY_MSG = "push_msg";
    
    public AlertService() {
        super(AlertService.class.getName());
    }
    
    @Override
    protected void onHandleIntent(Intent intent) {
        if(null == intent) return; 
        Calendar               ca  = Calendar.getInstance();               
        int                    hour = ca.get(Calendar.HOUR_OF_DAY);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        // Window bounds are hours 0-23; the defaults 22 and 8 give a quiet period across midnight,
        // and mdrState 0, the default, turns the window off.
        int           nStart = pref.getInt("startTime", 22);
        int           nEnd   = pref.getInt("endTime",   8);
        int           nState = pref.getInt("mdrState",  0);
        
        if( 0 == nState ) {
            int    pushType = intent.getIntExtra(KEY_TYPE, 0);
            String pushMsg  = intent.getStringExtra(KEY_MSG);
            showAlert(this, pushType, pushMsg);
        }
        else {
            // do-not-disturb: skip alerts inside the [startTime, endTime) window
            if( nStart <= nEnd ) {
                // Same-day window, e.g. 13 to 15 suppresses hours 13 and 14; equal bounds suppress
                // nothing.
                if( hour >= nStart && hour < nEnd ) {
                    return;
                }
            }
            else {
                // Window wraps midnight: with 22 and 8, hours 22-23 and 0-7 are skipped while hour
                // 8 shows.
                if( (hour >= nStart || hour < nEnd) ) {
                    return;
                }
            }
                        
            int        pushType = intent.getIntExtra(KEY_TYPE, 0);
            String     pushMsg = intent.getStringExtra(KEY_MSG);
            this.showAlert(this, pushType, pushMsg);
        }
    }
    
    private void showAlert(Context context, int type, String content) {
    	// Content must be title and text joined by an underscore; without one, strs[1] throws, and
    	// only the first two pieces are used.
    	String[] strs = content.split("_");
        String                         ns               = Context.NOTIFICATION_SERVICE;
        NotificationManager            mNotificationManager = (NotificationManager) getSystemService(ns);
        int                            icon    = R.drawable.icon;
        CharSequence                   tickerText     = strs[0];
        long                           when    = System.currentTimeMillis();
        Notification                   mN      = new Notification(icon, tickerText, when);
        // Tapping the notification removes it.
        mN.flags                     = Notification.FLAG_AUTO_CANCEL;
        
        final Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY); 
        // Sound plays only from 9:00 to 23:59: hour above 8 covers 9-23 and PM covers 12-23, so
        // 0:00 to 8:59 stays silent.
        if(hour>8 || c.get(Calendar.AM_PM) != Calendar.AM)
        mN.defaults = Notification.DEFAULT_SOUND;
        
        
        
        CharSequence              contentTitle = strs[0];
        CharSequence            contentText = strs[1];
        Intent                     notificationIntent = new Intent(context, Airfight.class);
        // The request code is the type, so each type keeps a separate pending intent; ONE_SHOT
        // lets it be sent once.
        PendingIntent          contentIntent = PendingIntent.getActivity(
                    context,
                    type,
                    notificationIntent,
                    PendingIntent.FLAG_ONE_SHOT);
        
        mN.setLatestEventInfo(context, contentTitle, contentText, contentIntent);
        // The id is the type, so a new alert of the same type replaces the one shown and
        // cancelAlert can remove it.
        mNotificationManager.notify(type, mN);    
    }
    
    public static void startAllAlert(Context context, String funcString) {
        // Each entry needs type, time, msg and interval; a missing field throws and stops the
        // loop, leaving earlier entries scheduled.
        try {
            JSONArray array     = new JSONArray(funcString);
            int       nArrayLen = array.length();
            
            for(int nI=0; nI<nArrayLen; ++nI) {
                JSONObject         obj   = array.getJSONObject(nI);
                int type  = obj.getInt("type");
                int time  = obj.getInt("time");
                String content = obj.getString("msg");
                int interval = obj.getInt("interval");
                startAlert(context, type, time, content, interval);
            }
        }
        catch(JSONException e) {
            e.printStackTrace();
        }
    }

    public static void cancelAllAlert(Context context, String funcString) {
        try {
            JSONArray array     = new JSONArray(funcString);
            int       nArrayLen = array.length();
            
            for(int nI=0; nI<nArrayLen; ++nI) {
                JSONObject o = array.getJSONObject(nI);
                // Only type is read from each entry; other fields are ignored here.
                int        t = o.getInt("type");
                cancelAlert(context, t);
            }
        }
        catch(JSONException e) {
            e.printStackTrace();
        }
    }
    
    private static void startAlert(Context context, int type, int time, String content, int interval) {
        // Clears any earlier alarm and notification of this type first, so rescheduling replaces
        // rather than adds, and a time of 0 or less only cancels.
        cancelAlert(context, type);
        System.out.println("type:"+type+"time,"+time+"msg:"+content+"interval:"+interval);
        if( time > 0 ) {
            Intent intent = new Intent(context, AlertService.class);
            intent.putExtra(KEY_TYPE, type);
            intent.putExtra(KEY_MSG, content);
            PendingIntent pendingIntent = PendingIntent.getService(context, type, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            // time is in seconds from now, e.g. 3600 fires an hour later; the multiply is done in
            // int, so time must stay below 2,147,484.
            long          nTime         = System.currentTimeMillis() + time * 1000;
            AlarmManager  alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // interval 1 repeats daily, 2 repeats weekly, and anything else fires once; RTC alarms
            // do not wake a sleeping device and fire when it next wakes.
            if( 1 == interval ) {
                alarmManager.setRepeating(AlarmManager.RTC, nTime, 1000 * 60 * 60 * 24, pendingIntent);
            }
            else if( 2 == interval ) {
                alarmManager.setRepeating(AlarmManager.RTC, nTime, 1000 * 60 * 60 * 24 * 7, pendingIntent);
            }
            else {
                alarmManager.set(AlarmManager.RTC, nTime, pendingIntent);
            }            
        }
    }
    
    private static void cancelAlert(Context context, int type) {
        String      ns = Context.NOTIFICATION_SERVICE;
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(ns);
        mNotificationManager.cancel(type);
        
        AlarmManager   mg  = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent         i = new Intent(context, AlertService.class);
        // Intent matching ignores extras, so this bare intent with the same request code matches
        // the one startAlert scheduled.
        PendingIntent  pi = PendingIntent.getService(context, type, i, PendingIntent.FLAG_CANCEL_CURRENT);
        mg.cancel(pi);        
    }
}
