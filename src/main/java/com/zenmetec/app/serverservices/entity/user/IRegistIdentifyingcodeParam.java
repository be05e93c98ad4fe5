package com.zenmetec.app.serverservices.entity.user;

/**
 * 签发身份验证码参数
 */
public interface IRegistIdentifyingcodeParam {
}
