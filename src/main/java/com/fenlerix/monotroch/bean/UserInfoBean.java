package com.fenlerix.monotroch.bean;

import java.io.Serializable;

/**
 * A user's profile. It is passed to PersonalActivity in an intent, so it is Serializable.
 */
public class UserInfoBean extends CommonBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * birthDate is "yyyy-MM-dd" and totalKilometers is in metres. provinceId, cityId and areaId
     * are "1" when the e-mail, phone and address are shown to others.
     */
    public static class DataBean implements Serializable {
        private String userId;
        private String pic;
        private String nickName;
        private String userIntegral;
        private String birthDate;
        private String userAddress;
        private String userMail;
        private String userMobile;
        private String locationAddress;
        private String totalKilometers;
        private String userMemo;
        private String provinceId;
        private String cityId;
        private String areaId;
        private String sex;
        private String concernedNo;

        public String getUserId() {
            return userId;
        }

        public String getPic() {
            return pic;
        }

        public String getNickName() {
            return nickName;
        }

        public String getUserIntegral() {
            return userIntegral;
        }

        public String getBirthDate() {
            return birthDate;
        }

        public String getUserAddress() {
            return userAddress;
        }

        public String getUserMail() {
            return userMail;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public String getLocationAddress() {
            return locationAddress;
        }

        public String getTotalKilometers() {
            return totalKilometers;
        }

        public String getUserMemo() {
            return userMemo;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public String getCityId() {
            return cityId;
        }

        public String getAreaId() {
            return areaId;
        }

        public String getSex() {
            return sex;
        }

        public String getConcernedNo() {
            return concernedNo;
        }
    }
}
