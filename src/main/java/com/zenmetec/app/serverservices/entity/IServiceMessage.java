package com.zenmetec.app.serverservices.entity;

/**
 * @Description 业务信息的基本接口
 */
public interface IServiceMessage {
	/**
	 * @return 业务类型
	 */
	public String getYwlx();

	/**
	 * @return 业务类型名称
	 */
	public String getYwlxmc();

	/**
	 * getYwlj is the one getter here without a description; nothing fixes its format.
	 */
	public String getYwlj();

	/**
	 * @return 业务状态
	 */
	public String getYwzt();
	
	/**
     * @return 业务名称
     */
    public String getBlywmc();
}
