/*
 * Data holder for a payment's outcome: status, price, display strings, a list of step entries and
 * an ad, with Lombok @Data supplying accessors and value methods.
 */
package com.valmetec.mobile.entity;

import java.util.List;

import lombok.Data;

@Data
public class OrderPayResultEntity {

    private String paymentStatus;
    private String price;
    private String pointHint;
    private String orderType;
    private String pc;
    private String stepImg;
    private List<OrderStepBean> stepList;
    private String hasSalaryBank;
    private String employeeId;
    private String appTrackItem;
    private String appTrackAmount;
    private AdEntity upAd;

    @Data
    public static class OrderStepBean {

        private String key;
        private String value;
        private String color;

    }
}
