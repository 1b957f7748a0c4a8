/*
 * Builds the parameter map and JSON body for an account-based payment. The constructor copies the
 * amount, description, customer ID and currency code out of a Bundle. setCredentials adds the
 * username and a digested password. buildParams and buildPlatformParams each start from the base
 * request's map and add these fields through putParams. fillBundle works the other way, copying
 * the reference ID and customer ID into a caller's result Bundle. Credentials must be set before a
 * map is built, or they are left out of it.
 */
package com.jalbenex.payment.model;

import android.os.Bundle;
import android.text.TextUtils;

import com.jalbenex.payment.util.SignUtil;

import java.util.HashMap;

import org.json.JSONObject;

public final class AccountPaymentRequest extends BaseRequest
{
    /* 支付参数 */
    /**金额*/
    private long amount;
    /**货币代码*/
    private String currencyCode;
    /**描述*/
    private String description;
    /**用户自定义ID*/
    private String customerId;
    /**账户用户名*/
    private String username;
    /**账户密码*/
    private String hashedPassword;//md5
    /**客户端信息*/
    private JSONObject clientInfo;

    public AccountPaymentRequest(BaseRequest pBaseRequest, Bundle pBundle, JSONObject pClientInfo)
    {
        super(pBaseRequest);
        this.clientInfo = pClientInfo;
        // Bundle.getLong yields 0 when "amount" is absent, and the getString calls below yield
        // null for missing keys, which putParams later treats as "leave the key out".
        this.amount = pBundle.getLong("amount");
        this.description = pBundle.getString("description");
        this.customerId = pBundle.getString("customerId");
        this.currencyCode = pBundle.getString("currencyCode");
    }
    /**
     * 设置账户登录信息
     * @param pUsername 用户名
     * @param pHashedPassword 密码
     */
    public final void setCredentials(String pUsername,String pHashedPassword){
        this.username = pUsername;
        // Stores what SignUtil.md5 returns for the argument, not the argument itself, so the
        // parameter map carries that digest.
        this.hashedPassword = SignUtil.md5(pHashedPassword);
    }
    /**
     * 把接口参数放入内部参数容器
     * @param p_params
     */
    private void putParams(HashMap p_params)
    {
        // A null map from the base class passes through untouched, and the caller gets null back.
        if (null != p_params)
        {
            /*--------基本支付信息--------*/
            if (!TextUtils.isEmpty(description))
            {
                p_params.put("description", description);
            }

            if (!TextUtils.isEmpty(customerId))
            {
                p_params.put(KEY_CUSTOMER_ID, customerId);
            }

            if (!TextUtils.isEmpty(username))
            {
                p_params.put(KEY_USERNAME, username);
            }

            if (!TextUtils.isEmpty(hashedPassword))
            {
                p_params.put(KEY_HASHED_PASSWORD, hashedPassword);
            }

            if (!TextUtils.isEmpty(currencyCode))
            {
                p_params.put("currencyCode", currencyCode);
            }

            // Amount is always sent, as a decimal string: an absent amount becomes "0", and 1500
            // becomes "1500".
            p_params.put("amount", amount + "");

            /*--------客户端信息--------*/
            if (null != clientInfo){
                // Sent as the object's JSON text rather than as a nested map.
                p_params.put(KEY_CLIENT_INFO, clientInfo.toString());
            }
        }
    }

    /**
     * 把referenceId和customerId放入返回的Bundle*/
    public final void fillBundle(Bundle pBundle){
        if (null != pBundle){
            // Only non-empty values are copied, so an existing entry in the caller's Bundle is
            // never replaced by null or "".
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

    public final String getDescription()
    {
        // Never returns null; a missing description comes back as "".
        return TextUtils.isEmpty(description) ? "" : description;
    }

    @Override
    public final HashMap buildPlatformParams()
    {
        HashMap map = null;
        try
        {
            // Any exception from the base map or from putParams is printed, and the whole result
            // becomes null, so callers must check for null.
            map = super.buildPlatformParams();
            putParams(map);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            map = null;
        }
        return map;
    }

    @Override
    public final String buildJsonBody()
    {
        String body = null;
        try
        {
            // If building or serializing throws, the exception is printed and the body stays null.
            body = toJsonString(buildParams());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return body;
    }

    @Override
    public final HashMap buildParams()
    {
        HashMap map = null;
        try
        {
            map = super.buildParams();
            putParams(map);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            map = null;
        }
        return map;
    }
}
