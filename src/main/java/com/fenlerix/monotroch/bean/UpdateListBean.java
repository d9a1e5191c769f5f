package com.fenlerix.monotroch.bean;

import java.util.List;

/**
 * Firmware versions of one wheel type.
 */
public class UpdateListBean extends CommonBean {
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
            /** Download file name. */
            private String pkgName;
            /** Firmware path on the image host. */
            private String apkWrap;
            private String perfectBug;
            private String briefIntroduction;

            public String getPkgName() {
                return pkgName;
            }

            public String getApkWrap() {
                return apkWrap;
            }

            public String getPerfectBug() {
                return perfectBug;
            }

            public String getBriefIntroduction() {
                return briefIntroduction;
            }
        }
    }
}
