/*
 * Plain data holder for the current user's state: a login flag, an unread count, user details, VIP
 * info, lists of function entries and a support QR card, each in its own nested bean. Lombok's
 * @Data generates accessors, equals, hashCode and toString for the outer class and each nested
 * bean.
 */
package com.valmetec.mobile.entity;

import java.util.List;

import lombok.Data;

@Data
public class CurrentUserEntity {

    /**
     * Because this boolean field starts with "is", Lombok generates isLogin() and setLogin(), not
     * isIsLogin().
     */
    private boolean isLogin;
    private String noReadCount;
    private UserInfoBean userInfo;
    private List<FunBean> walletList;
    private VipInfoBean vipInfo;
    private List<FunBean> funList;
    private List<FunBean> subFunList;
    private boolean newFlag;
    private SupportStaffQrBean supportStaffQr;

    @Data
    public static class UserInfoBean {

        private String nickName;
        private String headImage;
        private String mobile;
        private String mobile2;
        private boolean isVip;
        private boolean isLongVip;
        private String vipStr;
    }

    @Data
    public static class FunBean {

        private String actionType;
        private String img;
        private String name;
        private String value;
        private String label;
        private String umengKey;
    }

    @Data
    public static class VipInfoBean {

        private String vipStr;
        private String vipSlogan;
        private String vipBtn;
    }

    @Data
    public static class SupportStaffQrBean {

        private String img;
        private String title;
        private String content;
    }


}
