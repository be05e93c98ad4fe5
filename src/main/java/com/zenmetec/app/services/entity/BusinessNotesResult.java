/*
 * Maps one row of the ORMLite table tb_business_notes that carries the hdnr text, keyed by id.
 */
package com.zenmetec.app.services.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.zenmetec.app.serverservices.entity.IBusinessNotesResult;

/**
 * 类功能说明 
 * 业务注意事项结果，保存在本地数据库中（固定一条记录）
 */
@DatabaseTable(tableName = "tb_business_notes")
public class BusinessNotesResult implements IBusinessNotesResult{

	
	/**
	 * id is the primary key and starts at 1 in every new instance, so instances saved without
	 * setId share key 1 and address the same row.
	 */
	@DatabaseField(id = true)
	private int id = 1;
	
	@DatabaseField
	private String hdnr;
	
	/**
	 * ORMLite uses this no-argument constructor to build instances when it reads rows.
	 */
	public BusinessNotesResult() {
	}
	
	public BusinessNotesResult(String hdnr) {
		this.hdnr = hdnr;
	}
	
	@Override
	public String getHdnr() {
		return hdnr;
	}

	public void setHdnr(String hdnr) {
		this.hdnr = hdnr;
	}

	@Override
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	
	
}
