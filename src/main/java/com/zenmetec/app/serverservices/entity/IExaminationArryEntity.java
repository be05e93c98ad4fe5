/*
 * Serializable exam arrangement whose session and booking date are strings that can be read and
 * written.
 */
package com.zenmetec.app.serverservices.entity;

import java.io.Serializable;

/**
 * 考试安排成绩
 * 
 */
public interface IExaminationArryEntity extends Serializable {
	/**
	 * 考试场次
	 */
	String getKscc();

	/**
	 * 约考日期
	 */
	String getYkrq();

	void setKscc(String kscc);

	void setYkrq(String ykrq);
}
