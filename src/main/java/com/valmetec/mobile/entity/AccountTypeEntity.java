/*
 * Plain Lombok data holder with an id, a name and an order, all strings.
 */
package com.valmetec.mobile.entity;

import lombok.Data;

@Data
public class AccountTypeEntity {

    private String id;
    private String name;
    private String order;
}
