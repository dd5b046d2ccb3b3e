/*
 * Holds a type and an id, both Strings, with Lombok-generated accessors.
 */
package com.valmetec.mobile.entity;

import lombok.Data;

/**
 * 订单再来一单实体
 */
@Data
public class OrderAgainEntity {
    private String oType;
    private String id;
}
