/*
 * Serializable data holder for one exam appointment record, passed between the service layer and
 * its callers. Scalar values are plain Strings with no initial value, so each one reads as null
 * until its setter runs. The two nested lists are stored by reference, so a list passed to a
 * setter and later changed by the caller is changed here too. No method parses, validates or
 * derives anything; each accessor only reads or writes its own field.
 */
package com.zenmetec.app.services.entity.ksyy;

import java.io.Serializable;
import java.util.List;

/**
 * 描述	  : 已预约列表查询  已取消预约列表查询   实体类
 */
public class DrvYyResult implements Serializable {
    /**
     * A fixed serialVersionUID keeps streams written by earlier builds readable; changing it makes
     * Java deserialization of those streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 8409238699072568267L;

    /**
     * Every scalar field here is a String, including the date and time values, and none is parsed
     * or checked, so its format is whatever the producer supplied.
     */
    private String wwlsh		;   //单个预约申请的唯一标识
    private String lsh		;   //考试预约申请的唯一标识
    private String kskm		;   //考试科目
    private String kskmmc		; //名称
    private String kscc		;   //场次
    private String ksccmc		;//名称
    private String ksdd		;   //考试地点
    private String ksddmc		;  //名称
    private String ksqy		;   //考试区域
    private String ksqymc		; //名称
    private String ksfs		;   //考试方式
    private String fzjg		;   //发证机关
    private String kscx		;   //考试车型
    private String kscxmc		; //名称
    private String ykrq		;   //约考日期
    private String ggsj		;   //预约截至时间
    private String sfyk		;   //是否约考
    private String xm		   ; //姓名
    private String sfzmhm		;//身份证明号码
    private String yyfs		;   //预约方式
    private String yyfsmc		; //名称
    private String gnid		;   //功能ID
    private String sqsj		;   //申请时间
    private String bs		   ; //标识
    /**
     * Kept as a String rather than a boolean, and never interpreted by this class, so callers must
     * compare its text themselves.
     */
    private String cancancle	 ;//当前时间是否能撤销预约

    /**
     * Has no initializer, so it is null until setApplyGroupByKsrqVos is called; check for null
     * before iterating.
     */
    private List<DrvApplyGroupByKsrqVos> applyGroupByKsrqVos;


    /**
     * Declared after the list but part of the same flat record; the class links it to no other
     * field.
     */
    private String yyrq	 ;//预约日期
    private String yyfzjg ;//预约发证机关

    /**
     * Also null by default; the setter keeps the caller's list object itself rather than a copy.
     */
    private List<DrvPreasignApplyEx> netDrvPreasignApplyVos;

    public String getWwlsh() {
        return wwlsh;
    }

    public void setWwlsh(String wwlsh) {
        this.wwlsh = wwlsh;
    }

    public String getLsh() {
        return lsh;
    }

    public void setLsh(String lsh) {
        this.lsh = lsh;
    }

    public String getKskm() {
        return kskm;
    }

    public void setKskm(String kskm) {
        this.kskm = kskm;
    }

    public String getKskmmc() {
        return kskmmc;
    }

    public void setKskmmc(String kskmmc) {
        this.kskmmc = kskmmc;
    }

    public String getKscc() {
        return kscc;
    }

    public void setKscc(String kscc) {
        this.kscc = kscc;
    }

    public String getKsccmc() {
        return ksccmc;
    }

    public void setKsccmc(String ksccmc) {
        this.ksccmc = ksccmc;
    }

    public String getKsdd() {
        return ksdd;
    }

    public void setKsdd(String ksdd) {
        this.ksdd = ksdd;
    }

    public String getKsddmc() {
        return ksddmc;
    }

    public void setKsddmc(String ksddmc) {
        this.ksddmc = ksddmc;
    }

    public String getKsqy() {
        return ksqy;
    }

    public void setKsqy(String ksqy) {
        this.ksqy = ksqy;
    }

    public String getKsqymc() {
        return ksqymc;
    }

    public void setKsqymc(String ksqymc) {
        this.ksqymc = ksqymc;
    }

    public String getKsfs() {
        return ksfs;
    }

    public void setKsfs(String ksfs) {
        this.ksfs = ksfs;
    }

    public String getFzjg() {
        return fzjg;
    }

    public void setFzjg(String fzjg) {
        this.fzjg = fzjg;
    }

    public String getKscx() {
        return kscx;
    }

    public void setKscx(String kscx) {
        this.kscx = kscx;
    }

    public String getKscxmc() {
        return kscxmc;
    }

    public void setKscxmc(String kscxmc) {
        this.kscxmc = kscxmc;
    }

    public String getYkrq() {
        return ykrq;
    }

    public void setYkrq(String ykrq) {
        this.ykrq = ykrq;
    }

    public String getGgsj() {
        return ggsj;
    }

    public void setGgsj(String ggsj) {
        this.ggsj = ggsj;
    }

    public String getSfyk() {
        return sfyk;
    }

    public void setSfyk(String sfyk) {
        this.sfyk = sfyk;
    }

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public String getSfzmhm() {
        return sfzmhm;
    }

    public void setSfzmhm(String sfzmhm) {
        this.sfzmhm = sfzmhm;
    }

    public String getYyfs() {
        return yyfs;
    }

    public void setYyfs(String yyfs) {
        this.yyfs = yyfs;
    }

    public String getYyfsmc() {
        return yyfsmc;
    }

    public void setYyfsmc(String yyfsmc) {
        this.yyfsmc = yyfsmc;
    }

    public String getSqsj() {
        return sqsj;
    }

    public void setSqsj(String sqsj) {
        this.sqsj = sqsj;
    }

    public String getBs() {
        return bs;
    }

    public void setBs(String bs) {
        this.bs = bs;
    }

    public String getCancancle() {
        return cancancle;
    }

    public void setCancancle(String cancancle) {
        this.cancancle = cancancle;
    }

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this
     * record.
     */
    public List<DrvPreasignApplyEx> getNetDrvPreasignApplyVos() {
        return netDrvPreasignApplyVos;
    }

    public void setNetDrvPreasignApplyVos(List<DrvPreasignApplyEx> netDrvPreasignApplyVos) {
        this.netDrvPreasignApplyVos = netDrvPreasignApplyVos;
    }

    public String getYyrq() {
        return yyrq;
    }

    public void setYyrq(String yyrq) {
        this.yyrq = yyrq;
    }

    public String getYyfzjg() {
        return yyfzjg;
    }

    public void setYyfzjg(String yyfzjg) {
        this.yyfzjg = yyfzjg;
    }

    public String getGnid() {
        return gnid;
    }

    public void setGnid(String gnid) {
        this.gnid = gnid;
    }

    /**
     * Returns the live list or null; there is no empty-list fallback.
     */
    public List<DrvApplyGroupByKsrqVos> getApplyGroupByKsrqVos() {
        return applyGroupByKsrqVos;
    }

    public void setApplyGroupByKsrqVos(List<DrvApplyGroupByKsrqVos> applyGroupByKsrqVos) {
        this.applyGroupByKsrqVos = applyGroupByKsrqVos;
    }
}
