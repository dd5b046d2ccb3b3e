/*
 * Holds one withdrawal record as Lombok data: the payee's card and identity, the amount, the
 * creation date, and a status code with its description.
 */
package com.valmetec.mobile.entity;

import lombok.Data;

@Data
public class WithdrawDetailsEntity {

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
