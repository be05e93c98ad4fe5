/*
 * Generic container for four beans, each bound to its own IXuanHao bean interface, returned to
 * callers through IVehXHCheckUserResult.
 */
package com.zenmetec.app.services.entity.vehicle;

import com.zenmetec.app.serverservices.entity.vehicle.IVehXHCheckUserResult;
import com.zenmetec.app.serverservices.entity.vehicle.IXuanHaoOneBean;
import com.zenmetec.app.serverservices.entity.vehicle.IXuanHaoThreeBean;
import com.zenmetec.app.serverservices.entity.vehicle.IXuanHaoTwoBean;
import com.zenmetec.app.serverservices.entity.vehicle.IXuanHaoZeroBean;

/**
 * The type parameters let holders of the concrete type get their own bean classes back from the
 * getters. The class implements IVehXHCheckUserResult without type arguments.
 */
public class VehXHCheckUserResult<ZERO extends IXuanHaoZeroBean, ONE extends IXuanHaoOneBean, TWO extends IXuanHaoTwoBean, THREE extends IXuanHaoThreeBean>
		implements IVehXHCheckUserResult {
	private ZERO zero;
	private ONE one;
	private TWO two;
	private THREE three;

	/**
	 * All four beans start null and each is set on its own, so any mix of them may still be null
	 * when read.
	 */
	public VehXHCheckUserResult() {
		super();
	}

	@Override
	public ZERO getZero() {
		return zero;
	}

	/**
	 * Stores the bean reference as given, without copying or checking it; the other three setters
	 * behave the same way.
	 */
	public void setZero(ZERO zero) {
		this.zero = zero;
	}

	@Override
	public ONE getOne() {
		return one;
	}

	public void setOne(ONE one) {
		this.one = one;
	}

	@Override
	public TWO getTwo() {
		return two;
	}

	public void setTwo(TWO two) {
		this.two = two;
	}

	@Override
	public THREE getThree() {
		return three;
	}

	public void setThree(THREE three) {
		this.three = three;
	}

}
