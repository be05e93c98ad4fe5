package com.zenmetec.app.serverservices.entity.violation;

/**
 * Surveil违法情况信息的接口
 */
public interface ISurveilInfoBean {
	
	/**
	 * 获取流水号
	 * @return
	 */
	public String getXh();

	/**
	 * 获取机动车号牌号码
	 * @return
	 */
	public String getHphm();

	/**
	 * 获取机动车号牌种类
	 * @return
	 */
	public String getHpzl();

	/**
	 * 获取违法时间
	 * @return
	 */
	public String getWfsj();

	/**
	 * 获取违法地点
	 * @return
	 */
	public String getWfdz();

	/**
	 * 获取违法行为代码
	 * @return
	 */
	public String getWfxw();

	/**
	 * 获取违法行为描述
	 * @return
	 */
	public String getWfms();

	/**
	 * 获取违法记分数
	 * @return
	 */
	public String getWfjfs();

	/**
	 * 获取罚款金额
	 * @return
	 */
	public String getFkje();

	/**
	 * 获取执罚渠道
	 * @return
	 */
	public String getZfqd();

	/**
	 * 获取处理标记
	 * @return
	 */
	public String getJkbj();

	/**
	 * 获取警示教育
	 * @return
	 */
	public String getJsjg();

	/**
	 * 获取是否处理
	 * @return
	 */
	public String getSfcl();

	/**
	 * 获取比对复照结果
	 * @return
	 */
	public String getBdfzjg();

	/**
	 * 获取核查结果
	 * @return
	 */
	public String getFzjg();

	/**
	 * 获取处理结果
	 * @return
	 */
	public String getCjjg();

	/**
	 * 获取处理结果名称
	 * @return
	 */
	public String getCjjgmc();

	/**
	 * 获取复审结果
	 * @return
	 */
	public String getFsjg();

	/**
	 * 是否已选中
	 * 
	 * @return
	 */
	public boolean isSelect();

	/**
	 * 设置已选中
	 * 
	 * @param select
	 */
	public void setSelect(boolean select);
}
