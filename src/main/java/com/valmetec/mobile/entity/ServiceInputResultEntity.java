/*
 * Lombok-generated data holder pairing an sn string with an id.
 */
package com.valmetec.mobile.entity;

import lombok.Data;

@Data
public class ServiceInputResultEntity {

    private String sn;
    private String id;


}
