/*
 * Holds the logged-in user's profile and session fields as a Lombok data class with generated
 * accessors.
 */
package com.valmetec.mobile.entity;

import lombok.Data;

/**
 * <p>
 * description:登录用户信息
 */

@Data
public class UserInfoEntity{

    private String id;
    private String nickName;
    private String mobile;
    private String headImage;
    private String token;
    private String uuid;
    private boolean newFlag;
}
