/*
 * Pairs a coupon state with a total count, using @Data accessors.
 */
package com.valmetec.mobile.entity;

import com.valmetec.mobile.enums.CouponState;

import lombok.Data;

@Data
public class CouponEventEntity {
    private CouponState couponState;
    private int total;
}
