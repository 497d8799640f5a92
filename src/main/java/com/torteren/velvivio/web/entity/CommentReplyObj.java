package com.torteren.velvivio.web.entity;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;

public class CommentReplyObj {
    String user_name;
    String content;
    String create_time;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    /**
     * "name：content" with the name in bold; an empty string for a null reply.
     */
    public static SpannableString getSpannableString(CommentReplyObj reply) {
        if (reply == null) {
            return new SpannableString("");
        }
        String name = reply.getUser_name() == null ? "" : reply.getUser_name();
        SpannableString span = new SpannableString(name + "：" + reply.getContent());
        span.setSpan(new StyleSpan(Typeface.BOLD), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
