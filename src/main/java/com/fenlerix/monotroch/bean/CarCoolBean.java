package com.fenlerix.monotroch.bean;

import java.util.List;

/**
 * Ranking and nearby-rider pages. On ranking page 1 the last record is the current user's own row.
 */
public class CarCoolBean extends CommonBean {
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
            private String userId;
            private String nickName;
            private String userName;
            private String pic;
            /** Metres. */
            private String distance;
            private String address;
            private int ranking;
            private int fabulous;
            private int articleNum;
            /** Numeric string. */
            private String point;
            /** 1 while followed. */
            private int isFollwers;
            private double latitude;
            private double longitude;

            public String getUserId() {
                return userId;
            }

            public String getNickName() {
                return nickName;
            }

            public String getUserName() {
                return userName;
            }

            public String getPic() {
                return pic;
            }

            public String getDistance() {
                return distance;
            }

            public String getAddress() {
                return address;
            }

            public int getRanking() {
                return ranking;
            }

            public int getFabulous() {
                return fabulous;
            }

            public int getArticleNum() {
                return articleNum;
            }

            public String getPoint() {
                return point;
            }

            public int getIsFollwers() {
                return isFollwers;
            }

            public void setIsFollwers(int isFollwers) {
                this.isFollwers = isFollwers;
            }

            public double getLatitude() {
                return latitude;
            }

            public double getLongitude() {
                return longitude;
            }
        }
    }
}
