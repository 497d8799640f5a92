/*
 * Result carrying CaseItemObj items in cases. With Gson conversion the field name is the JSON key,
 * and a missing key leaves it null.
 */
package com.torteren.velvivio.web.interfaces.result;

import com.torteren.velvivio.web.entity.CaseItemObj;
import com.torteren.velvivio.web.interfaces.BaseResult;

import java.util.List;

public class BizCaseListResult extends BaseResult {
    List<CaseItemObj> cases;

    public List<CaseItemObj> getCases() {
        return cases;
    }

    public void setCases(List<CaseItemObj> cases) {
        this.cases = cases;
    }
}
