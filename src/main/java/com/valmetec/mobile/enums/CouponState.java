/*
 * Coupon states, each paired with the string used for it; findByState maps such a string back to
 * its constant.
 */
package com.valmetec.mobile.enums;

/**
 * @Description 优惠券状态
 */

public enum CouponState {
    /**
     * 我的
     */
    MY("my"),
    /**
     * 历史使用
     */
    HISTORY_USE("historyUse"),
    /**
     * 历史过期
     */
    HISTORY_EXPIRED("historyExpired"),
    /**
     * 可使用
     */
    CAN("can"),
    /**
     * 不可使用
     */
    UN_CAN("unCan");

    private final String state;

    CouponState(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }

    /**
     * A linear scan over values() with exact, case-sensitive equals; a null or unmatched string
     * falls through to null, so callers must check the result.
     */
    public static CouponState findByState(String state) {
        for (CouponState couponState : CouponState.values()) {
            if (couponState.getState().equals(state)) {
                return couponState;
            }
        }
        return null;
    }
}
