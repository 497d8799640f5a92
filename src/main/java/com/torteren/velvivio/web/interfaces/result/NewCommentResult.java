/*
 * Result carrying the new comment's id from the comment_id key; it is 0 when absent.
 */
package com.torteren.velvivio.web.interfaces.result;

import com.torteren.velvivio.web.interfaces.BaseResult;

public class NewCommentResult extends BaseResult {

    int comment_id;

    public int getCommentId() {
        return comment_id;
    }

    public void setCommentId(int comment_id) {
        this.comment_id = comment_id;
    }
}
