/*
 * Serializable accident record with public fields and no methods; every field, including the ryxx
 * list of BasicInfoResult entries, starts null.
 */
package com.zenmetec.app.services.entity.accident;

import java.io.Serializable;
import java.util.List;

/***
 * 交警远程处理事故实体查询事故信息使用的实体
 * */
public class AccidentInfoEntity implements Serializable{

	private static final long serialVersionUID = -8457071297914605969L;
	public String jbbh;//事故id
	public String sgqx;//事故区行
	public String sgxt;//事故消条
	public String sgdd;//事故地点
	public String sgfssj;//事故发生时间
	public String tq;//天气情况
	public String dzzb;//电子坐标
	public List<BasicInfoResult> ryxx;//当事人信息（事故员信息）
	
}
