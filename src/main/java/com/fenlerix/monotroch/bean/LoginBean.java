package com.fenlerix.monotroch.bean;

/**
 * Login and account replies. Flat: the session fields sit beside code and msg.
 */
public class LoginBean extends CommonBean {
    private String access_token;
    private String userId;
    private String nickName;
    private String pic;

    public String getAccess_token() {
        return access_token;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPic() {
        return pic;
    }
}
