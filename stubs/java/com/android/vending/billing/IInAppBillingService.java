// Stand-in for com.android.vending.billing.IInAppBillingService, the AIDL interface of the Google Play
// Store app's in-app billing service (API version 3) that IabHelper binds to. The Play Store app is not on
// this machine, so Stub.asInterface answers with the in-process stand-in PlayBillingStandIn instead of a
// proxy over the binder the bind hands back.
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IInAppBillingService extends IInterface {
	int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

	Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

	Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

	int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

	abstract class Stub extends Binder implements IInAppBillingService {
		public static IInAppBillingService asInterface(IBinder obj) {
			return new PlayBillingStandIn();
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
