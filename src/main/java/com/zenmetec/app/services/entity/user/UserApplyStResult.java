/*
 * Holds one String-to-String map, APPST, for IUserApplyStResult; it starts null and is filled only
 * through setAPPST.
 */
package com.zenmetec.app.services.entity.user;

import com.zenmetec.app.serverservices.entity.user.IUserApplyStResult;

import java.util.Map;

public class UserApplyStResult implements IUserApplyStResult {
	
	private Map<String, String> APPST;

	/**
	 * {@inheritDoc}  
	 */
	@Override
	public Map<String, String> getAPPST() {
		return APPST;
	}

	/**
	 * The map is kept by reference, so later changes to the caller's map show through getAPPST.
	 */
	public void setAPPST(Map<String, String> aPPST) {
		APPST = aPPST;
	}

}
