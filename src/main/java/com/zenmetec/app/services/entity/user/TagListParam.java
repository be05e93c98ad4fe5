package com.zenmetec.app.services.entity.user;

import com.zenmetec.app.serverservices.entity.user.ITagListParam;

/**
 * 获取用户数据条目请求参数
 */
public class TagListParam implements ITagListParam {

}
