/*
 * Pairs fzjg with fzjgStr as a serializable holder; the fields are public, so code can set them
 * without going through the setters.
 */
package com.zenmetec.app.services.entity.vehicle;

import java.io.Serializable;

public class NsyyQyBean implements Serializable {

	public String fzjg;
	public String fzjgStr;

	public NsyyQyBean(String fzjg, String fzjgStr) {
		this.fzjg = fzjg;
		this.fzjgStr = fzjgStr;
	}

	public String getFzjg() {
		return fzjg;
	}

	public void setFzjg(String fzjg) {
		this.fzjg = fzjg;
	}

	public String getFzjgStr() {
		return fzjgStr;
	}

	public void setFzjgStr(String fzjgStr) {
		this.fzjgStr = fzjgStr;
	}

}
