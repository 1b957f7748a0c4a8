/*
 * Asks the user for Android runtime permissions through the activity from SDKEntry and reports the
 * outcome to a caller's listener. singlePermissionRequest stores the listener in the shared
 * singleton and either reports success at once or starts a system request. The host activity must
 * then pass its permission result into sdkRequestPermissionsResult, which picks the listener
 * callback by request code. Only one listener is held at a time, so a newer request replaces the
 * one that an older pending result will reach.
 */
package com.dornebex.util;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.dornebex.sdk.SDKEntry;
import com.renrivel.installapk.util.SHLog;

public class PermissionRequest {

	public static final int REQUEST_CODE_SINGLE_ASK_PERMISSIONS = 1001;
	public static final int REQUEST_CODE_MULTI_ASK_PERMISSIONS = 1002;
    /**
     * Created lazily by getInstance, which is synchronized so that concurrent first calls still
     * produce one object.
     */
    private static PermissionRequest instance = null;
    
    /**
     * Set by singlePermissionRequest and called by sdkRequestPermissionsResult, so a result must
     * come after at least one call to singlePermissionRequest.
     */
    private OnHasGetPermissionListener getPermissionListener = null;
    
    public static synchronized PermissionRequest getInstance(){
		if(instance != null){
        	return instance;
        }else{
        	SHLog.e("PermissionRequest initialization");
        	instance = new PermissionRequest();
        	return instance;
        }
	}
    
    public interface OnHasGetPermissionListener{
    	void onSuccess(String msg);
    	void onFail(String msg);
    }
    
    public void sdkRequestPermissionsResult(int requestCode, String[] permissions,int[] grantResults){
    	switch (requestCode){
			case REQUEST_CODE_SINGLE_ASK_PERMISSIONS:
				// An empty array comes from an interrupted request and falls to the last onFail
				// branch. On a grant, the listener hears of it only when exactly one permission
				// was asked; otherwise the mismatch is only logged and no callback runs.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// Permission Granted
					if(permissions.length == 1){
						//只允许一项
						getPermissionListener.onSuccess(permissions[0]);
						SHLog.e("permission granted is "+permissions[0]);
					}else{
						SHLog.e("permission length is wrong, length="+permissions.length);
					}
				} else if(grantResults.length > 0){
					// Permission Denied
					getPermissionListener.onFail("grantResults:"+grantResults[0]);
				}else{
					getPermissionListener.onFail("grantResults length is under zero");
				}
				break;
				
			case REQUEST_CODE_MULTI_ASK_PERMISSIONS:
				// Only a non-empty result gets a callback, and the outcome follows grantResults[0]
				// alone, so {GRANTED, DENIED} reports success.
				if(grantResults.length > 0){
					boolean granted = false;
					if(grantResults.length > 0){
						// 只检查第一项结果
						if(grantResults[0] == PackageManager.PERMISSION_GRANTED){
							granted = true;
						}else{
							SHLog.e("one of the permissions ungranted is "+permissions[0]);
						}
					}
					if(granted){
						getPermissionListener.onSuccess("All permissions is granted!");
					}else{
						getPermissionListener.onFail("Not all permissions is granted!");
					}
				}
				
				break;

			default:
				break;
		}
    }
    
    public void singlePermissionRequest(final String permission, int requestCode, OnHasGetPermissionListener getPermissionListener){
    	this.getPermissionListener = getPermissionListener;
    	if (ContextCompat.checkSelfPermission(SDKEntry.getSDKActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
			// The request is always sent with the single-request constant, whatever requestCode
			// holds, so the answer reaches the first case of sdkRequestPermissionsResult.
			ActivityCompat.requestPermissions(SDKEntry.getSDKActivity(), new String[]{permission}, REQUEST_CODE_SINGLE_ASK_PERMISSIONS);
		} else {
			getPermissionListener.onSuccess(permission);
		}
    }
    
	private static void multiPermissionRequest(final String[] permissions, int requestCode){
    	
	    int i = 0;
	    // Skips permissions already granted and stops at the first one that is missing, asking the
	    // system for that one only.
	    while(i<permissions.length){
	    	final String permission = permissions[i];
		    if (ContextCompat.checkSelfPermission(SDKEntry.getSDKActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
		        // When no rationale is due, a dialog appears first and the request is sent only if
		        // OK is tapped; Cancel sends nothing.
		        if (!ActivityCompat.shouldShowRequestPermissionRationale(SDKEntry.getSDKActivity(), permission)) {

		            showMessageOKCancel("You need to allow access "+permissions.toString(),
		                    new DialogInterface.OnClickListener() {
		                        @Override
		                        public void onClick(DialogInterface dialog, int which) {
		                        	ActivityCompat.requestPermissions(SDKEntry.getSDKActivity(), new String[]{permission}, REQUEST_CODE_MULTI_ASK_PERMISSIONS);
		                        }
		                    });
		            break;
		        }
		        ActivityCompat.requestPermissions(SDKEntry.getSDKActivity(), new String[]{permission}, REQUEST_CODE_MULTI_ASK_PERMISSIONS);
		        break;
		    }
		    i++;
	    }
    }
    
    private static void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
		new AlertDialog.Builder(SDKEntry.getSDKActivity())
		        .setMessage(message)
		        .setPositiveButton("OK", okListener)
		        .setNegativeButton("Cancel", null)
		        .create()
		        .show();
	}
}
