/*
 * Serializable holder for a single string, hdnr, read and written through its getter and setter;
 * it is null until set.
 */
package com.zenmetec.app.services.entity.accident;

import java.io.Serializable;

public class AccidentConclusionResult  implements Serializable{

	private static final long serialVersionUID = -1929073417486601128L;
	private String hdnr;

	public String getHdnr() {
		return hdnr;
	}

	public void setHdnr(String hdnr) {
		this.hdnr = hdnr;
	}

}
