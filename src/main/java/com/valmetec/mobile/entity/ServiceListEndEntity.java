/*
 * Lombok-generated data holder for a tag and id.
 */
package com.valmetec.mobile.entity;

import lombok.Data;

@Data
public class ServiceListEndEntity {

    private String tag;
    /**
     * Lombok generates isShowTag() and setShowTag() for this field.
     */
    private boolean isShowTag;
    private String id;


}
