/*
 * Comment list result built on the raw ExtListResult type, so getList returns an untyped List. It
 * holds DesignerCommentObj items, set through setComments or read into comments, plus a count that
 * stays 0 when absent.
 */
package com.torteren.velvivio.web.interfaces.result;

import com.torteren.velvivio.web.entity.DesignerCommentObj;
import com.torteren.velvivio.web.interfaces.ExtListResult;
import com.torteren.velvivio.web.vo.CasePictureComment;

import java.util.ArrayList;
import java.util.List;

public class DesignerCommentListResult extends ExtListResult{

    List<DesignerCommentObj> comments;
    int commnet_count;

    public int getCommnet_count() {
        return commnet_count;
    }

    public void setCommnet_count(int commnet_count) {
        this.commnet_count = commnet_count;
    }

    public List<CasePictureComment> getComments() {
        return new ArrayList<>();
    }

    public void setComments(List<DesignerCommentObj> comments) {
        this.comments = comments;
    }

    /**
     * Returns the stored DesignerCommentObj list itself, or null if none was set.
     */
    @Override
    public List getList() {
        return comments;
    }
}
