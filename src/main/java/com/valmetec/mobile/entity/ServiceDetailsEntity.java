/*
 * Plain data holder for one service's details; Lombok @Data generates getters, setters, equals,
 * hashCode and toString.
 */
package com.valmetec.mobile.entity;

import java.util.List;

import lombok.Data;

@Data
public class ServiceDetailsEntity {

    private String id;
    private String title;
    private String bannerImg;
    private String stepImg;
    private String fee;
    private String vipFee;
    /**
     * For boolean fields with an is prefix, Lombok generates isVip() and setVip(), not isIsVip();
     * isCall below follows the same rule.
     */
    private boolean isVip;
    private NoticeBean introduction;
    private NoticeBean needKnow;
    private String actionType;
    private ParamsBean params;
    private boolean isCall;

    @Data
    public static class NoticeBean {

        private String title;
        private List<String> list;

    }

    @Data
    public static class ParamsBean {

        private String pc;
        private String fc;
        private String sn;

    }
}
