package com.zenmetec.app.serverservices.entity.violation;

import java.io.Serializable;

/**
 * 违法信息列表数据实体接口
 * 
 */
public interface IViolationListEntity extends Serializable {

	/**
	 * 获取处罚单位
	 * 
	 * @return
	 */
	public String getFzjg();

	/**
	 * 设置处罚单位
	 * 
	 * @param fzjg
	 */
	void setFzjg(String fzjg);

	/**
	 * 获取违法行为
	 * 
	 * @return
	 */
	public String getWfxw();

	/**
	 * 设置违法行为
	 * 
	 * @param wfxw
	 */
	public void setWfxw(String wfxw);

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
	public void setFkje(String fkje);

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
	 * 获取号牌号码
	 * 
	 * @return
	 */
	public String getHphm();

	/**
	 * 设置号牌号码
	 * 
	 * @param hphm
	 */
	public void setHphm(String hphm);

	/**
	 * 获取号牌种类
	 * 
	 * @return
	 */
	public String getHpzl();

	/**
	 * 设置号牌种类
	 * 
	 * @param hpzl
	 */
	public void setHpzl(String hpzl);

	/**
	 * 获取告知单流水号XH
	 * 
	 * @return
	 */
	public String getXh();

	/**
	 * 设置告知单流水号XH
	 * 
	 * @param xh
	 */
	public void setXh(String xh);

	/**
	 * 获取可处理标志
	 * 
	 * @return
	 */
	public String getAllow();

	/**
	 * 设置可处理标志
	 * 
	 * @param allow
	 */
	public void setAllow(String allow);

	/**
	 * 获取违法地点
	 * 
	 * @return
	 */
	public String getWfdz();

	/**
	 * 设置违法地点
	 * 
	 * @param wfdz
	 */
	public void setWfdz(String wfdz);

	/**
	 * 获取处理结果
	 * 
	 * @return
	 */
	public String getCjjg();

	/**
	 * 设置处理结果
	 * 
	 * @param cjjg
	 */
	public void setCjjg(String cjjg);

	/**
	 * 获取处理结果名称
	 * 
	 * @return
	 */
	public String getCjjgmc();

	/**
	 * 设置处理结果名称
	 * 
	 * @param cjjgmc
	 */
	public void setCjjgmc(String cjjgmc);

	/**
	 * 获取复审结果
	 * 
	 * @return
	 */
	public String getFsjg();

	/**
	 * 设置复审结果
	 * 
	 * @param fsjg
	 */
	public void setFsjg(String fsjg);

	/**
	 * 获取违法描述
	 * 
	 * @return
	 */
	public String getWfms();

	/**
	 * 设置违法描述
	 * 
	 * @param wfms
	 */
	public void setWfms(String wfms);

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
	 * 判断是否是选中数据
	 * 
	 * @return
	 */
	public boolean isiSelect();

	/**
	 * 设置违法数据选择选项
	 * 
	 * @param iSelect
	 */
	public void setiSelect(boolean iSelect);

}
