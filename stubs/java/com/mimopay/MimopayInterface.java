// Stand-in for the Mimopay SDK's com.mimopay.MimopayInterface (payment result: "SUCCESS", "ERROR" or "FATALERROR").
package com.mimopay;

import java.util.ArrayList;

public interface MimopayInterface {

	void onReturn(String result, ArrayList responseValues);
}
