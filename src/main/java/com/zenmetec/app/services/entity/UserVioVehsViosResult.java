/*
 * Holds one row of the ORMLite table tb_veh_vios and exposes it through the IUserVioVehsViosResult
 * getters, with one plain setter per column. ORMLite finds the @DatabaseField fields by
 * reflection, so columns follow the field names. wfbh, marked id = true, is the primary key: a
 * second create with the same wfbh clashes on the key, while createOrUpdate overwrites the
 * existing row. The fields sit in three blocks among the accessors, but that order does not change
 * the mapping. Each field holds its Java default (0, or null for objects) until set.
 */
package com.zenmetec.app.services.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.zenmetec.app.serverservices.entity.IUserVioVehsViosResult;

import java.util.Date;

@DatabaseTable(tableName = "tb_veh_vios")
public class UserVioVehsViosResult implements IUserVioVehsViosResult {
	
	/**
	 * fkje and wfjfs are primitives, so an unset record persists 0 for them rather than null, and
	 * a stored 0 reads back the same as a value never set.
	 */
	@DatabaseField
	private float fkje;
	@DatabaseField
	private int wfjfs;
	/**
	 * ORMLite's queryForId, update and delete address the row by this value, so it must be
	 * non-null and unique before the object is saved.
	 */
	@DatabaseField(id = true)
	private String wfbh;
	@DatabaseField
	private String jdsbh;
	@DatabaseField
	private String jszh;
	@DatabaseField
	private String hphm;
	@DatabaseField
	private String type;
	
	@DatabaseField
	private String wfms;
	
	
	@Override
	public String getWfms() {
		return wfms;
	}

	public void setWfms(String wfms) {
		this.wfms = wfms;
	}

	@Override
	public float getFkje() {
		return fkje;
	}

	public void setFkje(float fkje) {
		this.fkje = fkje;
	}

	@Override
	public int getWfjfs() {
		return wfjfs;
	}

	public void setWfjfs(int wfjfs) {
		this.wfjfs = wfjfs;
	}

	@Override
	public String getWfbh() {
		return wfbh;
	}

	public void setWfbh(String wfbh) {
		this.wfbh = wfbh;
	}

	@Override
	public String getJdsbh() {
		return jdsbh;
	}

	public void setJdsbh(String jdsbh) {
		this.jdsbh = jdsbh;
	}

	@Override
	public String getJszh() {
		return jszh;
	}

	public void setJszh(String jszh) {
		this.jszh = jszh;
	}

	@Override
	public String getHphm() {
		return hphm;
	}

	public void setHphm(String hphm) {
		this.hphm = hphm;
	}
	
	/**
	 * wfsj, gxsj and clsj are java.util.Date here, while VioBean keeps the same names as text, so
	 * a caller copying between the two must parse before calling these setters.
	 */
	@DatabaseField
	private Date wfsj;
	@DatabaseField
	private String wfdz;
	@DatabaseField
	private String wfxw;
	@DatabaseField
	private String cljgmc;
	@DatabaseField
	private int jkbj;
	
	
	@Override
	public Date getWfsj() {
		return wfsj;
	}

	public void setWfsj(Date wfsj) {
		this.wfsj = wfsj;
	}

	@Override
	public String getWfdz() {
		return wfdz;
	}

	public void setWfdz(String wfdz) {
		this.wfdz = wfdz;
	}

	@Override
	public String getWfxw() {
		return wfxw;
	}

	public void setWfxw(String wfxw) {
		this.wfxw = wfxw;
	}

	@Override
	public String getCljgmc() {
		return cljgmc;
	}

	public void setCljgmc(String cljgmc) {
		this.cljgmc = cljgmc;
	}

	@Override
	public int getJkbj() {
		return jkbj;
	}

	public void setJkbj(int jkbj) {
		this.jkbj = jkbj;
	}

	@Override
	public Date getGxsj() {
		return gxsj;
	}

	public void setGxsj(Date gxsj) {
		this.gxsj = gxsj;
	}

	@Override
	public String getDsr() {
		return dsr;
	}

	public void setDsr(String dsr) {
		this.dsr = dsr;
	}

	@Override
	public Date getClsj() {
		return clsj;
	}

	public void setClsj(Date clsj) {
		this.clsj = clsj;
	}

	@Override
	public String getCjbj() {
		return cjbj;
	}

	public void setCjbj(String cjbj) {
		this.cjbj = cjbj;
	}

	@Override
	public String getCljg() {
		return cljg;
	}

	public void setCljg(String cljg) {
		this.cljg = cljg;
	}

	@Override
	public String getGlbm() {
		return glbm;
	}

	public void setGlbm(String glbm) {
		this.glbm = glbm;
	}

	/**
	 * These fields are declared after the accessors that use them, which Java allows because field
	 * names resolve across the whole class; ORMLite maps them like the earlier columns.
	 */
	@DatabaseField
	private Date gxsj;
	@DatabaseField
	private String dsr;
	@DatabaseField
	private Date clsj;
	@DatabaseField
	private String cjbj;
	@DatabaseField
	private String cljg;
	@DatabaseField
	private String glbm;

	/**
	 * 获取type(违章类型)
	 * 
	 * @return type
	 */
	@Override
	public String getType() {
		return type;
	}

	/**
	 * 设置type(违章类型)
	 * 
	 * @param type
	 */
	public void setType(String type) {
		this.type = type;
	}
	
}
