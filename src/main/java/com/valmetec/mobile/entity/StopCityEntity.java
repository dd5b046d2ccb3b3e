/*
 * Holds a list of city key and value pairs; Lombok @Data supplies the accessors.
 */
package com.valmetec.mobile.entity;

import java.util.List;

import lombok.Data;

@Data
public class StopCityEntity {

    private List<CityBean> cityDatas;
    @Data
    public static class CityBean {
        private String key;
        private String value;
    }
}
