/*
 * Exposes one string through getYy, the same accessor shape as IDeleteSelfParam.
 */
package com.zenmetec.app.serverservices.entity.user;

/**
 * 暂停账户接口
 */
public interface IPauseSelfParam {

	String getYy();
}
