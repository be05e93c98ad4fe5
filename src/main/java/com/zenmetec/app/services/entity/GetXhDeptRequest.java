/*
 * Write-only holder: fzjg can be set, but this class offers no getter for it.
 */
package com.zenmetec.app.services.entity;

/**
 * 任意选号部门列表查询参数：发证机关
 */
public class GetXhDeptRequest {

	private String fzjg;

	public void setFzjg(String fzjg) {
		this.fzjg = fzjg;
	}
}
