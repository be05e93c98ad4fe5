/*
 * Wraps one calendar day of the exam schedule as a DateEntity, so the day can be passed around as
 * a Serializable value.
 */
package com.zenmetec.app.manager.entity.exmination;

import com.zenmetec.app.manager.entity.date.DateEntity;

import java.io.Serializable;

/**
 * 考试日历中的一天
 */
public class ExamDateInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private DateEntity date;

	public DateEntity getDate() {
		return date;
	}

	public void setDate(DateEntity date) {
		this.date = date;
	}
}
