/*
 * Holds one order's detail data: an OrderInfoBean with status, payment and expiry flags and two
 * amount rows, plus two lists of name/value Item rows for base and fee information. Lombok @Data
 * generates accessors, equals, hashCode and toString for the outer and nested classes.
 */
package com.valmetec.mobile.entity;

import java.util.List;

import lombok.Data;
import lombok.Getter;

@Data
public class OrderDetailsEntity {

    private OrderInfoBean orderInfo;
    @Getter
    private List<Item> baseInfos;
    @Getter
    private List<Item> feeInfos;



    @Data
    public static class OrderInfoBean {

        private String type;
        private String qId;
        private String sn;
        private String imgUrl;
        private String statusDesc;
        /**
         * For boolean fields named with an is prefix, Lombok generates isAgain() and setAgain()
         * rather than getIsAgain().
         */
        private boolean isAgain;
        private boolean isPay;
        private boolean isExpire;
        private long expireTimestamp;
        private boolean isCostAmount;
        private String costAmountTitle;
        private String costAmountValue;
        private String costAmountValueColor;
        private String costAmountActionType;
        private boolean isOrderAmount;
        private String orderAmountTitle;
        private String orderAmountValue;
        private String orderAmountValueColor;


    }

    @Data
    public static class Item {

        private String name;
        private String value;
        private boolean isCopy;


    }
}
