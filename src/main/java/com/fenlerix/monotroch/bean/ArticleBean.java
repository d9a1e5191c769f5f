package com.fenlerix.monotroch.bean;

import java.util.List;

/**
 * News list page.
 */
public class ArticleBean extends CommonBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {
            private String id;
            /** Absolute URL. */
            private String consultImage;
            private String consultTitle;
            private String consultDescribe;
            /** Epoch seconds. */
            private String createTime;

            public String getId() {
                return id;
            }

            public String getConsultImage() {
                return consultImage;
            }

            public String getConsultTitle() {
                return consultTitle;
            }

            public String getConsultDescribe() {
                return consultDescribe;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
