/*
 * Read-only Serializable code item with the same dmz and dmmc shape; it has getters only, and
 * serialVersionUID 1 fixes its serialized identity.
 */
package com.zenmetec.app.services.entity.accident;

import java.io.Serializable;

/**
 * 代码项：保险公司、银行、违法行为等列表共用，代码值与代码名称
 */
public class InsuranceCorporationEntity implements Serializable {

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
