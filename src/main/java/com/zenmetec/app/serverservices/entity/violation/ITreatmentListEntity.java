package com.zenmetec.app.serverservices.entity.violation;

import java.io.Serializable;

/**
 * 违法信息列表数据实体接口
 * 
 */
public interface ITreatmentListEntity extends Serializable {

	/**
	 * 获取罚款金额
	 * 
	 * @return
	 */
	public String getFkje();

	/**
	 * 设置罚款金额
	 * 
	 * @param fkje
	 */
	void setFkje(String fkje);

	/**
	 * 获取流水号XH
	 * 
	 * @return
	 */
	public String getXh();

	/**
	 * 设置流水号XH
	 * 
	 * @param xh
	 */
	public void setXh(String xh);

	/**
	 * 获取交款标记
	 * 
	 * @return
	 */
	public String getJkbj();

	/**
	 * 设置交款标记
	 * 
	 * @param jkbj
	 */
	public void setJkbj(String jkbj);

	/**
	 * 获取交款标记字符串
	 * 
	 * @return
	 */
	public String getJkbjstr();

	/**
	 * 设置交款标记字符串
	 * 
	 * @param jkbjstr
	 */
	public void setJkbjstr(String jkbjstr);

	/**
	 * 获取违法时间
	 * 
	 * @return
	 */
	public String getWfsj();

	/**
	 * 设置违法时间
	 * 
	 * @param wfsj
	 */
	public void setWfsj(String wfsj);

	/**
	 * 获取决定书编号
	 * 
	 * @return
	 */
	public String getJdsbh();

	/**
	 * 设置决定书编号
	 * 
	 * @param jdsbh
	 */
	public void setJdsbh(String jdsbh);

	/**
	 * 获取违法记分数
	 * 
	 * @return
	 */
	public String getWfjfs();

	/**
	 * 设置违法记分数
	 * 
	 * @param wfjfs
	 */
	public void setWfjfs(String wfjfs);

	/**
	 * 获取处罚单位
	 * 
	 * @return
	 */
	public String getCfdw();

	/**
	 * 设置处罚单位
	 * 
	 * @param cfdw
	 */
	public void setCfdw(String cfdw);
}
