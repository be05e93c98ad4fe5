package com.zenmetec.app.services.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.zenmetec.app.serverservices.entity.IDrvExamSiteBean;
import com.zenmetec.app.serverservices.entity.IYYAreaBean;
import com.zenmetec.app.serverservices.entity.IYYKskmBean;

import java.io.Serializable;
import java.util.List;

/**
 * ORMLite maps this class to table tb_yy_kskm. Only kskmDesc and kskmValue are columns, so
 * drvExamSite and areas are never stored and stay null on a bean read back from the table.
 */
@DatabaseTable(tableName = "tb_yy_kskm")
public class YYKskmBean <K extends IDrvExamSiteBean,X extends IYYAreaBean<? extends IDrvExamSiteBean>> implements IYYKskmBean<K, X>,Serializable{

	private List<K> drvExamSite;
	private List<X> areas;
	/**
	 * This is the ORMLite id, so the table can hold at most one row per kskmDesc value.
	 */
	@DatabaseField(id=true)
	private String kskmDesc;
	@DatabaseField
	private String	kskmValue;
	
	/**
	 * @return the drvExamSite
	 */
	@Override
	public List<K> getDrvExamSite() {
		return drvExamSite;
	}
	/**
	 * @param drvExamSite the drvExamSite to set
	 */
	public void setDrvExamSite(List<K> drvExamSite) {
		this.drvExamSite = drvExamSite;
	}
	/**
	 * @return the areas
	 */
	@Override
	public List<X> getAreas() {
		return areas;
	}
	/**
	 * @param areas the areas to set
	 */
	public void setAreas(List<X> areas) {
		this.areas = areas;
	}
	/**
	 * @return the kskmDesc
	 */
	@Override
	public String getKskmDesc() {
		return kskmDesc;
	}
	/**
	 * @return the kskmValue
	 */
	@Override
	public String getKskmValue() {
		return kskmValue;
	}
	/**
	 * @param kskmDesc the kskmDesc to set
	 */
	public void setKskmDesc(String kskmDesc) {
		this.kskmDesc = kskmDesc;
	}
	/**
	 * @param kskmValue the kskmValue to set
	 */
	public void setKskmValue(String kskmValue) {
		this.kskmValue = kskmValue;
	}
}
