/*
 * Holds one yearly statistics entry as eight strings, each with a getter and setter declared by
 * IStatisticResult. Every value is a String, so nothing here parses or checks numbers; a caller
 * that computes with a value must parse it.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IStatisticResult;

/**
 * 年度记点查询 结果
 */
public class StatisticResult implements IStatisticResult {

	/**
	 * Every field starts null, because no constructor takes values; instances are filled through
	 * the setters.
	 */
	private String hphm;
	private String hpzl;
	private String wfsl;
	private String wfjfs;
	private String tjnf;
	private String wfsm;
	private String wffz;
	private String fkje;

	@Override
	public String getFkje() {
		return fkje;
	}

	@Override
	public void setFkje(String fkje) {
		this.fkje = fkje;
	}

	@Override
	public String getHphm() {
		return hphm;
	}

	@Override
	public void setHphm(String hphm) {
		this.hphm = hphm;
	}

	@Override
	public String getHpzl() {
		return hpzl;
	}

	@Override
	public void setHpzl(String hpzl) {
		this.hpzl = hpzl;
	}

	@Override
	public String getTjnf() {
		return tjnf;
	}

	@Override
	public void setTjnf(String tjnf) {
		this.tjnf = tjnf;
	}

	@Override
	public String getWffz() {
		return wffz;
	}

	@Override
	public void setWffz(String wffz) {
		this.wffz = wffz;
	}

	@Override
	public String getWfjfs() {
		return wfjfs;
	}

	@Override
	public void setWfjfs(String wfjfs) {
		this.wfjfs = wfjfs;
	}

	@Override
	public String getWfsl() {
		return wfsl;
	}

	@Override
	public void setWfsl(String wfsl) {
		this.wfsl = wfsl;
	}

	@Override
	public String getWfsm() {
		return wfsm;
	}

	@Override
	public void setWfsm(String wfsm) {
		this.wfsm = wfsm;
	}

}
