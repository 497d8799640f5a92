/*
 * List result typed with Integer for the base's payload parameter and with ActivityItem items.
 * getList and getActivity_list both return the activity_list field, which is null when absent.
 */
package com.torteren.velvivio.web.interfaces.result;

import com.torteren.velvivio.web.interfaces.ExtListResult;
import com.torteren.velvivio.web.vo.ActivityItem;

import java.util.List;

public class ActivityListResult extends ExtListResult<Integer,ActivityItem> {
    List<ActivityItem> activity_list;

    public List<ActivityItem> getActivity_list() {
        return activity_list;
    }

    public void setActivity_list(List<ActivityItem> activity_list) {
        this.activity_list = activity_list;
    }

    @Override
    public List<ActivityItem> getList() {
        return activity_list;
    }
}
