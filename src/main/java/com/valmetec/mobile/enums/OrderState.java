/*
 * Order list filters, each pairing its state string with an R.string resource id for its label.
 */
package com.valmetec.mobile.enums;

import com.valmetec.mobile.R;

/**
 * @Description 订单状态
 */

public enum OrderState {
    /**
     * 全部
     */
    ALL("all", R.string.order_all),
    /**
     * 待缴费
     */
    TOPAY("topay", R.string.order_top_pay),
    /**
     * 已缴费
     */
    PAID("paid", R.string.order_pay), //已支付
    /**
     * 已取消
     */
    CANCELLED("cancelled", R.string.order_cancel);

    private final String state;
    /**
     * An R.string id, so it must be resolved through Android resources to get the text; the int
     * itself is not display text.
     */
    private final int res;

    OrderState(String state, int res) {
        this.state = state;
        this.res = res;
    }

    public int getRes() {
        return res;
    }

    public String getState() {
        return state;
    }
}
