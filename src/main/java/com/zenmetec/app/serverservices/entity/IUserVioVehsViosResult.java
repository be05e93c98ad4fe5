package com.zenmetec.app.serverservices.entity;

import java.util.Date;

/**
 * Unlike IVioBean, values here are typed: times are java.util.Date, getJkbj and getWfjfs are int,
 * and getFkje is float. A float cannot hold every decimal amount exactly, so sums of getFkje can
 * drift.
 */
public interface IUserVioVehsViosResult {
	/**
	 * 获取当事人文本
	 */
	public String getDsr();

	/**
	 * 获取号牌号码
	 */
	public String getHphm();

	/**
	 * 获取类型
	 */
	public String getType();

	/**
	 * 获取违法编号
	 */
	public String getWfbh();
	
	/**
	 * 获取驾驶证号
	 */
	public String getJszh();

	/**
	 * 获取决定书编号
	 */
	public String getJdsbh();

	/**
	 * 获取违法时间
	 */
	public Date getWfsj();

	/**
	 * 获取处理机关
	 */
	public String getCljg();

	/**
	 * 获取处理机关名称
	 */
	public String getCljgmc();

	/**
	 * 获取缴款标记
	 */
	public int getJkbj();

	/**
	 * 获取采集标记
	 */
	public String getCjbj();

	/**
	 * 获取管理部门
	 */
	public String getGlbm();

	/**
	 * 获取违法地址
	 */
	public String getWfdz();

	/**
	 * 获取违法行为
	 */
	public String getWfxw();

	/**
	 * 获取违法内容
	 */
	public String getWfms();

	/**
	 * 获取罚款金额
	 */
	public float getFkje();

	/**
	 * 获取计分分值
	 */
	public int getWfjfs();

	/**
	 * 获取处理时间
	 */
	public Date getClsj();

	/**
	 * 获取更新时间
	 */
	public Date getGxsj();
}
