package com.zenmetec.app.serverservices.entity.vehicle;

import java.util.Date;

/**
 * Mutable record: every getter has a matching setter. cjsj and wfsj are Dates, wfjfs and cjbj are
 * ints, and fkje is a float, so amounts carry binary rounding; for example, 0.1 has no exact float
 * value. Keep money arithmetic off raw floats.
 */
public interface IVehicleForcesResult {


	/**
	 * 获取号牌号码
	 */
	public String getHphm();
	
	/**
	 * 设置号牌号码
	 * @param hphm 号牌号码	
	 */
	public void setHphm(String hphm);
	
	/**
	 * 获取号牌种类
	 * @return号牌种类
	 */
	public String getHpzl();
	
	/**
	 * 设置号牌种类
	 */
	public void setHpzl(String hpzl);
	
	/**
	 * 获取机动车驾驶证号
	 * @return
	 */
	public String getJszh();
	
	/**
	 * 设置机动车驾驶证号
	 * @param jszh
	 */
	public void setJszh(String jszh);
	
	/**
	 * 获取记录顺序号
	 */
	public String getXh();
	
	/**
	 * 设置记录顺序号
	 * @param xh
	 */
	public void setXh(String xh);
	
	/**
	 * 获取强制措施类型
	 * @return
	 */
	public String getQzcslx();
	
	/**
	 * 设置强制措施类型
	 * @param qzcslx
	 */
	public void setQzcslx(String qzcslx);
	
	/**
	 * zqmj is a plain String pair with no constraint here.
	 */
	public String getZqmj();
	
	public void setZqmj(String zqmj);
	
	
	/**
	 * 获取查扣凭证编号
	 * @return
	 */
	public String getPzbh();
	
	/**
	 * 设置查扣凭证编号
	 * @param pzbh
	 */
	public void setPzbh(String pzbh);
	
	
	/**
	 * 获取查扣日期
	 * @return
	 */
	public Date getCjsj();
	
	/**
	 * 设置查扣日期
	 * @param cjsj
	 */
	public void setCjsj(Date cjsj);
	
	
	/**
	 * 获取违法时间
	 * @return
	 */
	public Date getWfsj();
	
	/**
	 * 设置违法时间
	 * @param wfsj
	 */
	public void setWfsj(Date wfsj) ;
	
	
	
	/**
	 * 获取违法行为
	 * @return
	 */
	public String getWfxw();
	
	
	/**
	 * 设置违法行为
	 * @param wfxw
	 */
	public void setWfxw(String wfxw);
	
	/**
	 * 获取违法行为1
	 * @return
	 */
	public String getWfxw1();
	
	
	/**
	 * 设置违法行为1
	 * @param wfxw1
	 */
	public void setWfxw1(String wfxw1);
	
	
	/**
	 *获取违法地址
	 * @return
	 */
	public String getWfdz();
	
	/**
	 * 设置违法地址
	 * @param wfdz
	 */
	public void setWfdz(String wfdz);
	
	
	/**
	 * 获取违法记分分数
	 * @return
	 */
	public int getWfjfs();
	
	/**
	 * 设置违法记分分数
	 * @param wfjfs
	 */
	public void setWfjfs(int wfjfs);
	
	
	/**
	 * 获取罚款金额
	 * @return
	 */
	public float getFkje();
	
	/**
	 * 设置罚款金额
	 * @param fkje
	 */
	public void setFkje(float fkje);
	
	
	
	/**
	 * 获取违法描述
	 * @return
	 */
	public String getWfms();
	
	/**
	 * 设置违法描述
	 * @param wfms
	 */
	public void setWfms(String wfms);
	
	
	/**
	 * 获取editDisableStr
	 * @return
	 */
	public String getDisableStr();
	
	/**
	 * 设置editDisableStr
	 * @param disableStr
	 */
	public void setDisableStr(String disableStr);
	
	
	/**
	 * 获取标志
	 * @return
	 */
	public int getCjbj();
	
	/**
	 * 设置标志
	 * @param cjbj
	 */
	public void setCjbj(int cjbj);
	
	
	/**
	 * fxjg and fxjgmc are set independently; nothing here keeps fxjgmc consistent with fxjg.
	 */
	public String getFxjg();
	
	public void setFxjg(String fxjg);
	
	
	public String getFxjgmc();
	
	public void setFxjgmc(String fxjgmc);

	
	/**
	 * 获取管理部门
	 * @return
	 */
	public String getGlbm();
	
	/**
	 * 设置管理部门
	 * @param glbm
	 */
	public void setGlbm(String glbm);
	
	/**
	 * 获取决定书编号
	 * @return
	 */
	public String getJdsbh();
	
	/**
	 * 设置决定书编号
	 * @param jdsbh
	 */
	public void setJdsbh(String jdsbh);
	
	

}
