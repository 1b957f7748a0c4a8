/*
 * Sets up the SDK manager at app start: plugin setup gets the base context before it is attached,
 * and games API setup runs before the superclass onCreate.
 */
package com.fenlaria.airfight;

import android.app.Application;
import android.content.Context;

import com.draritro.overseasdk.CommonOverSdkManger;

public class TriangleApplication extends Application {

	@Override
	protected void attachBaseContext(Context base) {
		CommonOverSdkManger.getInstance().initPluginInAppcation(base);
		super.attachBaseContext(base);
	}

	@Override
	public void onCreate() {
		CommonOverSdkManger.getInstance().initGamesApi(this);
		super.onCreate();
	}

}
