package com.draritro.overseasdk.entry.config;

import com.draritro.overseasdk.entry.KKKNoticeEntry;
import com.draritro.overseasdk.util.AesCbcCipher;
import com.draritro.overseasdk.util.DebugLog;
import com.draritro.overseasdk.util.HashUtil;
import com.draritro.overseasdk.util.KeyUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfig {
    private static RemoteConfig instance;
    public List itemsParams;
    public String googleLoginKey = "";
    public String googlePayKey = "";
    public KKKNoticeEntry notice;
    public String serviceUrl;

    private RemoteConfig() {
    }

    public static RemoteConfig getInstance() {
        if (instance == null) {
            instance = new RemoteConfig();
        }
        return instance;
    }

    // 用 ts 派生出的密钥解密 d 字段
    public static String decrypt(JSONObject jSONObject) {
        String key;
        try {
            String string = jSONObject.getString("d");
            String string2 = jSONObject.getString("ts");
            String input = HashUtil.hash(string2);
            key = KeyUtil.buildKey(input + input);
            return AesCbcCipher.decrypt(string, key);
        } catch (JSONException e) {
            e.printStackTrace();
            key = "";
            return key;
        }
    }

    public void applyConfig(JSONObject jSONObject) {
        instance = RemoteConfig.getInstance();
        try {
            String decrypt = RemoteConfig.decrypt(jSONObject.getJSONObject("data"));
            DebugLog.log("初始化请求结果:" + decrypt);
            JSONObject jSONObject2 = new JSONObject(decrypt);
            instance.serviceUrl = jSONObject2.getString("service_url");
            instance.itemsParams = new ArrayList();
            if (jSONObject2.has("items_params")) {
                JSONArray jSONArray = jSONObject2.getJSONArray("items_params");
                for (int i = 0; i < jSONArray.length(); ++i) {
                    instance.itemsParams.add(jSONArray.getString(i));
                }
            }
            JSONObject jSONObject3 = jSONObject2.getJSONObject("params");
            if (jSONObject3.has("google_login_key")) {
                instance.googleLoginKey = jSONObject3.getString("google_login_key");
                instance.googlePayKey = jSONObject3.getString("google_pay_key");
            }
            JSONObject jSONObject4 = jSONObject2.getJSONObject("notice");
            if (jSONObject4 != null && !jSONObject4.isNull("id")) {
                KKKNoticeEntry overseaNoticeEntry = new KKKNoticeEntry();
                overseaNoticeEntry.btnText = jSONObject4.getString("button");
                overseaNoticeEntry.content = jSONObject4.getString("content");
                overseaNoticeEntry.id = jSONObject4.getString("id");
                overseaNoticeEntry.title = jSONObject4.getString("title");
                overseaNoticeEntry.url = jSONObject4.getString("url");
                instance.notice = overseaNoticeEntry;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
