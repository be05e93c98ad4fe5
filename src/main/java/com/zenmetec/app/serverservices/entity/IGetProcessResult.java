package com.zenmetec.app.serverservices.entity;

import java.io.Serializable;
import java.util.List;

/** 
* IGetProcessResult.<br> 
*  
* 进度查询结果  <br>  
*  
*/  
public interface IGetProcessResult extends Serializable  {
	/** 
	* 申请人  
	* @return 
	*/
	String getSqr(); 
	/** 
	* 信息  
	* @return 
	*/
	IGetProcessBean getPro();
	/** 
	* 列表  
	* @return 
	*/
	List<? extends IGetProcessBean2> getList();
}
