/*
 * Holds a title and a list of entries; Lombok's @Data supplies the accessors, equals, hashCode and
 * toString for both classes.
 */
package com.valmetec.mobile.entity;

import java.util.List;

import lombok.Data;

/**
 * 消息列表实体
 */

@Data
public class MessageListEntity {

    private String title;
    private List<ListBean> list;

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    @Data
    public static class ListBean {

        private String id;
        private String createDate;
        private String tag;
        private String tagColor;
        private String title;
        private String url;
        private String content;
        private String actionType;
        /**
         * Reuses the params type nested in HomeEntity, so changes there change this entry's shape.
         */
        private HomeEntity.ParamsBean params;

    }
}
