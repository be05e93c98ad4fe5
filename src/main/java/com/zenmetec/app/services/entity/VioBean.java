/*
 * Maps one row of the ORMLite table tb_vio_bean and exposes it through IVioBean, with a setter per
 * column. Unlike UserVioVehsViosResult, the key is a generated long id rather than wfbh, so the
 * same wfbh can appear in several rows. Every other column is a String, including the times, fkje,
 * wfjfs and jkbj. A caller copying between the two classes must therefore convert values: for
 * example, a fkje of "200" here has to become 200.0f there, and a Date has to be formatted as
 * text.
 */
package com.zenmetec.app.services.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.zenmetec.app.serverservices.entity.IVioBean;

/**
 * 接口说明：查询违章
 */
@DatabaseTable(tableName = "tb_vio_bean")
public class VioBean implements IVioBean {

	/**
	 * generatedId = true lets the database assign the key on create, and ORMLite writes it back
	 * into this field. A new object keeps 0 until then, so the id should not be relied on before
	 * the first save.
	 */
	@DatabaseField(generatedId = true)
	private long id;
	@DatabaseField
	private String wfbh;
	@DatabaseField
	private String jdsbh;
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
	@DatabaseField
	private String wfxw;
	@DatabaseField
	private String wfzt;
	@DatabaseField
	private String cljgmc;
	/**
	 * jkbj is a String here but an int in UserVioVehsViosResult, so a copy between them needs
	 * Integer.parseInt or String.valueOf.
	 */
	@DatabaseField
	private String jkbj;
	/**
	 * gxsj, wfsj and clsj are plain strings, so ORMLite does no date conversion and their format
	 * is whatever the caller supplies.
	 */
	@DatabaseField
	private String gxsj;
	@DatabaseField
	private String wfsj;
	@DatabaseField
	private String dsr;
	@DatabaseField
	private String clsj;
	@DatabaseField
	private String cljg;
	@DatabaseField
	private String glbm;
	/**
	 * fkje and wfjfs are text, so an empty or non-numeric value is stored exactly as given, and
	 * any arithmetic must parse it first.
	 */
	@DatabaseField
	private String fkje;
	@DatabaseField
	private String wfjfs;
	@DatabaseField
	private String dcbj;
	@DatabaseField
	private String wfms;
	
	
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
	public String getJkbj() {
		return jkbj;
	}

	public void setJkbj(String jkbj) {
		this.jkbj = jkbj;
	}

	/**
	 * 获取gxsj(更新时间)
	 * 
	 * @return gxsj
	 */
	@Override
	public String getGxsj() {
		return gxsj;
	}

	/**
	 * 设置gxsj(更新时间)
	 * 
	 * @param gxsj
	 */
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
	public String getDsr() {
		return dsr;
	}

	public void setDsr(String dsr) {
		this.dsr = dsr;
	}

	@Override
	public String getClsj() {
		return clsj;
	}

	public void setClsj(String clsj) {
		this.clsj = clsj;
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
	 * 获取id
	 * 
	 * @return id
	 */
	public long getId() {
		return id;
	}

	/**
	 * 设置id
	 * 
	 * @param id
	 */
	public void setId(long id) {
		this.id = id;
	}

}
