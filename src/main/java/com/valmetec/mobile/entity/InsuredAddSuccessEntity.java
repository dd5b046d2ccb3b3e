/*
 * Models a response body as one nested employee record, with Lombok @Data generating getters,
 * setters, equals, hashCode and toString for both classes.
 */
package com.valmetec.mobile.entity;

import lombok.Data;

/**
 * 添加参保人返回
 */
@Data
public class InsuredAddSuccessEntity {

    private EmployeeBean employee;

    /**
     * Static, so it can be created without an outer instance.
     */
    @Data
    public static class EmployeeBean {

        private String nation;
        private String idBackFace;
        private String bankName;
        private String identification;
        private String idFace;
        private String bankNo;
        private String payday;
        /**
         * Primitive, so an unset base reads as 0.0, indistinguishable from a real zero.
         */
        private double socialBase;
        private String id;
        private double providentBase;
        private String providentCardNo;
        private String createDate;
        private String bankAccount;
        private String hukouIndex;
        private String houseType;
        private String mobile;
        private String onePhone;
        /**
         * For boolean fields named with an is prefix, Lombok generates isNew() and setNew(), not
         * isIsNew().
         */
        private boolean isNew;
        private String bankAddress;
        private String hukouPerson;
        private boolean isVip;
        private boolean isDefault;
        private String name;
        private String nativePlace;
        private String socialCardNo;
        private String houseAddress;


    }
}
