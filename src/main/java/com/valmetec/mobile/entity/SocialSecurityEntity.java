/*
 * Holds one fee item for display, with its prices, labels and a list of tags, all kept as strings;
 * Lombok @Data generates the accessors, equals, hashCode and toString for it and its nested tag
 * bean.
 */
package com.valmetec.mobile.entity;

import java.util.List;

import lombok.Data;

@Data
public class SocialSecurityEntity {

    private String image;                 //头部图片
    private String unit;                  //费用单位
    private String typeDesc;              //费用类型
    private String oldFee;                //原价
    private String subtitle;              //副标题
    private String fee;                   //价格
    private String id;                    //id
    private String title;                 //标题
    private List<TagsBean> tags;          // tags数组

    @Data
    public static class TagsBean {
        private String icon;
        private String name;
        private String id;
    }
}
