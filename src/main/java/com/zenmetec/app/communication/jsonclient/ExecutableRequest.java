package com.zenmetec.app.communication.jsonclient;

/**
 * 执行一个Http请求任务
 * 
 * @param <T>
 *            服务端数据结构
 */
public interface ExecutableRequest<T> {
	/**
	 * Runs the HTTP request on the calling thread and returns the parsed response.
	 */
	T execute() throws ExecuteException, NetworkFialedException;
}
