/*
 * Four read-only String getters: hphm, hpzl, year and wffz. Even year comes back as a String.
 */
package com.zenmetec.app.serverservices.entity.violation;

/**
 * 在线违法——可接受参数实体接口
 */
public interface IMyIllegalDetailParam {
	
	public String getHphm();

	public String getHpzl();

	public String getYear();

	public String getWffz();

}
