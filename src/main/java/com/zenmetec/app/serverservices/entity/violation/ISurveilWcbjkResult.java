package com.zenmetec.app.serverservices.entity.violation;

import java.io.Serializable;
import java.util.List;

/**
 * SurveilWcbjk接口，公安内网类接口，闯关及交通逃逸处理情况判断，返回数据均为只读类型
 */
public interface ISurveilWcbjkResult<T extends ISurveilConfirmBean> extends Serializable {
	
	/**
	 * 获取本次查询的具体违法数据列表
	 * @return
	 */
	public List<T> getList();
	
	/**
	 * 获取是否可以进行后续签名操作
	 * @return
	 */
	public boolean isSfjk();
	
	/**
	 * 获取执法结果
	 * @return
	 */
	public String getCljg();
	
	/**
	 * 获取录入数据-Url
	 * @return
	 */
	public String getUrl();
	
	/**
	 * 获取录入数据-Param
	 * @return
	 */
	public String getParam();
	
	/**
	 * 获取签名订单号
	 * @return
	 */
	public String getDdh();
	
	/**
	 * 获取处理时间?
	 * @return
	 */
	public String getClsj();
}
