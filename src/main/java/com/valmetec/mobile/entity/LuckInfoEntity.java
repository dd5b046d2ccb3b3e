/*
 * Holds text lines, rule and image links, and draw state, with accessors generated by Lombok
 * @Data.
 */
package com.valmetec.mobile.entity;

import java.util.List;

import lombok.Data;

@Data
public class LuckInfoEntity {
    private List<String> luckList;// 文案列表
    private String luckRulesUrl; // 规则链接
    private String luckImgUrl; // 图片链接
    private String luckState; //是否开奖
    private String luckStateHint;//中奖提示
}
