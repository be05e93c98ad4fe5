package com.zenmetec.app.serverservices.entity;

/**
 * @Description 版本更新
 */
public interface IVersionUpdateParam {
	/**
	 * @return 版本名称
	 */
	public String getBbmc();

	/**
	 * @return 内部版本号
	 */
	public int getNbbbh();
}
