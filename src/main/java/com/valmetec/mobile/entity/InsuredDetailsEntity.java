/*
 * Plain data holder for one insured person's identity, contact, bank and city details, plus flags
 * for which inputs are required and a list of display tips; Lombok @Data generates the accessors,
 * equals, hashCode and toString.
 */
package com.valmetec.mobile.entity;

import java.util.List;

import lombok.Data;

@Data
public class InsuredDetailsEntity {


    private String identification;
    // 证件照，反面
    private String idBackFace;
    // 证件照，正面
    private String idFace;
    // 投保人手机号码
    private String mobile;
    // 投保人
    private String name;
    //邮箱
    private String email;
    // 开户行名称
    private String bankName;
    // 银行卡号
    private String bankNo;
    // 银行开户人
    private String bankAccount;
    // 开户行地址
    private String bankAddress;
    // 投保城市ID
    private String cityId;
    // 投保城市
    private String cityName;
    // 精确地址
    private String address;
    // 是否需要身份证
    private boolean isMustIdcard;
    // 是否需要地址
    private boolean isMustAddress;
    //是否需要当地网格机构
    private boolean isMustLocalAddress;
    //预留提示信息
    private List<TipsBean> tips;

    /**
     * Each tip pairs its text with a color string, both held exactly as given.
     */
    @Data
    public static class TipsBean {
        private String color;
        private String tip;
    }
}
