package com.torteren.velvivio.web.vo;

import java.util.List;

/**
 * create_time is epoch seconds. The reply fields are set on the client when a reply is written.
 */
public class CasePictureComment {
    int id;
    String user_name;
    String show;
    String phone;
    String content;
    long create_time;
    int star;
    List<String> pictures;
    String share_link;
    int reply_count;
    List<CasePictureCommentReply> reply_list;
    String replyUserName;
    String replyContent;
    boolean usedForReply;

    public int getId() {
        return id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getShow() {
        return show;
    }

    public String getPhone() {
        return phone;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public String getShare_link() {
        return share_link;
    }

    public int getReply_count() {
        return reply_count;
    }

    public List<CasePictureCommentReply> getReply_list() {
        return reply_list;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public void setUsedForReply(boolean usedForReply) {
        this.usedForReply = usedForReply;
    }
}
