/*
 * Lombok data bean with one explicit three-argument constructor, so no no-argument constructor is
 * generated.
 */
package com.valmetec.mobile.entity;

import lombok.Data;

@Data
public class ToolEntity {

    private String actionId;
    private int res;
    private int name;


    public ToolEntity(String actionId, int res, int name) {
        this.actionId = actionId;
        this.res = res;
        this.name = name;
    }
}
