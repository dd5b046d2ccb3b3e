/*
 * Pairs a tip flag with content text; Lombok @Data supplies accessors.
 */
package com.valmetec.mobile.entity;

import lombok.Data;

@Data
public class TaxCheckEntity {

    private String tipFlag;
    private String content;
}
