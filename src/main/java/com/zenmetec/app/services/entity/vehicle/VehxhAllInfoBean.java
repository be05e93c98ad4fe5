/*
 * Response bean for a vehicle identification code check during plate selection. It carries the
 * issuing office name, the selectable plate prefix, the identity and contact details of the owner
 * and the seller, and a nested VehxhInfoBean with the vehicle details. There are only getters, so
 * each field stays null unless it is set from outside this API.
 */
package com.zenmetec.app.services.entity.vehicle;

import java.io.Serializable;

/**
 * 选号车辆识别代号校验结果：所有人信息与车辆信息
 */
public class VehxhAllInfoBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String bmmc;//批准发放机关名称
	private String hpt;//可选号牌头
	private String xm;//姓名
	private String sfzmmc;//身份证明名称
	private String sfzmhm;//身份证明号码
	private String sjhm;//手机号码
	private String djzsbh;//登记证书编号
	private String mfxm;//卖方姓名
	private String mfsfzmmc;//卖方身份证明名称
	private String mfsfzmhm;//卖方身份证明号码
	private VehxhInfoBean vehinfo;//车辆信息

	public String getBmmc() {
		return bmmc;
	}

	public String getHpt() {
		return hpt;
	}

	public String getXm() {
		return xm;
	}

	public String getSfzmmc() {
		return sfzmmc;
	}

	public String getSfzmhm() {
		return sfzmhm;
	}

	public String getSjhm() {
		return sjhm;
	}

	public String getDjzsbh() {
		return djzsbh;
	}

	public String getMfxm() {
		return mfxm;
	}

	public String getMfsfzmmc() {
		return mfsfzmmc;
	}

	public String getMfsfzmhm() {
		return mfsfzmhm;
	}

	public VehxhInfoBean getVehinfo() {
		return vehinfo;
	}
}
