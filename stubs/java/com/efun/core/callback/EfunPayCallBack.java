// Stand-in for the Efun SDK's com.efun.core.callback.EfunPayCallBack (purchase result).
package com.efun.core.callback;

import android.os.Bundle;

public interface EfunPayCallBack {

	void onPayFailure(Bundle bundle);

	void onPaySuccess(Bundle bundle);
}
