/*
 * Bundles four strings, jyw, jszh, dabh and captcha, as query input behind ILicenseScoreParam.
 * They are set together in the constructor or one by one through the setters.
 */
package com.zenmetec.app.services.entity.license;

import com.zenmetec.app.serverservices.entity.license.ILicenseScoreParam;

/**
 * <code>LicenseScoreParam</code>
 * <p/>
 * 驾驶证积分查询参数BEAN<br>
 */
public class LicenseScoreParam implements ILicenseScoreParam {

    /**
     * Arguments are taken by position as jyw, jszh, dabh, captcha. All four are Strings, so
     * swapping two still compiles and silently stores them in the wrong fields.
     */
    public LicenseScoreParam(String jyw, String jszh, String dabh, String captcha) {
        super();
        this.jyw = jyw;
        this.jszh = jszh;
        this.dabh = dabh;
        this.captcha = captcha;
    }

    /**
     * Leaves all four fields null until they are set.
     */
    public LicenseScoreParam() {
        super();
    }

    private String jyw;

    private String jszh;

    private String dabh;

    private String captcha;

    @Override
    public void setJyw(String jyw) {
        this.jyw = jyw;

    }

    @Override
    public void setJszh(String jszh) {
        this.jszh = jszh;

    }

    @Override
    public void setDabh(String dabh) {
        this.dabh = dabh;

    }

    @Override
    public void setCaptcha(String captcha) {
        this.captcha = captcha;

    }

    @Override
    public String getJyw() {
        return this.jyw;
    }

    @Override
    public String getJszh() {
        return this.jszh;
    }

    @Override
    public String getDabh() {
        return this.dabh;
    }

    @Override
    public String getCaptcha() {
        return this.captcha;
    }
}
