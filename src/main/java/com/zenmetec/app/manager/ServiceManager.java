package com.zenmetec.app.manager;

/**
 * 业务服务的获取入口，与 {@link Manager} 相同：每次创建一个新的实例
 */
public enum ServiceManager {
	INSTANCE;

	public <T> T getService(Class<T> clazz) {
		return Manager.INSTANCE.create(clazz);
	}
}
