/*
 * Plain data holder for one city's insurance lookup data: option lists for social security,
 * housing fund and detail queries, dimension IDs, related insurance types, region codes and a stop
 * flag; every nested class is a Lombok @Data bean.
 */
package com.valmetec.mobile.entity;

import java.util.List;

import lombok.Data;

@Data
public class InsuredDownEntity {


    // 城市ID
    private String cityId;
    //社保编码
    private List<InfosBean> infoShb;
    // 公积金编码
    private List<InfosBean> infoGjj;
    // 详查的值
    private List<InfosBean> infoXc;
    // 维度ID
    private List<WoIdsBean> woIds;
    // 关联险种，1，社保；2，公积金；3，详细信息
    private List<CauseBean> causes;
    private List<FcBean> fcList;
    /**
     * Lombok names the getter for this boolean field isCanStopFlag().
     */
    private boolean canStopFlag;

    @Data
    public static class CauseBean {
        /**
         * value : 公积金
         * id : 2
         */
        private String value;
        /**
         * Kept as a String even for numeric codes such as "2".
         */
        private String id;
    }

    @Data
    public static class InfosBean {
        //查询详情的值
        private String title;
        // 查询详情的ID
        private String value;
    }

    @Data
    public static class WoIdsBean {
        // 维度ID
        private String dataType;
        // 维度的ID
        private String id;
    }
    @Data
    public static class FcBean {
        // 地区id
        private String code;
        // 地区名称
        private String desc;
    }
    @Data
    public static class CityDatasBean {
        private String value;
        private String key;
    }
}
