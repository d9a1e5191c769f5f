package com.fenlerix.monotroch.bean;

/**
 * Generic reply {code, msg}; code 0 is success, 5 an invalid token.
 */
public class CommonBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
