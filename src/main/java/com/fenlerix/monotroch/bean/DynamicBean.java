package com.fenlerix.monotroch.bean;

import java.util.List;

/**
 * Forum post page.
 */
public class DynamicBean extends CommonBean {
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
            private String id;
            private String userId;
            private String publisherImg;
            private String publisherName;
            /** Epoch seconds. */
            private String publicTime;
            private int fabulous;
            private int commentCount;
            private boolean didYouLikeIt;
            /** 0 while the publisher is not followed. */
            private int concernedNo;
            private String content;
            /** Video cover when the post holds a video. */
            private FileContentVoBean fileContentVo;
            private List<FileContentVosBean> fileContentVos;

            public String getId() {
                return id;
            }

            public String getUserId() {
                return userId;
            }

            public String getPublisherImg() {
                return publisherImg;
            }

            public String getPublisherName() {
                return publisherName;
            }

            public String getPublicTime() {
                return publicTime;
            }

            public int getFabulous() {
                return fabulous;
            }

            public void setFabulous(int fabulous) {
                this.fabulous = fabulous;
            }

            public int getCommentCount() {
                return commentCount;
            }

            public void setCommentCount(int commentCount) {
                this.commentCount = commentCount;
            }

            public boolean isDidYouLikeIt() {
                return didYouLikeIt;
            }

            public void setDidYouLikeIt(boolean didYouLikeIt) {
                this.didYouLikeIt = didYouLikeIt;
            }

            public int getConcernedNo() {
                return concernedNo;
            }

            public void setConcernedNo(int concernedNo) {
                this.concernedNo = concernedNo;
            }

            public String getContent() {
                return content;
            }

            public FileContentVoBean getFileContentVo() {
                return fileContentVo;
            }

            public List<FileContentVosBean> getFileContentVos() {
                return fileContentVos;
            }

            public static class FileContentVoBean {
                private String url;

                public String getUrl() {
                    return url;
                }
            }

            public static class FileContentVosBean {
                /** 0 image, 1 video. */
                private int fileType;
                private String url;
                /** Local: the video cover copied from fileContentVo. */
                private String bUrl;

                public int getFileType() {
                    return fileType;
                }

                public String getUrl() {
                    return url;
                }

                public String getbUrl() {
                    return bUrl;
                }

                public void setbUrl(String bUrl) {
                    this.bUrl = bUrl;
                }
            }
        }
    }
}
