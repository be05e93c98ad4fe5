/*
 * Wraps a list of YYCommitPjxxParam; pjList is null until setPjList is called.
 */
package com.zenmetec.app.services.entity;

import java.util.List;

public class YYCommitPjxxParamList {
	List<YYCommitPjxxParam> pjList;

	public List<YYCommitPjxxParam> getPjList() {
		return pjList;
	}

	public void setPjList(List<YYCommitPjxxParam> pjList) {
		this.pjList = pjList;
	}
	
}
