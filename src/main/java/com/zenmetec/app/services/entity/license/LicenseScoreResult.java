/*
 * Holds three strings and one int as a returned record behind ILicenseScoreResult. It is filled
 * through the setters after the implicit no-arg constructor and read back unchanged through the
 * getters.
 */
package com.zenmetec.app.services.entity.license;

import com.zenmetec.app.serverservices.entity.license.ILicenseScoreResult;

/**
 * <code>LicenseScoreResult</code>
 * <p/>
 * 驾驶证积分查询返回BEAN<br>
 */
public class LicenseScoreResult implements ILicenseScoreResult {

    private String sfzmhm;

    private String zjcx;

    /**
     * A primitive int, so it reads 0 until setLjjf is called and can never be null.
     */
    private int ljjf;

    private String xm;

    @Override
    public void setSfzmhm(String sfzmhm) {
        this.sfzmhm = sfzmhm;

    }

    @Override
    public void setZjcx(String zjcx) {
        this.zjcx = zjcx;

    }

    @Override
    public void setLjjf(int ljjf) {
        this.ljjf = ljjf;

    }

    @Override
    public void setXm(String xm) {
        this.xm = xm;

    }

    @Override
    public String getSfzmhm() {
        return this.sfzmhm;
    }

    @Override
    public String getZjcx() {
        return this.zjcx;
    }

    @Override
    public int getLjjf() {
        return this.ljjf;
    }

    @Override
    public String getXm() {
        return this.xm;
    }

}
