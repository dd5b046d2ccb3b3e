/*
 * Plain data holder, with Lombok generating the accessors. Labelled rows share the ItemBean shape,
 * and info groups nest those same rows as children. Amounts are held as text, except the numeric
 * memberBalance.
 */
package com.valmetec.mobile.entity;

import java.util.List;

import lombok.Data;

@Data
public class TaxInfoEntity {
    private List<ItemBean> userInfoList;
    private InfoBean info1;
    private InfoBean info2;
    /**
     * Lombok drops the "is" prefix for a primitive boolean, so the accessors are isVip() and
     * setVip(boolean). Any name-based mapping sees the property as "vip".
     */
    private boolean isVip;
    private VipInfoBean vipInfo;
    private double memberBalance;
    private String useBalance;
    private boolean canUseCoupon;
    private int couponCount;
    private int couponCountCan;
    private List<ItemBean> payList;

    private String orderAmount;
    private String beforeOrderAmount;
    private String amountTips;
    private String isShowRiskDialog;
    private String riskContent;
    private String couponCodeId;
    private String couponLabel;


    @Data
    public static class ItemBean {
        private String label;
        private String labelTips;
        private String value;
        private String color;
        private String tips;
        private boolean elideFlag;
    }

    @Data
    public static class InfoBean {
        private String label;
        private String value;
        private String color;
        /**
         * Children reuse ItemBean, so nested rows have the same fields as userInfoList and payList
         * entries.
         */
        private List<ItemBean> children;
    }



    @Data
    public static class VipInfoBean {
        private String appOrderVipTitle;
        private String price;
        private String longPrice;
        private String appOrderEstimate;
        private String appOrderVipLongHint;
    }


}
