/*
 * Holds package input data as plain Lombok @Data beans: a list of items, each nesting a two-level
 * list of id and name entries, plus tips with titled entries and String dialog and notice fields.
 * Lombok generates the accessors, equals, hashCode and toString.
 */
package com.valmetec.mobile.entity;

import java.util.List;

import lombok.Data;

@Data
public class PackageInputEntity {

    private List<ItemsListBean> itemsList;
    private List<TipsBean> tips;
    /**
     * Kept as a String rather than a boolean, so no value is checked here.
     */
    private String isShowDialog;
    private String dialogContent;
    private String isShowRemindDialog;
    private String remindDialogContent;
    private String notice;

    @Data
    public static class ItemsListBean {

        private String otherHint;
        private String childId;
        private String content;
        private String defaultContent;
        private String id;
        private String parentId;
        private String subTitle;
        private String title;
        private String isBaseSame;
        /**
         * Each entry here holds its own list of id and name pairs.
         */
        private List<ItemsBeanX> items;
        /**
         * Primitive booleans default to false when never set.
         */
        private boolean focusable;
        private boolean elideFlag;

        @Data
        public static class ItemsBeanX {

            private String id;
            private String name;
            private List<ItemsBean> items;

            @Data
            public static class ItemsBean {
                private String id;
                private String name;
            }
        }
    }

    @Data
    public static class TipsBean {

        private String title;
        private List<ItemsBeanY> items;

        @Data
        public static class ItemsBeanY {
            private String title;
        }
    }
}
