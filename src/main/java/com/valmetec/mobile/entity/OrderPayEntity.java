/*
 * Data holder for paying an order: bank account details, the order's amounts and expiry, and the
 * payment methods on offer. Each part is a nested class, and Lombok's @Data generates the
 * accessors, equals, hashCode and toString for all of them.
 */
package com.valmetec.mobile.entity;

import java.util.List;

import lombok.Data;

@Data
public class OrderPayEntity {

    private BackInfoBean backInfo;
    private OrderInfoBean orderInfo;
    /**
     * Like every object field here, this stays null until something sets it.
     */
    private List<PaymentMethodListBean> paymentMethodList;

    @Data
    public static class BackInfoBean {

        private String bankAccount;
        private String bankNo;
        private String bankName;
    }

    @Data
    public static class OrderInfoBean {

        private String amountPayable;
        private String memberMonthFee;
        private String id;
        private String sn;
        private String serviceName;
        private long expireTimestamp;
    }

    @Data
    public static class PaymentMethodListBean {

        private String code;
        private String icon;
        private String name;
        private String description;
        private String id;
    }
}
