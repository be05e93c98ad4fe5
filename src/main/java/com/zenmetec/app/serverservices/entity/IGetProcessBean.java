package com.zenmetec.app.serverservices.entity;

import java.io.Serializable;

/** 
* IGetProcessResult.<br> 
*  
* 进度查询结果  <br>  
*  
*/  
public interface IGetProcessBean extends Serializable  {
	/**
	 * 业务名称
	 * @return
	 */
	String getYwmc();
	/** 
	* 业务编号  
	* @return 
	*/
	String getYwbz(); 
	/** 
	* 业务状态 
	*  1,办理中
   2，已完成
   3，已旗帜
   4，延期
   5，转入
   6，未受理
   7，作废
   8，业务重复
   9，过户中
   10，办结
   X，补办
	* @return 
	*/
	String getYwzt(); 
	/** 
	* 业务状态文本  
	* @return 
	*/
	String getYwztStr(); 
	/** 
	* 业务类型  
	* @return 
	*/
	String getYwlx(); 
	/** 
	* 业务类别 
	* @return 
	*/
	String getYwlb(); 
	/** 
	* 交换受理序列号
	* @return 
	*/
	String getKddh(); 
	/** 
	* 车辆号牌  
	* @return 
	*/
	String getHphm(); 
	/** 
	* 发证机构 
	* @return 
	*/
	String getFzjg(); 
	/** 
	* 户号  
	* @return 
	*/
	String getLsh(); 
	/** 
	* 申请事由  
	* @return 
	*/
	String getYwyy(); 
	/** 
	* 申请人  
	* @return 
	*/
	String getSqr(); 
	/** 
	* 申请日期  
	* @return 
	*/
	String getSqsj(); 
	/** 
	* 经办人  
	* @return 
	*/
	String getBy1(); 
	/** 
	* 调度编号  
	* @return 
	*/
	String getDqbz(); 
	/** 
	* 反馈信息  
	* @return 
	*/
	String getFkxx(); 
	/** 
	* 交换号  
	* @return 
	*/
	String getWwlsh(); 
	/** 
	* 功能号  
	* @return 
	*/
	String getGnid(); 
	/** 
	* 网点代码  
	* @return 
	*/
	String getWddm(); 
	/** 
	* 是否邮寄  是 1 否0
	* @return 
	*/
	String getSfyj();
	/** 
	* 是否邮寄  是, 否
	* @return 
	*/
	String getSfyjStr(); 
}
