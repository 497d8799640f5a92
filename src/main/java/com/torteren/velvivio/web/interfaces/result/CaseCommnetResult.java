/*
 * Result carrying CaseVoucherComment items and a count, read from the comments and commnet_count
 * keys under Gson conversion. A missing count stays 0 and a missing list stays null.
 */
package com.torteren.velvivio.web.interfaces.result;

import com.torteren.velvivio.web.interfaces.BaseResult;
import com.torteren.velvivio.web.vo.CaseVoucherComment;

import java.util.List;

public class CaseCommnetResult extends BaseResult {
    List<CaseVoucherComment> comments;
    int commnet_count;

    public List<CaseVoucherComment> getComments() {
        return comments;
    }

    public void setComments(List<CaseVoucherComment> comments) {
        this.comments = comments;
    }

    public int getCommnet_count() {
        return commnet_count;
    }

    public void setCommnet_count(int commnet_count) {
        this.commnet_count = commnet_count;
    }
}
