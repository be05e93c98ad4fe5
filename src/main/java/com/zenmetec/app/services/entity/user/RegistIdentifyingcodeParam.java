package com.zenmetec.app.services.entity.user;

import com.zenmetec.app.serverservices.entity.user.IRegistIdentifyingcodeParam;

/**
 * 签发用户身份验证码
 */
public class RegistIdentifyingcodeParam implements IRegistIdentifyingcodeParam {
}
