/*
 * Builds, encrypts and posts JSON requests for init, login, role and payment events, and hands the
 * responses back through callbacks. Each event method fills a JSONObject with its own fields plus
 * the device and account fields from addCommonParams. It then AES-encrypts the object with a key
 * derived from the current Unix second and wraps the result as {p, ts}. buildUrl picks a host by
 * platform channel and appends ct/ac query parameters, and postRequest runs the request on a new
 * thread through RequestRunnable and ResultHandler. The shared context field is assigned in init,
 * and every device lookup and network check reads it.
 */
package com.draritro.overseasdk.api;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.draritro.overseasdk.entry.CommonSdkChanleId;
import com.draritro.overseasdk.entry.CommonSdkChargeInfo;
import com.draritro.overseasdk.entry.CommonSdkExtendData;
import com.draritro.overseasdk.util.AesCbcCipher;
import com.draritro.overseasdk.util.DebugLog;
import com.draritro.overseasdk.util.DeviceInfo;
import com.draritro.overseasdk.util.HashUtil;
import com.draritro.overseasdk.util.KeyUtil;
import com.draritro.overseasdk.util.SecurePrefs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkApiClient {
    /**
     * Created lazily on the first getInstance call, with no locking.
     */
    private static SdkApiClient instance;
    public Context context;
    /**
     * Sent as is in every request's advertising_id field, so it is null there until something
     * assigns it.
     */
    String advertisingId;

    public static SdkApiClient getInstance() {
        if (instance == null) {
            instance = new SdkApiClient();
        }

        return instance;
    }

    /**
     * Sends params as the raw JSON body and returns the response stream from the first 200 reply.
     * It returns null if no client could be made (no active network) or if both attempts fail or
     * get another status. The caller owns the returned stream; readStream closes it.
     */
    InputStream postJson(String url, String params) {
        InputStream in = null;
        final HttpClient httpClient = createHttpClient(context);
        if (httpClient != null) {
            HttpPost httpPost = new HttpPost(url);
            httpPost.setHeader("content-type", "application/json");

            // A null params sends a POST with no body.
            if (params != null) {
                try {
                    // getBytes uses the platform default charset.
                    httpPost.setEntity(new ByteArrayEntity(params.getBytes()));
                } catch (final Exception e1) {
                    e1.printStackTrace();
                }
            }

            // two attempts, with a pause after each failed one
            for (int i = 0; i < 2; i++) {
                try {

                    HttpResponse response = httpClient.execute(httpPost);
                    final int responseCode = response.getStatusLine().getStatusCode();
                    // A non-200 status is handled like an exception: the response is not read, the
                    // loop pauses and tries again.
                    if (responseCode == 200) {
                        // Returns the live content stream, so the connection stays in use until
                        // the caller reads and closes it.
                        return response.getEntity().getContent();
                    }

                } catch (final ClientProtocolException e1) {
                    e1.printStackTrace();
                } catch (final IOException e2) {
                    e2.printStackTrace();
                }

                // The 2-second pause also follows the last failed attempt, so a total failure
                // blocks the calling thread about 4 seconds plus network time. An interrupt only
                // cuts the pause short and the loop goes on.
                try {
                    Thread.sleep(2000);
                } catch (final InterruptedException e3) {
                }
            }
        }

        return in;
    }

    /**
     * Reads the whole stream line by line and joins the lines with no separator, so line breaks in
     * the body are dropped. Returns null for a null stream or a read error, and closes the reader
     * and the stream in every case.
     */
    String readStream(InputStream in) {
        String str = null;

        if (in != null) {
            final StringBuilder strRead = new StringBuilder();
            BufferedReader bReader = new BufferedReader(new InputStreamReader(in));
            String line;

            try {
                while ((line = bReader.readLine()) != null) {
                    strRead.append(line);
                }

                str = strRead.toString();
            } catch (final Exception e) {
                e.printStackTrace();
            } finally {
                if (bReader != null) {
                    try {
                        bReader.close();
                    } catch (final IOException e) {
                        e.printStackTrace();
                    }
                }

                if (in != null) {
                    try {
                        in.close();
                    } catch (final IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return str;
    }

    /**
     * Returns the value cached in SecurePrefs for key. Only when that is empty does it read the
     * value from DeviceInfo and store it, so each value is normally fetched from the device once.
     * A key other than the five handled leaves the empty cached value as the result.
     */
    private String getDeviceValue(String key) {
        String result = SecurePrefs.getString(context, key);
        if (TextUtils.isEmpty(result)) {
            if (key.equals("imei")) {
                result = DeviceInfo.getDeviceId(context);
            } else if (key.equals("mac")) {
                result =  DeviceInfo.getMacAddress(context);
            } else if (key.equals("device")) {
                result =  DeviceInfo.getDeviceSign(context);
            } else if (key.equals("screen")) {
                result =  DeviceInfo.getScreenSize(context);
            } else if (key.equals("model")) {
                result =  DeviceInfo.getModel();
                // Model names are cut to 20 characters, so a 25-character name keeps only its
                // first 20.
                if (result != null && result.length() > 20) {
                    result = result.substring(0, 20);
                }
            }
            // The value is stored even when empty or null, and in that case the next call asks the
            // device again, because the empty check above repeats.
            SecurePrefs.putString(context, key, result);
        }

        return result;
    }

    /**
     * Chooses a base URL by channel, then appends each params entry as key=value, joined first by
     * ? and then by &. Null or empty values become empty strings, and every value is cast to
     * String.
     */
    private String buildUrl(HashMap params) {
        String result = "";

        // EFUN picks one of the two bmUrls per call, JALBETRO always gets the single enUrls entry,
        // and any other channel gets one of the four twUrls. Each nextInt bound equals its array's
        // length, so resizing an array means changing its bound too.
        if (DeviceInfo.getPlatformChannelId(context) == CommonSdkChanleId.EFUN) {
            result = ApiUrls.bmUrls[new Random().nextInt(2)];
        } else if (DeviceInfo.getPlatformChannelId(context) == CommonSdkChanleId.JALBETRO) {
            result = ApiUrls.enUrls[new Random().nextInt(1)];
        } else {
            result = ApiUrls.twUrls[new Random().nextInt(4)];
        }

        if (params != null) {
            StringBuffer sb = null;

            // HashMap iteration order decides the parameter order, so {ct=user, ac=user_login}
            // gives base?ct=user&ac=user_login or base?ac=user_login&ct=user.
            for (Object key : params.keySet()) {
                String value = (String) params.get(key);
                if (TextUtils.isEmpty(value)) {
                    value = "";
                }

                if (sb == null) {
                    sb = new StringBuffer();
                    sb.append("?");
                } else {
                    sb.append("&");
                }

                sb.append(key);
                sb.append("=");
                sb.append(value);
            }

            result += sb.toString();
        }

        return result;
    }

    /**
     * Returns null when there is no active network (getNetworkExtraInfo yields null), which
     * postJson treats as failure. On a WAP network it builds a client with 30-second connect and
     * read timeouts, a 102400-byte socket buffer, redirects on and the fixed proxy host and port.
     * On any other network it builds a default client with the same 30-second timeouts.
     */
    public static HttpClient createHttpClient(Context context) {
        HttpClient result = null;

        if (getNetworkExtraInfo(context) == null) {
            result = null;
        } else if (isWapNetwork(context)) {
            HttpParams params = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(params, 30000);
            HttpConnectionParams.setSoTimeout(params, 30000);
            HttpConnectionParams.setSocketBufferSize(params, 102400);
            HttpClientParams.setRedirecting(params, true);

            HttpHost proxy = new HttpHost("10.0.0.172", 80);
            params.setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
            result = new DefaultHttpClient(params);
        } else {
            result = new DefaultHttpClient();
            HttpParams params = result.getParams();
            params.setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 30000);
            params.setParameter(CoreConnectionPNames.SO_TIMEOUT, 30000);
        }

        return result;
    }

    /**
     * True when there is an active network that is connected or still connecting.
     */
    public static boolean isNetworkAvailable(Context ctx) {
        final ConnectivityManager cmgr = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cmgr.getActiveNetworkInfo();

        return (info != null) && info.isConnectedOrConnecting();
    }

    /**
     * Returns the active network's extra info, falling back to its type name when that is null or
     * empty. Returns null when there is no active network. createHttpClient uses only this null
     * check.
     */
    public static String getNetworkExtraInfo(Context ctx) {
        final ConnectivityManager cmgr = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cmgr.getActiveNetworkInfo();
        String extraInfo = null;

        if (info == null) {
            extraInfo = null;
        } else {
            extraInfo = info.getExtraInfo();
            if (extraInfo == null || extraInfo.length() <= 0) {
                extraInfo = info.getTypeName();
            }
        }

        return extraInfo;
    }

    /**
     * Compares the extra info, ignoring case, with three WAP network names; null extra info counts
     * as not WAP. createHttpClient calls this only after it has seen an active network.
     */
    private static boolean isWapNetwork(Context ctx) {
        String eInfo = ((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo()
                .getExtraInfo();
        boolean b = false;
        if (eInfo != null) {
            if ("cmwap".equalsIgnoreCase(eInfo) || "3gwap".equalsIgnoreCase(eInfo) || "uniwap".equalsIgnoreCase(eInfo)) {
                b = true;
            }
        }

        return b;
    }

    /**
     * Starts a background thread running AdvertisingIdRunnable, which gets this client, the
     * activity and a handler wrapping callBack, then returns at once.
     */
    public void warmUp(final Activity activity, StringCallBack callBack) {
        AdvertisingIdHandler handler = new AdvertisingIdHandler(this, callBack);

        new Thread(new AdvertisingIdRunnable(this, activity, handler)).start();
    }

    /**
     * Stores the context that all later requests and device lookups use, then posts the encrypted
     * common fields with ct=init.
     */
    public void init(Context ctx, StringCallBack callBack) {
        this.context = ctx;

        JSONObject initOb = new JSONObject();
        // ts is Unix time in seconds. Its hash, repeated twice and passed to KeyUtil.buildKey, is
        // the only input to the AES key, and ts also travels in clear beside the ciphertext p.
        long ts = System.currentTimeMillis() / 1000;
        String sts = "" + ts;
        String obKey = HashUtil.hash(sts);
        String cipher = KeyUtil.buildKey(obKey + obKey);
        // Must come after the context assignment above, because the common fields are read through
        // that context.
        addCommonParams(initOb);

        HashMap params = new HashMap();
        params.put("ct", "init");
        JSONObject ob = new JSONObject();

        try {
            String p = AesCbcCipher.encrypt(initOb.toString(), cipher);
            ob.put("p", p);
            ob.put("ts", sts);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = this.buildUrl(params);
        DebugLog.log("init url:" + url + ", params:" + ob.toString());
        this.postRequest(url, ob.toString(), callBack);
    }

    /**
     * Sends the user's sdk id, login type, token and extra login info with ct=user and
     * ac=user_login, and the reply reaches callBack through postRequest. If a JSONException
     * occurs, the method stops before any request and callBack is never called.
     */
    public void login(UserInfo user, StringCallBack callBack) {
        JSONObject ob = new JSONObject();
        long ts = System.currentTimeMillis() / 1000;
        String sts = "" + ts;

        try {
            ob.put("sdk_user_id", user.oldUserId);
            ob.put("login_type", user.loginType);
            ob.put("token", user.token);
            ob.put("ext_login_info", user.extLoginInfo);
            addCommonParams(ob);

            DebugLog.log("login:" + ob.toString());

            HashMap params = new HashMap();
            params.put("ct", "user");
            params.put("ac", "user_login");

            String obKey = HashUtil.hash(sts);
            String cipher = KeyUtil.buildKey(obKey + obKey);
            JSONObject loginOb = new JSONObject();
            String p = AesCbcCipher.encrypt(ob.toString(), cipher);
            loginOb.put("p", p);
            loginOb.put("ts", sts);

            String url = this.buildUrl(params);
            DebugLog.log("login url:" + url + ", params:" + loginOb.toString());
            this.postRequest(url, loginOb.toString(), callBack);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a role entering a server, including its level and balance. The callback passed to
     * postRequest is null, so the server reply is not delivered to any caller.
     */
    public void roleLogin(UserInfo user, CommonSdkExtendData extData) {
        JSONObject ob = new JSONObject();
        long ts = System.currentTimeMillis() / 1000;
        String sts = "" + ts;

        try {
            ob.put("sdk_user_id", user.oldUserId);
            ob.put("login_type", user.loginType);
            ob.put("user_id", user.userId);
            ob.put("server_id", extData.getServerId());
            ob.put("server_name", extData.getServceName());
            ob.put("role_id", extData.getRoleId());
            ob.put("role_name", extData.getRoleName());
            ob.put("role_level", extData.getRoleLevel());
            ob.put("balance", extData.getUserMoney());
            addCommonParams(ob);

            HashMap params = new HashMap();
            params.put("ct", "user");
            params.put("ac", "role_login");

            String obKey = HashUtil.hash(sts);
            String cipher = KeyUtil.buildKey(obKey + obKey);
            JSONObject roleLoginOb = new JSONObject();
            String p = AesCbcCipher.encrypt(ob.toString(), cipher);
            roleLoginOb.put("p", p);
            roleLoginOb.put("ts", sts);

            String url = this.buildUrl(params);
            DebugLog.log("role login url:" + url + ", params:" + roleLoginOb.toString());
            this.postRequest(url, roleLoginOb.toString(), null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests an order for chargeInfo, taking the user ids from the UserInfo singleton rather
     * than a parameter, with pay_type and type both fixed to google.
     */
    public void pay(CommonSdkChargeInfo chargeInfo, StringCallBack callBack) {
        JSONObject ob = new JSONObject();
        long ts = System.currentTimeMillis() / 1000;
        String sts = "" + ts;

        try {
            ob.put("sdk_user_id", UserInfo.getInstance().oldUserId);
            ob.put("login_type", UserInfo.getInstance().loginType);
            ob.put("user_id", UserInfo.getInstance().userId);
            ob.put("server_id", chargeInfo.getServerId());
            ob.put("server_name", chargeInfo.getServerName());
            ob.put("role_id", chargeInfo.getRoleId());
            ob.put("role_name", chargeInfo.getRoleName());
            // The amount string is divided by 100, so "600" becomes 6.0. A non-numeric amount
            // throws NumberFormatException and a null amount throws NullPointerException, and the
            // JSONException catch handles neither.
            double amount = Double.valueOf(chargeInfo.getAmount()) / 100;
            ob.put("amount", amount);
            ob.put("pay_type", "google");
            ob.put("type", "google");
            ob.put("notify_url", chargeInfo.getCallbackURL());
            ob.put("callback_info", chargeInfo.getCallBackInfo());
            addCommonParams(ob);

            DebugLog.log("pay ob:" + ob.toString());

            HashMap params = new HashMap();
            params.put("ct", "pay");
            params.put("ac", "order");

            String obKey = HashUtil.hash(sts);
            String cipher = KeyUtil.buildKey(obKey + obKey);
            JSONObject orderOb = new JSONObject();
            String p = AesCbcCipher.encrypt(ob.toString(), cipher);
            orderOb.put("p", p);
            orderOb.put("ts", sts);

            String url = this.buildUrl(params);
            DebugLog.log("get order id url:" + url + ", params:" + orderOb.toString());

            this.postRequest(url, orderOb.toString(), callBack);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * With no connected network, calls callBack with an empty string on the calling thread and
     * sends nothing. Otherwise it starts a thread running RequestRunnable with a ResultHandler
     * wrapping callBack, and returns at once. A null callBack is checked here only on the
     * no-network path; otherwise it is passed to ResultHandler as is.
     */
    public void postRequest(final String url, final String params, final StringCallBack callBack) {
        if (!isNetworkAvailable(this.context)) {
            if (callBack != null) {
                callBack.onResult("");
            }
        } else {
            ResultHandler handler = new ResultHandler(this, callBack);

            new Thread(new RequestRunnable(this, url, params, handler)).start();
        }
    }

    /**
     * Adds the device, locale, network and version fields shared by every request. imei, mac,
     * device, screen and model go through the SecurePrefs cache in getDeviceValue, while the other
     * fields are read fresh on each call.
     */
    public void addCommonParams(JSONObject ob) {
        try {
            ob.put("from_id", DeviceInfo.getChannelId(this.context));
            ob.put("advertising_id", this.advertisingId);
            ob.put("imei", getDeviceValue("imei"));
            ob.put("mac", getDeviceValue("mac"));
            ob.put("device", getDeviceValue("device"));
            ob.put("screen", getDeviceValue("screen"));
            ob.put("model", getDeviceValue("model"));
            ob.put("platform", "2");
            ob.put("system", DeviceInfo.getOsVersion());
            ob.put("system_language", Locale.getDefault().getLanguage());
            ob.put("net", DeviceInfo.getNetworkType(this.context));
            ob.put("operator", DeviceInfo.getSimOperator(this.context));
            ob.put("location", DeviceInfo.getLocation(this.context));
            // The game version comes from the UserInfo singleton, not from the user passed to the
            // event methods.
            ob.put("game_version", UserInfo.getInstance().versionName);
            ob.put("version", "1.0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the same {p, ts} envelope as roleLogin but with ac=role_add and without level or
     * balance. It is also sent with a null callback, so its reply is not delivered.
     */
    public void roleCreate(UserInfo user, CommonSdkExtendData extData) {
        JSONObject ob = new JSONObject();
        long ts = System.currentTimeMillis() / 1000;
        String sts = "" + ts;

        try {
            ob.put("sdk_user_id", user.oldUserId);
            ob.put("login_type", user.loginType);
            ob.put("user_id", user.userId);
            ob.put("server_id", extData.getServerId());
            ob.put("server_name", extData.getServceName());
            ob.put("role_id", extData.getRoleId());
            ob.put("role_name", extData.getRoleName());
            addCommonParams(ob);

            HashMap params = new HashMap();
            params.put("ct", "user");
            params.put("ac", "role_add");

            String obKey = HashUtil.hash(sts);
            String cipher = KeyUtil.buildKey(obKey + obKey);
            JSONObject roleCreateOb = new JSONObject();
            String p = AesCbcCipher.encrypt(ob.toString(), cipher);
            roleCreateOb.put("p", p);
            roleCreateOb.put("ts", sts);

            String url = this.buildUrl(params);
            DebugLog.log("role create url:" + url + ", params:" + roleCreateOb.toString());
            this.postRequest(url, roleCreateOb.toString(), null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
