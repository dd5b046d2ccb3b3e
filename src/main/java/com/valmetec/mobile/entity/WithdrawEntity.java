/*
 * Lombok @Data bean for one withdrawal record; every field, amount and date included, is held as a
 * String.
 */
package com.valmetec.mobile.entity;

import lombok.Data;

@Data
public class WithdrawEntity {
    private String id;
    private String bankName;
    private String subBankName;
    private String bankNo;
    private String name;
    private String idCard;
    private String mobile;
    private String cashStatus;
    private String cashStatusDesc;
    private String amount;
    private String createDate;
}
