/*
 * Holds a point balance summary, a coupon list and point records grouped under titles. Counts and
 * prices are strings, so callers parse them.
 */
package com.valmetec.mobile.entity;

import java.util.List;

import lombok.Data;

@Data
public class PointEntity {

    private String pointCount;
    private String pointExpireSoonCount;
    private String ruleUrl;
    private List<CouponBean> couponList;
    private List<PointBean> pointList;

    @Data
    public static class CouponBean {

        private String id;
        private String type;
        private String price;
        private String unit;
        private String pointFormatStr;
    }

    @Data
    public static class PointBean {

        private String title;
        private List<ItemBean> items;
    }

    /**
     * Sits directly inside PointEntity and is reached through PointBean's items list.
     */
    @Data
    public static class ItemBean {

        private String resource;
        private String time;
        private String point;
    }
}
