/*
 * Carries the reason text for a delete-account request, preset to a default so a caller can send
 * it without setting anything.
 */
package com.zenmetec.app.services.entity.user;

import com.zenmetec.app.serverservices.entity.user.IDeleteSelfParam;

public class DeleteSelfParam implements IDeleteSelfParam {

	
    private String yy ="删除账号"; 


	@Override
    public String getYy() {
        return yy;
    }

    public void setYy(String yy) {
        this.yy = yy;
    }

}
