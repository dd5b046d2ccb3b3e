/*
 * Pairs a top-level unread count, kept as a String, with a list of entries that each carry their
 * own unread count.
 */
package com.valmetec.mobile.entity;

import java.util.List;

import lombok.Data;

/**
 * 消息管理实体
 */

@Data
public class MessageManagementEntity {

    private String noReadCount;
    private List<ListBean> list;

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    @Data
    public static class ListBean {

        private String messageType;
        private String img;
        private String noReadCount;
        private String title;
        private String content;
        private String date;

    }
}
