/*
 * Carries one flag; Lombok names its accessors isNew() and setNew().
 */
package com.valmetec.mobile.entity;

import lombok.Data;

@Data
public class CouponIsNewEntity {
    boolean isNew;
}
