/*
 * Holds a result made of one typed bean, drv, plus eight strings, read through the IHZinithzResult
 * interface. The class has only the implicit no-arg constructor, so an instance starts with every
 * field null and is filled through the setters. The type parameter lets the caller fix which
 * IHZinitDrvBean implementation getDrv returns, so no cast is needed.
 */
package com.zenmetec.app.services.entity.license;

import com.zenmetec.app.serverservices.entity.license.IHZinitDrvBean;
import com.zenmetec.app.serverservices.entity.license.IHZinithzResult;

import java.io.Serializable;

/**
 * <code>HZinithzResult</code>
 * <p/>
 * 预审核意见实体类 <br>
 */
public class HZinithzResult<T extends IHZinitDrvBean> implements IHZinithzResult<T>,
        Serializable {
    /**
     * Pinned so that deserialization does not fail on a computed version mismatch when members of
     * the class change.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Serializing this object also serializes drv, so the bean placed here must itself be
     * serializable or writing fails with NotSerializableException.
     */
    private T drv;

    private String gnid;

    private String hz;

    private String hzywsfzq;

    private String sfzmhm;

    private String xzjcx;

    private String ywmc;

    private String zjcx2;

    private String gbf;

    @Override
    public T getDrv() {
        return this.drv;
    }

    @Override
    public String getGnid() {
        return this.gnid;
    }

    @Override
    public String getHz() {
        return this.hz;
    }

    @Override
    public String getHzywsfzq() {
        return this.hzywsfzq;
    }

    @Override
    public String getSfzmhm() {
        return this.sfzmhm;
    }

    @Override
    public String getXzjcx() {
        return this.xzjcx;
    }

    @Override
    public String getYwmc() {
        return this.ywmc;
    }

    @Override
    public String getZjcx2() {
        return this.zjcx2;
    }

    public void setDrv(T drv) {
        this.drv = drv;
    }

    public void setGnid(String gnid) {
        this.gnid = gnid;
    }

    public void setHz(String hz) {
        this.hz = hz;
    }

    public void setHzywsfzq(String hzywsfzq) {
        this.hzywsfzq = hzywsfzq;
    }

    public void setSfzmhm(String sfzmhm) {
        this.sfzmhm = sfzmhm;
    }

    public void setXzjcx(String xzjcx) {
        this.xzjcx = xzjcx;
    }

    public void setYwmc(String ywmc) {
        this.ywmc = ywmc;
    }

    public void setZjcx2(String zjcx2) {
        this.zjcx2 = zjcx2;
    }

	@Override
	public String getGbf() {
		return gbf;
	}

	public void setGbf(String gbf) {
		this.gbf = gbf;
	}

}
