/*
 * Holds a list of orders, each a ListBean with identifying fields, flags and a list of key/value
 * ItemBean rows; Lombok @Data generates their accessors and value methods.
 */
package com.valmetec.mobile.entity;

import java.util.List;

import lombok.Data;

@Data
public class OrderEntity {

    private List<ListBean> list;


    @Data
    public static class ListBean {
        private String id;
        private String imgUrl;
        private String orderTypeName;
        private String expiredTime;
        private List<ItemBean> items;
        private boolean isChangeEmployee;
        private String employeeId;
        private boolean isAgain;
        private boolean isPay;
        private String sn;
    }

    @Data
    public static class ItemBean {

        private String key;
        private String value;


    }
}
