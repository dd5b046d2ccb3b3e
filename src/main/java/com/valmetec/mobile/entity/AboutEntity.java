/*
 * Holds lists of text lines and a list of name/value pairs; Lombok @Data generates accessors,
 * equals, hashCode and toString.
 */
package com.valmetec.mobile.entity;

import java.util.List;

import lombok.Data;

@Data
public class AboutEntity {

    private List<String> introduces;
    private List<String> footInfos;
    private List<BaseInfosBean> baseInfos;

    @Data
    public static class BaseInfosBean {

        private String name;
        private String value;
    }
}
