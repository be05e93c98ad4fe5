/*
 * Carries four string values that a caller packs into one object and passes on through the
 * IHZinitSavehzParam interface. They can be fixed at construction and later replaced one by one
 * through the setters, and each getter returns whatever was last stored.
 */
package com.zenmetec.app.services.entity.license;

import com.zenmetec.app.serverservices.entity.license.IHZinitSavehzParam;

/**
 * <code>HZinitSavehzParam</code>
 * <p/>
 * 初始换证接口上传参数<br>
 */
public class HZinitSavehzParam implements IHZinitSavehzParam {
    private String sgsx;

    private String sxh;

    private String wddm;

    private String xzjcx;

    /**
     * Stores the four arguments as given, in the order sgsx, sxh, wddm, xzjcx. None is checked, so
     * a null or empty string passes straight through to its getter.
     */
    public HZinitSavehzParam(String sgsx, String sxh, String wddm, String xzjcx) {
        this.sgsx = sgsx;
        this.sxh = sxh;
        this.wddm = wddm;
        this.xzjcx = xzjcx;
    }

    @Override
    public String getSgsx() {
        return this.sgsx;
    }

    @Override
    public String getSxh() {
        return this.sxh;
    }

    @Override
    public String getWddm() {
        return this.wddm;
    }

    @Override
    public String getXzjcx() {
        return this.xzjcx;
    }

    public void setSgsx(String sgsx) {
        this.sgsx = sgsx;
    }

    public void setSxh(String sxh) {
        this.sxh = sxh;
    }

    public void setWddm(String wddm) {
        this.wddm = wddm;
    }

    public void setXzjcx(String xzjcx) {
        this.xzjcx = xzjcx;
    }

}
