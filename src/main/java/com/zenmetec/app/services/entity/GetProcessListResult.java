/*
 * ORMLite maps this to tb_process_list. Every instance has id 1, so the table can hold at most one
 * row. The list is written as one serialized column, which needs GetProcessBean to be
 * Serializable.
 */
package com.zenmetec.app.services.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.zenmetec.app.serverservices.entity.IGetProcessListResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务进度列表查询结果
 */
@DatabaseTable(tableName = "tb_process_list")
public class GetProcessListResult implements IGetProcessListResult<GetProcessBean> {

	/** 固定主键，表中只保存一条记录 */
	@DatabaseField(id = true)
	private int id = 1;

	/** 业务列表 */
	@DatabaseField(dataType = DataType.SERIALIZABLE)
	private ArrayList<GetProcessBean> pros;

	/**
	 * Returns the stored ArrayList itself, typed as List.
	 */
	@Override
	public List<GetProcessBean> getPros() {
		return pros;
	}
}
