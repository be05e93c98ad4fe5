/*
 * Holds the contact values sent to update what is bound to a license. It can be filled through the
 * four-argument constructor, or built empty and filled through the setters. Both the setters and
 * the getters implement the interface, so service code can write and read it through
 * IUpdateUserBoundLicenseParam alone.
 */
package com.zenmetec.app.services.entity.license;

import com.zenmetec.app.serverservices.entity.license.IUpdateUserBoundLicenseParam;

public class UpdateUserBoundLicenseParam implements  IUpdateUserBoundLicenseParam{
	private String dzyx;//	邮箱地址
	private String sjhm;//	手机号码
	private String yzbm;//	邮政编码
	private String lxzsxxdz;//	联系住所信息地址
	private String yzm;//	验证码
	
	
	/**
	 * Leaves yzm unset, so it stays null until setYzm is called; the other four fields take the
	 * arguments as given, nulls included.
	 */
	public UpdateUserBoundLicenseParam(String dzyx,String sjhm,String yzbm,String lxzsxxdz){
		this.dzyx=dzyx;
		this.sjhm=sjhm;
		this.yzbm=yzbm;
		this.lxzsxxdz=lxzsxxdz;
	}
	
	public UpdateUserBoundLicenseParam(){
	}
	@Override
	public void setDzyx(String dzyx) {
		this.dzyx = dzyx;
	}
	@Override
	public void setSjhm(String sjhm) {
		this.sjhm = sjhm;
	}
	@Override
	public void setYzbm(String yzbm) {
		this.yzbm = yzbm;
	}
	@Override
	public void setLxzsxxdz(String lxzsxxdz) {
		this.lxzsxxdz = lxzsxxdz;
	}
	@Override
	public void setYzm(String yzm) {
		this.yzm=yzm;
	}
	
	
	@Override
	public String getDzyx() {
		return dzyx;
	}
	@Override
	public String getSjhm() {
		return sjhm;
	}
	@Override
	public String getYzbm() {
		return yzbm;
	}
	@Override
	public String getLxzsxxdz() {
		return lxzsxxdz;
	}
	@Override
	public String getYzm() {
		return yzm;
	}
}
