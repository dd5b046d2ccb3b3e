/*
 * Label and value string pair; Lombok @Data generates its accessors, equals, hashCode and
 * toString.
 */
package com.valmetec.mobile.entity;

import lombok.Data;

@Data
public class KeyValueEntity {
    private String label;
    private String value;
}
