// Stand-in for the Android support library's android.support.v4.app.ActivityCompat
// (not on Maven Central): forwards to the platform's own runtime-permission calls.
package android.support.v4.app;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

public class ActivityCompat {

	public static void requestPermissions(final Activity activity, final String[] permissions, final int requestCode) {
		if (Build.VERSION.SDK_INT >= 23) {
			activity.requestPermissions(permissions, requestCode);
			return;
		}
		// Before runtime permissions: answer with what the install granted.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				int[] results = new int[permissions.length];
				for (int i = 0; i < permissions.length; i++) {
					results[i] = activity.checkPermission(permissions[i], Process.myPid(), Process.myUid());
				}
				activity.onRequestPermissionsResult(requestCode, permissions, results);
			}
		});
	}

	public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
		if (Build.VERSION.SDK_INT >= 23) {
			return activity.shouldShowRequestPermissionRationale(permission);
		}
		return false;
	}
}
