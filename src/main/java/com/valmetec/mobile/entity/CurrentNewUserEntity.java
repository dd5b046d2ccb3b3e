/*
 * Holds the current user's state as plain data: Lombok's @Data gives every class here getters,
 * setters, equals, hashCode and toString, and nested static classes group user, company, QR and
 * function-entry details.
 */
package com.valmetec.mobile.entity;

import java.util.List;

import lombok.Data;

@Data
public class CurrentNewUserEntity {

    /**
     * Lombok names accessors for an "is"-prefixed boolean isLogin() and setLogin(), so bean
     * mappers see a property named login.
     */
    private boolean isLogin;
    private String noReadCount;
    private UserInfoBean userInfo;
    private CompanyInfo companyInfo;
    /**
     * Unset lists stay null.
     */
    private List<FunBean> walletList;
    private List<FunBean> subFunList;
    private SupportStaffQrBean supportStaffQr;
    private boolean newFlag;

    @Data
    public static class paramsBean {
        private String url;

    }

    @Data
    public static class UserInfoBean {
        private String nickName;
        private String headImage;
        private String mobile;
        private String mobile2;
        /**
         * Same Lombok naming: isVip()/setVip() and isLongVip()/setLongVip().
         */
        private boolean isVip;
        private boolean isLongVip;
        private String vipStr;
    }

    @Data
    public static class CompanyInfo {

        private String name;
        private String logo;
        private String state;
    }

    @Data
    public static class SupportStaffQrBean {

        private String img;
        private String title;
        private String content;
    }

    @Data
    public static class FunBean {

        private String actionType;
        private String img;
        private String name;
        private String value;
        private String label;
        private String umengKey;
        private paramsBean params;
    }
}
