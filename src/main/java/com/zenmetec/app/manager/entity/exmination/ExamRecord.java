/*
 * Read-only record of one exam: room number, exam time, note, pass and total scores, and a retake
 * flag. Scores are strings, so they must be parsed before any numeric comparison.
 */
package com.zenmetec.app.manager.entity.exmination;

import java.io.Serializable;

/**
 * 考试记录
 */
public class ExamRecord implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 考场编号 */
	private String examNo;

	/** 考试时间 */
	private String examDate;

	/** 备注 */
	private String note;

	/** 合格分数 */
	private String passScore;

	/** 总分 */
	private String totalScore;

	/** 是否补考 */
	private boolean retake;

	public String getExamNo() {
		return examNo;
	}

	public String getExamDate() {
		return examDate;
	}

	public String getNote() {
		return note;
	}

	public String getPassScore() {
		return passScore;
	}

	public String getTotalScore() {
		return totalScore;
	}

	/**
	 * A primitive boolean, so it reads false when the data never set it.
	 */
	public boolean isRetake() {
		return retake;
	}
}
