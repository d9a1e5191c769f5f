package com.fenlerix.monotroch.bean;

import java.util.List;

/**
 * The user's bound wheels.
 */
public class DeviceListBean extends CommonBean {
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
            private String name;
            /** Device number: the BLE MAC, lower-case without colons. */
            private String code;
            private double gpsLatitude;
            private double gpsLongitude;

            public String getName() {
                return name;
            }

            public String getCode() {
                return code;
            }

            public double getGpsLatitude() {
                return gpsLatitude;
            }

            public double getGpsLongitude() {
                return gpsLongitude;
            }
        }
    }
}
