/*
 * Carries per-record counts and summary strings, with an extra hphm string, as a serializable
 * value object behind ISurveilCountEntity; the accessors only store and return fields. It mirrors
 * SurveilAllCountEntity, except that its monthly array lives in a field named perMonthSurveilCount
 * behind accessors spelled with a trailing s.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.ISurveilCountEntity;

import java.io.Serializable;

public class SurveilCountEntity implements ISurveilCountEntity, Serializable {
	private static final long serialVersionUID = 1L;
	private String hphm;
	private int ljwf;
	private int ljfk;
	private String update_date;
	private String year;
	private String percentage;
	private String crossingSurveilMost;
	private String[] surveilTypes;
	private String illegalMost;
	/**
	 * Java serialization writes this field under its own name. Because serialVersionUID stays 1L,
	 * renaming the field to match its accessors would leave the array null when reading streams
	 * written before the rename.
	 */
	private String[] perMonthSurveilCount; 
	public String getHphm() {
		return hphm;
	}
	public void setHphm(String hphm) {
		this.hphm = hphm;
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
	public String getYear() {
		return year;
	}
	public void setYear(String year) {
		this.year = year;
	}
	
	@Override
	public String[] getPerMonthSurveilCounts() {
		return this.perMonthSurveilCount;
	}
	@Override
	public void setPerMonthSurveilCounts(String[] perMonthSurveilCount) {
		// Stores the caller's array by reference, not a copy.
		this.perMonthSurveilCount=perMonthSurveilCount;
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
	public String getIllegalMost() {
		return illegalMost;
	}
	public void setIllegalMost(String illegalMost) {
		this.illegalMost = illegalMost;
	}
	
}
