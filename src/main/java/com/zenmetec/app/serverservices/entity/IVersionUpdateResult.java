package com.zenmetec.app.serverservices.entity;

/**
 * @Description 版本更新
 */
public interface IVersionUpdateResult {
	/**
	 * @return 版本名称
	 */
	public String getBbmc();

	/**
	 * @return 内部版本号
	 */
	public int getNbbbh();

	/**
	 * @return 描述标题
	 */
	public String getMsbt();

	/**
	 * @return 更新内容
	 */
	public String getGxnr();

	/**
	 * @return 升级状态
	 */
	public int getSjzt();

	/**
	 * @return 下载地址
	 */
	public String getXzdz();

	/**
	 * @return 强制升级时间
	 */
	public String getQzsj();
}
