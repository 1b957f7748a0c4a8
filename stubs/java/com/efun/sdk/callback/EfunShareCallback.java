// Stand-in for the Efun SDK's com.efun.sdk.callback.EfunShareCallback (share result).
package com.efun.sdk.callback;

import android.os.Bundle;

public interface EfunShareCallback {

	void onShareFail(Bundle bundle);

	void onShareSuccess(Bundle bundle);
}
