package com.zenmetec.app.services.entity.vehicle;

/**
 * Has no constructor, so every field starts null and the caller fills it.
 */
public class VehLockFormatParam {

	public String zzz; // --证照邮寄地址邮政编码
	public String hphm; // --号牌号码
	public String dzyx; //--电子邮箱
	public String lxdh;// --联系电话
	public String hpzl; // --号牌种类
	
	public String zsxxdz; //--证照邮寄地址
	public String zzxxdz; //--证照邮寄地址相对
	
	public String yzbm; //--邮政编码
}
