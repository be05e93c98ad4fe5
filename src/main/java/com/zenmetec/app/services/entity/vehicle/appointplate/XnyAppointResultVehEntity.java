/*
 * One new-energy vehicle's plate-change appointment as the server returns it. Every field is a
 * read-only string and nothing is parsed, so times, dates and slots keep the formatting the server
 * sent.
 */
package com.zenmetec.app.services.entity.vehicle.appointplate;

import java.io.Serializable;

/**
 * 新能源车辆换号预约结果
 */
public class XnyAppointResultVehEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String sqsj;//申请时间
	private String ztStr;//状态名称
	private String lsh;//流水号
	private String hphm;//号牌号码
	private String wdmc;//网点名称
	private String yyrq;//预约日期
	private String yysd;//预约时段

	public String getSqsj() {
		return sqsj;
	}

	public String getZtStr() {
		return ztStr;
	}

	public String getLsh() {
		return lsh;
	}

	public String getHphm() {
		return hphm;
	}

	public String getWdmc() {
		return wdmc;
	}

	public String getYyrq() {
		return yyrq;
	}

	public String getYysd() {
		return yysd;
	}
}
