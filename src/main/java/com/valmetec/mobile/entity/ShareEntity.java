/*
 * Lombok-generated data holder of five image strings, a share image URL, a string list, and a list
 * of name/mobile/fee ranking entries.
 */
package com.valmetec.mobile.entity;

import java.util.List;

import lombok.Data;

@Data
public class ShareEntity {

    private String imgA;
    private String imgB;
    private String imgC;
    private String imgD;
    private String imgE;
    private List<String> gainList;
    private List<GainRankingListBean> gainRankingList;
    private String shareImageUrl;

    @Data
    public static class GainRankingListBean {

        private String name;
        private String mobile;
        private String fee;
    }
}
