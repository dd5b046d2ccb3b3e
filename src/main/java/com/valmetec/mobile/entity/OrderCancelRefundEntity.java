package com.valmetec.mobile.entity;

import lombok.Data;

/**
 * 取消订单退款提醒弹框实体
 */
@Data
public class OrderCancelRefundEntity {

    private String username; //用户名字
    private String month; //本月是第几月
    private String cityName; // 城市区域
    /**
     * Amounts are held as strings; parse them before any arithmetic or comparison.
     */
    private String orderAmount; //订单金额
    private String amountPaid; //实际支付金额
    private String refundAmount; //取消订单可退金额
    private String explain; //温馨提示语

}
