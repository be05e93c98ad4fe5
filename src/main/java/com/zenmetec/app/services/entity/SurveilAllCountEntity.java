/*
 * Holds aggregate counts and summary strings as a plain serializable value object behind
 * ISurveilAllCountEntity. Each accessor only reads or writes one field, with no checks and nothing
 * derived. The two int counters start at 0, and every String and array field stays null until its
 * setter runs.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.ISurveilAllCountEntity;

import java.io.Serializable;

public class SurveilAllCountEntity  implements ISurveilAllCountEntity, Serializable{
	/**
	 * Kept fixed at 1L, so Java serialization still accepts streams written before a field change
	 * and leaves any field missing from the stream at its default.
	 */
	private static final long serialVersionUID = 1L;
	private int ljwf;
	private int ljfk;
	private String update_date;
	private String percentage;
	private String crossingSurveilMost;
	private String[] surveilTypes;
	private String year;
	private String illegalMost;
	private String[] perMonthSurveilCounts;
	  
	public String[] getPerMonthSurveilCounts() {
		return perMonthSurveilCounts;
	}
	public void setPerMonthSurveilCounts(String[] perMonthSurveilCounts) {
		// Keeps the caller's array itself rather than a copy, so later writes to that array show
		// through the getter.
		this.perMonthSurveilCounts = perMonthSurveilCounts;
	}
	public String getIllegalMost() {
		return illegalMost;
	}
	public void setIllegalMost(String illegalMost) {
		this.illegalMost = illegalMost;
	}
	public String getYear() {
		return year;
	}
	public void setYear(String year) {
		this.year = year;
	}
	public String[] getSurveilTypes() {
		return surveilTypes;
	}
	public void setSurveilTypes(String[] surveilTypes) {
		this.surveilTypes = surveilTypes;
	}
	public String getCrossingSurveilMost() {
		return crossingSurveilMost;
	}
	public void setCrossingSurveilMost(String crossingSurveilMost) {
		this.crossingSurveilMost = crossingSurveilMost;
	}
	public String getPercentage() {
		return percentage;
	}
	public void setPercentage(String percentage) {
		this.percentage = percentage;
	}
	public int getLjwf() {
		return ljwf;
	}
	public void setLjwf(int ljwf) {
		this.ljwf = ljwf;
	}
	public int getLjfk() {
		return ljfk;
	}
	public void setLjfk(int ljfk) {
		this.ljfk = ljfk;
	}
	public String getUpdate_date() {
		return update_date;
	}
	public void setUpdate_date(String update_date) {
		this.update_date = update_date;
	}
}
