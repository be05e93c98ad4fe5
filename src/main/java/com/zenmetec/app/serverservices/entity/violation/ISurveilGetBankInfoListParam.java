/*
 * A single read-only String getter, wdlxdm, and nothing else.
 */
package com.zenmetec.app.serverservices.entity.violation;

/**
 * 查询银行网点列表入参约束类型
 */
public interface ISurveilGetBankInfoListParam {

	public String getWdlxdm();
}
