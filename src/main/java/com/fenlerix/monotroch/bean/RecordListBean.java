package com.fenlerix.monotroch.bean;

import java.util.List;

/**
 * Daily riding records; data is an array.
 */
public class RecordListBean extends CommonBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private float ridingKilometers;
        private float topSpeed;
        private float avgSpeedPerHour;
        /** "yyyy-MM-dd". */
        private String createTimeVal;

        public float getRidingKilometers() {
            return ridingKilometers;
        }

        public float getTopSpeed() {
            return topSpeed;
        }

        public float getAvgSpeedPerHour() {
            return avgSpeedPerHour;
        }

        public String getCreateTimeVal() {
            return createTimeVal;
        }
    }
}
