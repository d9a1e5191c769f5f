package com.fenlerix.monotroch.bean;

/**
 * Upload reply; data is the stored file's URL or path.
 */
public class UploadBean extends CommonBean {
    private String data;

    public String getData() {
        return data;
    }
}
