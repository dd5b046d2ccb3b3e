/*
 * Lombok data bean for a nested query result: tips made of a title and a list of titled items,
 * plus a list of sites.
 */
package com.valmetec.mobile.entity;

import java.util.List;

import lombok.Data;

@Data
public class ToolQueryEntity {

    private TipsBean tips;
    private List<SitesBean> sites;

    @Data
    public static class TipsBean {

        private String title;
        private List<ItemsBean> items;

        @Data
        public static class ItemsBean {

            private String title;
        }
    }

    /**
     * Each site entry pairs a site value with its name.
     */
    @Data
    public static class SitesBean {

        private String site;
        private String name;
    }
}
