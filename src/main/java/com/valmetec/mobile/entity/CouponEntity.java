/*
 * Holds one page of coupon records with paging counts and a point value. Lombok @Data generates
 * accessors, equals, hashCode and toString for both the outer and nested classes.
 */
package com.valmetec.mobile.entity;

import java.util.List;

import lombok.Data;

@Data
public class CouponEntity {

    private int pageNumber;
    private int pageSize;
    private int total;
    private String point;
    /**
     * Null until set, since the field has no initializer.
     */
    private List<ListBean> list;

    @Data
    public static class ListBean {

        private String id;
        private String name;
        private String point;
        private String endDate;
        private String discount;
        private String unit;
        private String ruleDesc;
        private String couponId;
        private String because;

        private String dialogLinkType;
        private String dialogContent;
        private String dialogButton;

        private String mantleImgUrl;
    }
}
