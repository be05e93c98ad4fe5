/*
 * Login request holder: username, password and captcha are fixed by the constructor, and gps can
 * be set afterwards. appType, phase, usertype and deviceId have no setter in this class.
 */
package com.zenmetec.app.services.entity.user;

import com.zenmetec.app.serverservices.entity.user.IUserLoginParam;

/**
 * 用户登录实体信息
 */
public class UserLoginParam implements IUserLoginParam {

    /** 用户名 */
    private String username;
    /** 密码 */
    private String password;
    /** 验证码 */
    private String captcha;
    /** 应用类型 */
    private String appType;
    /** 阶段 */
    private String phase;
    /** 用户类型 */
    private String usertype;
    /** 设备标识 */
    private String deviceId;
    /** 位置 */
    private String gps;

    /**
     * Only these three fields are set here. appType, phase, usertype and deviceId stay null, and
     * gps stays null until setGps is called.
     */
    public UserLoginParam(String username, String password, String captcha) {
        this.username = username;
        this.password = password;
        this.captcha = captcha;
    }

    @Override
    public String getUsername() {
        return username;
    }

    @Override
    public String getPassword() {
        return password;
    }

    @Override
    public String getCaptcha() {
        return captcha;
    }

    @Override
    public String getAppType() {
        return appType;
    }

    @Override
    public String getPhase() {
        return phase;
    }

    @Override
    public String getUsertype() {
        return usertype;
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public String getGps() {
        return gps;
    }

    /**
     * The only mutator, so gps is the one value that can be attached after construction.
     */
    public void setGps(String gps) {
        this.gps = gps;
    }
}
