/*
 * Holds the data for an order-submission page as plain fields with no logic of its own. The outer
 * class carries coupon counts, the VIP flag, marketing texts, amounts, dialog switches, points and
 * fees. Nested static classes give the shape of grouped parts: display rows, payment methods,
 * point and fee details, and VIP offers. Most amounts and show-flags are strings paired with color
 * strings, so any parsing or formatting falls to callers.
 */
package com.valmetec.mobile.entity;

import java.util.List;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString here and on each nested class;
 * for the boolean isVip the accessors are isVip() and setVip(), since Lombok drops the is prefix.
 */
@Data
public class SubmitOrderEntity {
    /**
     * userInfoList and payList share the ItemListBean row shape, so rows in both lists carry the
     * same fields.
     */
    private List<ItemListBean> userInfoList;
    private List<ItemListBean> payList;

    private int couponCount;
    private int couponCountCan;
    private String couponCodeId;

    // vip信息
    private boolean isVip;
    private VipInfoBean vipInfo;

    // 营销
    private String marketShow;
    private String marketBgImg;
    private String marketContent1;
    private String marketContent2;

    private String balancePayIcon;

    // 支付相关
    private String orderAmount;
    private String memberBalance;
    private String memberBalanceText;
    private String notPaidOrderAmount;
    private List<PaymentMethodBean> paymentMethodList;
    private String orderAmountLabel;
    private String orderAmountLabelColor;
    private String orderAmountFormat;
    private String orderAmountFormatColor;
    private String amountTips;
    private String amountTipsColor;

    // 是否显示返回弹窗
    private String isShowBackDialog;
    // 返回弹窗文案
    private String backDialogContent;
    // 是否显示风控弹窗
    private String isShowRiskDialog;
    // 风控弹窗内容
    private String riskContent;
    // 积分
    private String isShowPoint;
    // 积分详情
    private PointInfo pointInfo;
    // 费用详情
    private FeeInfo feeInfo;

    /**
     * One display row: left label and tips, right value with its own tips, optional icon and tags,
     * and a color string next to most texts.
     */
    @Data
    public static class ItemListBean {
        // 左侧文字
        private String label;
        // 字体颜色
        private String color;
        // 标签
        private String labelTips;
        // 提示文字
        private String tips;
        // 右侧文字
        private String value;
        private String valueColor;
        // 右侧按钮图标
        private String rightIcon;
        private String rightTag;
        private String leftTag;
        // 右侧提示
        private String valueTips;
        private String valueTipsColor;
        // 右侧提示文字是否省略 true-是
        private boolean valueTipsElideFlag;
        private String actionType;
    }

    @Data
    public static class PaymentMethodBean {
        private String id;
        private String code;
        private String icon;
        private String name;
    }

    @Data
    public static class PointInfo {
        private String usePoint;
        // 拥有积分
        private String pointCountStr;
        private String pagePointStr;
        private String pagePointColor;
        private String dialogPointStr;
        // 积分最大值提示
        private String maxHint;
        // 积分规则
        private String rule;
    }

    /**
     * Each title is paired with a value and a value color, once for the discount line and once for
     * the subtotal line.
     */
    @Data
    public static class FeeInfo {
        private String discountTitle;
        private String discountValue;
        private String discountValueColor;
        private String subtotalTitle;
        private String subtotalValue;
        private String subtotalValueColor;
    }

    @Data
    public static class VipInfoBean {
        private String title;
        private String subTitle;
        /**
         * The yearly and long VIP offers use the same VipBean, so both carry title, fee, time and
         * introduction, each with its color.
         */
        private VipBean yearVipInfo;
        private VipBean longVipInfo;
    }

    @Data
    public static class VipBean {
        // 会员标题
        private String title;
        // 会员标题色值
        private String titleColor;
        // 价格
        private String feeFormat;
        private String feeColor;
        // 会员时间
        private String time;
        private String timeColor;
        // 介绍
        private String introduction;
        private String introductionColor;

    }
}
