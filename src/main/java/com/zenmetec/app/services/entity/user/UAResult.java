/*
 * Maps each object to one row of the ORMLite table tb_uaresult and exposes its eighteen String
 * values through the IUAResult getters. Every field carries @DatabaseField, so each becomes a
 * column named after the field, and sxh is the primary key. ORMLite creates instances through the
 * implicit no-argument constructor and then fills the fields. Because the class is Serializable, a
 * loaded object can also be written out whole and read back.
 */
package com.zenmetec.app.services.entity.user;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.zenmetec.app.serverservices.entity.user.IUAResult;

import java.io.Serializable;

@DatabaseTable(tableName = "tb_uaresult")
public class UAResult implements IUAResult, Serializable {

	/**
	 * The fixed serialVersionUID lets previously serialized instances still deserialize after
	 * compatible changes to the class; changing the number makes old serialized data fail with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 5201578255785343573L;

	@DatabaseField
	private String dqcs;

	@DatabaseField
	private String dqcsxzqh;

	@DatabaseField
	private String dqjd;

	@DatabaseField
	private String dqqh;

	@DatabaseField
	private String dqqhxzqh;

	@DatabaseField
	private String dqsf;

	@DatabaseField
	private String dqsfxzqh;

	@DatabaseField
	private String jlzt;

	@DatabaseField
	private String ltbmbh;

	@DatabaseField
	private String mrdz;

	@DatabaseField
	private String sjrdz;

	@DatabaseField
	private String sjrlxdh;

	@DatabaseField
	private String sjrsjh;

	@DatabaseField
	private String sjrxm;

	@DatabaseField
	private String sjryzbm;

	/**
	 * id = true makes sxh the primary key, so id-based DAO calls such as queryForId, update and
	 * deleteById find rows by this value; two objects with the same sxh refer to the same row.
	 */
	@DatabaseField(id = true)
	private String sxh;

	@DatabaseField
	private String yhdh;

	@DatabaseField
	private String yhlx;

	@Override
	public String getDqcs() {
		return dqcs;
	}

	@Override
	public String getDqcsxzqh() {
		return dqcsxzqh;
	}

	@Override
	public String getDqjd() {
		return dqjd;
	}

	@Override
	public String getDqqh() {
		return dqqh;
	}

	/**
	 * @return the dqqhxzqh
	 */
	@Override
	public String getDqqhxzqh() {
		return dqqhxzqh;
	}

	@Override
	public String getDqsf() {
		return dqsf;
	}

	@Override
	public String getDqsfxzqh() {
		return dqsfxzqh;
	}

	@Override
	public String getJlzt() {
		return jlzt;
	}

	@Override
	public String getLtbmbh() {
		return ltbmbh;
	}

	@Override
	public String getMrdz() {
		return mrdz;
	}

	@Override
	public String getSjrdz() {
		return sjrdz;
	}

	@Override
	public String getSjrlxdh() {
		return sjrlxdh;
	}

	@Override
	public String getSjrsjh() {
		return sjrsjh;
	}

	@Override
	public String getSjrxm() {
		return sjrxm;
	}

	@Override
	public String getSjryzbm() {
		return sjryzbm;
	}

	@Override
	public String getSxh() {
		return sxh;
	}

	@Override
	public String getYhdh() {
		return yhdh;
	}

	@Override
	public String getYhlx() {
		return yhlx;
	}

	public void setDqcs(String dqcs) {
		this.dqcs = dqcs;
	}

	public void setDqcsxzqh(String dqcsxzqh) {
		this.dqcsxzqh = dqcsxzqh;
	}

	public void setDqjd(String dqjd) {
		this.dqjd = dqjd;
	}

	public void setDqqh(String dqqh) {
		this.dqqh = dqqh;
	}

	/**
	 * @param dqqhxzqh
	 *            the dqqhxzqh to set
	 */
	public void setDqqhxzqh(String dqqhxzqh) {
		this.dqqhxzqh = dqqhxzqh;
	}

	public void setDqsf(String dqsf) {
		this.dqsf = dqsf;
	}

	public void setDqsfxzqh(String dqsfxzqh) {
		this.dqsfxzqh = dqsfxzqh;
	}

	public void setJlzt(String jlzt) {
		this.jlzt = jlzt;
	}

	public void setLtbmbh(String ltbmbh) {
		this.ltbmbh = ltbmbh;
	}

	public void setMrdz(String mrdz) {
		this.mrdz = mrdz;
	}

	public void setSjrdz(String sjrdz) {
		this.sjrdz = sjrdz;
	}

	public void setSjrlxdh(String sjrlxdh) {
		this.sjrlxdh = sjrlxdh;
	}

	public void setSjrsjh(String sjrsjh) {
		this.sjrsjh = sjrsjh;
	}

	public void setSjrxm(String sjrxm) {
		this.sjrxm = sjrxm;
	}

	public void setSjryzbm(String sjryzbm) {
		this.sjryzbm = sjryzbm;
	}

	/**
	 * Since update finds its row by sxh, changing sxh on a stored object points later updates at
	 * the row with the new key rather than renaming the old one.
	 */
	public void setSxh(String sxh) {
		this.sxh = sxh;
	}

	public void setYhdh(String yhdh) {
		this.yhdh = yhdh;
	}

	public void setYhlx(String yhlx) {
		this.yhlx = yhlx;
	}

}
