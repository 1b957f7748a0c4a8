/*
 * Shows a small overlay window above other apps, holding one float button that opens and closes a
 * column of shortcut buttons. onCreate sets the window parameters, inflates the float_view layout,
 * adds it to the WindowManager, finds each button, posts a signed init request and attaches the
 * listeners. setFloatBtnFlag turns a server reply into per-button visibility flags and jump URLs,
 * and setButtonsVisible reads those flags whenever the menu opens. The static helpers take the
 * service as an argument, so listeners, the handler and the timer task can change its expanded
 * state and restart its timer.
 */
package com.dornebex.window;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dornebex.constant.Constant;
import com.dornebex.sdk.SDKEntry;
import com.dornebex.util.AsyncHttp;
import com.dornebex.util.ResourceUtil;
import com.dornebex.util.SDKSettings;
import com.renrivel.installapk.util.SHLog;
import com.dornebex.util.Utils;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "HandlerLeak", "InflateParams" })
public class FloatWindowService extends Service {
	WindowManager windowManager;
	WindowManager.LayoutParams layoutParams;
	Button floatButton;
	private Button userCenterButton;
	private Button fanpageButton;
	private Button questionsButton;
	private Button jalbetroWebButton;
	private Button chargeButton;
	private Button hideButton;
	// Static, so every instance shares it; restartTimer and HideButtonListener set it to 2 when it
	// is 2 or less and leave larger values alone.
	static int translucentCountdown = 2;
	Timer timer;
	TimerTask timerTask;
	// True while the menu buttons are shown; expand sets it, and collapse, collapseTranslucent and
	// HideButtonListener clear it.
	boolean expanded = false;
	// These flags are read only by setButtonsVisible(true); setFloatBtnFlag overwrites them, and
	// until it runs only the hide button would show.
	boolean userCenterVisible = false;
	boolean fanpageVisible = false;
	boolean questionsVisible = false;
	private boolean jalbetroVisible = false;
	boolean chargeVisible = false;
	boolean hideVisible = true;
	// Endpoint for the init request posted at the end of onCreate.
	private String initUrl = Constant.BaseUrl
			+ "api/sdk_suspension_init.php";
	// Static so hideView, showView and responseFailureFlag can reach the window without an
	// instance; it stays null until onCreate inflates the layout.
	static LinearLayout floatLayout;
	Handler handler = new FloatWindowHandler(FloatWindowService.this);

	// Same as collapse but with the opacity drawable, giving the collapsed button its faded look.
	static void collapseTranslucent(FloatWindowService service) {
		service.floatButton.setBackgroundResource(ResourceUtil.getDrawableId(
				service.getApplicationContext(),
				"float_button_click_tf_un_expand_opacity"));
		service.setButtonsVisible(false);
		service.expanded = false;
	}

	// Cancels any running timer and schedules a fresh FloatWindowTimerTask, with both arguments in
	// seconds: first=1, second=2 runs after 1000 ms and then every 2000 ms. A new Timer is needed
	// because a cancelled Timer cannot schedule again, and Timer.schedule rejects a negative delay
	// or a period of zero or less.
	static void restartTimer(FloatWindowService service, int first, int second) {
		if (translucentCountdown <= 2) {
			translucentCountdown = 2;
		}
		service.stopTimers();
		service.timer = new Timer();
		service.timerTask = new FloatWindowTimerTask(service);
		service.timer.schedule(service.timerTask, first * 1000, second * 1000);
	}

	// Each of the four keys may hold a nested object or a JSON string of one; optString defaults
	// to "{}", so a missing key gives flag false and URL "". A button is shown only when its flag
	// is exactly "1". If a value is not valid JSON, the flags parsed before it keep their new
	// values and the later ones keep their old values.
	static void setFloatBtnFlag(FloatWindowService service, String json) {
		try {
			JSONObject object = new JSONObject(json);
			JSONObject fanpage = new JSONObject(object.optString(
					Constant.FLAG_FLOAT_Fb, "{}"));
			service.fanpageVisible = fanpage.optString(Constant.FLOAT_FLAG, "")
					.equals("1");
			Constant.sFloatJumpUrl_Fb = fanpage.optString(Constant.JUMP_URL, "");
			JSONObject userCenter = new JSONObject(object.optString(
					Constant.FLAG_FLOAT_Usr, "{}"));
			service.userCenterVisible = userCenter.optString(
					Constant.FLOAT_FLAG, "").equals("1");
			Constant.sFloatJumpUrl_Usr = userCenter.optString(
					Constant.JUMP_URL, "");
			JSONObject questions = new JSONObject(object.optString(
					Constant.FLAG_FLOAT_Que, "{}"));
			service.questionsVisible = questions.optString(Constant.FLOAT_FLAG,
					"").equals("1");
			Constant.sFloatJumpUrl_Que = questions.optString(Constant.JUMP_URL,
					"");
			JSONObject charge = new JSONObject(object.optString(
					Constant.FLAG_FLOAT_Cha, "{}"));
			service.chargeVisible = charge.optString(Constant.FLOAT_FLAG, "")
					.equals("1");
			Constant.sFloatJumpUrl_Cha = charge.optString(Constant.JUMP_URL, "");
			// Reached only when every part parsed; the hide button is shown whenever the menu
			// opens.
			service.hideVisible = true;
		} catch (JSONException e) {
			e.printStackTrace();
			SHLog.e("setFloatBtnFlag JSONException, Some icon_*** unreadable in json");
			SHLog.e("setFloatBtnFlag JSONException, bFloatBtn_Fb = "
					+ service.fanpageVisible);
		}
	}

	// Hides the six buttons by their id names straight on the layout, and does nothing if onCreate
	// has not yet built it.
	static void responseFailureFlag(String data) {
		SHLog.e("FloatBtnFlag failure, no flags:" + data);
		if (floatLayout == null)
			return;
		for (String name : new String[] { "user_center", "fb_fanpage", "questions", "jalbetro_web", "charge", "hide" }) {
			floatLayout.findViewById(ResourceUtil.getId(floatLayout.getContext(), name)).setVisibility(View.GONE);
		}
	}

	static void expand(FloatWindowService service) {
		service.floatButton.setBackgroundResource(ResourceUtil.getDrawableId(
				service.getApplicationContext(), "float_button_click_tf_expand"));
		service.setButtonsVisible(true);
		service.expanded = true;
	}

	static void collapse(FloatWindowService service) {
		service.floatButton.setBackgroundResource(ResourceUtil.getDrawableId(
				service.getApplicationContext(),
				"float_button_click_tf_un_expand"));
		service.setButtonsVisible(false);
		service.expanded = false;
	}

	// Uses GONE rather than INVISIBLE so hidden buttons take no space and the WRAP_CONTENT window
	// shrinks to fit what is left.
	final void setButtonsVisible(boolean show) {
		if (show) {
			if (userCenterVisible) {
				userCenterButton.setVisibility(View.VISIBLE);
			} else {
				userCenterButton.setVisibility(View.GONE);
			}
			if (fanpageVisible) {
				fanpageButton.setVisibility(View.VISIBLE);
			} else {
				fanpageButton.setVisibility(View.GONE);
			}
			if (questionsVisible) {
				questionsButton.setVisibility(View.VISIBLE);
			} else {
				questionsButton.setVisibility(View.GONE);
			}
			// The web button stays hidden even when expanded.
			jalbetroWebButton.setVisibility(View.GONE);
			if (chargeVisible) {
				chargeButton.setVisibility(View.VISIBLE);
			} else {
				chargeButton.setVisibility(View.GONE);
			}
			if (hideVisible) {
				hideButton.setVisibility(View.VISIBLE);
			} else {
				hideButton.setVisibility(View.GONE);
			}
		} else {
			userCenterButton.setVisibility(View.GONE);
			fanpageButton.setVisibility(View.GONE);
			questionsButton.setVisibility(View.GONE);
			jalbetroWebButton.setVisibility(View.GONE);
			chargeButton.setVisibility(View.GONE);
			hideButton.setVisibility(View.GONE);
		}
	}

	// The null checks cover the state before any timer has been started; the fields keep the
	// cancelled objects until restartTimer replaces them.
	final void stopTimers() {
		if (timer != null) {
			timer.cancel();
		}
		if (timerTask != null) {
			timerTask.cancel();
		}
	}

	// Does nothing before onCreate has inflated the layout.
	public static void hideView() {

		if (floatLayout != null) {
			floatLayout.setVisibility(View.GONE);
		}
	}

	public static void showView() {

		if (floatLayout != null) {
			floatLayout.setVisibility(View.VISIBLE);
		}
	}

	// Only started, never bound, so no binder is returned.
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		layoutParams = new WindowManager.LayoutParams();
		windowManager = (WindowManager) getApplication().getSystemService(
				Context.WINDOW_SERVICE);

		// API 19 through 24 use TYPE_TOAST and every other level uses TYPE_PHONE: API 23 gets
		// TYPE_TOAST, API 26 gets TYPE_PHONE.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
		} else {
			layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
		}
		layoutParams.format = PixelFormat.RGBA_8888;
		// Not focusable, so key input keeps going to the window behind the overlay.
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		// With top-left gravity, x and y are offsets from the top-left corner, and the window
		// starts there.
		layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
		layoutParams.x = 0;
		layoutParams.y = 0;
		layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

		LayoutInflater inflater = LayoutInflater.from(getApplication());

		// Inflated with a null root because the view becomes the root of its own window once
		// addView runs.
		floatLayout = (LinearLayout) inflater.inflate(
				ResourceUtil.getLayoutId(getApplicationContext(), "float_view"),
				null);
		windowManager.addView(floatLayout, layoutParams);

		floatButton = (Button) floatLayout.findViewById(ResourceUtil.getId(
				getApplicationContext(), "float_btn"));

		userCenterButton = (Button) floatLayout.findViewById(ResourceUtil
				.getId(getApplicationContext(), "user_center"));
		fanpageButton = (Button) floatLayout.findViewById(ResourceUtil.getId(
				getApplicationContext(), "fb_fanpage"));
		questionsButton = (Button) floatLayout.findViewById(ResourceUtil
				.getId(getApplicationContext(), "questions"));
		jalbetroWebButton = (Button) floatLayout.findViewById(ResourceUtil
				.getId(getApplicationContext(), "jalbetro_web"));
		chargeButton = (Button) floatLayout.findViewById(ResourceUtil.getId(
				getApplicationContext(), "charge"));
		hideButton = (Button) floatLayout.findViewById(ResourceUtil.getId(
				getApplicationContext(), "hide"));

		// Starts collapsed; the flags that decide which buttons may appear are filled in only
		// after the init reply.
		setButtonsVisible(false);

		HashMap<String, String> map = new HashMap<String, String>();
		// The sign is the MD5 of gameId and timestamp joined: gameId "g1" with timestamp "100"
		// hashes "g1100".
		String sign = Utils.getMD5(SDKSettings.gameId + SDKSettings.timestamp);
		map.put("game_code", SDKSettings.gameId);
		map.put("timestamp", SDKSettings.timestamp);
		map.put("sign", sign);
		map.put("uid", SDKSettings.uid);
		map.put("uname", SDKSettings.uname);
		map.put("tokenid", SDKSettings.tokenid);

		SHLog.e("uid:" + SDKSettings.uid);

		AsyncHttp
				.doPostAsync(
						2,
						initUrl,
						map,
						new FloatFlagResponse(FloatWindowService.this,
								SDKEntry.getSDKActivity(), SDKEntry
										.getSDKActivity()
										.getString(ResourceUtil.getStringId(
												getApplicationContext(),
												"shsdk_float_windows_ing"))));

		// Measuring with UNSPECIFIED fills in the layout's natural width and height before the
		// first layout pass.
		floatLayout.measure(View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(
				0, View.MeasureSpec.UNSPECIFIED));

		floatButton.setOnTouchListener(new FloatTouchListener(
				FloatWindowService.this));
		floatButton.setOnClickListener(new FloatToggleClickListener(
				FloatWindowService.this));

		userCenterButton.setOnClickListener(new UserCenterClickListener(
				FloatWindowService.this));
		fanpageButton.setOnClickListener(new FacebookFansClickListener(
				FloatWindowService.this));
		questionsButton.setOnClickListener(new QueWebClickListener(
				FloatWindowService.this));
		jalbetroWebButton.setOnClickListener(new JalbetroDialogClickListener(
				FloatWindowService.this));
		chargeButton.setOnClickListener(new ChargeClickListener(
				FloatWindowService.this));
		hideButton.setOnClickListener(new HideButtonListener(
				FloatWindowService.this));

	}

	// Removes the overlay from the window manager; the static floatLayout still points at the
	// removed view afterwards.
	@Override
	public void onDestroy() {

		super.onDestroy();
		if (floatLayout != null) {
			windowManager.removeView(floatLayout);
		}
	}

	// Built on the SDK activity, because a dialog needs an activity window. Making it
	// non-cancelable means the user must pick confirm (ConfirmHideClickListener) or cancel
	// (DismissClickListener).
	public void warningHiding() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(
				SDKEntry.getSDKActivity());
		dialog.setTitle(ResourceUtil.getStringId(getApplicationContext(),
				"float_str_title"));
		dialog.setMessage(ResourceUtil.getStringId(getApplicationContext(),
				"float_str_tips"));
		dialog.setPositiveButton(
				ResourceUtil.getStringId(getApplicationContext(),
						"float_str_certain"),
				new ConfirmHideClickListener(FloatWindowService.this));
		dialog.setNegativeButton(
				ResourceUtil.getStringId(getApplicationContext(),
						"float_str_cancel"),
				new DismissClickListener(FloatWindowService.this));
		AlertDialog alert = dialog.create();
		alert.setCancelable(false);
		alert.show();
	}

}
