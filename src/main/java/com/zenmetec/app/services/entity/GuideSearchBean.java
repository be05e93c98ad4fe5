/*
 * ORMLite row in tb_guide_search, keyed by key, with a value column beside it.
 */
package com.zenmetec.app.services.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 办事指南已保存的搜索关键字，同一关键字只保存一条
 */
@DatabaseTable(tableName = "tb_guide_search")
public class GuideSearchBean implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Because key is the primary key, a second bean with an equal key addresses the same row
	 * instead of adding one.
	 */
	@DatabaseField(id = true)
	private String key; // 关键字
	@DatabaseField
	private String value; // 搜索内容

	/**
	 * ORMLite 读取记录时使用
	 */
	GuideSearchBean() {
	}

	public GuideSearchBean(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}
}
