/*
 * Trace query parameter that carries a single string value, returned by getKddh.
 */
package com.zenmetec.app.serverservices.entity;

public interface IGetProcessTracesParam {
	/**
	 * 交换受理序列号
	 *
	 * @return
	 */
	String getKddh();
}
