/*
 * Carries the two values a logout needs, an application type held as an int and a ticket string,
 * and exposes them through the IUserLogoutParam getters.
 */
package com.zenmetec.app.services.entity.user;

import com.zenmetec.app.serverservices.AppType;
import com.zenmetec.app.serverservices.entity.user.IUserLogoutParam;

/**
 * 用户登出实体信息
 */
public class UserLogoutParam implements IUserLogoutParam {
    
    /**AppType 应用类型*/
    private int appType;
    /**  TGT值*/
    private String _122_gt;

    @Override
    public String get_122_gt() {
        return _122_gt;
    }

    @Override
    public int getAppType() {
        return appType;
    }

    public void set_122_gt(String _122GT) {
        this._122_gt = _122GT;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }
    public UserLogoutParam() {

    }

    public UserLogoutParam(AppType appType,String _122gt)  {
        this();
        // Stores the enum's ordinal, so the int depends on the declaration order of the AppType
        // constants, and reordering them changes the stored value.
        this.appType = appType.ordinal();
        this._122_gt = _122gt;
    }

}
