/*
 * Plain data holder with nested beans. Lombok's @Data generates getters, setters, equals, hashCode
 * and toString for every field, including those in each nested class.
 */
package com.valmetec.mobile.entity;

import java.util.List;

import lombok.Data;

@Data
public class TaxEntity {

    private String bannerImg;
    private InsurerBean insurer;
    private CityBean city;
    private String cityFinishHint;
    private ResidenceTypeBean residenceType;
    /**
     * month, wage and base amounts are kept as strings, so callers must parse them before doing
     * arithmetic.
     */
    private String month;
    private String defWage;
    private String shbBase;
    private String gjjBase;
    private String payday;
    /**
     * This flag is a String rather than a boolean, so callers compare its text.
     */
    private String isShowRemindDialog;
    private String remindDialogContent;
    private String notice;
    private List<String> boldWageList;
    private List<CityListBean> cityList;
    private List<AccountTypeBean> accountType;
    private List<String> monthList;
    private List<String> wageList;

    @Data
    public static class InsurerBean {

        private String id;
        private String username;
        /**
         * Lombok names the getter isHasBank() for a primitive boolean.
         */
        private boolean hasBank;
    }

    @Data
    public static class CityBean {

        private String id;
        private String fullName;
    }

    @Data
    public static class ResidenceTypeBean {

        private String id;
        private String name;
    }

    @Data
    public static class CityListBean {

        /**
         * Groups city items under one heading name.
         */
        private String name;
        private List<ItemsBean> items;

        @Data
        public static class ItemsBean {

            private String id;
            private String name;
        }
    }

    @Data
    public static class AccountTypeBean {

        private String id;
        private String name;
    }

    @Data
    public static class ServiceBean {

        private String key;
        private String value;
    }
}
