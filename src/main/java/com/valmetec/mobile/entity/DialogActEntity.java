/*
 * Data holder for a dialog action: page, locations, URL, action type and parameters, with
 * Lombok-generated accessors.
 */
package com.valmetec.mobile.entity;

import lombok.Data;

@Data
public class DialogActEntity {

    private String pageName;
    private String location;
    private String url;
    private String cancelLocation;
    private String actionType;
    private HomeEntity.ParamsBean params;
}
