package com.zenmetec.app.serverservices.entity;

/**
 * 交通违法信息
 */
public interface IMonthVioBean {
	/** 统计指标日期 格式yyyy-MM */
	String getTyzd();
	/** 累计交通违法数量 */
	int getCount1();
	/** 累计交通安全违法行为（未处理）数量 */
	int getCount2();
}
