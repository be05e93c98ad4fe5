/*
 * Maps one row of table tb_province for ORMLite and holds its cities in a list. The sfdm and sfmc
 * accessors read and write the csdm and csmc columns, so code that uses either name works on the
 * same data.
 */
package com.zenmetec.app.services.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.List;

/**
 * Description : 省级信息实体（包含所有直属市）
 */
@DatabaseTable(tableName = "tb_province")
public class ProvinceLevel implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Generated by the database on insert; setId also lets callers set it directly.
	 */
	@DatabaseField(generatedId = true)
	private long id;
	@DatabaseField
	private String fzjg; // 发证机构（省级）
	@DatabaseField
	private String csdm; // 行政区划代码(省级)
	@DatabaseField
	private String csmc; // 城市名称（省级）
	@DatabaseField
	private String ym; // 省简码拼音(省级)
	//省级下面属市级
	public List<CityLevel> citys;
	
	public void setFzjg(String fzjg) {
		this.fzjg = fzjg;
	}
	public String getFzjg() {
		return fzjg;
	}
	public void setYm(String ym) {
		this.ym = ym;
	}
	public String getYm() {
		return ym;
	}
	/**
	 * Reads csdm; the column keeps the name csdm while the accessor uses sfdm.
	 */
	public String getSfdm() {
		return this.csdm;
	}
	public void setSfdm(String sfdm) {
		this.csdm = sfdm;
	}
	public String getSfmc() {
		return this.csmc;
	}
	public void setSfmc(String sfmc) {
		this.csmc = sfmc;
	}
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}

}
