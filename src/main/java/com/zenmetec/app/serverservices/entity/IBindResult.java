/*
 * Serializable binding result that holds the bound vehicle list and driving-licence list, each
 * with a getter and a setter.
 */
package com.zenmetec.app.serverservices.entity;

import com.zenmetec.app.serverservices.entity.user.UserSimpleDrv;
import com.zenmetec.app.serverservices.entity.user.UserSimpleVeh;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 账户信息绑定
 * 
 */
public interface IBindResult extends Serializable {
	/**
	 * 号牌和业务号码
	 * @return
	 */
	public ArrayList<UserSimpleVeh> getSimpleVehs();
	/**
	 * The parameter is declared as ArrayList, so callers must pass that concrete list type.
	 */
	void setSimpleVehs(ArrayList<UserSimpleVeh> simpleVehs);
	/**
	 * 驾驶证档案编号和驾驶证号
	 * @return
	 */
	public ArrayList<UserSimpleDrv> getSimpleDrvs();
	/**
	 * Like setSimpleVehs, this takes an ArrayList rather than any List.
	 */
	void setSimpleDrvs(ArrayList<UserSimpleDrv> simpleDrvs);
}
