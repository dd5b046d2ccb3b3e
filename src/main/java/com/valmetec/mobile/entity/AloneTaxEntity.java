/*
 * Data holder with two strings and a list of notices, each pairing a color with content text.
 */
package com.valmetec.mobile.entity;

import java.util.List;

import lombok.Data;

@Data
public class AloneTaxEntity {

    private String sn;
    private String bg2;
    private List<NoticeBean> noticeList;

    @Data
    public static class NoticeBean {

        private String color;
        private String content;
    }
}
