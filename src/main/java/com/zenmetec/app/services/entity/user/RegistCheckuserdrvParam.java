/*
 * Wraps one dabh value for a registration check; it is given at construction and can be replaced
 * through the setter.
 */
package com.zenmetec.app.services.entity.user;

import com.zenmetec.app.serverservices.entity.user.IRegistCheckuserdrvParam;

public class RegistCheckuserdrvParam implements IRegistCheckuserdrvParam{
    private String dabh;//档案编号

    public RegistCheckuserdrvParam(String dabh){
        this.dabh = dabh;
    }

    @Override
    public String getDabh() {
        return dabh;
    }
    public void setDabh(String dabh) {
        this.dabh = dabh;
    }
}
