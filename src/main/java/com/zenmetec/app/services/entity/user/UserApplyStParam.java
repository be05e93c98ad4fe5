/*
 * Carries _122_gt, an app type number and appid for IUserApplyStParam; with no setters, the values
 * come only from the three-argument constructor.
 */
package com.zenmetec.app.services.entity.user;

import com.zenmetec.app.serverservices.AppType;
import com.zenmetec.app.serverservices.entity.user.IUserApplyStParam;

public class UserApplyStParam implements IUserApplyStParam {
	
	private String _122_gt;
	/**
	 * 应用类型   
	 */  
	private int appType;
	/** 
	 * 应用id 
	 */  
	private String appid;


	/**
	 * The empty constructor leaves the strings null and appType 0, the same number as the first
	 * AppType constant, and nothing in this class can change them afterwards.
	 */
	public UserApplyStParam() {
		
	}
	
	/**
	 * Stores appType.ordinal() rather than the enum, so getAppType returns the constant's
	 * position, for example 0 for the first declared constant; reordering AppType's constants
	 * changes the number sent, and a null appType throws NullPointerException here.
	 */
	public UserApplyStParam(String _122_Gt, AppType appType, String appid) {
		this._122_gt = _122_Gt;
		this.appType = appType.ordinal();
		this.appid = appid;
	}

	/**
	 * {@inheritDoc}  
	 */
	@Override
	public String get_122_gt() {
		return _122_gt;
	}

	/**
	 * {@inheritDoc}  
	 */
	@Override
	public int getAppType() {
		return appType;
	}

	/**
	 * {@inheritDoc}  
	 */
	@Override
	public String getAppid() {
		return appid;
	}

}
