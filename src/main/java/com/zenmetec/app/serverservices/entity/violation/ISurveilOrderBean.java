package com.zenmetec.app.serverservices.entity.violation;

/**
 * SurveilOrder下单后查询的具体违法信息
 */
public interface ISurveilOrderBean {
	
	/**
	 * 获取决定书编号
	 * 
	 * @return
	 */
	public String getJdsbh();

	/**
	 * 获取违法时间
	 * 
	 * @return
	 */
	public String getWfsj();

	/**
	 * 获取违法记分数
	 * 
	 * @return
	 */
	public String getWfjfs();

	/**
	 * 获取罚款金额
	 * 
	 * @return
	 */
	public String getFkje();

	/**
	 * 获取处理结果名称
	 * 
	 * @return
	 */
	public String getCjjgmc();

	/**
	 * 获取流水号
	 * 
	 * @return
	 */
	public String getLsh();

	/**
	 * 获取审核状态
	 * 
	 * @return
	 */
	public String getGxzt();

	/**
	 * 如果不是滞纳金项, 该字段为空串
	 * 
	 * @return
	 */
	public String getZnj();
}
