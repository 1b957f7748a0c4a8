/*
 * Builds the request body for a mobile-billing payment. It copies the base fields from an existing
 * request, takes amount, description and customer id from a Bundle, and takes the phone number and
 * carrier code from setters. Its overrides of buildPlatformParams and buildParams add these fields
 * to the base map through putParams and return null if building fails. fillBundle copies the
 * reference id and customer id back into a result Bundle.
 */
package com.jalbenex.payment.model;

import android.os.Bundle;
import android.text.TextUtils;

import com.jalbenex.payment.channel.PaymentCore;

import java.util.HashMap;

import org.json.JSONObject;

public final class MobileBillingRequest extends BaseRequest {
    /* 支付参数 */

    /**金额*/
    private long amount;
    /**货币代码*/
    private String currencyCode = "MYR";
    /**描述*/
    private String description;
    /**用户自定义ID*/
    private String customerId;
    /**手机号码*/
    private String msisdn=null;
    private String carrierCode=null;
    /**客户端信息*/
    private JSONObject clientInfo;

    /**
     * Bundle.getLong yields 0 when "amount" is absent; msisdn and carrierCode stay null until
     * their setters run.
     */
    public MobileBillingRequest(BaseRequest pBaseRequest, Bundle pBundle, JSONObject pClientInfo){
        super(pBaseRequest);
        this.clientInfo = pClientInfo;
        this.amount = pBundle.getLong("amount");
        this.description = pBundle.getString("description");
        this.customerId = pBundle.getString("customerId");
    }

    /**
     * 把接口参数放入内部参数容器
     * @param p_params
     */
    private void putParams(HashMap p_params){
        // Optional text fields are put only when non-empty. The amount is always sent as a decimal
        // string, and the client info as its JSON text, so toJsonString quotes it as one string
        // value.
        if (null != p_params)
        {
            if (!TextUtils.isEmpty(description))
            {
                p_params.put("description", description);
            }

            if (!TextUtils.isEmpty(customerId))
            {
                p_params.put(KEY_CUSTOMER_ID, customerId);
            }

            if (!TextUtils.isEmpty(currencyCode))
            {
                p_params.put("currencyCode", currencyCode);
            }

            if (!TextUtils.isEmpty(carrierCode))
            {
                p_params.put(KEY_CARRIER_CODE, carrierCode);
            }

            if (!TextUtils.isEmpty(msisdn))
            {
                p_params.put(KEY_MSISDN, msisdn);
            }

            p_params.put("amount", amount + "");

            /*--------客户端信息--------*/
            if (null != clientInfo){
                p_params.put(KEY_CLIENT_INFO, clientInfo.toString());
            }
        }
    }

    /**
     * 把referenceId和customerId放入返回的Bundle
     */
    public final void fillBundle(Bundle pBundle){
        if (null != pBundle){
            if (!TextUtils.isEmpty(getReferenceId()))
            {
                pBundle.putString("referenceId",getReferenceId());
            }
            if (!TextUtils.isEmpty(customerId))
            {
                pBundle.putString(KEY_CUSTOMER_ID, customerId);
            }
        }
    }

    public final long getAmount()
    {
        return amount;
    }

    private void setCurrencyCode(String p_currencyCode){
        this.currencyCode = p_currencyCode;
    }

    public final String getCurrencyCode()
    {
        return currencyCode;
    }

    public final String getDescription()
    {
        // Falls back to a fixed confirmation text when no description was given.
        return TextUtils.isEmpty(description) ? "Easy2Pay Confirmation" : description;
    }

    public final void setMsisdn(String p_msisdn){
        this.msisdn = p_msisdn;
    }

    public final void setCarrierCode(String p_carrierCode){
        this.carrierCode = p_carrierCode;
    }

    /**
     * 是否测试电话号码
     * @return
     */
    public final boolean isSandboxTestNumber(){
        // True only in test mode and when the number is exactly the fixed sandbox number.
        return PaymentCore.isTestMode() && "12345678".equals(msisdn);
    }

    /**
     * 设置金额
     * @param p_amount
     */
    public final void setAmount(long p_amount){
        this.amount = p_amount;
    }
    @Override
    public final HashMap buildPlatformParams(){
        HashMap map = null;
        try {
            // An exception here or in putParams makes the method return null rather than a partial
            // map.
            map = super.buildPlatformParams();
            putParams(map);
        } catch (Exception e) {
            e.printStackTrace();
            map = null;
        }
        return map;
    }

    @Override
    public final HashMap buildParams(){
        HashMap map = null;
        try
        {
            // The base buildParams dispatches to the buildPlatformParams above, which has already
            // added these fields; the second putParams writes the same keys with the same values.
            map = super.buildParams();
            putParams(map);
        }catch (Exception e){
            e.printStackTrace();
            map = null;
        }
        return map;
    }

    @Override
    public final String buildJsonBody(){
        String body = null;
        try
        {
            // If buildParams returns null, toJsonString throws; the exception is caught and null
            // is returned.
            body = toJsonString(buildParams());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return body;
    }
}
