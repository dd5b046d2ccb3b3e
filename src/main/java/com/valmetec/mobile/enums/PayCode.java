/*
 * Payment methods, each mapped to the code string getCode returns; there is no reverse lookup from
 * code to constant.
 */
package com.valmetec.mobile.enums;

public enum PayCode {
    /**
     * 微信支付
     */
    WE_CHAT_PAY("weixin"),
    /**
     * 支付宝支付
     */
    ALI_PAY("alipay"),
    /**
     * 余额支付
     */
    BALANCE("balance");

    private final String code;

    PayCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
