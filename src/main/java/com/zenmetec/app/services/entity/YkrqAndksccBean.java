package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IYkrqAndksccBean;
import com.zenmetec.app.services.entity.ksyy.DrvYyGetSortNumResult;

import java.io.Serializable;

/**
 * The only constructor takes kscc and ykrq; there is no no-arg constructor. kscczt starts as "1"
 * rather than null, so a freshly built bean already reports that value.
 */
public class YkrqAndksccBean implements IYkrqAndksccBean,Serializable {
	private static final long serialVersionUID = -4616398413633733170L;
	/**	
	 * 考试车次
	 */
	private String kscc;
	/**	
	 * 用考日期
	 */
	private String ykrq;
	/**	
	 * 考车状态
	 */
	private String kscczt = "1";
	
	private String jhxh;//计划序号
	
	/**
	 * This field is not transient, so serializing the bean also writes sortNum. That fails unless
	 * sortNum is null or its class is Serializable.
	 */
	private DrvYyGetSortNumResult sortNum;

	public YkrqAndksccBean(String kscc, String ykrq) {
		super();
		this.kscc = kscc;
		this.ykrq = ykrq;
	}

	@Override
	public String getKscc() {
		return kscc;
	}
	@Override
	public String getYkrq() {
		return ykrq;
	}

	public void setKscc(String kscc) {
		this.kscc = kscc;
	}
	public void setYkrq(String ykrq) {
		this.ykrq = ykrq;
	}

	/**
	 * @return the sortNum
	 */
	public DrvYyGetSortNumResult getSortNum() {
		return sortNum;
	}

	/**
	 * @param sortNum the sortNum to set
	 */
	public void setSortNum(DrvYyGetSortNumResult sortNum) {
		this.sortNum = sortNum;
	}

	/**
	 * @return the jhxh
	 */
	@Override
	public String getJhxh() {
		return jhxh;
	}

	/**
	 * @param jhxh the jhxh to set
	 */
	public void setJhxh(String jhxh) {
		this.jhxh = jhxh;
	}

	/**
	 * @return the kscczt
	 */
	public String getKscczt() {
		return kscczt;
	}

	/**
	 * @param kscczt the kscczt to set
	 */
	public void setKscczt(String kscczt) {
		this.kscczt = kscczt;
	}

}
