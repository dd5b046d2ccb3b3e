/*
 * Lombok data bean holding the fields of a third-party payment signing response, which fastjson
 * can read from or write to JSON.
 */
package com.valmetec.mobile.entity;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;

@Data
public class ThirdPaySignEntity {

    private String payType;
    private String orderString;
    private String timestamp;
    /**
     * Maps the JSON key package, a Java keyword, to this field.
     */
    @JSONField(name = "package")
    private String packageX;
    private String appid;
    private String sign;
    private String trade_type;
    private String ybAliQrUrl;
    private String orderId;
    private String orderSn;
    private String userName;
    private String path;

}
