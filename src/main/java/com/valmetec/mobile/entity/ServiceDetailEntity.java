/*
 * Carries one service's detail (identifiers, title, image, current and previous fee as strings, a
 * category name and name/value parameters), with accessors and value equality generated by @Data.
 */
package com.valmetec.mobile.entity;

import java.util.List;

import lombok.Data;

@Data
public class ServiceDetailEntity {

    private String image;
    private String unit;
    private String oldFee;
    private String fee;
    private String id;
    private String sn;
    private String title;
    private ProductCategoryBean productCategory;
    private List<ParametersBean> parameters;

    @Data
    public static class ProductCategoryBean {
        private String name;
    }

    @Data
    public static class ParametersBean {
        private String name;
        private String value;
    }

}
