/*
 * Holds one package's detail data plus nested lists of sub-package, tag and type entries; Lombok's
 * @Data generates accessors, equals, hashCode and toString for each class.
 */
package com.valmetec.mobile.entity;

import java.util.List;

import lombok.Data;

@Data
public class PackageDetailsEntity {

    private String image;
    private String typeDesc;
    private String fee;
    private String title;
    private String type;
    /**
     * The only primitive field, so it reads 0, not null, when unset.
     */
    private int monthCount;
    private String content;
    private String unit;
    private String oldFee;
    private String subtitle;
    private String id;
    /**
     * The list fields start null until set.
     */
    private List<String> imgs;
    private List<PackageListBean> packageList;
    private List<TagsBean> tags;
    private List<TypeListBean> typeList;

    @Data
    public static class PackageListBean {

        private String id;
        private String title;

    }

    @Data
    public static class TagsBean {

        private String icon;
        private String name;
        private String id;

    }

    @Data
    public static class TypeListBean {

        private String code;
        private String name;

    }
}
