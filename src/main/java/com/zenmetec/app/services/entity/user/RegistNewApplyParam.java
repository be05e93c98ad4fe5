/*
 * Wraps the bindtype value for a new registration application; it is given at construction and can
 * be replaced through the setter.
 */
package com.zenmetec.app.services.entity.user;

import com.zenmetec.app.serverservices.entity.user.IRegistNewApplyParam;

public class RegistNewApplyParam implements IRegistNewApplyParam {


    private String bindtype;//	绑定方式

    public RegistNewApplyParam(String bindtype){
        this.bindtype = bindtype;
    }

    @Override
    public String getBindtype() {
        return bindtype;
    }

    public void setBindtype(String bindtype) {
        this.bindtype = bindtype;
    }

}
