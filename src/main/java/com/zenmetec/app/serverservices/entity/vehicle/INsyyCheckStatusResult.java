package com.zenmetec.app.serverservices.entity.vehicle;

import java.util.Map;

/**
 * fzjglist here is a String-to-String Map, not the List that IFeedbackIndexEntity uses.
 */
public interface INsyyCheckStatusResult {

	/**
	 * 获取该地区是否是免检3、4地区
	 * @return
	 */
	public boolean isDistSupport();
	
	/**
	 * 获取是否满足年审预约条件
	 * @return
	 */
	public boolean isValidated();
	
	/**
	 * 获取年审发证机关列表
	 * @return
	 */
	public Map<String, String> getFzjglist();
	
	/**
	 * 获取车辆的状态
	 * @return
	 */
	public String getVehStatus();
	
	/**
	 * 获取流水号
	 * @return
	 */
	public String getXh();
}
