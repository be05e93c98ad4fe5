/*
 * Read-only outcome of an exam booking: when it was booked and its state, plus the candidate name
 * and the exam's subject, place, date and session, all kept as strings.
 */
package com.zenmetec.app.manager.entity.exmination;

import java.io.Serializable;

/**
 * 考试预约结果
 */
public class ExaminationResultEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 预约时间 */
	private String appointTime;

	/** 预约状态 */
	private String appointState;

	/** 姓名 */
	private String name;

	/** 考试科目 */
	private String subject;

	/** 考试地点 */
	private String address;

	/** 考试日期 */
	private String date;

	/** 考试场次 */
	private String session;

	public String getAppointTime() {
		return appointTime;
	}

	public String getAppointState() {
		return appointState;
	}

	public String getName() {
		return name;
	}

	public String getSubject() {
		return subject;
	}

	public String getAddress() {
		return address;
	}

	/**
	 * The exam day, separate from appointTime, which is the moment the booking was made.
	 */
	public String getDate() {
		return date;
	}

	public String getSession() {
		return session;
	}
}
