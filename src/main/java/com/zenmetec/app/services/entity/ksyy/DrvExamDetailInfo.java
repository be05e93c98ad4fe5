/*
 * Holds a queue position, a maximum session value and the list of DrvYyTable sessions that can be
 * booked for the subject in progress. Every value other than the list is a String.
 */
package com.zenmetec.app.services.entity.ksyy;

import java.io.Serializable;
import java.util.List;

public class DrvExamDetailInfo implements Serializable{

	/**
	 * Kept as text although it counts from 1; callers must parse it before using it as a number or
	 * an index.
	 */
	private String sortingNum;//排队顺序(从1开始)
	/**
	 * DrvYyExamModeInfo carries a field of the same name, also as a String.
	 */
	private String maxyycc;
	private List<DrvYyTable> ksccTable;//当前预约的科目的可预约考试场次(从即时开始15天)
	private String beforeTime;//考试开始考试前34分钟（本系统不在使用）
	public String getSortingNum() {
		return sortingNum;
	}
	public void setSortingNum(String sortingNum) {
		this.sortingNum = sortingNum;
	}
	public String getMaxyycc() {
		return maxyycc;
	}
	public void setMaxyycc(String maxyycc) {
		this.maxyycc = maxyycc;
	}
	public List<DrvYyTable> getKsccTable() {
		return ksccTable;
	}
	public void setKsccTable(List<DrvYyTable> ksccTable) {
		this.ksccTable = ksccTable;
	}
	public String getBeforeTime() {
		return beforeTime;
	}
	public void setBeforeTime(String beforeTime) {
		this.beforeTime = beforeTime;
	}
	
}
