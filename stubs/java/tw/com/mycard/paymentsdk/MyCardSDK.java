// Stand-in for the MyCard payment SDK's tw.com.mycard.paymentsdk.MyCardSDK (Taiwan MyCard billing).
// Like the real SDK it answers through the activity's onActivityResult(REQUEST_CODE, ...) with the
// result json in the PAY_RESULT extra; it answers UNPAID unless a test calls setNextPaid(true).
package tw.com.mycard.paymentsdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;

public class MyCardSDK {
	public static final int REQUEST_CODE = 9999;
	public static final String PAY_RESULT = "PaySDK_Result";
	private static boolean nextPaid = false;

	private final Activity activity;

	public MyCardSDK(Activity activity) {
		this.activity = activity;
	}

	/** For tests: the next payment answers paid instead of unpaid. */
	public static void setNextPaid(boolean paid) {
		nextPaid = paid;
	}

	public void StartPayActivityForResult(boolean isTest, String authCode) {
		boolean paid = nextPaid;
		nextPaid = false;
		JSONObject result = new JSONObject();
		try {
			result.put("returnCode", paid ? "1" : "0");
			result.put("returnMsg", paid ? "paid" : (authCode == null || authCode.length() == 0 ? "no auth code" : "not paid"));
			result.put("payResult", paid ? "3" : "0");
			result.put("isTest", isTest);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		final Intent data = new Intent().putExtra(PAY_RESULT, result.toString());
		final int resultCode = paid ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
		Log.i("MyCard", result.toString());
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
					onActivityResult.setAccessible(true);
					onActivityResult.invoke(activity, REQUEST_CODE, resultCode, data);
				} catch (Exception e) {
					Log.e("MyCard", "no result delivered", e);
				}
			}
		});
	}
}
