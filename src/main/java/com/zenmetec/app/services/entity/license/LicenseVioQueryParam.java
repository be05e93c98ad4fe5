/*
 * Carries sfzmhm, an int type and jyw as query input behind ILicenseVioQueryParam. They are given
 * together in the three-argument constructor or set one by one.
 */
package com.zenmetec.app.services.entity.license;

import com.zenmetec.app.serverservices.entity.license.ILicenseVioQueryParam;

/**
 * <code>LicenseVioQueryParam</code>
 * <p/>
 * 违法信息查询<br>
 */
public class LicenseVioQueryParam implements ILicenseVioQueryParam {

    @Override
    public String getSfzmhm() {
        return sfzmhm;
    }

    public void setSfzmhm(String sfzmhm) {
        this.sfzmhm = sfzmhm;
    }

    @Override
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Leaves sfzmhm and jyw null and type at 0.
     */
    public LicenseVioQueryParam() {
        super();
    }

    public LicenseVioQueryParam(String sfzmhm, int type, String jyw) {
        super();
        this.sfzmhm = sfzmhm;
        this.type = type;
        this.jyw = jyw;
    }

    private String sfzmhm;

    /**
     * A primitive int, so 0 is both the default and a value a caller may set. Nothing limits its
     * range.
     */
    private int type;

    public String getJyw() {
        return jyw;
    }

    @Override
    public void setJyw(String jyw) {
        this.jyw = jyw;
    }

    private String jyw;

}
