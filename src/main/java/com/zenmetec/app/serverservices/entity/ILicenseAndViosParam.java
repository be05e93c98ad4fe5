package com.zenmetec.app.serverservices.entity;

/**
 * 多证一次业务办理车辆和驾驶人查询参数
 */
public interface ILicenseAndViosParam {
	/**
	 * 违法数量
	 * @return
	 */
	int getVioSize();
	/**
	 * The sizes are plain ints with setters, and this interface enforces no range on them.
	 */
	void setVioSize(int vioSize);
	/**
	 * 强制措施数量
	 * @return
	 */
	int getForcSize();
	void setForcSize(int forcSize);
	/**
	 * 驾驶人数量
	 * @return
	 */
	int getDrvSize();
	void setDrvSize(int drvSize);
}
