package com.fenlerix.monotroch.bean;

/**
 * One news article; consultContent is HTML.
 */
public class ConsultDetailBean extends CommonBean {
    private DataBean data;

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
