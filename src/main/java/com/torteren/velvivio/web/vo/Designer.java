package com.torteren.velvivio.web.vo;

import java.util.List;

/**
 * The older designer VO of the case cache: the entity Designer plus its case list.
 */
public class Designer extends com.torteren.velvivio.web.entity.Designer {
    int case_count;
    List<Case> cases;

    public int getCase_count() {
        return case_count;
    }

    public void setCases(List<Case> cases) {
        this.cases = cases;
    }

    public int getAtt_num() {
        return getAttention_num();
    }

    public void setAtt_num(int att_num) {
        setAttention_num(att_num);
    }

    public boolean isIs_attention() {
        return is_attention();
    }
}
