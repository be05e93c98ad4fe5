/*
 * Mutable bean for two strings, xh and pic, each with an interface getter and setter;
 * serialVersionUID stays 1 for serialized compatibility.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.ISurveilPictureEntity;

/**
 * 违法照片
 * 
 */
public class SurveilPictureEntity implements ISurveilPictureEntity {

	private static final long serialVersionUID = 1L;

	/** 序号 */
	private String xh;

	/** 照片地址 */
	private String pic;

	@Override
	public void setXh(String xh) {
		this.xh = xh;
	}

	@Override
	public void setPic(String pic) {
		this.pic = pic;
	}

	@Override
	public String getXh() {
		return xh;
	}

	@Override
	public String getPic() {
		return pic;
	}
}
