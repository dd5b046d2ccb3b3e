/*
 * Holds the values for a package order submission, including amounts, member and VIP details,
 * coupon counts and lists of fee and base-info rows, with Lombok generating accessors, equals,
 * hashCode and toString for it and each nested class.
 */
package com.valmetec.mobile.entity;

import java.util.List;

import lombok.Data;

@Data
public class PackageSubmitOrderEntity {

    private String useBalance;
    private String orderAmount;
    private String memberOrderAmount;
    /**
     * Unlike the other amounts, which are strings, the balance is a double, so comparing it with
     * orderAmount needs parsing first.
     */
    private double memberBalance;
    private VipInfosBean vipInfos;
    private MemberBean member;
    private boolean canUseCoupon;
    private int couponCount;
    private int couponCountCan;
    private String productSn;
    private List<FeeInfosBean> feeInfos;
    private List<BaseInfosBean> baseInfos;
    private String serviceFee;
    private String isShowRiskDialog;
    private String riskContent;
    private VipInfoBean vipInfo;
    /**
     * Lombok names the accessors for this boolean isActivity() and setActivity(), dropping the
     * "is" prefix from the setter.
     */
    private boolean isActivity;
    private String banner;
    private String orderAmountLabel;
    private String beforeOrderAmount;
    private String couponCodeId;
    private String couponLabel;

    @Data
    public static class VipInfosBean {
        private String vipPrice;
        private String vipFee;
        private String vipCount;
        private List<String> tips;
    }

    @Data
    public static class MemberBean {
        private String id;
        /**
         * As with isActivity, the generated accessors here are isNew() and setNew(), and isVip()
         * and setVip().
         */
        private boolean isNew;
        private boolean isVip;
    }

    @Data
    public static class VipInfoBean {
        private String appOrderVipTitle;
        private String price;
        private String longPrice;
        private String appOrderEstimate;
        private String appOrderVipLongHint;
    }

    @Data
    public static class FeeInfosBean {
        private String name;
        private String label;
        private String value;
        private String labelTips;
        private String tips;
        private boolean elideFlag;
    }

    @Data
    public static class BaseInfosBean {
        private String name;
        private String label;
        private String value;
    }
}
