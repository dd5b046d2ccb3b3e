/*
 * Lombok data bean for a tool's result: an amount, a key-value breakdown of amounts, label-value
 * info rows, and two quotation lists sharing one row type.
 */
package com.valmetec.mobile.entity;

import java.util.List;

import lombok.Data;

@Data
public class ToolResultEntity {

    private String amount;
    private List<KeyValueEntity> amountList;
    private List<InfoListBean> infoList;
    private List<QuotationItemBean> quotationItem;
    private List<QuotationItemBean> quotationItem2;

    @Data
    public static class InfoListBean {

        private String label;
        private String value;
    }

    @Data
    public static class QuotationItemBean {

        /**
         * All numeric figures in a quotation row are held as strings.
         */
        private String cardinalNum;
        private String companyNum;
        private String id;
        private String personalNum;
        private String project;
    }
}
