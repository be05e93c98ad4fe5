/*
 * Holds four typed parts, one for each generic parameter, each bound to its own bean interface and
 * returned by a matching getter.
 */
package com.zenmetec.app.serverservices.entity.vehicle;

public interface IVehXHCheckUserResult<ZERO extends IXuanHaoZeroBean, 
										ONE extends IXuanHaoOneBean,
										TWO extends IXuanHaoTwoBean,
										THREE extends IXuanHaoThreeBean> {
	
	public ZERO getZero();

	public ONE getOne();

	public TWO getTwo();
	
	public THREE getThree();
}
