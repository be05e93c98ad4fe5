/*
 * Read-only Serializable code item of dmz and dmmc; with no setters or constructor, both stay null
 * unless filled from outside the class.
 */
package com.zenmetec.app.services.entity.accident;

import java.io.Serializable;

/**
 * 事故原因代码项：违法行为、违反条款的代码值与代码名称
 */
public class AccidentReasonEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String dmz;//代码值
	private String dmmc;//代码名称

	public String getDmz() {
		return dmz;
	}

	public String getDmmc() {
		return dmmc;
	}
}
