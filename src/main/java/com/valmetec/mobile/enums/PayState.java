/*
 * Payment outcomes, each with a lowercase state string; unlike CouponState there is no lookup from
 * string back to constant.
 */
package com.valmetec.mobile.enums;

public enum PayState {
    /**
     * 取消支付
     */
    CANCEL("cancel"),
    /**
     * 支付成功
     */
    SUCCESS("success"),
    /**
     * 支付失败
     */
    FAILED("failed");

    private final String state;

    PayState(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }
}
