/*
 * Reads an encrypted remote initialisation payload and stores its settings in one shared instance.
 * applyConfig decrypts the "data" object with decrypt, parses the result as JSON, then copies the
 * service URL, item parameters, the optional Google keys and an optional notice into the singleton
 * returned by getInstance. Callers read the public fields of that instance after applyConfig has
 * run.
 */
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
    /**
     * Created lazily by getInstance on first use; applyConfig always writes into this object.
     */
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
        // The AES key comes from the "ts" field: it is hashed, the hash is concatenated with
        // itself, and that string is passed to KeyUtil.buildKey.
        String key;
        try {
            String data = jSONObject.getString("d");
            String ts = jSONObject.getString("ts");
            String input = HashUtil.hash(ts);
            key = KeyUtil.buildKey(input + input);
            return AesCbcCipher.decrypt(data, key);
        } catch (JSONException e) {
            e.printStackTrace();
            // A missing "d" or "ts" field returns an empty string, so the JSON parse in
            // applyConfig then fails and no settings are applied.
            key = "";
            return key;
        }
    }

    public void applyConfig(JSONObject jSONObject) {
        // Fields are written through the singleton, not through the receiver, so the results land
        // in the shared instance whichever object this is called on.
        instance = RemoteConfig.getInstance();
        try {
            String decrypt = RemoteConfig.decrypt(jSONObject.getJSONObject("data"));
            DebugLog.log("初始化请求结果:" + decrypt);
            JSONObject config = new JSONObject(decrypt);
            instance.serviceUrl = config.getString("service_url");
            // A fresh list on each call means the list is empty, not stale, when "items_params" is
            // absent.
            instance.itemsParams = new ArrayList();
            if (config.has("items_params")) {
                JSONArray jSONArray = config.getJSONArray("items_params");
                for (int i = 0; i < jSONArray.length(); ++i) {
                    instance.itemsParams.add(jSONArray.getString(i));
                }
            }
            JSONObject params = config.getJSONObject("params");
            // The pay key is read only when the login key is present; if it is then missing, the
            // exception skips the notice step below.
            if (params.has("google_login_key")) {
                instance.googleLoginKey = params.getString("google_login_key");
                instance.googlePayKey = params.getString("google_pay_key");
            }
            JSONObject noticeJson = config.getJSONObject("notice");
            // The notice is replaced only when it has a non-null "id"; otherwise any earlier
            // notice is kept.
            if (noticeJson != null && !noticeJson.isNull("id")) {
                KKKNoticeEntry overseaNoticeEntry = new KKKNoticeEntry();
                overseaNoticeEntry.btnText = noticeJson.getString("button");
                overseaNoticeEntry.content = noticeJson.getString("content");
                overseaNoticeEntry.id = noticeJson.getString("id");
                overseaNoticeEntry.title = noticeJson.getString("title");
                overseaNoticeEntry.url = noticeJson.getString("url");
                instance.notice = overseaNoticeEntry;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
