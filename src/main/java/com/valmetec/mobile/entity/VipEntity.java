/*
 * Holds a member and VIP offer payload as plain nested beans. A top-level object groups member
 * status, VIP offer details and an activity section. Each nested static class is a Lombok @Data
 * bean with generated accessors, equals, hashCode and toString. No logic runs here, and fields
 * start as null or false until set.
 */
package com.valmetec.mobile.entity;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
public class VipEntity {
    private MemberInfoBean memberInfo;
    private VipInfoBean vipInfo;
    private ActivityInfoBean activityInfo;

    /**
     * callSuper = false limits equality to this class's own fields, since its superclass is
     * Object.
     */
    @EqualsAndHashCode(callSuper = false)
    @Data
    public static class MemberInfoBean {

        private String orderFeeInfo;
        private String vipExpireDate;
        private String nickName;
        /**
         * For a primitive boolean named isLongVip, Lombok generates isLongVip() and setLongVip(),
         * so bean-property tools see the property as longVip.
         */
        private boolean isLongVip;
        /**
         * Lombok names the accessors isVip() and setVip() here, exposing the property as vip.
         */
        private boolean isVip;

    }


    @EqualsAndHashCode(callSuper = false)
    @Data
    public static class VipInfoBean {

        private VipInfo vipInfo;
        private List<VipItemBean> headerList;
        private OpenInfoBean openInfo;
        private String vipRightsTitle;
        private List<AllVipRightsBean> allVipRightsList;
        private String exclusiveTitle;
        private List<VipItemBean> exclusiveList;
        private List<VipItemBean> vipRightsList;
        private List<String> explainList;
        private ActInfoBean actInfo;
    }

    @EqualsAndHashCode(callSuper = false)
    @Data
    public static class OpenInfoBean {

        private String vipSubtitle;
        private String longVipTitle;
        private String vipTitle;
        private String longVipSubtitle;
        /**
         * Prices are kept as text, and nothing here parses or compares them numerically.
         */
        private String vipPrice;
        private String longVipPrice;
        /**
         * The generated setter is setVipDiscount(), following the same Lombok naming as isVip.
         */
        private boolean isVipDiscount;
        private String vipPriceDiscount;
        private String upHint;
    }

    @EqualsAndHashCode(callSuper = false)
    @Data
    public static class VipItemBean {
        private String img;
        private String title;
        private String subtitle;
    }

    @EqualsAndHashCode(callSuper = false)
    @Data
    public static class AllVipRightsBean {
        private String price;
        private String vipPrice;
        private String title;
    }

    @EqualsAndHashCode(callSuper = false)
    @Data
    public static class VipInfo {
        private String title;
        private String appSubtitle;
        private String diffPrice;
    }

    @EqualsAndHashCode(callSuper = false)
    @Data
    public static class ActInfoBean {
        private String actHint;
    }

    @EqualsAndHashCode(callSuper = false)
    @Data
    public static class ActivityInfoBean {
        private String vipActivityStartDate;
        private String activityTime;
        /**
         * This list stays null until assigned, and the generated equals compares list contents
         * element by element.
         */
        private List<ActBean> list;
    }

    @EqualsAndHashCode(callSuper = false)
    @Data
    public static class ActBean {
        private String title;
        private String unit;
        private String price;
    }

}
