/*
 * Withdrawal list filters, each carrying the state string that getState returns.
 */
package com.valmetec.mobile.enums;

/**
 * @Description 提现状态
 */

public enum WithdrawState {
    /**
     * 全部
     */
    ALL(""),
    /**
     * 审核中
     */
    APPLYING("applying"),
    /**
     * 已完成
     */
    COMPLETED("completed");

    private final String state;

    WithdrawState(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }
}
