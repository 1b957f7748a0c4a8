/*
 * Stand-in for the "jalbetro" platform server of channel 1002: Constant.BaseUrl (sdk.platform.example) and its
 * Asia-Pacific twin admin.platform.example. Answers {"ret":0,"msg":...} computed from the request:
 * api/login.php (an account is registered by its first login, later logins must give the same password),
 * api/sdk_suspension_init.php (float window flags), api/upload_user_info.php, api/role_login_feedback.php,
 * api/create_order.php (order number and the channel that pays), api/pay.php (Google Play verification:
 * sign, order fields and the purchase's RSA signature under the order's public key) and api/google_wallet.php.
 * Requests carry game_code, timestamp and sign = md5(game_code + timestamp) unless said otherwise.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PlatformServer {
    /** The channel that pays new orders: google, mol, mimopay or mycard. Tests and the start may change it. */
    public static String payChannel = "google";
    /** MOL channel of mol orders: 0 the MOL payment page, 5 the MOLPoints wallet. */
    public static int molChannelId = 0;
    /** Out of service (http 503 to every request): a test's or the start's setting. */
    public static boolean down = false;
    /** USD to IDR rate given with each order (Mimopay converts with it). */
    public static int usdIdr = 14500;
    /** Float window icons shown (keys of the sdk_suspension_init.php answer). */
    public static String floatIcons = "icon_fb,icon_usr,icon_que,icon_cha";
    /** google_wallet.php: unames that pay through the wallet app, "a|b"; nobody by default (native Google pay). */
    public static String walletUsers = "";
    public static String walletPackage = "com.renrivel.funs";
    public static int walletVersion = 1;
    /** google_wallet.php: H5 mini-game switch; with it on, only gameVersionCode plays the real game. */
    public static boolean gameSwitch = false;
    public static int gameVersionCode = 0;

    /** uname -> {uid, md5 of the password} */
    private static final Map<String, String[]> accounts = new HashMap<String, String[]>();
    /** uid -> token of its current login */
    private static final Map<String, String> tokens = new HashMap<String, String>();
    /** order_num -> the order's request fields, plus pay_channel and paid */
    private static final Map<String, Map<String, String>> orders = new HashMap<String, Map<String, String>>();
    /** uid/server_id/role_id -> last uploaded role data */
    private static final Map<String, Map<String, String>> roles = new HashMap<String, Map<String, String>>();

    public static void register() {
        StandInServer.register(new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                if (down) {
                    System.out.println("[PlatformServer] " + path + " -> 503 (down)");
                    StandInServer.send(exchange, 503, "service unavailable");
                    return;
                }
                Map<String, String> p = StandInServer.params(exchange);
                String answer;
                try {
                    answer = answer(String.valueOf(exchange.getRequestHeaders().getFirst("Host")).split(":")[0], path, p).toString();
                } catch (JSONException e) {
                    answer = "{\"ret\":1,\"msg\":\"bad request: " + e.getMessage() + "\"}";
                }
                System.out.println("[PlatformServer] " + path + " -> " + answer);
                StandInServer.send(exchange, 200, answer);
            }
        }, "sdk.platform.example", "admin.platform.example");
    }

    private static synchronized JSONObject answer(String host, String path, Map<String, String> p) throws JSONException {
        if (path.equals("/api/google_wallet.php")) {
            return googleWallet(host, p);
        }
        if (path.equals("/api/pay.php")) {
            return verifyPay(p);
        }
        if (!md5(p.get("game_code") + p.get("timestamp")).equals(p.get("sign")) || empty(p.get("game_code"))) {
            return ret(1, "sign error");
        }
        if (path.equals("/api/login.php")) {
            return login(p);
        }
        if (path.equals("/api/role_login_feedback.php")) {
            if (!accounts.containsKey(p.get("uname"))) {
                return ret(1, "unknown account " + p.get("uname"));
            }
            return ret(0, p.get("uname") + " role login on server " + p.get("server_id") + ": "
                    + ("1".equals(p.get("status")) ? "ok" : "failed"));
        }
        String uid = p.get("uid");
        if (empty(uid) || !String.valueOf(tokens.get(uid)).equals(p.get("tokenid"))) {
            return ret(2, "not logged in");
        }
        if (path.equals("/api/sdk_suspension_init.php")) {
            return floatFlags(host, p);
        }
        if (path.equals("/api/upload_user_info.php")) {
            return uploadUserInfo(p);
        }
        if (path.equals("/api/create_order.php")) {
            return createOrder(p);
        }
        return ret(404, "no such api " + path);
    }

    private static JSONObject login(Map<String, String> p) throws JSONException {
        String uname = p.get("uname");
        String password = p.get("password");
        if (empty(uname) || empty(password)) {
            return ret(1, "account and password are required");
        }
        String[] account = accounts.get(uname);
        if (account == null) {
            account = new String[] {String.valueOf(100001 + accounts.size()), password};
            accounts.put(uname, account);
        } else if (!account[1].equals(password)) {
            return ret(3, "wrong password");
        }
        String token = md5(account[0] + UUID.randomUUID());
        tokens.put(account[0], token);
        return ret(0, "login success").put("uid", account[0]).put("uname", uname).put("token", token)
                .put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
    }

    private static JSONObject floatFlags(String host, Map<String, String> p) throws JSONException {
        String query = "?game_code=" + p.get("game_code") + "&uid=" + p.get("uid") + "&token=" + p.get("tokenid");
        JSONObject msg = new JSONObject();
        String[][] icons = {{"icon_fb", "fanpage"}, {"icon_usr", "user_center"}, {"icon_que", "questions"}, {"icon_cha", "charge"}};
        for (String[] icon : icons) {
            msg.put(icon[0], new JSONObject().put("flag", floatIcons.contains(icon[0]) ? "1" : "0")
                    .put("jump_url", "https://" + host + "/web/" + icon[1] + ".php" + query));
        }
        return new JSONObject().put("ret", 0).put("msg", msg);
    }

    private static JSONObject uploadUserInfo(Map<String, String> p) throws JSONException {
        if (empty(p.get("role_id")) || empty(p.get("server_id"))) {
            return ret(1, "role_id and server_id are required");
        }
        String type = p.get("type");
        String what = "101".equals(type) ? "create role" : "102".equals(type) ? "enter game" : "103".equals(type) ? "level up" : null;
        if (what == null) {
            return ret(1, "unknown type " + type);
        }
        roles.put(p.get("uid") + "/" + p.get("server_id") + "/" + p.get("role_id"), p);
        return ret(0, what + ": role " + p.get("role_id") + " " + p.get("role_name") + " level " + p.get("role_level")
                + " vip " + p.get("vip") + " on server " + p.get("server_id") + " " + p.get("server_name"));
    }

    private static JSONObject createOrder(Map<String, String> p) throws JSONException {
        if (empty(p.get("game_no")) || empty(p.get("productId"))) {
            return ret(1, "game_no and productId are required");
        }
        if (!p.containsKey("pay_money") || !p.get("pay_money").matches("[1-9]\\d*")) {
            return ret(1, "bad pay_money " + p.get("pay_money"));
        }
        String orderNum = "SH" + System.currentTimeMillis() + (orders.size() + 1);
        Map<String, String> order = new HashMap<String, String>(p);
        order.put("pay_channel", payChannel);
        order.put("paid", "0");
        orders.put(orderNum, order);
        return ret(0, "order created").put("order_num", orderNum).put("pay_channel", payChannel).put("usd_idr", usdIdr)
                .put("channel_id", "mol".equals(payChannel) ? molChannelId : 0);
    }

    /** Google Play verification from GooglePayPurchaseListener: sign = md5(order_num + game_no + pay_mode). */
    private static JSONObject verifyPay(Map<String, String> p) throws JSONException {
        Map<String, String> order = orders.get(p.get("order_num"));
        if (order == null) {
            return ret(1, "unknown order " + p.get("order_num"));
        }
        if (!md5(p.get("order_num") + p.get("game_no") + p.get("pay_mode")).equals(p.get("sign"))) {
            return ret(1, "sign error");
        }
        if (!order.get("game_no").equals(p.get("game_no")) || !order.get("pay_channel").equals(p.get("pay_mode"))) {
            return ret(1, "order does not match");
        }
        JSONObject receipt = new JSONObject(String.valueOf(p.get("receipt_data")));
        if (!order.get("game_no").equals(receipt.optString("developerPayload"))
                || !order.get("productId").equals(receipt.optString("productId")) || receipt.optInt("purchaseState", -1) != 0) {
            return ret(1, "receipt does not match the order");
        }
        if (!rsaVerify(order.get("rsa"), p.get("receipt_data"), p.get("signature"))) {
            return ret(1, "receipt signature is invalid");
        }
        if ("1".equals(order.get("paid"))) {
            return ret(0, "order " + p.get("order_num") + " already confirmed");
        }
        order.put("paid", "1");
        return ret(0, "order " + p.get("order_num") + " paid: " + order.get("pay_money") + " cents for " + order.get("productId"));
    }

    /** google_wallet.php?game_code&package_name&sign = md5("SIGN_SALT_PLACEHOLDER" + game_code + package_name) */
    private static JSONObject googleWallet(String host, Map<String, String> p) throws JSONException {
        if (!md5("SIGN_SALT_PLACEHOLDER" + p.get("game_code") + p.get("package_name")).equals(p.get("sign"))) {
            return ret(1, "sign error");
        }
        JSONObject msg = new JSONObject()
                .put("apk_url", "http://download.game.example/" + walletPackage + ".apk")
                .put("uname", walletUsers)
                .put("package_name", p.get("package_name"))
                .put("switch", "1")
                .put("version_code", walletVersion)
                .put("wallet_package_name", walletPackage)
                .put("game_switch", gameSwitch ? "1" : "0")
                .put("game_version_code", gameVersionCode)
                .put("game_url", "http://h5.gamesite.example/?game_code=" + p.get("game_code"));
        return new JSONObject().put("ret", 0).put("msg", msg);
    }

    private static boolean rsaVerify(String publicKey, String data, String signature) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getMimeDecoder().decode(publicKey)));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            verifier.update(data.getBytes("UTF-8"));
            return verifier.verify(Base64.getMimeDecoder().decode(signature));
        } catch (Exception e) {
            System.out.println("[PlatformServer] rsa verify: " + e);
            return false;
        }
    }

    private static JSONObject ret(int code, String msg) throws JSONException {
        return new JSONObject().put("ret", code).put("msg", msg);
    }

    private static boolean empty(String s) {
        return s == null || s.length() == 0;
    }

    static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
