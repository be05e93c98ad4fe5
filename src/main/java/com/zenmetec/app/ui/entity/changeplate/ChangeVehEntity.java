/*
 * Serializable holder for the plate-change flow's data: the init result and the four stage beans,
 * each public field filled as its step returns.
 */
package com.zenmetec.app.ui.entity.changeplate;

import com.zenmetec.app.services.entity.vehicle.changeplate.AppvehhpxhInitResult;
import com.zenmetec.app.services.entity.vehicle.changeplate.HuanPaiOneBean;
import com.zenmetec.app.services.entity.vehicle.changeplate.HuanPaiThreeBean;
import com.zenmetec.app.services.entity.vehicle.changeplate.HuanPaiTwoBean;
import com.zenmetec.app.services.entity.vehicle.changeplate.HuanPaiZeroBean;

import java.io.Serializable;

/**
 * 换牌流程中的信息，临时存储。
 */
public class ChangeVehEntity implements Serializable {

	/**
	 * A fixed ID keeps the serialized form valid while the fields stay compatible.
	 */
	private static final long serialVersionUID = -166788061609386929L;
	
	public AppvehhpxhInitResult initResult;
	public HuanPaiZeroBean zero;
	public HuanPaiOneBean one;
	public HuanPaiTwoBean two;
	public HuanPaiThreeBean three;
	
}
