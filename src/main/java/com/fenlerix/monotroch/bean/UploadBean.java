package com.fenlerix.monotroch.bean;

/**
 * Upload reply; data is the stored file's URL or path.
 */
public class UploadBean {
    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
