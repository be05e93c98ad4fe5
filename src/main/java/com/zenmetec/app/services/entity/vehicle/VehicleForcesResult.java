/*
 * Mutable record of one result row, pairing violation details (description, fine, points, time,
 * place and behaviour codes) with plate, licence, document and department identifiers, exposed
 * through IVehicleForcesResult. Every setter only assigns its own field and every getter only
 * returns it, with no validation, conversion or cross-field checks. Values therefore read back
 * exactly as written, and the fields may be filled in any order.
 */
package com.zenmetec.app.services.entity.vehicle;

import com.zenmetec.app.serverservices.entity.vehicle.IVehicleForcesResult;

import java.util.Date;

public class VehicleForcesResult implements IVehicleForcesResult {

    /** 违法描述 */
    private String wfms;

    /** 罚款金额 */
    private float fkje;

    /** 违法记分数 */
    private int wfjfs;

    /**
     * No other field feeds this one; it stays null until setDisableStr runs.
     */
    private String disableStr;

    /** 序号 */
    private String xh;

    /** 凭证编号 */
    private String pzbh;

    /** 驾驶证号 */
    private String jszh;

    /** 违法时间 */
    private Date wfsj;

    /** 违法地址 */
    private String wfdz;

    /** 违法行为 */
    private String wfxw1;

    private String zqmj;

    /**
     * Independent of fxjg; setting either string leaves the other untouched.
     */
    private String fxjgmc;

    /** 号牌种类 */
    private String hpzl;

    /** 号牌号码 */
    private String hphm;

    /**
     * Primitive int, so it reads 0 until setCjbj runs, and an unset row cannot be told apart from
     * an explicit 0.
     */
    private int cjbj;

    /**
     * Held separately from wfsj; the class never compares or orders the two dates.
     */
    private Date cjsj;

    /** 强制措施类型 */
    private String qzcslx;

    private String fxjg;

    /** 违法行为 */
    private String wfxw;

    /** 管理部门 */
    private String glbm;

    /** 决定书编号 */
    private String jdsbh;

    @Override
    public void setWfms(String wfms) {
        this.wfms = wfms;
    }

    /**
     * Stores the amount as a float without rounding: 200 is read back as 200.0, and a fine that
     * was never set reads 0.0.
     */
    @Override
    public void setFkje(float fkje) {
        this.fkje = fkje;
    }

    @Override
    public void setWfjfs(int wfjfs) {
        this.wfjfs = wfjfs;
    }

    @Override
    public void setDisableStr(String disableStr) {
        this.disableStr = disableStr;
    }

    @Override
    public void setXh(String xh) {
        this.xh = xh;
    }

    @Override
    public void setPzbh(String pzbh) {
        this.pzbh = pzbh;
    }

    @Override
    public void setJszh(String jszh) {
        this.jszh = jszh;
    }

    /**
     * Keeps the caller's Date object itself rather than a copy, so later changes to that object
     * show through getWfsj.
     */
    @Override
    public void setWfsj(Date wfsj) {
        this.wfsj = wfsj;
    }

    @Override
    public void setWfdz(String wfdz) {
        this.wfdz = wfdz;
    }

    /**
     * Writes only wfxw1. The field wfxw carries the same field comment but is set separately by
     * setWfxw, so the two may hold different values.
     */
    @Override
    public void setWfxw1(String wfxw1) {
        this.wfxw1 = wfxw1;
    }

    @Override
    public void setZqmj(String zqmj) {
        this.zqmj = zqmj;
    }

    @Override
    public void setFxjgmc(String fxjgmc) {
        this.fxjgmc = fxjgmc;
    }

    @Override
    public void setHpzl(String hpzl) {
        this.hpzl = hpzl;
    }

    @Override
    public void setHphm(String hphm) {
        this.hphm = hphm;
    }

    @Override
    public void setCjbj(int cjbj) {
        this.cjbj = cjbj;
    }

    @Override
    public void setCjsj(Date cjsj) {
        this.cjsj = cjsj;
    }

    @Override
    public void setQzcslx(String qzcslx) {
        this.qzcslx = qzcslx;
    }

    @Override
    public void setFxjg(String fxjg) {
        this.fxjg = fxjg;
    }

    @Override
    public void setWfxw(String wfxw) {
        this.wfxw = wfxw;
    }

    @Override
    public void setGlbm(String glbm) {
        this.glbm = glbm;
    }

    @Override
    public void setJdsbh(String jdsbh) {
        this.jdsbh = jdsbh;
    }

    @Override
    public String getWfms() {
        return wfms;
    }

    @Override
    public float getFkje() {
        return fkje;
    }

    /**
     * Returns 0 when setWfjfs was never called.
     */
    @Override
    public int getWfjfs() {
        return wfjfs;
    }

    @Override
    public String getDisableStr() {
        return disableStr;
    }

    @Override
    public String getXh() {
        return xh;
    }

    @Override
    public String getPzbh() {
        return pzbh;
    }

    @Override
    public String getJszh() {
        return jszh;
    }

    @Override
    public Date getWfsj() {
        return wfsj;
    }

    @Override
    public String getWfdz() {
        return wfdz;
    }

    @Override
    public String getWfxw1() {
        return wfxw1;
    }

    @Override
    public String getZqmj() {
        return zqmj;
    }

    @Override
    public String getFxjgmc() {
        return fxjgmc;
    }

    @Override
    public String getHpzl() {
        return hpzl;
    }

    @Override
    public String getHphm() {
        return hphm;
    }

    @Override
    public int getCjbj() {
        return cjbj;
    }

    @Override
    public Date getCjsj() {
        return cjsj;
    }

    @Override
    public String getQzcslx() {
        return qzcslx;
    }

    @Override
    public String getFxjg() {
        return fxjg;
    }

    @Override
    public String getWfxw() {
        return wfxw;
    }

    @Override
    public String getGlbm() {
        return glbm;
    }

    @Override
    public String getJdsbh() {
        return jdsbh;
    }

}
