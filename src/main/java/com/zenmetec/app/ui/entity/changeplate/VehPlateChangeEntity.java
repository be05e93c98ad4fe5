/*
 * Serializable holder for a plate change. Public fields carry the plate identifiers and the
 * service results, and two getters each read a time value from whichever of zero, one or two is
 * found set first.
 */
package com.zenmetec.app.ui.entity.changeplate;

import com.zenmetec.app.services.entity.vehicle.changeplate.AppvehhpxhInitResult;
import com.zenmetec.app.services.entity.vehicle.changeplate.HuanPaiOneBean;
import com.zenmetec.app.services.entity.vehicle.changeplate.HuanPaiThreeBean;
import com.zenmetec.app.services.entity.vehicle.changeplate.HuanPaiTwoBean;
import com.zenmetec.app.services.entity.vehicle.changeplate.HuanPaiZeroBean;

import java.io.Serializable;

/**
 * 
 * 号牌换牌
 *
 */
public class VehPlateChangeEntity implements Serializable {
	
	/**序列化ID**/
	private static final long serialVersionUID = -166788061609386929L;
	
	public String clsbdh;//车辆识别代号
	public String hpzl;//号牌种类
	public String hphm;//号牌号码
	
	public AppvehhpxhInitResult initResult;
	//查询车辆信息
	public HuanPaiZeroBean zero;//车辆在服务号码不足一个月
	public HuanPaiOneBean one;//车辆服务号码用完
	public HuanPaiTwoBean two;//车辆连续两次选号不成功
	
	public HuanPaiThreeBean three;//查询完办理点地点选号信息
	
	/**获取当前时间**/
	public long getCurrentTime() {
		// Starts at -1, which is returned when zero, one and two are all null; three and
		// initResult are not consulted.
		long curtime = -1;
		if (zero != null) {
			curtime = zero.curtime;
		} else if (one != null) {
			curtime = one.curtime;
		} else if (two != null) {
			curtime = two.curtime;
		}
		return curtime;
	}
	
	/**获取服务期限**/
	public long getEndtime() {
		// Uses the same order as getCurrentTime, so with zero null and one set, both getters read
		// from one.
		long endtime = -1;
		if (zero != null) {
			endtime = zero.endTime;
		} else if (one != null) {
			endtime = one.endTime;
		} else if (two != null) {
			endtime = two.endTime;
		} 
		return endtime;
	}

}
