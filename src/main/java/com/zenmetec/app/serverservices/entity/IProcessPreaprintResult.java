package com.zenmetec.app.serverservices.entity;

/**
 * Read-only result in which every value is a String, the exam date included, so callers must parse
 * and validate dates and codes themselves.
 */
public interface IProcessPreaprintResult {
	/**
	 * @return 流水号
	 */
	public String getLsh();
	/**
	 * @return 身份证明号码
	 */
	public String getSfzmhm();
	/**
	 * @return 姓名
	 */
	public String getXm();
	/**
	 * @return 考试车型
	 */
	public String getKscx();
	/**
	 * @return 考试日期
	 */
	public String getKsrq();
	/**
	 * @return 考试场次
	 */
	public String getKscc();
	/**
	 * @return 考试科目
	 */
	public String getKskm();
	/**
	 * @return 考试地点
	 */
	public String getKsdd();
	/**
	 * @return 准考证明编号
	 */
	public String getZkzmbh();
	/**
	 * @return 业证名称1证2证
	 */
	public String getYzmc();
	/**
	 * @return 发证机关字符串
	 */
	public String getFzjgStr();

}
