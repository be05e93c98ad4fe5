/*
 * Maps one record to a row of the ORMLite table tb_fors_bean: a generated long id plus twenty-six
 * String columns, each with an IForsBean getter and a plain setter. No constructor is declared, so
 * ORMLite uses the implicit no-argument one to rebuild rows and then sets each field from its
 * column. Every value is stored as text, so comparisons and ordering in queries are lexical.
 */
package com.zenmetec.app.services.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.zenmetec.app.serverservices.entity.IForsBean;

@DatabaseTable(tableName = "tb_fors_bean")
public class ForsBean implements IForsBean{

	/**
	 * generatedId lets ORMLite assign id when the row is created. A new instance holds 0 until
	 * then, and the assigned value is written back into this field.
	 */
	@DatabaseField(generatedId = true)
	private long id;
	
	/**
	 * No columnName is given, so each column takes its field's name. Renaming a field changes the
	 * column it maps to and stops it matching an existing table.
	 */
	@DatabaseField
	private String wfzt;               
	@DatabaseField
	private String wfms;               
	/**
	 * Because fkje is text, ordering by it in SQL is lexical: "100" sorts before "20".
	 */
	@DatabaseField                    
	private String fkje;               
	/**
	 * wfjfs also stays a String, so any arithmetic on it must parse it first, and a NULL column
	 * comes back as null.
	 */
	@DatabaseField                    
	private String wfjfs;               
	@DatabaseField                    
	private String xh;                 
	@DatabaseField                    
	private String pzbh;               
	@DatabaseField                    
	private String ryfl;               
	@DatabaseField                    
	private String jszh;               
	@DatabaseField                    
	private String hpzl;               
	@DatabaseField                    
	private String hphm;               
	@DatabaseField                    
	private String wfdz;               
	/**
	 * wfxw1, wfxw2 and wfxw3 are columns separate from wfxw. Each is read and written on its own,
	 * and nothing in this class ties them together.
	 */
	@DatabaseField                    
	private String wfxw1;              
	@DatabaseField                    
	private String wfxw2;              
	@DatabaseField                    
	private String wfxw3;              
	@DatabaseField                    
	private String zqmj;               
	@DatabaseField                    
	private String fxjg;               
	@DatabaseField                    
	private String fxjgmc;             
	@DatabaseField                    
	private String cjbj;               
	/**
	 * gxsj, wfsj and cjsj are plain strings, so their time format is whatever the source supplied
	 * and is not checked.
	 */
	@DatabaseField                    
	private String gxsj;               
	@DatabaseField                    
	private String dcbj;               
	@DatabaseField                    
	private String wfsj;               
	@DatabaseField                    
	private String cjsj;               
	@DatabaseField                    
	private String dsr;                
	@DatabaseField                    
	private String wfxw;               
	@DatabaseField                    
	private String glbm;               
	@DatabaseField                    
	private String jdsbh;
	
	
	/**
	 * Getters return the field as stored, so an unset field or a NULL column yields null.
	 */
	@Override
	public String getWfzt() {
		return wfzt;
	}
	public void setWfzt(String wfzt) {
		this.wfzt = wfzt;
	}
	@Override
	public String getWfms() {
		return wfms;
	}
	public void setWfms(String wfms) {
		this.wfms = wfms;
	}
	@Override
	public String getFkje() {
		return fkje;
	}
	public void setFkje(String fkje) {
		this.fkje = fkje;
	}
	@Override
	public String getWfjfs() {
		return wfjfs;
	}
	public void setWfjfs(String wfjfs) {
		this.wfjfs = wfjfs;
	}
	@Override
	public String getXh() {
		return xh;
	}
	public void setXh(String xh) {
		this.xh = xh;
	}
	@Override
	public String getPzbh() {
		return pzbh;
	}
	public void setPzbh(String pzbh) {
		this.pzbh = pzbh;
	}
	@Override
	public String getRyfl() {
		return ryfl;
	}
	public void setRyfl(String ryfl) {
		this.ryfl = ryfl;
	}
	@Override
	public String getJszh() {
		return jszh;
	}
	public void setJszh(String jszh) {
		this.jszh = jszh;
	}
	@Override
	public String getHpzl() {
		return hpzl;
	}
	public void setHpzl(String hpzl) {
		this.hpzl = hpzl;
	}
	@Override
	public String getHphm() {
		return hphm;
	}
	public void setHphm(String hphm) {
		this.hphm = hphm;
	}
	@Override
	public String getWfdz() {
		return wfdz;
	}
	public void setWfdz(String wfdz) {
		this.wfdz = wfdz;
	}
	@Override
	public String getWfxw1() {
		return wfxw1;
	}
	public void setWfxw1(String wfxw1) {
		this.wfxw1 = wfxw1;
	}
	@Override
	public String getWfxw2() {
		return wfxw2;
	}
	public void setWfxw2(String wfxw2) {
		this.wfxw2 = wfxw2;
	}
	@Override
	public String getWfxw3() {
		return wfxw3;
	}
	public void setWfxw3(String wfxw3) {
		this.wfxw3 = wfxw3;
	}
	@Override
	public String getZqmj() {
		return zqmj;
	}
	public void setZqmj(String zqmj) {
		this.zqmj = zqmj;
	}
	@Override
	public String getFxjg() {
		return fxjg;
	}
	public void setFxjg(String fxjg) {
		this.fxjg = fxjg;
	}
	@Override
	public String getFxjgmc() {
		return fxjgmc;
	}
	public void setFxjgmc(String fxjgmc) {
		this.fxjgmc = fxjgmc;
	}
	@Override
	public String getCjbj() {
		return cjbj;
	}
	public void setCjbj(String cjbj) {
		this.cjbj = cjbj;
	}
	@Override
	public String getGxsj() {
		return gxsj;
	}
	public void setGxsj(String gxsj) {
		this.gxsj = gxsj;
	}
	@Override
	public String getDcbj() {
		return dcbj;
	}
	public void setDcbj(String dcbj) {
		this.dcbj = dcbj;
	}
	@Override
	public String getWfsj() {
		return wfsj;
	}
	public void setWfsj(String wfsj) {
		this.wfsj = wfsj;
	}
	@Override
	public String getCjsj() {
		return cjsj;
	}
	public void setCjsj(String cjsj) {
		this.cjsj = cjsj;
	}
	@Override
	public String getDsr() {
		return dsr;
	}
	public void setDsr(String dsr) {
		this.dsr = dsr;
	}
	@Override
	public String getWfxw() {
		return wfxw;
	}
	public void setWfxw(String wfxw) {
		this.wfxw = wfxw;
	}
	@Override
	public String getGlbm() {
		return glbm;
	}
	public void setGlbm(String glbm) {
		this.glbm = glbm;
	}
	@Override
	public String getJdsbh() {
		return jdsbh;
	}
	public void setJdsbh(String jdsbh) {
		this.jdsbh = jdsbh;
	}
	public long getId() {
		return id;
	}
	/**
	 * Setting id before an ORMLite update or delete selects which row is affected.
	 */
	public void setId(long id) {
		this.id = id;
	}
	
	
}
