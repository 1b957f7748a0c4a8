/*
 * Turns the init server response into the channel init step: an empty or unparsable reply, or a
 * JSON code other than 0, ends init with code -1, while code 0 marks the dispatcher initialized,
 * loads the remote config and hands off to the platform's own init. The InitListener supplies the
 * activity, init info, callback and dispatcher used throughout.
 */
package com.draritro.overseasdk;

import android.text.TextUtils;

import com.draritro.overseasdk.api.StringCallBack;
import com.draritro.overseasdk.entry.config.RemoteConfig;
import com.draritro.overseasdk.util.FileUtil;
import com.draritro.overseasdk.util.ResourceUtil;

import org.json.JSONException;
import org.json.JSONObject;

class InitResultCallback implements StringCallBack
{
    final InitListener initHolder;

    InitResultCallback(InitListener listener)
    {
        this.initHolder = listener;
    }

    @Override
    public void onResult(String result)
    {
        // An empty or null response shows the localized kkk_common_init_failure text as a toast
        // and also passes that text to the game with code -1.
        if (TextUtils.isEmpty(result)){
            FileUtil.showToast(initHolder.activity, initHolder.activity.getResources().getString(ResourceUtil.getResourceId(initHolder.activity, "string", "kkk_common_init_failure")));
            initHolder.callBack.initOnFinish(initHolder.activity.getResources().getString(ResourceUtil.getResourceId(initHolder.activity, "string", "kkk_common_init_failure")), -1);
        }else{
            try
            {
               JSONObject jsonObject = new JSONObject(result);
                // A missing code or msg key throws JSONException and lands in the catch below; a
                // server error msg reaches the game without a toast.
                if (0 != jsonObject.getInt("code")){
                    String errorMsg = jsonObject.getString("msg");
                    initHolder.callBack.initOnFinish(errorMsg, -1);
                }else {
                    initHolder.dispatcher.initialized = true;
                    // Config is applied before platform init because a channel such as JcAdapter
                    // reads product ids, Google keys and the service URL from RemoteConfig during
                    // its init; the platform then reports the final result to the callback.
                    RemoteConfig.getInstance().applyConfig(jsonObject);
                    initHolder.dispatcher.platform.init(initHolder.activity, initHolder.initInfo, initHolder.callBack);
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
                initHolder.callBack.initOnFinish(initHolder.activity.getResources().getString(ResourceUtil.getResourceId(initHolder.activity, "string", "kkk_common_init_failure")), -1);
            }
        }
    }
}
