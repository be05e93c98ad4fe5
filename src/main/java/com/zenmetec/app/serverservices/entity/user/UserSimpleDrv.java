package com.zenmetec.app.serverservices.entity.user;

import java.io.Serializable;

/**
 * Dates are kept as plain Strings, so the formats noted below are not enforced by the type.
 */
public class UserSimpleDrv  implements Serializable{
	
	// 档案编号
	public String dabh;
		
	// 姓名
	public String xm;
		
	// 证件类型
	public String zjcx;
		
	// 证件号码
	public String sfzmhm;
		
	// 证件名称
	public String sfzmmc;
		
	// 有效期起-格式yyyy-MM
	public String yxqz;
		
	// 初次领证日期-格式yyyy-MM-dd
	public String cclzrq;
		
	// 出生日期-格式yyyy-MM-dd
	public String csrq;
		
	// 状态
	public String zt;
		
	// 发证机关-格式
	public String fzjg;
		
	// 累积记分,所有的
	public String syyxqz;
		
	public String qfrq;
	
	// key
	public String xh;
		
	//是否是本地
	public boolean local;
	
}
