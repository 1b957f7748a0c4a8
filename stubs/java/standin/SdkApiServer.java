/*
 * Stand-in for the game SDK's API server, the hosts of com.draritro.overseasdk.api.ApiUrls:
 * ?ct=init, ?ct=user&ac=user_login|role_login|role_add, ?ct=pay&ac=order.
 * Request body {"p": AesCbcCipher hex of the JSON, "ts"}, key KeyUtil.buildKey(h + h) with h = md5(ts);
 * answer {"code", "msg", "data": {"d": the answer JSON encrypted the same way under the server's "ts", "ts"}}.
 * It uses the SDK's own cipher classes, so both sides agree.
 */
package standin;

import com.draritro.overseasdk.api.ApiUrls;
import com.draritro.overseasdk.util.AesCbcCipher;
import com.draritro.overseasdk.util.HashUtil;
import com.draritro.overseasdk.util.KeyUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class SdkApiServer {
    /** Code of the init answer; a test sets it non-zero to have init refused. */
    public static int initCode = 0;
    /** When set, the init config carries a notice with this text (shown after login). */
    public static String notice = null;
    /** The game's products on this server (items_params of the init config). */
    public static String[] products = {"gas"};
    /** The secret the SDK server shares with the game server to sign logins (sn). */
    public static String signKey = "sdk-game-secret";
    /** When set, the answer to user_login (a test's refused or malformed reply). */
    public static String loginReply = null;

    public static void register() {
        List<String> hosts = new ArrayList<String>();
        for (String[] urls : new String[][]{ApiUrls.twUrls, ApiUrls.bmUrls, ApiUrls.enUrls}) {
            for (String url : urls) {
                hosts.add(URI.create(url).getHost());
            }
        }
        StandInServer.register(new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> query = StandInServer.parseForm(exchange.getRequestURI().getRawQuery());
                String action = query.get("ct") + (query.containsKey("ac") ? "/" + query.get("ac") : "");
                String answer;
                try {
                    JSONObject body = new JSONObject(new String(StandInServer.readBody(exchange), "UTF-8"));
                    JSONObject result = answer(action, decrypt(body.getString("p"), body.getString("ts")));
                    System.out.println("[SdkApiServer] " + action + " -> " + result);
                    answer = encrypt(result).toString();
                } catch (JSONException e) {
                    answer = "{\"code\":1,\"msg\":\"bad request\"}";
                    System.out.println("[SdkApiServer] " + action + " -> bad request: " + e.getMessage());
                }
                StandInServer.send(exchange, 200, answer);
            }
        }, hosts.toArray(new String[0]));
    }

    private static String key(String ts) {
        String h = HashUtil.hash(ts);
        return KeyUtil.buildKey(h + h);
    }

    private static JSONObject decrypt(String p, String ts) throws JSONException {
        String plain = AesCbcCipher.decrypt(p, key(ts));
        if (plain == null) {
            throw new JSONException("cannot decrypt p");
        }
        // the cipher pads with zero bytes
        return new JSONObject(plain.replace("\0", ""));
    }

    private static JSONObject answer(String action, JSONObject req) throws JSONException {
        JSONObject d = new JSONObject();
        if (action.equals("init")) {
            if (initCode != 0) {
                return result(initCode, "init refused for from_id " + req.optString("from_id"), null);
            }
            d.put("service_url", "http://h5.gamesite.example/service?from_id=" + req.optString("from_id")
                    + "&lang=" + req.optString("system_language"));
            d.put("items_params", new JSONArray(Arrays.asList(products)));
            d.put("params", new JSONObject());
            JSONObject n = new JSONObject();
            if (notice != null) {
                String id = HashUtil.hash(notice).substring(0, 8);
                n.put("id", id).put("title", "Notice").put("content", notice).put("button", "Details")
                        .put("url", "http://h5.gamesite.example/notice/" + id);
            }
            d.put("notice", n);
        } else if (action.equals("user/user_login")) {
            if (loginReply != null) {
                return new JSONObject(loginReply);
            }
            String uid = req.optString("sdk_user_id");
            if (uid.isEmpty() || req.optString("token").isEmpty()) {
                return result(1, "login refused: no platform account", null);
            }
            String userId = String.valueOf(Long.parseLong(HashUtil.hash(req.optString("login_type") + ":" + uid).substring(0, 8), 16));
            String ts = String.valueOf(System.currentTimeMillis() / 1000);
            d.put("user_id", userId).put("ts", ts).put("sn", HashUtil.hash(userId + ts + signKey));
        } else if (action.equals("user/role_login") || action.equals("user/role_add")) {
            if (req.optString("user_id").isEmpty() || req.optString("role_id").isEmpty()) {
                return result(1, "no user or role", null);
            }
            d.put("user_id", req.getString("user_id")).put("role_id", req.getString("role_id"))
                    .put("server_id", req.optString("server_id"));
        } else if (action.equals("pay/order")) {
            if (req.optString("user_id").isEmpty() || req.optDouble("amount", 0) <= 0) {
                return result(1, "order refused: no user or amount", null);
            }
            d.put("order_id", System.currentTimeMillis() / 1000 + HashUtil.hash(req.toString()).substring(0, 8));
        } else {
            return result(1, "unknown action " + action, null);
        }
        return result(0, "success", d);
    }

    private static JSONObject result(int code, String msg, JSONObject d) throws JSONException {
        return new JSONObject().put("code", code).put("msg", msg).putOpt("data", d);
    }

    /** data becomes {"d": the data encrypted under the answer's ts, "ts"} */
    private static JSONObject encrypt(JSONObject result) throws JSONException {
        JSONObject d = result.optJSONObject("data");
        if (d != null) {
            String ts = String.valueOf(System.currentTimeMillis() / 1000);
            result.put("data", new JSONObject().put("d", AesCbcCipher.encrypt(d.toString(), key(ts))).put("ts", ts));
        }
        return result;
    }
}
