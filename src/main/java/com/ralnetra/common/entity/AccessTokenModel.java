package com.ralnetra.common.entity;

/**
 * WeChat OAuth access_token / refresh_token reply (not wrapped in BaseResponse).
 */
public class AccessTokenModel {
    private String access_token;
    private int expires_in;
    private String refresh_token;
    private String openid;
    private String scope;
    private String unionid;
}
