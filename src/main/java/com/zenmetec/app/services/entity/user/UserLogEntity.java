/*
 * ORMLite row in tb_user_log with sfzmhm as primary key, so saving again for the same sfzmhm
 * addresses the existing row rather than adding a second. The other fields are ordinary columns.
 */
package com.zenmetec.app.services.entity.user;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 本机登录过的账号记录（登录页的历史账号下拉框）。status为0的记录可选，3为已删除。
 */
@DatabaseTable(tableName = "tb_user_log")
public class UserLogEntity {

	/** 身份证明号码 */
	@DatabaseField(id = true)
	private String sfzmhm;

	@DatabaseField
	private String password;

	/**
	 * An int column, so a new object holds 0 until setStatus is called.
	 */
	@DatabaseField
	private int status;

	/** 最后登录时间（毫秒） */
	@DatabaseField
	private long loginTime;

	@DatabaseField
	private String gestureSecret;

	/**
	 * An int column that starts at 0 for a newly built object.
	 */
	@DatabaseField
	private int gestureWrongCount;

	public String getSfzmhm() {
		return sfzmhm;
	}

	public void setSfzmhm(String sfzmhm) {
		this.sfzmhm = sfzmhm;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setLoginTime(long loginTime) {
		this.loginTime = loginTime;
	}
}
