/*
 * Holds a package order's details as label rows with a value and color, plus per-month amount
 * records that each carry their own item list. Lombok @Data generates accessors, equals, hashCode
 * and toString for every class here.
 */
package com.valmetec.mobile.entity;

import java.util.List;

import lombok.Data;

@Data
public class PackageOrderDetailsEntity {

    private List<InfoListBean> infos;
    private List<AmountListBean> amounts;

    @Data
    public static class InfoListBean {

        private String name;
        private String value;
        private String color;
    }

    @Data
    public static class AmountListBean {

        /**
         * Amounts and bases are kept as strings, so callers do any parsing or arithmetic.
         */
        private String month;
        private String amount;
        private String pcDesc;
        private String shbBase;
        private String gjjBase;
        private String payableTotal;
        private String curTax;
        private List<ItemsBean> items;

        @Data
        public static class ItemsBean {

            private String name;
            private String person;
            private String company;
            private String color;
        }
    }
}
