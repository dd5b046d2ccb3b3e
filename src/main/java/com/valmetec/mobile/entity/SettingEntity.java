/*
 * Lombok-generated data holder of four strings: name, img, actionType, umengKey.
 */
package com.valmetec.mobile.entity;

import lombok.Data;

@Data
public class SettingEntity {

    private String name;
    private String img;
    private String actionType;
    private String umengKey;


}
