/*
 * Groups lists of items, single sections and plain strings into one data object. HomeObjBean can
 * carry a list of HomeArrBean, and both refer to ParamsBean, so data nests up to three levels
 * deep.
 */
package com.valmetec.mobile.entity;

import java.util.List;

import lombok.Data;

@Data
public class HomeEntity {

    /**
     * banners, service, notices and subService share the HomeArrBean item type, while ads uses
     * AdEntity instead.
     */
    private List<HomeArrBean> banners;
    private HomeObjBean activity;
    private List<HomeArrBean> service;
    private List<HomeArrBean> notices;
    private List<HomeArrBean> subService;
    private List<AdEntity> ads;
    private HomeObjBean advantage; // 产品优势
    private HomeObjBean about; // 关于我们
    private HomeObjBean news; // 最新资讯
    private HomeObjBean bottomSlogo;
    private HomeObjBean qrCode;
    private List<String> guide;
    private String complaintPhone; // 投诉热线
    private String notice; // 公告内容
    private String consultationPhone; // 咨询热线


    /**
     * Every field is a String, including createDate, so no date parsing or formatting happens
     * here.
     */
    @Data
    public static class HomeArrBean {

        private String id;
        private String img;
        private String title;
        private String content;
        private String actionType;
        private String umengKey;
        private String adId;
        private String mobile;
        private String name;
        private String createDate;
        private String look;
        private ParamsBean params;
    }

    /**
     * Unlike HomeArrBean, it can hold its own nested item list.
     */
    @Data
    public static class HomeObjBean {

        private String title;
        private String subTitle;
        private String content;
        private String img;
        private String actionType;
        private String type;
        private String btn;
        private String adId;
        private String umengKey;
        private ParamsBean params;
        private List<HomeArrBean> list;
    }

    /**
     * Both bean types use this class, and its fields are unchecked Strings.
     */
    @Data
    public static class ParamsBean {

        private String id;
        private String fc;
        private String pc;
        private String url;
        private String phone;
        private String code;
        private String hint;
    }
}
