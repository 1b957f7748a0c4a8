/*
 * Stand-in for the MOL payment API that the MOL SDK (com.jalbenex.payment) calls at PaymentCore.getBaseUrl():
 * api.molpay.example (live) and sandbox.molpay.example (test mode). Requests are form fields signed as
 * SignUtil signs them: signature = md5(values sorted by field name + the merchant's secret key); answers are
 * json signed the same way over the fields the SDK's response models check.
 *   POST payments                    create a payment -> paymentId, paymentUrl (a page on this server)
 *   GET  pay/<paymentId>             the payment page; its result goes to the app's javascript interface
 *                                    MOLPoints.onResult (json in <script id="result">, or "uc" to cancel)
 *   GET|POST payments?referenceId=   the payment's status: 00 paid, 01 not completed, 99 failed
 *   POST payments/molpoints/auth     MOLPoints sign-in (an account is registered by its first sign-in, later
 *                                    ones must give the same password) -> authToken and the account's wallet
 *   POST payments/molpoints/wallet   pays the signed-in payment from the wallet
 * Nothing is paid by default: the page answers "failed" and a new wallet is empty. setPaid(true), a test's
 * own call, makes the payer pay: the page answers "paid" and the wallet holds the points the order needs.
 * Errors: http 400/401/404 with {"message":"(code) text"}.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.UUID;

public class MolApiServer {
    /** The merchants MOL knows: application code -> secret key (those MolPayHandler is configured with). */
    private static final Map<String, String> merchants = new HashMap<String, String>();
    /** Key the payment page signs its result with (WebPayment.onBack checks it). */
    private static final String RESULT_SIGN_KEY = "YOUR_RESULT_SIGN_KEY";
    private static final String WALLET_REGION = "1";

    static {
        merchants.put("YOUR_MOL_APPLICATION_CODE", "YOUR_MOL_SECRET_KEY");
        merchants.put("YOUR_MOL_YATAI_APPLICATION_CODE", "YOUR_MOL_YATAI_SECRET_KEY");
    }

    private static boolean paid = false;
    private static int counter = 0;
    /** paymentId -> the payment's fields (applicationCode, referenceId, amount, currencyCode, customerId,
     *  status, date, and for the wallet username and authToken) */
    private static final Map<String, Map<String, String>> payments = new HashMap<String, Map<String, String>>();
    /** applicationCode/referenceId -> paymentId of its latest payment */
    private static final Map<String, String> byReference = new HashMap<String, String>();
    /** MOLPoints username -> {md5 of the password, points} */
    private static final Map<String, String[]> accounts = new HashMap<String, String[]>();

    /** Whether the payer pays the next payments (false by default). */
    public static synchronized void setPaid(boolean value) {
        paid = value;
    }

    public static void register() {
        StandInServer.register(new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                try {
                    if (path.startsWith("/pay/")) {
                        page(exchange, path.substring("/pay/".length()));
                    } else {
                        api(exchange, path, StandInServer.params(exchange));
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }, "api.molpay.example", "sandbox.molpay.example");
    }

    private static synchronized void api(HttpExchange exchange, String path, Map<String, String> p) throws IOException, JSONException {
        String secret = merchants.get(p.get("applicationCode"));
        if (secret == null) {
            error(exchange, 401, "40101", "Invalid Application Code.");
            return;
        }
        String signature = p.remove("signature");
        if (!sign(p, secret).equals(signature)) {
            error(exchange, 401, "40103", "Invalid signature.");
            return;
        }
        if (path.equals("/payments") && p.containsKey("amount")) {
            create(exchange, p, secret);
        } else if (path.equals("/payments")) {
            query(exchange, p, secret);
        } else if (path.equals("/payments/molpoints/auth")) {
            auth(exchange, p, secret);
        } else if (path.equals("/payments/molpoints/wallet")) {
            walletPay(exchange, p, secret);
        } else {
            error(exchange, 404, "40400", "Not found: " + path);
        }
    }

    private static Map<String, String> newPayment(HttpExchange exchange, Map<String, String> p) throws IOException {
        long amount;
        try {
            amount = Long.parseLong(p.get("amount"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (isEmpty(p.get("referenceId")) || isEmpty(p.get("currencyCode")) || amount <= 0) {
            error(exchange, 400, "40002", "Invalid referenceId, amount or currencyCode.");
            return null;
        }
        Map<String, String> payment = new HashMap<String, String>();
        payment.put("applicationCode", p.get("applicationCode"));
        payment.put("referenceId", p.get("referenceId"));
        payment.put("paymentId", "MPO" + System.currentTimeMillis() + (++counter));
        payment.put("amount", String.valueOf(amount));
        payment.put("currencyCode", p.get("currencyCode"));
        payment.put("customerId", p.get("customerId"));
        payment.put("status", "01");
        payment.put("date", now());
        payments.put(payment.get("paymentId"), payment);
        byReference.put(p.get("applicationCode") + "/" + p.get("referenceId"), payment.get("paymentId"));
        return payment;
    }

    private static void create(HttpExchange exchange, Map<String, String> p, String secret) throws IOException, JSONException {
        Map<String, String> payment = newPayment(exchange, p);
        if (payment == null) {
            return;
        }
        Map<String, String> answer = head(payment);
        answer.put("paymentId", payment.get("paymentId"));
        answer.put("amount", payment.get("amount"));
        answer.put("currencyCode", payment.get("currencyCode"));
        String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host"));
        answer.put("paymentUrl", "https://" + host + "/pay/" + payment.get("paymentId"));
        StandInServer.send(exchange, 200, signed(answer, secret).toString());
    }

    private static void query(HttpExchange exchange, Map<String, String> p, String secret) throws IOException, JSONException {
        Map<String, String> payment = payments.get(byReference.get(p.get("applicationCode") + "/" + p.get("referenceId")));
        if (payment == null) {
            error(exchange, 404, "40400", "Payment not found.");
            return;
        }
        StandInServer.send(exchange, 200, signed(status(payment), secret).toString());
    }

    private static void auth(HttpExchange exchange, Map<String, String> p, String secret) throws IOException, JSONException {
        String username = p.get("username");
        String hashedPassword = p.get("hashedPassword");
        if (isEmpty(username) || isEmpty(hashedPassword)) {
            error(exchange, 401, "40106", "Invalid email or password.");
            return;
        }
        String[] account = accounts.get(username);
        if (account == null) {
            account = new String[] { hashedPassword, "0" };
            accounts.put(username, account);
        } else if (!account[0].equals(hashedPassword)) {
            error(exchange, 401, "40106", "Invalid email or password.");
            return;
        }
        Map<String, String> payment = newPayment(exchange, p);
        if (payment == null) {
            return;
        }
        // 1 MOLPoint = 1 cent of the order's currency
        long payable = Long.parseLong(payment.get("amount"));
        if (paid && Long.parseLong(account[1]) < payable) {
            account[1] = String.valueOf(payable);
        }
        payment.put("username", username);
        payment.put("authToken", UUID.randomUUID().toString().replace("-", ""));

        Map<String, String> answer = head(payment);
        answer.put("paymentId", payment.get("paymentId"));
        answer.put("amount", payment.get("amount"));
        answer.put("currencyCode", payment.get("currencyCode"));
        putIfSet(answer, "customerId", payment.get("customerId"));
        answer.put("authToken", payment.get("authToken"));
        answer.put("username", username);
        JSONObject json = signed(answer, secret);
        JSONObject wallet = wallet(payment.get("currencyCode"), account);
        wallet.put("payablePoints", payable);
        wallet.put("payableAmount", payable);
        wallet.put("isPreferred", true);
        json.put("wallets", new JSONArray().put(wallet));
        StandInServer.send(exchange, 200, json.toString());
    }

    private static void walletPay(HttpExchange exchange, Map<String, String> p, String secret) throws IOException, JSONException {
        Map<String, String> payment = payments.get(p.get("paymentId"));
        if (payment == null || payment.get("authToken") == null || !payment.get("authToken").equals(p.get("authToken"))) {
            error(exchange, 401, "40104", "Invalid authToken.");
            return;
        }
        String[] account = accounts.get(payment.get("username"));
        long points = Long.parseLong(account[1]);
        long amount = Long.parseLong(payment.get("amount"));
        if ("01".equals(payment.get("status"))) {
            if (points >= amount) {
                account[1] = String.valueOf(points - amount);
                payment.put("status", "00");
            } else {
                payment.put("status", "99");
            }
            payment.put("date", now());
        }
        JSONObject json = signed(status(payment), secret);
        json.put("wallet", wallet(payment.get("currencyCode"), account));
        StandInServer.send(exchange, 200, json.toString());
    }

    /** The payment page: the payer pays (setPaid) or not; the page hands the signed outcome to the app. */
    private static synchronized void page(HttpExchange exchange, String paymentId) throws IOException, JSONException {
        Map<String, String> payment = payments.get(paymentId);
        if (payment == null) {
            StandInServer.send(exchange, 404, "<html><body>No such payment.</body></html>");
            return;
        }
        if ("01".equals(payment.get("status"))) {
            payment.put("status", paid ? "00" : "99");
            payment.put("date", now());
        }
        boolean ok = "00".equals(payment.get("status"));
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultCode", ok ? "A10000" : "A10022");
        result.put("resultMes", ok ? "Payment success." : "Payment failed.");
        result.put("PaymentDate", payment.get("date"));
        String resultJson = signed(result, RESULT_SIGN_KEY).toString();
        String html = "<html><head><title>MOL Payment</title></head><body>"
                + "<p>" + payment.get("currencyCode") + " " + payment.get("amount") + " (cents), reference "
                + payment.get("referenceId") + ": " + result.get("resultMes") + "</p>"
                + "<script id=\"result\" type=\"application/json\">" + resultJson + "</script>"
                + "<button onclick=\"MOLPoints.onResult(document.getElementById('result').textContent)\">OK</button>"
                + "<button onclick=\"MOLPoints.onResult('uc')\">Cancel</button>"
                + "</body></html>";
        StandInServer.send(exchange, 200, html);
    }

    private static Map<String, String> head(Map<String, String> payment) {
        Map<String, String> answer = new HashMap<String, String>();
        answer.put("applicationCode", payment.get("applicationCode"));
        answer.put("referenceId", payment.get("referenceId"));
        answer.put("version", "v1");
        return answer;
    }

    private static Map<String, String> status(Map<String, String> payment) {
        Map<String, String> answer = head(payment);
        answer.put("paymentId", payment.get("paymentId"));
        answer.put("amount", payment.get("amount"));
        answer.put("currencyCode", payment.get("currencyCode"));
        putIfSet(answer, "customerId", payment.get("customerId"));
        answer.put("paymentStatusCode", payment.get("status"));
        answer.put("paymentStatusDate", payment.get("date"));
        return answer;
    }

    private static JSONObject wallet(String currencyCode, String[] account) throws JSONException {
        JSONObject wallet = new JSONObject();
        wallet.put("walletRegionId", WALLET_REGION);
        wallet.put("currencyCode", currencyCode);
        wallet.put("points", Long.parseLong(account[1]));
        wallet.put("balance", Long.parseLong(account[1]));
        return wallet;
    }

    private static JSONObject signed(Map<String, String> fields, String key) throws JSONException {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            json.put(field.getKey(), field.getValue());
        }
        json.put("signature", sign(fields, key));
        return json;
    }

    /** md5 of the values in the order of their names, then the key (empty and "null" values left out). */
    static String sign(Map<String, String> fields, String key) {
        StringBuilder text = new StringBuilder();
        for (String value : new TreeMap<String, String>(fields).values()) {
            if (value != null && !value.equals("null")) {
                text.append(value);
            }
        }
        text.append(key);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static void error(HttpExchange exchange, int code, String errorCode, String text) throws IOException {
        try {
            StandInServer.send(exchange, code, new JSONObject().put("message", "(" + errorCode + ") " + text).toString());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    private static void putIfSet(Map<String, String> map, String key, String value) {
        if (!isEmpty(value)) {
            map.put(key, value);
        }
    }

    private static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }
}
