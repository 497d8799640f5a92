/*
 * Result carrying plain strings in case_class_list. With Gson conversion the field name is the
 * JSON key, and a missing key leaves it null.
 */
package com.torteren.velvivio.web.interfaces.result;

import com.torteren.velvivio.web.interfaces.BaseResult;

import java.util.List;

public class CaseClassResult extends BaseResult {
    List<String> case_class_list;

    public List<String> getCase_class_list() {
        return case_class_list;
    }

    public void setCase_class_list(List<String> case_class_list) {
        this.case_class_list = case_class_list;
    }
}
