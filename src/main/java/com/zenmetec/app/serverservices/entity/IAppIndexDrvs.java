package com.zenmetec.app.serverservices.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 应用首页-驾驶证
 */
public interface IAppIndexDrvs<M extends IServiceMessage> extends Serializable{
	
/** 过期日期 */
	String getGxsj();
	/** 档案编号 */
	String getDabh();
	/** 身份证明号码 */
	String getSfzmhm();
	/** 累计记分 */
	String getLjjf();
	/** 记分周期起始日期（签发日期） */
	String getQfrq();
	/** 记分周期结束日期（有效期限） */
	String getYxqz();
	/** 驾驶证申领日期 */
	String getSyrq();
	/** 驾驶证使用有效期终 */
	String getSyyxqz();
	/** 追加的驾驶证档案编号，多个驾驶证档案编号以英文逗号分开 */
	String getXczjcx();
	/** 车驾车型(单个字母表示) */
	String getZjcx();
	/** 应签收（已签收）数量 */
	int getYqsl();
	/**处理数量 */
	int getDbsl();
	/** 手机号码 */
	String getSjhm();
	/** 发证机构 */
	String getFzjg();
	/**
	 * 状态，0正常、1待更新、2信息减失
	 * @return
	 */
	int getXszt();
	/**
	 * 状态信息
	 * @return
	 */
	String getZtStr();
	/** 消息，暂不显示，若在注册更新轮询点一下跳转到该证件的首页 */
	List<M>getServiceMessages();
}
