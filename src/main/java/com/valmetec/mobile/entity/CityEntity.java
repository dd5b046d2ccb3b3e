package com.valmetec.mobile.entity;

import java.util.List;

import lombok.Data;

@Data
public class CityEntity {

    private String           value;
    private String           name;
    private List<SubCityBean> subCity;

    @Data
    public static class SubCityBean {

        private String  value;
        private String  name;
        private String  fullName;
        /**
         * Lombok keeps the is prefix only on the getter: isMustAddress(), but setMustAddress().
         */
        private boolean isMustAddress;
        private boolean isMustLocalAddress;
        private boolean isMustIdcard;
    }
}
