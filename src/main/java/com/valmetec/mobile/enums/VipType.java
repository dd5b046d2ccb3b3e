/*
 * Two membership kinds, each exposing an int code through getCode: 1 and 2.
 */
package com.valmetec.mobile.enums;

public enum VipType {
    /**
     * 年费会员
     */
    VIP_YEAR(1),
    /**
     * 终身会员
     */
    VIP_LONG(2);

    private final int code;

    VipType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
