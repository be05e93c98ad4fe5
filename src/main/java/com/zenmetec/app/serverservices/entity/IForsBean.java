/*
 * Read-only view of a penalised party's record. Every value, including the fine amount, is exposed
 * as a String, so callers must parse numbers and times themselves.
 */
package com.zenmetec.app.serverservices.entity;

/**
 * 被处罚人信息
 */
public interface IForsBean {
	String getCjsj();
	/** 大车扣分标记 */
	String getDcbj();
	String getDsr();
	/** 罚款金额 */
	String getFkje();
	String getGxsj();
	String getHphm();
	String getHpzl();
	String getJdsbh();
	/** 驾驶证号 */
	String getJszh();
	String getPzbh();
	String getRyfl();
	String getWfdz();
	String getWfjfs();
	String getWfms();
	String getWfsj();
	String getWfxw();
	String getWfxw1();
	String getWfxw2();
	String getWfxw3();
	String getWfzt();
	String getXh();
	String getZqmj();
	String getCjbj();
	String getFxjgmc();
	String getFxjg();
	String getGlbm();
}
