package com.fenlerix.monotroch.bean;

import java.util.List;

/**
 * Comment page of a post.
 */
public class CommentPopBean extends CommonBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /** Total count, sent as a decimal string. */
        private String total;
        private List<RecordsBean> records;

        public String getTotal() {
            return total;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {
            private String id;
            private String articleCommenUserName;
            /** Name of the user replied to. */
            private String articleCommenUserNameTow;
            private String articleCommenUserPic;
            private String text;
            /** Epoch seconds. */
            private String commentTime;

            public String getId() {
                return id;
            }

            public String getArticleCommenUserName() {
                return articleCommenUserName;
            }

            public String getArticleCommenUserNameTow() {
                return articleCommenUserNameTow;
            }

            public String getArticleCommenUserPic() {
                return articleCommenUserPic;
            }

            public String getText() {
                return text;
            }

            public String getCommentTime() {
                return commentTime;
            }
        }
    }
}
