/*
 * Holds one record's state as plain data: amount and status strings plus lists of label/value pay
 * details, receipt strings, progress steps and dated log entries. Lombok's @Data generates
 * accessors, equals, hashCode and toString for this class and each nested class.
 */
package com.valmetec.mobile.entity;

import java.util.List;

import lombok.Data;

@Data
public class HandleStateEntity {

    private String amount;
    private String statusDesc;
    private String month;
    private String orderSn;
    private String orderId;
    private String name;
    private String id;
    private String paidAmount;
    private String status;
    private String feeCategoryDesc;
    private String payDate;
    private String statusImage;
    private String dataType;
    private String isSubtract;
    private List<PayInfosBean> payInfos;
    private List<String> receipts;
    private List<ProgressBean> progress;
    private List<LogsBean> logs;

    @Data
    public static class PayInfosBean {

        private String label;
        private String value;
    }

    @Data
    public static class ProgressBean {

        private String statusDesc;
        /**
         * arrive and scale are primitive ints, so they default to 0 when unset, while the String
         * fields default to null.
         */
        private int arrive;
        private int scale;
    }

    @Data
    public static class LogsBean {

        private String content;
        private String date;
    }
}
