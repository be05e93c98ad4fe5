/*
 * ORMLite row in tb_plate_type holding a code and value pair, also Serializable so it can be
 * passed as a whole object.
 */
package com.zenmetec.app.services.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.zenmetec.app.serverservices.entity.IVehiclePlateAndTypeResult;

import java.io.Serializable;

/**
 * 号牌种类选项：代码与中文说明
 */
@DatabaseTable(tableName = "tb_plate_type")
public class VehiclePlateAndTypeResult implements IVehiclePlateAndTypeResult, Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * With generatedId the database assigns id on insert, so saving the same code and value twice
	 * creates two rows.
	 */
	@DatabaseField(generatedId = true)
	private long id;
	@DatabaseField
	private String code; // 代码
	@DatabaseField
	private String value; // 中文说明

	@Override
	public String getCode() {
		return code;
	}

	@Override
	public String getValue() {
		return value;
	}
}
