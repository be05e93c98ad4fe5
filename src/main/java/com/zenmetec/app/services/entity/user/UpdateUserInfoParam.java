package com.zenmetec.app.services.entity.user;

import com.zenmetec.app.serverservices.entity.user.IUpdateUserInfoParam;

public class UpdateUserInfoParam implements IUpdateUserInfoParam {

	private String dzyx;

	private String yjdz;

	private String yzbm;

	public UpdateUserInfoParam(String dzyx, String yjdz, String yzbm) {
		super();
		this.dzyx = dzyx;
		this.yjdz = yjdz;
		this.yzbm = yzbm;
	}

	public UpdateUserInfoParam() {
		
	}

	@Override
	public String getDzyx() {
		return dzyx;
	}

	/**
	 * @param dzyx
	 *            the dzyx to set
	 */
	@Override
	public void setDzyx(String dzyx) {
		this.dzyx = dzyx;
	}

	@Override
	public String getYjdz() {
		return yjdz;
	}

	/**
	 * @param yjdz
	 *            the yjdz to set
	 */
	@Override
	public void setYjdz(String yjdz) {
		this.yjdz = yjdz;
	}

	@Override
	public String getYzbm() {
		return yzbm;
	}

	/**
	 * @param yzbm
	 *            the yzbm to set
	 */
	@Override
	public void setYzbm(String yzbm) {
		this.yzbm = yzbm;
	}

}
