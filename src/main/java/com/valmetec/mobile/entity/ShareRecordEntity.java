/*
 * Holds a page of share records and the total page count; Lombok @Data generates getters, setters,
 * equals, hashCode and toString.
 */
package com.valmetec.mobile.entity;

import java.util.List;

import lombok.Data;

@Data
public class ShareRecordEntity {

    private int totalPages;
    private List<ShareRecordBean> list;

    @Data
    public static class ShareRecordBean {

        private String title;
        private String mobile;
        private String shareMoney;
        private String createDate;
        private String pageFlag;
    }
}
