package com.fenlerix.monotroch.bean;

import java.util.List;

/**
 * Wheel types with firmware.
 */
public class VersionTypeBean extends CommonBean {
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
            /** Wheel type code, not the reply code. */
            private String code;
            private String name;
            /** Local selection flag, not in the reply. */
            private boolean sele;

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }

            public boolean isSele() {
                return sele;
            }

            public void setSele(boolean sele) {
                this.sele = sele;
            }
        }
    }
}
