/*
 * Carries the outcome of a payment as a status code plus a message, along with the fixed English
 * messages and numeric error-code strings used to fill them. A result is made either from a code
 * and message given directly or by parsing a JSON error reply whose "message" holds the code in
 * parentheses followed by text. mapErrorCode then rewrites some server codes into SDK-level ones.
 * getBundle copies the current code and message into a Bundle under "result" and "resultInfo".
 * mapErrorCode needs a non-null resultCode, so it must follow a setResult or a parse that
 * succeeded.
 */
package com.jalbenex.payment.model;

import android.os.Bundle;

import org.json.JSONObject;
import org.json.JSONTokener;

public final class PaymentResult {
    public final static String Result_UnSupport = "The device unSupport.";
    /** 支付消息提示 */
    public final static String PAYMENT_IN_PROCESS = "Your payment is in process.";

    public final static String PAYMENT_SESSION_EXPIRED = "Your payment session is expired.";

    public final static String PAYMENT_FAILED_TO_PROCEED = "Your payment is failed to proceed.";

    /** 支付不完整 */
    public final static String PAYMENT_INCOMPLETE = "Payment has not complete or in middle of processing";

    /** 付款订单已失效 */
    public final static String PAYMENT_EXPIRED = "Payment has been failed as expired.";

    public final static String PAYMENT_TRANSACTION_FAILED = "Payment for the given transaction failed.  ";

    /** paymentUrl is null */
    public final static String PAYMENT_URL_NULL = "PaymentUrl is null.  ";

    /** secretKey错误 */
    public final static String INVALID_SECRET_KEY_ERROR = "Invalid  SecretKey.";

    /** context为null */
    public final static String CONTEXT_NULL = "The context is null.";

    /** 无效的referenceId */
    public final static String INVALID_REFERENCE_ID = "Invalid  Reference Id.";

    /** 监听器为空 */
    public final static String LISTENER_NULL = "The paymentListener is null.";

    /** 用户ID过长 */
    public final static String CUSTOMER_ID_TOO_LONG = "The customerId's length is exceeds the maximum length(50)!";

    /** 服务不可用 */
    public final static String SERVICE_UNAVAILABLE = "Payment service is currently unavailable. Please try again later.";

    public final static String REQUEST_FAILED = "Sorry,we are unable to process your request at this time.Please try again later. ";

    /** 不支持的设备 */
    public final static String DEVICE_NOT_SUPPORTED_PAYMENT = "User's phone does not support payment.";

    public final static String INVALID_AMOUNT = "Invalid amount.";

    public final static String INVALID_CURRENCY_CODE = "Invalid CurrencyCode";

    public final static String NO_SIM_CARD = "No SIM Card available. User not allowed to proceed.";

    public final static String INVALID_CARRIER_CODE = "Invalid Carrier Code or not supported.";

    public final static String INVALID_AMOUNT_OR_CURRENCY = "Invalid Amount or Currency Code not supported.";

    public final static String MSISDN_BLACKLISTED = "MSISDN is blacklisted.";

    public final static String SDK_ERROR = "MOL SDK error.";

    /**
     * Error codes are kept as strings so they can be compared with resultCode through equals;
     * 40002, 40006 and 40104 are among the codes mapErrorCode folds into "A10020".
     */
    public final static String ERROR_CODE_40104 = "40104";

    /*---------------错误代码---------------*/
    public final static String ERROR_CODE_40006 = "40006";

    public final static String ERROR_CODE_40002 = "40002";

    public final static String INVALID_APPLICATION_CODE = " Invalid Application Code.";

    /**
     * The JSON key whose value parseMessage splits into a code and a text.
     */
    private static final String MESSAGE_KEY = "message";

    /*---------------交易成功提示内容---------------*/
    public final static String PAYMENT_SUCCESS_MESSAGE_PREFIX = "Thank you. You have successfully paid ";

    public final static String MOBILE_ACCOUNT_SUFFIX = " using your mobile account. ";

    public final static String PAYMENT_SUCCESS_STATUS = "payment success";

    public final static String CONGRATS_PAID_PREFIX = "Congratulation! You have successful paid ";

    public final static String CONGRATS_QUERY_SUCCESS = "Congratulation! You have successful query. ";

    public final static String MOLPOINTS_PIN_SUFFIX = " with your MOLPoints Pin.";

    public final static String MOLPOINTS_WALLET_BALANCE_PREFIX = " with your MOLPoints Wallet. Remaining balance is ";

    /*---------------网络结果---------------*/
    public final static String NETWORK_TIMEOUT = "Network timeout.";

    public final static String USER_CANCELLED = "User cancel the payment.";

    public final static String PAYMENT_ABORTED = "You aborted the payment network.";

    public final static String NETWORK_FAILED = "network failed";

    /*---------------密钥参数错误信息---------------*/
    public final static String UNAUTHORIZED_SERVER_IP = "Unauthorized Server IP Address.";

    public final static String ERROR_CODE_40400 = "40400";

    public final static String INVALID_SERIAL_PIN = "Invalid serial number and pin combination. Please try again.";

    public final static String INSUFFICIENT_FUNDS = "Unable to pay due to insufficient funds.";

    public final static String INVALID_SECRET_KEY = "Invalid secret key.";

    public final static String INVALID_CREDENTIALS = "Invalid email or password. Please try again.";

    /*---------------账户支付参数错误信息---------------*/
    public final static String ERROR_CODE_40106 = "40106";

    public final static String ERROR_CODE_40107 = "40107";

    public final static String ERROR_CODE_40108 = "40108";
    /*---------------WIFI连接不能用---------------*/
    public final static String NO_INTERNET_CONNECTION = "No internet connection. Please open your internet connection and try again.";

    /*---------------退出对话框内容---------------*/
    public final static String CANCEL_PAYMENT_PROMPT = "Cancel the payment?";

    public static final String SMS_SEND_FAILED = "SMS Messages Fail to Send\uff0cPlease Retry.";
    /** 状态代码 */
    public String resultCode;
    public String resultInfo;
    /** 返回结果 */
    private Bundle resultBundle;

    /**
     * 从返回消息解析状态
     * @param
     */
    private PaymentResult(String p_message) {
        // If parsing fails, both fields stay null.
        parseMessage(p_message);
    }

    public PaymentResult(String p_resultCode, String p_resultInfo) {
        setResult(p_resultCode, p_resultInfo);
    }

    private void ensureBundle(){
        if (resultBundle == null){
            resultBundle = new Bundle();
        }
    }

    /**
     * 设置状态代码和结果
     * @param p_resultCode
     * @param p_resultInfo
     */
    public final void setResult(String p_resultCode, String p_resultInfo) {
        this.resultCode = p_resultCode;
        this.resultInfo = p_resultInfo;
    }

    /**
     * 解析错误返回消息
     */
    public final void parseMessage(String p_message){
        // Expects a JSON object whose "message" looks like "(40103) Invalid secret key". The code
        // is the text from the second character up to the last ")", and the message starts two
        // characters after that ")", skipping it and the separator.
        JSONTokener parser = new JSONTokener(p_message);
        try {
            // A reply that is not a JSON object, or that has no "message" key, throws here and
            // leaves both fields as they were.
            JSONObject jsonObj = (JSONObject)parser.nextValue();
            String err = jsonObj.getString(MESSAGE_KEY);
            // In the example, mid is 6, which gives the code "40103" and the text "Invalid secret
            // key". With no ")" at all, mid is -1 and substring throws. A message that ends right
            // at ")", such as "(40103)", sets resultCode and then throws on the text, leaving
            // resultInfo unchanged. In each case the exception is only printed.
            int mid = err.lastIndexOf(")");
            this.resultCode = err.substring(1, mid);
            this.resultInfo = err.substring(mid + 2);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取返回结果
     * @return 内部Bundle
     */
    public final Bundle getBundle(){
        if (resultBundle == null){
            resultBundle = new Bundle();
        }
        // The entries are rewritten on every call, so the Bundle reflects the latest code and
        // text, including changes made by mapErrorCode.
        resultBundle.putString("result", resultCode);
        resultBundle.putString("resultInfo", resultInfo);
        return resultBundle;
    }

    public final void mapErrorCode() {
        // Codes 40002, 40005, 40006 and 40104 all collapse into code "A10020" with the generic
        // SDK_ERROR text, so a parsed "40006" ends up as "A10020". Throws NullPointerException if
        // resultCode is null.
        if (this.resultCode.equals(ERROR_CODE_40002)
                || this.resultCode.equals("40005")
                || this.resultCode.equals(ERROR_CODE_40006)
                || this.resultCode.equals(ERROR_CODE_40104)){
            this.resultInfo = PaymentResult.SDK_ERROR;
            this.resultCode = "A10020";
        }else if(this.resultCode.equals("40103")){
            this.resultInfo = PaymentResult.INVALID_SECRET_KEY;
        }
    }
}
