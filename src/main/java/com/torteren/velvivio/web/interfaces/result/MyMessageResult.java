package com.torteren.velvivio.web.interfaces.result;

import com.torteren.velvivio.web.interfaces.BaseResult;
import com.torteren.velvivio.web.vo.Case;
import com.torteren.velvivio.web.vo.Message;

import java.util.List;

public class MyMessageResult extends BaseResult {
    List<Case> case_list;
    List<Message> msg_list;
}
