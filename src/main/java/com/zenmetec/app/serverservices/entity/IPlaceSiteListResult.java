package com.zenmetec.app.serverservices.entity;

import java.io.Serializable;

/**
 * <p />
 * 服务网点查询结果
 * 
 */
public interface IPlaceSiteListResult extends Serializable {
	/**
	 * 网点代码
	 * 
	 * @return
	 */
	public String getWddm();

	/**
	 * 网点名称
	 * 
	 * @return
	 */
	public String getWdmc();

	/**
	 * 网点类型代码
	 * 
	 * @return
	 */
	public String getWdlxdm();

	/**
	 * 机构简称
	 * 
	 * @return
	 */
	public String getFjgjxx();

	/**
	 * 区域GPS
	 * 
	 * @return
	 */
	public String getGps();

	/**
	 * 联系地址
	 * 
	 * @return
	 */
	public String getLxdz();

	/**
	 * 联系电话
	 * 
	 * @return
	 */
	public String getLxdh();

	/**
	 * 公众上班时间
	 * 
	 * @return
	 */
	public String getGzsjfw();

	/**
	 * 发证机构
	 * 
	 * @return
	 */
	public String getFzjg();

	/**
	 * 业务范围代码串
	 * 
	 * @return
	 */
	public String getYwfwms();

	/**
	 * 负责人
	 * 
	 * @return
	 */
	public String getFmzs();

	/**
	 * 终端机编号
	 * 
	 * @return
	 */
	public String getZbdh();

	/**
	 * 距离
	 * 
	 * @return
	 */
	public String getDistance();

	/**
	 * 选择标识
	 * 
	 * @return
	 */
	public boolean getSelect();
}
