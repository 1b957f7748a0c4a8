/*
 * Mutable, Serializable bean carrying one payment request: server, role, product, order and user
 * fields, amounts, and two flags. It has no logic beyond getters, setters and toString. Nothing
 * validates or links the fields, so callers must set every value a payment path needs before
 * passing the object on. Defaults are null for Strings, 0 for amount and chargeMount, -1 for rate,
 * and false for isMMPay and onlyNeedPay.
 */
package com.draritro.overseasdk.entry;

import java.io.Serializable;

/**
 * 支付信息
 */
public class CommonSdkChargeInfo implements Serializable{
    /**
     * Every String field starts as null, so each String getter returns null until its setter runs.
     * No setter checks or trims its input.
     */
    private String serverId = null;
    private String serverName = null;
    private String roleId = null;
    private String roleName = null;
    private String productName = null;
    private String productId = null;
    private String callbackURL = null;
    /**
     * 套餐需要支付多少钱
     */
    private int amount = 0;
    /**
     * 兑换比例
     */
    private int rate = -1;

    /**
     * 透传数据
     */
    private String callback_info = null;

    /**
     * 游戏名
     */
    private String gameName = null;

    /**
     * CP订单ID
     *
     */
    private String orderId = null;

    /**
     * 用户UID
     *
     */
    private String uid = null;

    /**
     * 令牌Token
     *
     */
    private String token = null;

    /**
     * 秘钥
     *
     */
    private String kkkSerect = null;
    
    /**
     * 唯一sign，vivo充值用到
     * 
     */
    private String vivoSign = null;
    
    /**
     * 社团名称
     * 
     */
    private String sociaty = null;
    
    /**
     * 账户余额
     * 
     */
    private String lastMoney = null;
    
    /**
     * 角色等级
     * 
     */
    private String roleLevel = null;
        
    /**
     * vip等级
     * 
     */
    private String vipLevel = null;
    /**
     * 是否是MM仓库 默认false
     * true是MM仓库
     * false不是MM仓库
     *
     */
    private boolean isMMPay = false;

    /**
     * 支付描述
     *
     */
    private String des = null;

    /**
     * 是否只支付
     */
    private boolean onlyNeedPay = false;

    /**
     * 充值值
     *
     */
    private int chargeMount = 0;

    /**
     * 获取支付描述
     */
    public String getDes(){
        return des;
    }

    public String getVivoSign() {
		return vivoSign;
	}

	public void setVivoSign(String vivoSign) {
		this.vivoSign = vivoSign;
	}

	public String getKkkSerect() {
		return kkkSerect;
	}

	public void setKkkSerect(String kkkSerect) {
		this.kkkSerect = kkkSerect;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getCallbackURL() {
		return callbackURL;
	}

	public void setCallbackURL(String callbackURL) {
		this.callbackURL = callbackURL;
	}

	public int getAmount() {
		return amount;
	}

	/**
	 * Stores any int as given, including zero or negative values.
	 */
	public void setAmount(int amount) {
		this.amount = amount;
	}

	/**
	 * Returns -1 until setRate is called, because this field starts at -1 while amount and
	 * chargeMount start at 0; a caller can test for -1 to tell an unset rate from a zero one.
	 */
	public int getRate() {
		return rate;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}

	/**
	 * Reads the field callback_info; the accessors use the name CallBackInfo, while toString
	 * prints the key callback_info.
	 */
	public String getCallBackInfo() {
		return callback_info;
	}

	public void setCallBackInfo(String callback_info) {
		this.callback_info = callback_info;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getSociaty() {
		return sociaty;
	}

	public void setSociaty(String sociaty) {
		this.sociaty = sociaty;
	}

	public String getLastMoney() {
		return lastMoney;
	}

	public void setLastMoney(String lastMoney) {
		this.lastMoney = lastMoney;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	/**
	 * The field is a primitive boolean, so this boxes it and never returns null; it starts as
	 * false.
	 */
	public Boolean getIsMMPay() {
		return isMMPay;
	}

	/**
	 * Unboxes its argument into the primitive field, so passing null throws NullPointerException.
	 */
	public void setIsMMPay(Boolean isMMPay) {
		this.isMMPay = isMMPay;
	}

	public boolean isOnlyNeedPay() {
		return onlyNeedPay;
	}

	public void setOnlyNeedPay(boolean onlyNeedPay) {
		this.onlyNeedPay = onlyNeedPay;
	}
	public String getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(String vipLevel) {
		this.vipLevel = vipLevel;
	}

    /**
     * Kept apart from amount: setting one never changes the other, and toString prints amount but
     * not this value.
     */
    public int getChargeMount() {
        return chargeMount;
    }

    public void setChargeMount(int chargeMount) {
        this.chargeMount = chargeMount;
    }

    public void setDes(String des){
        this.des = des;
    }

    @Override
	public String toString() {
		// Prints fields in declaration order, except that vipLevel moves to the end and des and
		// chargeMount are left out. Null fields print as the text null, and token and kkkSerect
		// are printed as stored.
		return "CommonSdkChargeInfo [serverId=" + serverId + ", serverName="
				+ serverName + ", roleId=" + roleId + ", roleName=" + roleName
				+ ", productName=" + productName + ", productId=" + productId
				+ ", callbackURL=" + callbackURL + ", amount=" + amount
				+ ", rate=" + rate + ", callback_info=" + callback_info
				+ ", gameName=" + gameName + ", orderId=" + orderId + ", uid="
				+ uid + ", token=" + token + ", kkkSerect=" + kkkSerect
				+ ", vivoSign=" + vivoSign + ", sociaty=" + sociaty
				+ ", lastMoney=" + lastMoney + ", roleLevel=" + roleLevel
				+ ", isMMPay=" + isMMPay + ", onlyNeedPay=" + onlyNeedPay
				+ ", vipLevel=" + vipLevel + "]";
	}
}
