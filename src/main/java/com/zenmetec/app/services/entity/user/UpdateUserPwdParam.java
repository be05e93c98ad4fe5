/*
 * Holds the three strings oldpasswd, newpasswd1 and newpasswd2 for IUpdateUserPwdParam, filled
 * either by the three-argument constructor or by the setters after the empty constructor.
 */
package com.zenmetec.app.services.entity.user;

import com.zenmetec.app.serverservices.entity.user.IUpdateUserPwdParam;

public class UpdateUserPwdParam implements IUpdateUserPwdParam {

	private String oldpasswd;
	
	private String newpasswd1;
	
	private String newpasswd2;

	/**
	 * {@inheritDoc}  
	 */
	@Override
	public String getOldpasswd() {
		return oldpasswd;
	}

	public void setOldpasswd(String oldpasswd) {
		this.oldpasswd = oldpasswd;
	}

	/**
	 * {@inheritDoc}  
	 */
	@Override
	public String getNewpasswd1() {
		return newpasswd1;
	}

	public void setNewpasswd1(String newpasswd1) {
		this.newpasswd1 = newpasswd1;
	}

	/**
	 * {@inheritDoc}  
	 */
	@Override
	public String getNewpasswd2() {
		return newpasswd2;
	}

	public void setNewpasswd2(String newpasswd2) {
		this.newpasswd2 = newpasswd2;
	}

	/**
	 * The empty constructor leaves all three values null, and the getters return them unchanged,
	 * so each must be set before the object is read.
	 */
	public UpdateUserPwdParam() {
		
	}

	/**
	 * The two new values are not compared here; all three are stored exactly as passed.
	 */
	public UpdateUserPwdParam(String oldpasswd, String newpasswd1,
			String newpasswd2) {
		super();
		this.oldpasswd = oldpasswd;
		this.newpasswd1 = newpasswd1;
		this.newpasswd2 = newpasswd2;
	}

}
