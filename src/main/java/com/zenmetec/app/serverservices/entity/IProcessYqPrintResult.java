package com.zenmetec.app.serverservices.entity;

/**
 * Read-only result. getYqyy and getYqyystr are separate fields, the second described as the
 * explanation of the first, and the extension length is text.
 */
public interface IProcessYqPrintResult {
	/**
	 * @return 档案编号
	 */
	public String getDabh();
	/**
	 * @return 业务办理日期
	 */
	public String getYwblrq();
	/**
	 * @return 延期至
	 */
	public String getYqz();
	/**
	 * @return 延期原因
	 */
	public String getYqyy(); 
	/**
	 * @return 延期原因说明
	 */
	public String getYqyystr();
	/**
	 * @return 延期期长
	 */
	public String getYqqz();
	/**
	 * @return 其他原因
	 */
	public String getQtyy();
	/**
	 * @return 身份证明号码
	 */
	public String getSfzmhm();
	/**
	 * @return 姓名
	 */
	public String getXm();
}
