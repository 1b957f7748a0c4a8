/*
 * The host's part of the start (stands in for the phone and the Cocos2d-x game script): launches the app under
 * Robolectric as Android would (TriangleApplication, then Airfight through its lifecycle, then every activity and
 * service the code starts), with the stand-in servers of stubs/ running, and plays a game script one step a line.
 * It prints each toast, dialog, activity and service that appears; the Lua bridge stand-in prints each call the
 * game script receives. No logic of the game or the SDK lives here.
 */
package com.jalbetro.es.and.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.vending.billing.PlayBillingStandIn;
import com.fenlaria.airfight.Airfight;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.StandInServer;

public class GameHost {
    /** Packages a script may name classes of without the package. */
    private static final String[] PACKAGES = {"com.fenlaria.quicksdk.", "com.fenlaria.plane.sdkmgr.",
            "com.fenlaria.airfight.", "com.fenlaria.plane.", "com.draritro.overseasdk.", "com.dornebex.sdk.", "standin.", "com.android.vending.billing.", ""};

    private final Application app;
    private final List<ActivityController<? extends Activity>> activities = new ArrayList<ActivityController<? extends Activity>>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<String, ServiceController<? extends Service>>();
    private final ByteArrayOutputStream seen = new ByteArrayOutputStream();
    private final Map<Integer, String> notifications = new HashMap<Integer, String>();
    private int toasts;
    private int dialogs;

    /** Points the channel meta-data at the given channel (1000 JC, 1001 Efun, 1002 jalbetro) and starts the servers. */
    public GameHost(int channel) throws IOException {
        final PrintStream console = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                write(new byte[]{(byte) b}, 0, 1);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                console.write(b, off, len);
                seen.write(b, off, len);
            }
        }, true));
        ShadowLog.stream = System.out;
        app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.applicationInfo.metaData.putInt("3KWAN_Platform_ChanleId", channel);
        StandInServer.start();
        // the phone is on Wi-Fi (Robolectric's default network has no type name, which the SDK reads)
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        settle();
    }

    /** Launches Airfight through its lifecycle and lets the start-up work run. */
    public GameHost launch() {
        push(Robolectric.buildActivity(Airfight.class).setup());
        settle();
        return this;
    }

    /** Everything printed since the host started: steps, Lua calls, screens, logs. */
    public String output() {
        return seen.toString();
    }

    public Activity top() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1).get();
    }

    public void play(String scriptFile) throws Exception {
        BufferedReader in = new BufferedReader(new FileReader(scriptFile));
        try {
            for (String line; (line = in.readLine()) != null; ) {
                step(line);
            }
        } finally {
            in.close();
        }
    }

    /** One script step: call, set, click, type, back, playstore, webpage, install, broadcast, permission, notification, alarms, wait. Lines starting with # are comments. */
    public Object step(String line) throws Exception {
        line = line.trim();
        if (line.isEmpty() || line.startsWith("#")) {
            return null;
        }
        System.out.println("> " + line);
        String[] words = line.split("\\s+", 3);
        Object result = null;
        if (words[0].equals("call")) {
            result = call(words[1], words.length > 2 ? words[2] : "");
        } else if (words[0].equals("click")) {
            find(words[1]).performClick();
        } else if (words[0].equals("type")) {
            ((EditText) find(words[1])).setText(words.length > 2 ? words[2] : "");
        } else if (words[0].equals("back")) {
            Dialog dialog = topDialog();
            if (dialog != null) {
                dialog.onBackPressed();
            } else {
                top().onBackPressed();
            }
        } else if (words[0].equals("playstore")) {
            // the person finishes the Play Store's purchase screen (paid or not: the billing stand-in's setting)
            PlayBillingStandIn.answerPurchaseScreen(top(), shadowOf(top()).getLastIntentSenderRequest().requestCode);
        } else if (words[0].equals("webpage")) {
            playWebPage();
        } else if (words[0].equals("install")) {
            // the person installs another app: install <package> <versionCode>
            PackageInfo other = new PackageInfo();
            other.packageName = words[1];
            other.versionCode = Integer.parseInt(words[2]);
            shadowOf(app.getPackageManager()).installPackage(other);
        } else if (words[0].equals("broadcast")) {
            // another app sends a broadcast: broadcast <action> [key=value ...] (string extras)
            Intent intent = new Intent(words[1]);
            for (String pair : words.length > 2 ? words[2].split("\\s+") : new String[0]) {
                intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
            app.sendBroadcast(intent);
        } else if (words[0].equals("permission")) {
            answerPermission(words[1].equals("grant"));
        } else if (words[0].equals("notification")) {
            StatusBarNotification[] posted = notificationManager().getActiveNotifications();
            posted[posted.length - 1].getNotification().contentIntent.send();
        } else if (words[0].equals("alarms")) {
            ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
            for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
                alarm.operation.send();
            }
        } else if (words[0].equals("set")) {
            int dot = words[1].lastIndexOf('.');
            Field field = classNamed(words[1].substring(0, dot)).getField(words[1].substring(dot + 1));
            field.set(null, convert(words.length > 2 ? words[2] : "", field.getType()));
        } else if (words[0].equals("wait")) {
            waitFor(words.length > 1 ? Long.parseLong(words[1]) : 1000);
        } else {
            throw new IllegalArgumentException("unknown step: " + line);
        }
        settle();
        return result;
    }

    /** Runs the background work for the given time, the main looper's clock moving with it. */
    public void waitFor(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 25) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(25, TimeUnit.MILLISECONDS);
            settle();
        }
    }

    /** A static method, or a method of the class's getInstance(); Activity parameters get the game's activity. */
    private Object call(String target, String args) throws Exception {
        int dot = target.lastIndexOf('.');
        Class<?> cls = classNamed(target.substring(0, dot));
        String name = target.substring(dot + 1);
        for (Method method : cls.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            int given = 0;
            for (Class<?> type : types) {
                given += Activity.class.isAssignableFrom(type) ? 0 : 1;
            }
            String[] words = args.isEmpty() ? new String[0] : args.split("\\s+", Math.max(1, given));
            if (method.getName().equals(name) && given == words.length) {
                Object[] values = new Object[types.length];
                for (int i = 0, w = 0; i < types.length; i++) {
                    values[i] = Activity.class.isAssignableFrom(types[i]) ? activities.get(0).get() : convert(words[w++], types[i]);
                }
                Object self = Modifier.isStatic(method.getModifiers()) ? null : cls.getMethod("getInstance").invoke(null);
                Object result = method.invoke(self, values);
                if (method.getReturnType() != void.class) {
                    System.out.println("[return] " + result);
                }
                return result;
            }
        }
        throw new NoSuchMethodException(target + " with " + args);
    }

    private static Object convert(String word, Class<?> type) {
        if (type == int.class) return Integer.parseInt(word);
        if (type == long.class) return Long.parseLong(word);
        if (type == float.class) return Float.parseFloat(word);
        if (type == double.class) return Double.parseDouble(word);
        if (type == boolean.class) return Boolean.parseBoolean(word);
        return word;
    }

    private static Class<?> classNamed(String name) throws ClassNotFoundException {
        for (String pkg : PACKAGES) {
            try {
                return Class.forName(pkg + name);
            } catch (ClassNotFoundException e) {
                // try the next package
            }
        }
        throw new ClassNotFoundException(name);
    }

    /**
     * The person presses OK on the page the top activity's WebView shows. Robolectric runs no JavaScript, so the
     * host does what the button's onclick does: hands the page's result block to the named JavaScript interface.
     */
    private void playWebPage() throws Exception {
        WebView web = (WebView) ((ViewGroup) top().findViewById(android.R.id.content)).getChildAt(0);
        InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream();
        String page = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        Matcher m = Pattern.compile("<script id=\"result\"[^>]*>(.*?)</script>.*?onclick=\"(\\w+)\\.(\\w+)\\(", Pattern.DOTALL).matcher(page);
        if (!m.find()) {
            throw new IllegalStateException("no result on the page: " + page);
        }
        Object js = shadowOf(web).getJavascriptInterface(m.group(2));
        js.getClass().getMethod(m.group(3), String.class).invoke(js, m.group(1));
    }

    private void answerPermission(boolean grant) {
        Activity activity = top();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        if (grant) {
            shadowOf(app).grantPermissions(request.requestedPermissions);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** The view with that id name in the top dialog, the windows added by the code, or the top activity. */
    public View find(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        if (id == 0) {
            id = app.getResources().getIdentifier(idName, "id", "android");
        }
        List<View> roots = new ArrayList<View>();
        Dialog dialog = topDialog();
        if (dialog != null) {
            roots.add(dialog.getWindow().getDecorView());
        }
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        roots.addAll(((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews());
        if (top() != null) {
            roots.add(top().getWindow().getDecorView());
        }
        for (View root : roots) {
            View view = root.findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        throw new IllegalStateException("no view " + idName + " on screen");
    }

    private static Dialog topDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    private void push(ActivityController<? extends Activity> controller) {
        activities.add(controller);
        System.out.println("[activity] " + controller.get().getClass().getName() + " shown");
    }

    /** Runs posted work, then starts what the code asked for and reports what appeared, until nothing changes. */
    public void settle() {
        boolean changed = true;
        while (changed) {
            shadowOf(Looper.getMainLooper()).idle();
            changed = false;
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                changed = true;
                startActivity(intent);
            }
            while ((intent = shadowOf(app).getNextStartedService()) != null) {
                changed = true;
                startService(intent);
            }
            while ((intent = shadowOf(app).getNextStoppedService()) != null) {
                ServiceController<? extends Service> service = services.remove(className(intent));
                if (service != null) {
                    changed = true;
                    service.destroy();
                    System.out.println("[service] " + className(intent) + " stopped");
                }
            }
            Activity top = top();
            if (top != null && top.isFinishing() && activities.size() > 0) {
                changed = true;
                ActivityController<? extends Activity> done = activities.remove(activities.size() - 1);
                done.pause().stop().destroy();
                System.out.println("[activity] " + top.getClass().getName() + " finished");
                if (top() != null) {
                    activities.get(activities.size() - 1).resume();
                }
            }
        }
        report();
    }

    private void startActivity(Intent intent) {
        Class<?> cls = appClass(intent);
        if (cls == null || !Activity.class.isAssignableFrom(cls)) {
            System.out.println("[intent] " + intent + " " + intent.getExtras());
            return;
        }
        if (!activities.isEmpty()) {
            activities.get(activities.size() - 1).pause();
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> activity = (Class<? extends Activity>) cls;
        push(Robolectric.buildActivity(activity, intent).setup());
    }

    private void startService(Intent intent) {
        Class<?> cls = appClass(intent);
        if (cls == null || !Service.class.isAssignableFrom(cls)) {
            System.out.println("[intent] service " + intent);
            return;
        }
        ServiceController<? extends Service> service = services.get(cls.getName());
        if (service == null) {
            @SuppressWarnings("unchecked")
            Class<? extends Service> type = (Class<? extends Service>) cls;
            service = Robolectric.buildService(type, intent).create();
            services.put(cls.getName(), service);
            System.out.println("[service] " + cls.getName() + " started");
        }
        service.withIntent(intent).startCommand(0, 1);
    }

    private static String className(Intent intent) {
        return intent.getComponent() == null ? String.valueOf(intent.getAction()) : intent.getComponent().getClassName();
    }

    private static Class<?> appClass(Intent intent) {
        try {
            return intent.getComponent() == null ? null : Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private void report() {
        List<Toast> shownToasts = shadowOf(app).getShownToasts();
        for (; toasts < shownToasts.size(); toasts++) {
            System.out.println("[toast] " + ReflectionHelpers.getField(Shadow.extract(shownToasts.get(toasts)), "text"));
        }
        for (StatusBarNotification posted : notificationManager().getActiveNotifications()) {
            Notification n = posted.getNotification();
            String text = n.extras.getCharSequence(Notification.EXTRA_TITLE) + " | " + n.extras.getCharSequence(Notification.EXTRA_TEXT);
            if (!text.equals(notifications.put(posted.getId(), text))) {
                System.out.println("[notification] " + text);
            }
        }
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (; dialogs < shown.size(); dialogs++) {
            Dialog dialog = shown.get(dialogs);
            StringBuilder texts = new StringBuilder();
            texts(dialog.getWindow().getDecorView(), texts);
            System.out.println("[dialog] " + dialog.getClass().getName() + texts);
        }
    }

    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
