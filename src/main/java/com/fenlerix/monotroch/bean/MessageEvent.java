package com.fenlerix.monotroch.bean;

/**
 * EventBus message to the forum pages. type 0: a post was published (classId), 1: search
 * (content), 2: the topic tab changed (classId).
 */
public class MessageEvent {
    private int type;
    private String classId;
    private String content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
