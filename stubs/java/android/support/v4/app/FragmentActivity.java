// Stand-in for the Android support library's android.support.v4.app.FragmentActivity
// (not on Maven Central): the platform Activity serves.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
