/*
 * Plain data holder: Lombok @Data generates getters, setters, equals, hashCode and toString, and
 * each record nests one ItemBean holding a list of id/name ItemsBean entries.
 */
package com.valmetec.mobile.entity;

import java.util.List;

import lombok.Data;

@Data
public class ServiceInputEntity {

    private String fee;
    private String id;
    private String image;
    private ItemBean item;
    private String title;
    private String unit;

    @Data
    public static class ItemBean {

        private String childId;
        private String content;
        private String defaultContent;
        private String id;
        private String parentId;
        private String subTitle;
        private String title;

        /**
         * Null until a setter assigns it.
         */
        private List<ItemsBean> items;

        @Data
        public static class ItemsBean {
            private String id;
            private String name;
        }
    }
}
