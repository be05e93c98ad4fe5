/*
 * Wraps a single string, dabh, as input behind IUnbindLicenseParam, given in the constructor or
 * set later.
 */
package com.zenmetec.app.services.entity.license;

import com.zenmetec.app.serverservices.entity.license.IUnbindLicenseParam;

/**
 * <code>UnbindLicenseParam</code>
 * <p/>
 * 解除驾驶证绑定参数<br>
 */
public class UnbindLicenseParam implements IUnbindLicenseParam {

    public UnbindLicenseParam(String dabh) {
        super();
        this.dabh = dabh;
    }

    /**
     * Leaves dabh null until setDabh is called.
     */
    public UnbindLicenseParam() {
        super();
    }

    private String dabh;

    @Override
    public String getDabh() {
        return this.dabh;
    }

    @Override
    public void setDabh(String dabh) {
        this.dabh = dabh;
    }

}
