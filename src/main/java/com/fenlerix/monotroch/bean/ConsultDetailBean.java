package com.fenlerix.monotroch.bean;

/**
 * One news article; consultContent is HTML.
 */
public class ConsultDetailBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String consultContent;

        public String getConsultContent() {
            return consultContent;
        }
    }
}
