/*
 * Carries the reason text for a pause-account request, preset to a default, and is Serializable so
 * it can be passed as a serialized object.
 */
package com.zenmetec.app.services.entity.user;

import com.zenmetec.app.serverservices.entity.user.IPauseSelfParam;

import java.io.Serializable;

public class PauseSelfParam implements IPauseSelfParam, Serializable {
	
	
    private String yy = "暂停账号";


	@Override
    public String getYy() {
        return yy;
    }

    public void setYy(String yy) {
        this.yy = yy;
    }
}
