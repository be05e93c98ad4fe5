/*
 * Exam session details, including display text forms, with every value returned as a string.
 */
package com.zenmetec.app.serverservices.entity;

public interface  IKsccInfoBean{
	/** 考试次数  */
	String getKscc();
	String getKsccStr();
	/** 考试地点  */
	String getKsdd();
	String getKskmStr();
	/** 考试日期  */
	String getYkrq();
}
