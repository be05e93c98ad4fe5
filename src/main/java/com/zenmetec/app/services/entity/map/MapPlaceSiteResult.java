/*
 * Holds one site record from a site query. It adds its own text fields to those inherited from
 * PlaceSiteListResult and exposes them through getters that implement IMapPlaceSiteResult, while
 * plain setters fill the record.
 */
package com.zenmetec.app.services.entity.map;

import com.zenmetec.app.serverservices.entity.map.IMapPlaceSiteResult;
import com.zenmetec.app.services.entity.PlaceSiteListResult;

/**
 * 网点查询返回结果实现
 *
 */
public class MapPlaceSiteResult extends PlaceSiteListResult implements IMapPlaceSiteResult{
	
	/**
	 * These fields have package access, so any class in this package can read or assign them
	 * directly without going through the setters.
	 */
	String xzqh;
	String ywxzqh;
	/**业务范围 **/
	String ywfw;
	String qybj;
	/**城市编号**/
	String csbh;
	String jlzt;
	/**网点类型 **/
	String wdlx;
	/**业务类型 **/
	String ywlx ;
	/**城市**/
	String city ;
	/**更新时间**/
	String gxsj ;
	String kcxh ;
	String kcxzqh ;
	String jczbh ;
	String scbj;
	String sfdm;
	
	/**
	 * Each getter returns the stored reference as it is, so a field that was never set comes back
	 * as null.
	 */
	@Override
	public String getXzqh() {
		return xzqh;
	}
	@Override
	public String getYwxzqh() {
		return ywxzqh;
	}
	@Override
	public String getYwfw() {
		return ywfw;
	}
	@Override
	public String getQybj() {
		return qybj;
	}
	@Override
	public String getCsbh() {
		return csbh;
	}
	@Override
	public String getJlzt() {
		return jlzt;
	}
	@Override
	public String getWdlx() {
		return wdlx;
	}
	@Override
	public String getYwlx() {
		return ywlx;
	}
	@Override
	public String getCity() {
		return city;
	}
	@Override
	public String getGxsj() {
		return gxsj;
	}
	@Override
	public String getKcxh() {
		return kcxh;
	}
	@Override
	public String getKcxzqh() {
		return kcxzqh;
	}
	@Override
	public String getJczbh() {
		return jczbh;
	}
	/**
	 * Each setter stores the value as given, including null or empty text, with no trimming or
	 * format check.
	 */
	public void setXzqh(String xzqh) {
		this.xzqh = xzqh;
	}
	public void setYwxzqh(String ywxzqh) {
		this.ywxzqh = ywxzqh;
	}
	/**
	 * 设置  业务范围 
	 */
	public void setYwfw(String ywfw) {
		this.ywfw = ywfw;
	}
	public void setQybj(String qybj) {
		this.qybj = qybj;
	}
	/**
	 * 设置  城市编号
	 */
	public void setCsbh(String csbh) {
		this.csbh = csbh;
	}
	public void setJlzt(String jlzt) {
		this.jlzt = jlzt;
	}
	/**
	 * 设置  网点类型 
	 */
	public void setWdlx(String wdlx) {
		this.wdlx = wdlx;
	}
	/**
	 * 设置  业务类型 
	 */
	public void setYwlx(String ywlx) {
		this.ywlx = ywlx;
	}
	/**
	 * 设置  城市
	 */
	public void setCity(String city) {
		this.city = city;
	}
	/**
	 * 设置  更新时间
	 */
	public void setGxsj(String gxsj) {
		this.gxsj = gxsj;
	}
	public void setKcxh(String kcxh) {
		this.kcxh = kcxh;
	}
	public void setKcxzqh(String kcxzqh) {
		this.kcxzqh = kcxzqh;
	}
	public void setJczbh(String jczbh) {
		this.jczbh = jczbh;
	}
	public void setScbj(String scbj) {
		this.scbj = scbj;
	}
	@Override
	public String getScbj() {
		return scbj;
	}
	public void setSfdm(String sfdm) {
		this.sfdm = sfdm;
	}
	@Override
	public String getSfdm() {
		return sfdm;
	}
	
	
	
}
