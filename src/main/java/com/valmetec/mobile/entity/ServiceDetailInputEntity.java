package com.valmetec.mobile.entity;

import java.util.List;

import lombok.Data;

@Data
public class ServiceDetailInputEntity {

    private String sn;
    private String title;
    private List<ListBean> list;

    /**
     * Static nested class, so it can be built without an enclosing ServiceDetailInputEntity
     * instance.
     */
    @Data
    public static class ListBean {
        /**
         * tag         input的tag
         * title       title
         * hint        hint
         * pleaseHint  当为空的提示
         * regexHint   当正则表达式匹配不通过时的提示语
         * type        正则表达式的判断类型
         * max         最大可输入值
         * content     备注的文字内容
         */

        private String tag;
        private String title;
        private String hint;
        private String content;
        private String pleaseHint;
        private String regexHint;
        private String type;
        /**
         * Primitive int, so a missing max reads as 0, never null.
         */
        private int max;
    }
}
