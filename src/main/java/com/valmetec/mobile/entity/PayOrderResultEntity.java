/*
 * Carries a payment order's result as one status string, with accessors from @Data.
 */
package com.valmetec.mobile.entity;

import lombok.Data;

@Data
public class PayOrderResultEntity {

    private String paymentStatus;
}
