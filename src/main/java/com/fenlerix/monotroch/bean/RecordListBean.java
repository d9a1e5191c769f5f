package com.fenlerix.monotroch.bean;

import java.util.List;

/**
 * Daily riding records; data is an array.
 */
public class RecordListBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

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
