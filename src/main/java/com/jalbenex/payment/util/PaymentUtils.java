package com.jalbenex.payment.util;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class PaymentUtils {
    public static final String MONEY_FORMAT = "###,###,##0.00";

    public static final String INTEGER_FORMAT = "###,###,###,##0";

    public static final String DECIMAL_FORMAT = "0.000";

    private static final String PREFS_NAME = "utils_set";
    private static final String SESSION_ID_KEY = "sessionid_pre";

    private static Toast toast;

    private static String md5(String plainText) {
        if (plainText == null || "".equals(plainText.trim())) {
            return plainText;
        }

        String md5Text = null;
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
            md.reset();
            md.update(plainText.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] byteDigest = md.digest();
        StringBuffer md5StrBuff = new StringBuffer();
        for (int i = 0; i < byteDigest.length; i++) {
            if (Integer.toHexString(0xFF & byteDigest[i]).length() == 1) {
                md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteDigest[i]));
            } else {
                md5StrBuff.append(Integer.toHexString(0xFF & byteDigest[i]));
            }
        }
        md5Text = md5StrBuff.toString();
        return md5Text;
    }

    private static String formatAmount(double amount){
        DecimalFormat decimalFormat = new DecimalFormat("#####0.00");
        return decimalFormat.format(amount);
    }

    /**
     * Formats b / a as a percentage, e.g. 12.34%.
     */
    private static String formatPercent(int a,int b){
        DecimalFormat decimalFormat = new DecimalFormat("##0.00%");
        return decimalFormat.format((double) b / a);
    }

    private static String formatCurrentTime(Application application){
        return DateUtils.formatDateTime(application, System.currentTimeMillis(),
                DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
    }

    public static String readStreamToString(InputStream inputStream) throws IOException {
        StringBuilder result = new StringBuilder("");
        if (inputStream != null) {
            //新建一个输出流存储从给定输入流中读取到的数据
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int b = 0;
            while ((b = inputStream.read()) != -1) {
                out.write(b);
            }
            //设置返回字符串编码
            result.append(out.toString("UTF-8"));
        }
        return result.toString();
    }

    public static void saveEncrypted(Context context, String value, String prefName,
                                     String prefKey) {
        try {
            String encryptedValue = AesCrypto.encrypt(value);
            SharedPreferences settings = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString(prefKey, encryptedValue);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showToast(String msg, Context context) {
        if (toast != null) {
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_SHORT);
        } else {
            toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }

    private static void showAlertDialog(String title, String msg, Context context,
                                        DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setPositiveButton("OK", listener).show();
    }

    private static String currentTimestamp() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static String formatCents(long amount) {
        DecimalFormat decimalFormat = new DecimalFormat(MONEY_FORMAT);
        return decimalFormat.format((double) amount / 100d);
    }

    private static void showLongToast(String msg, Context context) {
        if (toast != null) {
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_LONG);
        } else {
            toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }

    public static String formatInteger(long keyLong) {
        DecimalFormat decimalFormat = new DecimalFormat(INTEGER_FORMAT);
        return decimalFormat.format(keyLong);
    }

    public static String getDecryptedPref(Context context, String prefName, String prefKey) {
        String decryptedStr = "";
        String key = "";
        String result;
        try {
            SharedPreferences preferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            key = preferences.getString(prefKey, "");
            decryptedStr = AesCrypto.decrypt(key);

            // defaults used when nothing is stored yet
            result = "";
            if ("mol_phone_num".equals(prefName)){
                result = "123456";
            }else if ("mol_email".equals(prefName)){
                result = "support@mail.example";
            }

            if (!TextUtils.isEmpty(decryptedStr)){
                result = decryptedStr;
            }
        } catch (Exception e) {
            result = key;

        }
        return result;
    }

    private static void openUrl(String url, Context context) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        context.startActivity(intent);
    }

    private static void savePref(Context context, String key, String val) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, val);
        editor.commit();
    }

    private static void saveSessionId(Context context, String sessionId) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(SESSION_ID_KEY, sessionId);
        editor.commit();
    }

    private static String getPref(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getString(key, "");
    }

    private static String getSessionId(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getString(SESSION_ID_KEY, "");
    }

    private static SharedPreferences getSharedPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static boolean isSimReady(Context context) {
        TelephonyManager telephonyManager =
                ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        return telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    public static String getOperator(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telephonyManager.getSimOperator();
        if (TextUtils.isEmpty(operator)) {
            operator = telephonyManager.getNetworkOperator();
        }
        return operator;
    }
}
