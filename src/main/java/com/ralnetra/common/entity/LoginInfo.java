package com.ralnetra.common.entity;

/**
 * Login result: token plus the user.
 */
public class LoginInfo {
    private String token;
    private UserInfo user;

    public String getToken() {
        return token == null ? "" : token;
    }

    public UserInfo getUser() {
        return user;
    }
}
