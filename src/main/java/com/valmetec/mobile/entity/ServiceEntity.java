/*
 * Plain data holder for a service listing: ads, plus groups that each hold item entries; each
 * class here is a Lombok @Data bean.
 */
package com.valmetec.mobile.entity;

import java.util.List;

import lombok.Data;

@Data
public class ServiceEntity {

    private List<AdEntity> ads;
    private List<ItemBean> list;

    @Data
    public static class ItemBean {

        private String group;
        private List<ListBean> list;

    }

    /**
     * A different class from ServiceDetailInputEntity.ListBean despite the shared name, so code
     * that imports both must fully qualify one.
     */
    @Data
    public static class ListBean {
        /**
         * actionType  跳转的判断类型
         * url         通用跳转
         */

        private String id;
        private String icon;
        private String title;
        private String price;
        private String vipPrice;
        private String actionType;
        private String group;
        private String btn;
        private String url;

    }
}
