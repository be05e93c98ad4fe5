/*
 * Holds one service message as five strings, exposed through IServiceMessage and Serializable so
 * instances can be written with Java serialization. Each value is null until its setter runs,
 * because no constructor takes values.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IServiceMessage;

import java.io.Serializable;

public class ServiceMessage implements IServiceMessage, Serializable {
	private String ywlx;
	private String ywlxmc;
	private String blywmc;
	private String ywzt;
	private String ywlj;
	@Override
	public String getYwlx() {
		return ywlx;
	}
	public void setYwlx(String ywlx) {
		this.ywlx = ywlx;
	}
	@Override
	public String getYwlxmc() {
		return ywlxmc;
	}
	public void setYwlxmc(String ywlxmc) {
		this.ywlxmc = ywlxmc;
	}
	@Override
	public String getYwzt() {
		return ywzt;
	}
	public void setYwzt(String ywzt) {
		this.ywzt = ywzt;
	}
	@Override
	public String getBlywmc() {
		return blywmc;
	}
	public void setBlywmc(String blywmc) {
		this.blywmc = blywmc;
	}
	@Override
	public String getYwlj() {
		return ywlj;
	}
	public void setYwlj(String ywlj) {
		this.ywlj = ywlj;
	}

}
