/*
 * Holds one page of entries: page number and size, a String field, and a list of nested items with
 * display texts and a button label.
 */
package com.valmetec.mobile.entity;

import java.util.List;

import lombok.Data;

@Data
public class MainCouponEntity {

    private int pageNumber;
    private int pageSize;
    private String myBean;
    private List<ListBean> list;

    /**
     * Because this setter is written by hand, Lombok generates none for list; it stores the given
     * reference, null included.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }


    @Data
    public static class ListBean {

        private String id;
        private String title;
        private String subTitle;
        private String description;
        private String btnText;

        public void setBtnText(String btnText) {
            this.btnText = btnText;
        }
    }
}
