/*
 * Result carrying two separate BrandItem lists, read from the brand_list and agent_brand_list keys
 * under Gson conversion. Each list stays null on its own when its key is missing, so callers
 * should check both separately.
 */
package com.torteren.velvivio.web.interfaces.result;

import com.torteren.velvivio.web.interfaces.BaseResult;
import com.torteren.velvivio.web.vo.BrandItem;

import java.util.List;

public class BrandListResult extends BaseResult {

    List<BrandItem> brand_list;
    List<BrandItem> agent_brand_list;

    public List<BrandItem> getBrand_list() {
        return brand_list;
    }

    public void setBrand_list(List<BrandItem> brand_list) {
        this.brand_list = brand_list;
    }

    public List<BrandItem> getAgent_brand_list() {
        return agent_brand_list;
    }

    public void setAgent_brand_list(List<BrandItem> agent_brand_list) {
        this.agent_brand_list = agent_brand_list;
    }
}
