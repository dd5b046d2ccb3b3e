/*
 * Holds the starting data of a withdrawal screen as one Lombok data object: the member's identity,
 * the list of bank cards, cash figures with tip lines, and the chosen default card, each in its
 * own nested static bean.
 */
package com.valmetec.mobile.entity;

import java.util.List;

import lombok.Data;

@Data
public class WithdrawDefaultEntity {

    private MemberInfoBean memberInfo;
    private List<BankInfosBean> bankInfos;
    private CashInfoBean cashInfo;
    private DefBankInfoBean defBankInfo;

    @Data
    public static class DefBankInfoBean {
        private String subBankName;
        /**
         * For a boolean field named isDefault, Lombok generates the accessors isDefault() and
         * setDefault(), not getIsDefault().
         */
        private boolean isDefault;
        private String bankNo;
        private String name;
        private String bankName;
        private String id;
    }

    @Data
    public static class CashInfoBean {
        private String amount;
        private String balance;
        private String shareBalance;
        private List<String> tips;
    }

    @Data
    public static class BankInfosBean {
        private String id;
        private String bankName;
        private String subBankName;
        private String bankNo;
        private String name;
        private String idCard;
        private String mobile;
        private boolean isDefault;

    }

    @Data
    public static class MemberInfoBean {
        private String identification;
        private String mobile;
        private String name;
    }

}
