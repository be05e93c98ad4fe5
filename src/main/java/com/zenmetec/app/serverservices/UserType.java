package com.zenmetec.app.serverservices;

/**
 * 用户类型
 */
public enum UserType {
	/* APP未登录，无用户验证 */
	NONE,
	/* 驾驶人 */
	PERSON
}
