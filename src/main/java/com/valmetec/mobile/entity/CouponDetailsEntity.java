/*
 * Coupon detail data: image, validity dates, name, id, point values and introduction lines, with
 * Lombok-generated accessors.
 */
package com.valmetec.mobile.entity;

import java.util.List;

import lombok.Data;

@Data
public class CouponDetailsEntity {

    private String       image;
    private String       beginDate;
    private String       endDate;
    private String       name;
    private String       id;
    private int          point;
    private int          hasPoint;
    private List<String> introduction;
    private boolean      isNew;
}
