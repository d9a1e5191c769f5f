package com.fenlerix.monotroch.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Message page. Records travel in intents, so they are Serializable.
 */
public class MessageBean extends CommonBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean implements Serializable {
            private String id;
            private String title;
            private String newsContent;
            /** Epoch seconds. */
            private String createTime;
            private String toUserId;
            private String toUserName;
            private String toUserPic;
            private FileContentVoBean fileContentVo;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getNewsContent() {
                return newsContent;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getToUserId() {
                return toUserId;
            }

            public String getToUserName() {
                return toUserName;
            }

            public String getToUserPic() {
                return toUserPic;
            }

            public FileContentVoBean getFileContentVo() {
                return fileContentVo;
            }

            public static class FileContentVoBean implements Serializable {
                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
