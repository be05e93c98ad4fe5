/*
 * Holds the mailing fee as text; AddressService.getExpressFee fills it from the price service's
 * response data.
 */
package com.zenmetec.app.manager.entity.address;

import java.io.Serializable;

/**
 * 邮寄费用
 */
public class ExpressFeeEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 费用（元） */
	private String fee;

	public String getFee() {
		return fee;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}
}
