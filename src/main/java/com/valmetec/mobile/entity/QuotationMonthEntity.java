/*
 * Holds a quotation split into a fee section and a VIP section, each with an image, a title built
 * from styled text runs, and a list of entries; Lombok @Data generates the accessors, equals,
 * hashCode and toString, so nothing here carries logic.
 */
package com.valmetec.mobile.entity;

import java.util.List;

import lombok.Data;

@Data
public class QuotationMonthEntity {

    private FeeBean fee;
    private VipBean vip;
    private String hint;

    /**
     * One styled run of text, reused by both titles and VIP item hints; size is a primitive int,
     * so it reads 0 when unset.
     */
    @Data
    public static class TextBean {
        private String color;
        private int size;
        private String text;
    }

    @Data
    public static class MonthBean {
        private String id;
        private String tag;
        private String tagStyle;
        private String month;
        private String fee;
        private String feeColor;
        private String noFee;
        private String hint;
    }

    @Data
    public static class FeeBean {
        private String img;
        private List<TextBean> title;
        private List<MonthBean> list;
    }

    @Data
    public static class VipBean {
        private String img;
        private List<TextBean> title;
        private String vipType;
        private List<VipItemBean> list;
    }

    @Data
    public static class VipItemBean {
        private String type;
        private String tag;
        private String name;
        private List<TextBean> hint;
        private String fee;
    }
}
