package com.zenmetec.app.serverservices.entity.vehicle;

public interface INumberPlateSaveFlowParam {

	/**
	 * 获取顺序号
	 * @return
	 */
	public String getSxh();
	
	/**
	 * 获取发证机关
	 * @return
	 */
	public String getFzjg();
	
	/**
	 * 获取业务原因
	 * @return
	 */
	public String getYwyy();
	
	/**
	 * sfyj, sflp, lpsfzq and lpsfyj are four distinct fields, as are the sxh/sxh1 and wddm/wddm1
	 * pairs; keep them apart.
	 */
	public String getSfyj();
	
	public String getSflp();
	
	/**
	 * 获取顺序号1
	 * @return
	 */
	public String getSxh1();
	
	public String getLpsfzq();
	
	public String getLpsfyj();
	
	/**
	 * 获取网点代码
	 * @return
	 */
	public String getWddm();
	
	/**
	 * 获取业务类型
	 * @return
	 */
	public String getYwlx();
	
	/**
	 * 获取网点代码1
	 * @return
	 */
	public String getWddm1();
	
	/**
	 * 获取机动车序号
	 * @return
	 */
	public String getJdcxh();
	
	/**
	 * 获取申请原因
	 * @return
	 */
	public String getSqyy();

}
