/*
 * Holds the fields of a created order, all as strings, with Lombok-generated accessors.
 */
package com.valmetec.mobile.entity;

import lombok.Data;

@Data
public class CreateOrderEntity {

    private String id;
    private String sn;
    private String paymentStatus;
    private String appTrackItem;
    private String appTrackAmount;
    private String amountPayable;

}
