package com.fenlerix.monotroch.bean;

import java.util.List;

/**
 * Guide and splash pictures; data is an array.
 */
public class StartBean extends CommonBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
