package com.zenmetec.app.ui.entity.appoint;

import java.io.Serializable;

/**
  * 描述：一个预约信息
  */
public class AppointEntity  implements Serializable{
	
	/** serialVersionUID */
	private static final long serialVersionUID = 2705905223891531753L;
	
	/**
	 * 业务ID号
	 */
	public String wwlsh;
	
	/**
	 * 预约日期YYYYMMDD
	 */
	public String times;
	
	/**
	 * 考试场次HH24MI
	 */
	public String kscc ;//考试场次
	
	/**
	 *考试科目
	 */
	public String kskm;
	/**
	 * 用户姓名
	 */
	public String xm;
	/**
	 * 手机号码
	 */
	public String sjhm;
	/**
	 * All of these fields default to null. times and kscc are kept as raw strings in the formats
	 * noted above.
	 */
	public String fzjg;
	public String kscd ;//考试场地
	
	public String kscdmc;//考试场地名称;
	
	public String gnid;
	
	/**
	 * 异地申请处管机构
	 */
	public String ydfzjg;
	
}
