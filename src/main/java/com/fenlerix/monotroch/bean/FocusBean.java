package com.fenlerix.monotroch.bean;

import java.util.List;

/**
 * Followed users or fans.
 */
public class FocusBean extends CommonBean {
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
            private int isItMutual;
            private String userPic;
            private String userName;
            private String addressDet;

            public String getUserId() {
                return userId;
            }

            public int getIsItMutual() {
                return isItMutual;
            }

            public String getUserPic() {
                return userPic;
            }

            public String getUserName() {
                return userName;
            }

            public String getAddressDet() {
                return addressDet;
            }
        }
    }
}
