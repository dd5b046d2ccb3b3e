/*
 * Holds an int point count and a list of coupon codes. Each CouponCodesBean keeps its dates, usage
 * flag and discount as strings, with Lombok-generated accessors.
 */
package com.valmetec.mobile.entity;

import java.util.List;

import lombok.Data;

@Data
public class CouponMyEntity {

    private int point;
    private List<CouponCodesBean> couponCodes;

    @Data
    public static class CouponCodesBean {
        private String beginDate;
        private String code;
        private String endDate;
        private String name;
        private String discount;
        private String usedDate;
        private String id;
        private String isUsed;
        private String image;
        private String priceExpression;
    }
}
