/*
 * Base for list results: it passes the payload type on to the base result and has each subclass
 * supply a typed item list.
 */
package com.torteren.velvivio.web.interfaces;

import java.util.List;

public abstract class ExtListResult<MixDataList,Data> extends BaseStandardResult<MixDataList>{

    public abstract List<Data> getList();
}
