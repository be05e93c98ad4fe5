/*
 * Persists one record per row in the ORMLite table tb_suv_bean, behind ISuvBean; every column
 * except id is a String. ORMLite reads and fills the annotated fields directly by reflection, so
 * the getters and setters serve the rest of the program rather than the database layer. Several
 * codes sit beside a text companion (hpzl and hpzlStr, fzjg and fzjgStr, clbj and clbjStr, jkbj
 * and jkbjStr). Nothing here keeps each pair in step, so changing one leaves the other as it was.
 */
package com.zenmetec.app.services.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.zenmetec.app.serverservices.entity.ISuvBean;

/**
 * Column names default to the field names, so renaming a field renames its column, and the new
 * name no longer matches rows in a table created earlier unless the schema is migrated.
 */
@DatabaseTable(tableName = "tb_suv_bean")
public class SuvBean implements ISuvBean {
	/**
	 * The database assigns this key when a row is created, and ORMLite writes the generated value
	 * back into the field; until then it holds 0.
	 */
	@DatabaseField(generatedId = true)
	private long id;

	@DatabaseField
	private String xh;
	@DatabaseField
	private String wfzt;
	@DatabaseField
	private String wfms;
	@DatabaseField
	private String fkje;
	@DatabaseField
	private String hpzl;
	@DatabaseField
	private String hpzlStr;
	@DatabaseField
	private String hphm;
	@DatabaseField
	private String fzjg;
	@DatabaseField
	private String fzjgStr;
	@DatabaseField
	private String wfdz;
	@DatabaseField
	private String wfxw;
	@DatabaseField
	private String clbj;
	@DatabaseField
	private String clbjStr;
	@DatabaseField
	private String jkbj;
	@DatabaseField
	private String jkbjStr;
	@DatabaseField
	private String cjjgmc;
	@DatabaseField
	private String cjjg;
	@DatabaseField
	private String fsjg;
	@DatabaseField
	private String jsjg;
	/**
	 * cljg1, cljg2, cljg and cljgmc are four separate columns, and no code here derives one from
	 * another.
	 */
	@DatabaseField
	private String cljg1;
	@DatabaseField
	private String cljg2;
	@DatabaseField
	private String cljg;
	@DatabaseField
	private String cljgmc; 
	@DatabaseField
	private String gxsj;
	@DatabaseField
	private String wfsj;
	@DatabaseField
	private String clsj;	
	@DatabaseField
	private String dcbj;
	@DatabaseField
	private String jdsbh;
	@DatabaseField
	private String glbm;	
	/**
	 * Text here, while SurveilListEntity and UntreatedSurveilEntity hold fields named wfjfs and
	 * fkje as ints, so moving values between them needs parsing.
	 */
	@DatabaseField
	private String wfjfs;
	/**
	 * wrapStr and wrapCljg are stored like any other column; nothing in this class builds them
	 * from the other fields.
	 */
	@DatabaseField
	private String wrapStr;
	@DatabaseField
	private String wrapCljg;

	public String getWfzt() {
		return wfzt;
	}

	public void setWfzt(String wfzt) {
		this.wfzt = wfzt;
	}

	public String getWfms() {
		return wfms;
	}

	public void setWfms(String wfms) {
		this.wfms = wfms;
	}

	public String getFkje() {
		return fkje;
	}

	public void setFkje(String fkje) {
		this.fkje = fkje;
	}

	public String getWfjfs() {
		return wfjfs;
	}

	public void setWfjfs(String wfjfs) {
		this.wfjfs = wfjfs;
	}

	public String getXh() {
		return xh;
	}

	public void setXh(String xh) {
		this.xh = xh;
	}

	public String getHpzl() {
		return hpzl;
	}

	public void setHpzl(String hpzl) {
		this.hpzl = hpzl;
	}

	public String getHphm() {
		return hphm;
	}

	public void setHphm(String hphm) {
		this.hphm = hphm;
	}

	public String getFzjg() {
		return fzjg;
	}

	public void setFzjg(String fzjg) {
		this.fzjg = fzjg;
	}

	public String getWfdz() {
		return wfdz;
	}

	public void setWfdz(String wfdz) {
		this.wfdz = wfdz;
	}

	public String getWfxw() {
		return wfxw;
	}

	public void setWfxw(String wfxw) {
		this.wfxw = wfxw;
	}

	public String getClbj() {
		return clbj;
	}

	public void setClbj(String clbj) {
		this.clbj = clbj;
	}

	public String getJkbj() {
		return jkbj;
	}

	public void setJkbj(String jkbj) {
		this.jkbj = jkbj;
	}

	public String getCjjg() {
		return cjjg;
	}

	public void setCjjg(String cjjg) {
		this.cjjg = cjjg;
	}

	public String getCjjgmc() {
		return cjjgmc;
	}

	public void setCjjgmc(String cjjgmc) {
		this.cjjgmc = cjjgmc;
	}

	public String getFsjg() {
		return fsjg;
	}

	public void setFsjg(String fsjg) {
		this.fsjg = fsjg;
	}

	public String getJsjg() {
		return jsjg;
	}

	public void setJsjg(String jsjg) {
		this.jsjg = jsjg;
	}

	public String getGxsj() {
		return gxsj;
	}

	public void setGxsj(String gxsj) {
		this.gxsj = gxsj;
	}

	public String getDcbj() {
		return dcbj;
	}

	public void setDcbj(String dcbj) {
		this.dcbj = dcbj;
	}

	public String getWfsj() {
		return wfsj;
	}

	public void setWfsj(String wfsj) {
		this.wfsj = wfsj;
	}

	public String getClsj() {
		return clsj;
	}

	public void setClsj(String clsj) {
		this.clsj = clsj;
	}

	public String getClbjStr() {
		return clbjStr;
	}

	public void setClbjStr(String clbjStr) {
		this.clbjStr = clbjStr;
	}

	public String getJkbjStr() {
		return jkbjStr;
	}

	public void setJkbjStr(String jkbjStr) {
		this.jkbjStr = jkbjStr;
	}

	public String getCljg() {
		return cljg;
	}

	public void setCljg(String cljg) {
		this.cljg = cljg;
	}

	public String getCljgmc() {
		return cljgmc;
	}

	public void setCljgmc(String cljgmc) {
		this.cljgmc = cljgmc;
	}

	public String getCljg1() {
		return cljg1;
	}

	public void setCljg1(String cljg1) {
		this.cljg1 = cljg1;
	}

	public String getCljg2() {
		return cljg2;
	}

	public void setCljg2(String cljg2) {
		this.cljg2 = cljg2;
	}

	public String getWrapStr() {
		return wrapStr;
	}

	public void setWrapStr(String wrapStr) {
		this.wrapStr = wrapStr;
	}

	public String getWrapCljg() {
		return wrapCljg;
	}

	public void setWrapCljg(String wrapCljg) {
		this.wrapCljg = wrapCljg;
	}

	public String getHpzlStr() {
		return hpzlStr;
	}

	public void setHpzlStr(String hpzlStr) {
		this.hpzlStr = hpzlStr;
	}

	public String getFzjgStr() {
		return fzjgStr;
	}

	public void setFzjgStr(String fzjgStr) {
		this.fzjgStr = fzjgStr;
	}

	public String getGlbm() {
		return glbm;
	}

	public void setGlbm(String glbm) {
		this.glbm = glbm;
	}

	public String getJdsbh() {
		return jdsbh;
	}

	public void setJdsbh(String jdsbh) {
		this.jdsbh = jdsbh;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}
}
