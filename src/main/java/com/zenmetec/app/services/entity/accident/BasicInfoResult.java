/*
 * Serializable per-party record of vehicle, insurance and fault data with public fields. Two
 * helpers turn the sgzr code into a fault label and a display colour, and a third compares sfzmhm
 * with the identity number from AppUserContext. Both sgzr helpers read the same codes "1" to "5",
 * and any other value, including null, falls to each one's default.
 */
package com.zenmetec.app.services.entity.accident;

import android.text.TextUtils;

import com.zenmetec.app.services.AppUserContext;

import java.io.Serializable;

public class BasicInfoResult implements Serializable {

	private static final long serialVersionUID = 7288508111110486654L;
	public String hphm; //号牌号码
	public String hpzl;//号牌种类
	public String xm;//当事人姓名
	public String bxgsmc;//保险公司名称
	public String bxqz;//保险起止
	public String bxpzh;//保险凭证号
	public String bxgs;//保险公司代码
	public String cllx;//车辆类型
	public String csbw;//碰撞部分
	public String clxh;//车辆型号
	public String sgqx;//事故区行
	public String sgzr;//事故责任
	public String clpp;//车辆品牌代码
	public String clsbdh_6;//车辆识别代号后6位
	public String jtfs;//公共交通/自行交通
	public String jtfsmc;//公共交通/自行交通
	public String wftk;//违反通行代码
	public String wfxw;//违反通行名称
	public String rybh;//人员编号
	public String sfzmhm;//身份证明号码
	public String jdcphotourl;//机动车照片
	public String jsrphotourl;//驾驶人照片
	public String jsrzxbh;//驾驶证执照编号

	public AccidentReasonEntity wfxwEntity;
	public AccidentReasonEntity wftkEntity;
	public InsuranceCorporationEntity corp;
	public String sjhm;//手机号码
	public String hlwyhFlag;//互联网险开关

	
	/**
	 * Equals is called on the literal, so a null sgzr causes no exception and yields "". For
	 * example, sgzr "3" returns "同等".
	 */
	public String getDescBySgzr() {
		String desp = "";
		if ("1".equals(sgzr)) {
			desp = "全责";
		} else if ("2".equals(sgzr)) {
			desp = "主责";
		} else if ("3".equals(sgzr)) {
			desp = "同等";
		} else if ("4".equals(sgzr)) {
			desp = "次责";
		} else if ("5".equals(sgzr)) {
			desp = "无责";
		}
		return desp;
	}
	
	/**
	 * The default is #333333: "1" gives #ff0000, "2" to "4" share #ff9801, and "5" gives #00cd33.
	 * For example, sgzr "4" returns #ff9801.
	 */
	public String getColorBySgzr() {
		String color = "#333333";
		if ("1".equals(sgzr)) {
			color = "#ff0000";
		} else if ("2".equals(sgzr) || "3".equals(sgzr) || "4".equals(sgzr)) {
			color = "#ff9801";
		} else if ("5".equals(sgzr)) {
			color = "#00cd33";
		}
		return color;
	}
	
	
	/**
	 * True only when sfzmhm is neither null nor empty and equals AppUserContext.getIdCardNumber();
	 * the empty check keeps two empty values from matching.
	 */
	public boolean isPolice() {
		boolean ret = !TextUtils.isEmpty(this.sfzmhm)
				&& this.sfzmhm.equals(AppUserContext
						.getIdCardNumber());
		return ret;
	}
}
