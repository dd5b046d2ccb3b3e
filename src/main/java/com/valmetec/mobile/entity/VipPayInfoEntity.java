/*
 * Carries the data for a VIP payment: balance and order amounts, VIP pricing, coupon state and
 * available payment methods, grouped into three nested Lombok data beans.
 */
package com.valmetec.mobile.entity;

import java.util.List;

import lombok.Data;

@Data
public class VipPayInfoEntity {

    /**
     * Amounts and fees are kept as strings, so any arithmetic on them needs parsing first.
     */
    private String balance;
    private String amount;
    private String serviceName;
    /**
     * Lombok drops the is prefix for accessors of these boolean fields: isLongVip() and
     * setLongVip(), isVip() and setVip().
     */
    private boolean isLongVip;
    private boolean isVip;
    private VipInfoBean vipInfo;
    private boolean canUseCoupon;
    private int couponCount;
    private int couponCountCan;
    private String couponCodeId;
    private String couponDiscountFee;
    private String beforeOrderAmount;
    private String orderAmount;
    private CouponInfoBean couponInfo;
    private List<PaymentMethodsBean> paymentMethods;

    @Data
    public static class VipInfoBean {

        private String appSubtitle;
        private String appSubtitle2;
        private String price;
        private String longPrice;
        private String diffPrice;
    }

    @Data
    public static class CouponInfoBean {

        private String label;
        private String value;
        private String valueColor;
    }

    @Data
    public static class PaymentMethodsBean {

        private String code;
        private String method;
        private String fee;
        private String icon;
        private String name;
        private String description;
        private String id;
        private String content;
        private String timeout;
        private String order;
        private String balance;
        /**
         * The same Lombok rule applies here: the accessors are isToApplet() and setToApplet().
         */
        private boolean isToApplet;
    }
}
