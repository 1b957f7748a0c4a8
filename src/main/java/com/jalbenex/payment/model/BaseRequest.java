/*
 * Holds the fields shared by every payment request (application code, API version, reference id,
 * signature, platform id) and turns them into a parameter map and a JSON body. A request is built
 * from an existing request, from a JSON string, or from an application code plus a secret key that
 * is stored statically for all instances. Subclasses override buildPlatformParams and buildParams
 * to add their own fields. buildJsonBody passes the result of buildParams, which is dispatched to
 * the subclass override, to toJsonString.
 */
package com.jalbenex.payment.model;

import android.content.Context;
import android.text.TextUtils;

import com.jalbenex.payment.channel.ChannelListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class BaseRequest {
    /**本次接口调用的版本*/
    public static final String API_VERSION = "v1";
    public static final String KEY_APPLICATION_CODE = "applicationCode";
    public static final String KEY_VERSION = "version";
    public static final String KEY_SIGNATURE = "signature";
    public static final String KEY_CUSTOMER_ID = "customerId";
    public static final String KEY_CODE = "code";
    public static final String KEY_PIN = "pin";
    public static final String KEY_CLIENT_INFO = "clientInfo";
    public static final String KEY_PAYMENT_STATUS_CODE = "paymentStatusCode";
    public static final String KEY_USERNAME = "username";
    public static final String KEY_HASHED_PASSWORD = "hashedPassword";
    public static final String KEY_AUTH_TOKEN = "authToken";
    public static final String KEY_WALLETS = "wallets";
    public static final String KEY_WALLET_REGION_ID = "walletRegionId";
    public static final String KEY_WALLET = "wallet";
    public static final String KEY_CARRIER_CODE = "carrierCode";
    public static final String KEY_MSISDN = "msisdn";
    public static final String KEY_MS_ISDN = "msIsdn";
    public static final String KEY_ORDER_ID = "orderId";
    public static final String KEY_SHORT_CODE = "shortCode";
    public static final String KEY_MO_TEXT= "moText";
    public static final String KEY_VERIFICATION_CODE = "verificationCode";
    public static final String KEY_RETURN_URL = "returnUrl";
    public static final String KEY_PAYMENT_URL = "paymentUrl";
    public static final String KEY_PLATFORM_ID = "platformId";
    private String applicationCode;
    private String version = API_VERSION;
    private String referenceId;
    private String signature;
    private int platformId = 1;
    /**
     * Static, so the last call of the two-argument constructor sets the key seen by every request
     * and by getSecretKey.
     */
    private static String secretKey;//密钥，不是来自后台接口

    /**
     * A null source leaves the defaults: version "v1" and platform id 1, with the code, reference
     * id and signature left null.
     */
    public BaseRequest(BaseRequest p_baseRequest){
        if (null != p_baseRequest){
            this.applicationCode = p_baseRequest.applicationCode;
            this.referenceId = p_baseRequest.referenceId;
            this.version = p_baseRequest.version;
            this.signature = p_baseRequest.signature;
            this.platformId = p_baseRequest.platformId;
        }
    }

    public BaseRequest(String p_requestJson){
        // -9999 marks "no platform id in the JSON"; buildPlatformParams then omits the key.
        platformId = -9999;
        try {
            JSONObject request = new JSONObject(p_requestJson);
            if (request.has(KEY_APPLICATION_CODE)){
                applicationCode = request.getString(KEY_APPLICATION_CODE);
            }
            if (request.has("referenceId")){
                referenceId = request.getString("referenceId");
            }
            if (request.has(KEY_SIGNATURE)){
                signature = request.getString(KEY_SIGNATURE);
            }
            if (request.has(KEY_VERSION)){
                version = request.getString(KEY_VERSION);
            }
            if (request.has(KEY_PLATFORM_ID)){
                platformId = request.getInt(KEY_PLATFORM_ID);
            }
        } catch (Exception e) {

        }
    }

    /**
     * The secret key becomes static state shared by all instances; version and platform id keep
     * their defaults.
     */
    public BaseRequest(String p_applicationCode,String p_secretKey){
        this.applicationCode = p_applicationCode;
        BaseRequest.secretKey = p_secretKey;
    }
    /**
     * 校验
     * @param p_listener
     * @return
     * @throws Exception
     */
    public final boolean validate(ChannelListener p_listener)
            throws Exception  {
        // The checks run in order and the first failure is thrown with its PaymentResult message;
        // both the code and the key must be 1 to 50 characters long.
        if (null == p_listener){
            throw new Exception(PaymentResult.LISTENER_NULL);
        }

        if (TextUtils.isEmpty(applicationCode) || applicationCode.length() > 50){
            throw new Exception(PaymentResult.INVALID_APPLICATION_CODE);
        }

        if (TextUtils.isEmpty(secretKey) || secretKey.length() > 50){
            throw new Exception(PaymentResult.INVALID_SECRET_KEY_ERROR);
        }
        return true;
    }

    /**设置referenceId*/
    public final void setReferenceId(String p_referenceId){
        this.referenceId = p_referenceId;
    }

    /**获取平台参数*/
    public HashMap buildPlatformParams(){
        HashMap map = buildBaseParams();
        // Example: a request parsed from JSON without "platformId" holds -9999 and gets no
        // platform key; one from the copy constructor with a null source sends "1".
        if (platformId != -9999){
            map.put(KEY_PLATFORM_ID, platformId + "");
        }
        return map;
    }

    /**构造基础参数*/
    public final HashMap buildBaseParams(){
        HashMap map = new HashMap();
        map.put(KEY_APPLICATION_CODE, applicationCode);
        // The reference id is sent only when non-empty; application code and version are always
        // put, even when null.
        if (!TextUtils.isEmpty(referenceId)){
            map.put("referenceId", referenceId);
        }
        map.put(KEY_VERSION, version);
        return map;
    }

    /**构造最小参数*/
    public final HashMap buildMinimalParams(){
        // Unlike buildBaseParams, this leaves out both the reference id and the platform id.
        HashMap map = new HashMap();
        map.put(KEY_APPLICATION_CODE, applicationCode);
        map.put(KEY_VERSION, version);
        return map;
    }

    /**获取基础参数*/
    public final HashMap getBaseParams(){
        return buildBaseParams();
    }
    /**获取签名参数*/
    public HashMap buildParams(){
        return buildPlatformParams();
    }
    /**获取JSON参数*/
    public String buildJsonBody(){
        return toJsonString(buildParams());
    }

    /**
     * 把map对象转成JSON串
     */
    public static String toJsonString(HashMap p_map) {
        // Keys are written as they are and each value is quoted after String.valueOf, so a null
        // value is sent as the string "null". For {a=1, b=x} the buffer grows to {
        // "a":"1","b":"x"," and the trailing ," is replaced by }, giving {  "a":"1","b":"x"}. An
        // empty map gives { }. Entries follow HashMap iteration order.
        StringBuffer sb = new StringBuffer();
        sb.append("{");
        sb.append("  \"");
        for (Iterator iterator = p_map.entrySet().iterator(); iterator.hasNext();) {
            Map.Entry rowData = (Map.Entry) iterator.next();
            sb.append(rowData.getKey() + "\":" + JSONObject.quote(String.valueOf(rowData.getValue())) + ",\"");
        }
        sb.replace(sb.length() - 2, sb.length(), "}");
        return sb.toString();
    }

    public final String getReferenceId() {
        return referenceId;
    }

    public final String getSignature() {
        return signature;
    }

    /**
     * 检查网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        // The network status helper is initialised with the context before each lookup.
        com.android.network.NetworkStatus.init(context);
        return com.android.network.NetworkStatus.getInstance(context).networkInfo.isAvailable();
    }

    public static String getSecretKey() {
        return secretKey;
    }
}
