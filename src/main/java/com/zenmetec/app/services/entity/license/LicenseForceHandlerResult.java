/*
 * Holds one record of the ILicenseForceHandlerResult type: strings, two Date values, a float
 * amount and two int counters. Each field is filled through its own setter and read back through
 * the matching getter. Nothing is computed or checked, since every method just stores or returns
 * one field, so the object is only as complete as the setters a caller has invoked. It has only
 * the implicit no-arg constructor, so construction and filling are separate steps.
 */
package com.zenmetec.app.services.entity.license;

import com.zenmetec.app.serverservices.entity.license.ILicenseForceHandlerResult;

import java.util.Date;

/**
 * <code>LicenseForceHandlerResult</code>
 * <p/>
 * 强制措施办理结果BEAN<br>
 */
public class LicenseForceHandlerResult implements ILicenseForceHandlerResult {

    private String wfms;

    /**
     * A float, not a decimal type, so values such as 0.1 are held only approximately and summing
     * or comparing them may show rounding error. Reads 0.0 when never set.
     */
    private float fkje;

    /**
     * A primitive int defaults to 0, so an unset value cannot be told apart from a real zero.
     */
    private int wfjfs;

    private String disableStr;

    private String xh;

    private String pzbh;

    private String jszh;

    /**
     * The Date is kept by reference: setWfsj stores the caller's instance and getWfsj returns that
     * same instance, so changing it outside changes this record.
     */
    private Date wfsj;

    private String wfdz;

    private String wfxw1;

    private String zqmj;

    private String fxjgmc;

    private String hpzl;

    private String hphm;

    /**
     * Like wfjfs, a primitive that reads 0 until set.
     */
    private int cjbj;

    /**
     * Shares the caller's Date instance in the same way as wfsj.
     */
    private Date cjsj;

    private String qzcslx;

    private String fxjg;

    private String wfxw;

    private String glbm;

    private String jdsbh;

    @Override
    public void setWfms(String string) {
        this.wfms = string;

    }

    @Override
    public void setFkje(float parseFloat) {
        this.fkje = parseFloat;
    }

    @Override
    public void setWfjfs(int parseInt) {
        this.wfjfs = parseInt;
    }

    @Override
    public void setDisableStr(String string) {
        this.disableStr = string;

    }

    @Override
    public void setXh(String string) {
        this.xh = string;
    }

    @Override
    public void setPzbh(String string) {
        this.pzbh = string;

    }

    @Override
    public void setJszh(String string) {
        this.jszh = string;

    }

    @Override
    public void setWfsj(Date date) {
        this.wfsj = date;
    }

    @Override
    public void setWfdz(String string) {
        this.wfdz = string;

    }

    @Override
    public void setWfxw1(String string) {
        this.wfxw1 = string;

    }

    @Override
    public void setZqmj(String string) {
        this.zqmj = string;

    }

    @Override
    public void setFxjgmc(String string) {
        this.fxjgmc = string;

    }

    @Override
    public void setHpzl(String string) {
        this.hpzl = string;

    }

    @Override
    public void setHphm(String string) {
        this.hphm = string;

    }

    /**
     * Stores the int as given. No range is enforced, so negative values are kept.
     */
    @Override
    public void setCjbj(int parseInt) {
        this.cjbj = parseInt;

    }

    @Override
    public void setCjsj(Date date) {
        this.cjsj = date;
    }

    @Override
    public void setQzcslx(String string) {
        this.qzcslx = string;

    }

    @Override
    public void setFxjg(String string) {
        this.fxjg = string;

    }

    @Override
    public void setWfxw(String string) {
        this.wfxw = string;

    }

    @Override
    public void setGlbm(String string) {
        this.glbm = string;

    }

    @Override
    public void setJdsbh(String string) {
        this.jdsbh = string;

    }

    @Override
    public String getWfms() {
        return this.wfms;
    }

    @Override
    public float getFkje() {
        return this.fkje;
    }

    @Override
    public int getWfjfs() {
        return this.wfjfs;
    }

    @Override
    public String getDisableStr() {
        return this.disableStr;
    }

    @Override
    public String getXh() {
        return this.xh;
    }

    @Override
    public String getPzbh() {
        return this.pzbh;
    }

    @Override
    public String getJszh() {
        return this.jszh;
    }

    @Override
    public Date getWfsj() {
        return this.wfsj;
    }

    @Override
    public String getWfdz() {
        return this.wfdz;
    }

    @Override
    public String getWfxw1() {
        return this.wfxw1;
    }

    @Override
    public String getZqmj() {
        return this.zqmj;
    }

    @Override
    public String getFxjgmc() {
        return this.fxjgmc;
    }

    @Override
    public String getHpzl() {
        return this.hpzl;
    }

    @Override
    public String getHphm() {
        return this.hphm;
    }

    @Override
    public int getCjbj() {
        return this.cjbj;
    }

    @Override
    public Date getCjsj() {
        return this.cjsj;
    }

    @Override
    public String getQzcslx() {
        return this.qzcslx;
    }

    @Override
    public String getFxjg() {
        return this.fxjg;
    }

    @Override
    public String getWfxw() {
        return this.wfxw;
    }

    @Override
    public String getGlbm() {
        return this.glbm;
    }

    @Override
    public String getJdsbh() {
        return this.jdsbh;
    }
}
