/*
 * Builds a fee request either from a payment channel plus a list of fee flows, which are each
 * mapped to a DrvFeeDto, or from an order number alone.
 */
package com.zenmetec.app.services.entity.examfee;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FeeReq implements Serializable {

	private static final long serialVersionUID = 4121492154159092230L;
	/**
	 * 支付渠道
	 */
	private String zfqd;
	/**
	 * 管理部门
	 */
	private String glbm;
	/**
	 * 收费功能ID
	 */
	private String gnid;
	/**
	 * 主订单号
	 */
	private String zfddh;
	/**
	 * 详情
	 */
	private List<DrvFeeDto> dtos;

	/**
	 * 查询缴费项目
	 * 
	 * @param list
	 * @param cashier
	 */
	public FeeReq(List<DrvFeeFlow> list, PayCashier cashier) {
		super();
		// A null cashier leaves zfqd, glbm and gnid null; otherwise they are copied from qddm,
		// glbms and gnid.
		if (null != cashier) {
			this.zfqd = cashier.getQddm();
			this.glbm = cashier.getGlbms();
			this.gnid = cashier.getGnid();
		}
		// The list is created even when the flows are null, so after this constructor getDtos
		// never returns null; for example, two flows give a list of two dtos in the same order.
		this.dtos = new ArrayList<>();
		if (null != list) {
			// A null element in the list throws NullPointerException on its first getter call.
			for (DrvFeeFlow item : list) {
				DrvFeeDto dto = new DrvFeeDto(item.getLsh(), item.getSfxm(),
						item.getXh(), item.getGnid(), item.getKskm(),
						item.getZfddh());
				dtos.add(dto);
			}
		}
	}

	/**
	 * Sets only the order number; dtos and the channel fields stay null.
	 */
	public FeeReq(String zfddh) {
		this.zfddh = zfddh;
	}

	public String getZfqd() {
		return zfqd;
	}

	public void setZfqd(String zfqd) {
		this.zfqd = zfqd;
	}

	public List<DrvFeeDto> getDtos() {
		return dtos;
	}

	public void setDtos(List<DrvFeeDto> dtos) {
		this.dtos = dtos;
	}

	public String getGlbm() {
		return glbm;
	}

	public void setGlbm(String glbm) {
		this.glbm = glbm;
	}

	public String getGnid() {
		return gnid;
	}

	public void setGnid(String gnid) {
		this.gnid = gnid;
	}

	public String getZfddh() {
		return zfddh;
	}

	public void setZfddh(String zfddh) {
		this.zfddh = zfddh;
	}

}
