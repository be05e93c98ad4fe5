/*
 * Holds an exam time span as two date strings, begin and finish, stored as given with no parsing
 * or order check.
 */
package com.zenmetec.app.manager.entity.exmination;

import java.io.Serializable;

/**
 * 考试时段：开始和结束
 */
public class ExamPeriod implements Serializable {

	private static final long serialVersionUID = 1L;

	private String beginDate;

	private String finishDate;

	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}

	public void setFinishDate(String finishDate) {
		this.finishDate = finishDate;
	}
}
