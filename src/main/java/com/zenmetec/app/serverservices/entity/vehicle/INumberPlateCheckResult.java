package com.zenmetec.app.serverservices.entity.vehicle;

public interface INumberPlateCheckResult{
	/**
	 * 获取返回标识码
	 * @return
	 */
	int getCode();
	/**
	 * 获取返回内容
	 * @return
	 */
	String getMsg();
	/**
	 * 获取提示
	 * @return
	 */
	String getObj();

	/**
	 * msg1 to msg3 are separate from getMsg; none has a setter.
	 */
	String getMsg1();

	String getMsg2();

	String getMsg3();

}
