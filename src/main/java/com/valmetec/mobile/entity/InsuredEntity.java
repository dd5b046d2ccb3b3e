/*
 * Data holder for a person's identification, name and mobile plus activity-button settings; Lombok
 * @Data generates its getters, setters, equals, hashCode and toString.
 */
package com.valmetec.mobile.entity;

import lombok.Data;

@Data
public class InsuredEntity {
    private String identification;
    private String name;
    private String mobile;
    private String id;
    private String bankInfoTipsFlag;
    private String from;
    private String isShowActivityBtn;
    private String activityBtn;
    private String activityJumpUrl;
    /**
     * A primitive, so it reads false until set.
     */
    private boolean hasBank; // true：已绑卡 false：未绑卡
}
