package com.valmetec.mobile.enums;

/**
 * @Description 订单类型
 */

public enum OrderType {
    /**
     * 社保公积金报价
     */
    QUOTATION("quotation"),
    /**
     * 工资代发
     */
    SALARY("salary"),
    /**
     * 增值服务
     */
    VAS("vas"),
    /**
     * 会员
     */
    VIP("vip");

    /**
     * The type as the server names it in oType, orderType, actionType and pcType.
     */
    private final String name;

    OrderType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
