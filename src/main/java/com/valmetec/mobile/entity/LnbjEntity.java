/*
 * Holds a city, its rt entries, a time window and one employee, with accessors generated by Lombok
 * @Data.
 */
package com.valmetec.mobile.entity;

import java.util.List;

import lombok.Data;

@Data
public class LnbjEntity {
    private String cityName;
    private String cityId;
    private List<RtListBean> rtList;
    private String pcType;
    /**
     * Start and end times are kept as unparsed strings.
     */
    private String startTime;
    private String endTime;
    private EmployeeBean employee;

    /**
     * Static, so entries can be built without an outer instance.
     */
    @Data
    public static class RtListBean {
        private String rtName;
        private String rtId;
    }

    @Data
    public static class EmployeeBean {
        private String id;
        private String name;
    }
}
