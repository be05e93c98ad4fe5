package com.zenmetec.app.serverservices.entity.violation;

/**
 * SurveilConfirm的二次确认的具体违法信息
 */
public interface ISurveilConfirmBean {
	
	/**
	 * 获取流水号
	 * @return
	 */
	public String getXh();

	/**
	 * 获取决定书编号
	 * @return
	 */
	public String getJdsbh();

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
	 * 获取违法描述
	 * @return
	 */
	public String getWfms();

	/**
	 * 获取处理时间
	 * @return
	 */
	public String getClsj();

	/**
	 * 获取处罚单位
	 * @return
	 */
	public String getCfdw();
}
