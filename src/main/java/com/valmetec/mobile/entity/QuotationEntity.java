/*
 * Pairs a quotation id with an appTrackItem string, with accessors and equality from @Data.
 */
package com.valmetec.mobile.entity;

import lombok.Data;

@Data
public class QuotationEntity {

    private String id;
    private String appTrackItem;
}
