package com.zenmetec.app.serverservices.entity.violation;

import java.io.Serializable;

/**
 * 违法收银台列表数据实体接口
 */
public interface ISurveilConfirmCashier extends Serializable {

	/**
	 * 收银台名称
	 * @return
	 */
	public String getSytmc();
	
	/**
	 * 收银台项目名称
	 * @return
	 */
	public String getXh();
	
	/**
	 * 支付方式code
	 * @return
	 */
	public String getIcon();
	
	/**
	 * 是否选中当前支付方式
	 * @return
	 */
	public boolean isSelected();
	
	/**
	 * 设置选中当前支付方式
	 * @param selected
	 */
	public void setSelected(boolean selected);
}
