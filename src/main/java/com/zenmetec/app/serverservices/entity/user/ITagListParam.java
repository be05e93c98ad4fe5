package com.zenmetec.app.serverservices.entity.user;

/**
 * 获取用户数据条目请求参数接口
 */
public interface ITagListParam {
}
