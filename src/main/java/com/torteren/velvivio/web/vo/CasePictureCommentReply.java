package com.torteren.velvivio.web.vo;

public class CasePictureCommentReply {
    String user_name;
    String content;

    public String getUser_name() {
        return user_name;
    }

    public String getContent() {
        return content;
    }

    /**
     * The comment this reply belongs to, set on the client.
     */
    transient CasePictureComment comment;

    public CasePictureComment getComment() {
        return comment;
    }

    public void setComment(CasePictureComment comment) {
        this.comment = comment;
    }
}
