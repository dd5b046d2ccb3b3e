/*
 * Lombok data holder for bank card details with identity and contact strings and a default flag.
 */
package com.valmetec.mobile.entity;

import lombok.Data;

@Data
public class BankCardInfoEntity {

    private String id;
    private String bankName;
    private String subBankName;
    private String bankNo;
    private String name;
    private String idCard;
    private String mobile;
    /**
     * Lombok names the accessors isDefault() and setDefault(boolean) for this boolean field.
     */
    private boolean isDefault;
}
