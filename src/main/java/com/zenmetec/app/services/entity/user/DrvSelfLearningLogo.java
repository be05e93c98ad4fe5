/*
 * Holds one learning permit record as plain text fields and travels through Java serialization. It
 * has no database mapping and no logic beyond getters and setters.
 */
package com.zenmetec.app.services.entity.user;

import java.io.Serializable;

//个人用户学习许可证
public class DrvSelfLearningLogo implements Serializable {
	/**
	 * A fixed id keeps serialized copies readable across compatible field changes; a new value
	 * would make older copies fail to load.
	 */
	private static final long serialVersionUID = 3915779865036181534L;
	/**
	 * Every field is a String, and no setter parses or checks its value, so any format, including
	 * null or empty text, passes through unchanged. Callers that need a given format must check it
	 * themselves after reading.
	 */
	private String xh;//	序号
    private String lsh;
    private String zxryxm;
    private String zxrysfzmhm;
	private String zdryxm;//	指导人员姓名
    private String zdryjszh;//	指导人员驾驶证号
    private String zxychphm;
    private String qfjg;//	签发机关
    private String qfjgmc;//	签发机关名称
    private String ccqfrq;//	初次签发日期
    private String yxqz;//	有效期至
    private String clsbdh;//	车辆识别代号

    /**
     * An explicit empty constructor lets reflective tools create an instance first and fill it
     * through the setters afterwards.
     */
    public DrvSelfLearningLogo() {
    }

    public String getXh() {
        return xh;
    }

    public void setXh(String xh) {
        this.xh = xh;
    }

    public String getLsh() {
        return lsh;
    }

    public void setLsh(String lsh) {
        this.lsh = lsh;
    }

    public String getZxryxm() {
        return zxryxm;
    }

    public void setZxryxm(String zxryxm) {
        this.zxryxm = zxryxm;
    }

    public String getZxrysfzmhm() {
        return zxrysfzmhm;
    }

    public void setZxrysfzmhm(String zxrysfzmhm) {
        this.zxrysfzmhm = zxrysfzmhm;
    }

    public String getZdryxm() {
        return zdryxm;
    }

    public void setZdryxm(String zdryxm) {
        this.zdryxm = zdryxm;
    }

    public String getZdryjszh() {
        return zdryjszh;
    }

    public void setZdryjszh(String zdryjszh) {
        this.zdryjszh = zdryjszh;
    }

    public String getZxychphm() {
        return zxychphm;
    }

    public void setZxychphm(String zxychphm) {
        this.zxychphm = zxychphm;
    }

    public String getQfjg() {
        return qfjg;
    }

    public void setQfjg(String qfjg) {
        this.qfjg = qfjg;
    }

    public String getQfjgmc() {
        return qfjgmc;
    }

    public void setQfjgmc(String qfjgmc) {
        this.qfjgmc = qfjgmc;
    }

    public String getCcqfrq() {
        return ccqfrq;
    }

    public void setCcqfrq(String ccqfrq) {
        this.ccqfrq = ccqfrq;
    }

    public String getYxqz() {
        return yxqz;
    }

    public void setYxqz(String yxqz) {
        this.yxqz = yxqz;
    }

    public String getClsbdh() {
        return clsbdh;
    }

    public void setClsbdh(String clsbdh) {
        this.clsbdh = clsbdh;
    }
}
