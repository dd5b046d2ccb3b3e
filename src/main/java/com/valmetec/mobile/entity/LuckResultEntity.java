/*
 * Display and click flags are held as strings, not booleans; Lombok @Data generates the accessors.
 */
package com.valmetec.mobile.entity;

import lombok.Data;

@Data
public class LuckResultEntity {
    private String isShow; //是否显示次数
    private String isClick; //是否可以点击
    private String luckDesc; //抽奖的文案
}
