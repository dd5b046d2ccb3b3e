/*
 * Lombok data bean holding a city's id, name and url as strings.
 */
package com.valmetec.mobile.entity;

import lombok.Data;

@Data
public class ToolQueryCityEntity {

    private String id;
    private String cityName;
    private String url;
}
