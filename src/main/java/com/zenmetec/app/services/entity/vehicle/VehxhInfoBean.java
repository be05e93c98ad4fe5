/*
 * A Serializable bag of public String fields, plus two display helpers keyed on clzl and a deep
 * copy done through Gson. getClzlStr and getZsmcStr map the clzl code to fixed Chinese labels.
 * cloneBean duplicates a bean by writing it to JSON and parsing it back.
 */
package com.zenmetec.app.services.entity.vehicle;

import com.zenmetec.app.communication.jsonclient.GsonFactory;

import java.io.Serializable;

public class VehxhInfoBean implements Serializable {
	private static final long serialVersionUID = 6711600229250476035L;
	public String syr;
	public String bmmc;
	public String fzjg;
	public String clpp;
	public String clxh;
	public String clzl;
	public String fpdm;
	public String fphm;
	public String bxdh;  //保险单号
	public String yzbm;
	public String dzyx;
	public String zsxxdz;
	public String lxdh;
	public String hpzl;
	public String hpzlStr;
	public String userid;
	public String yzm;
	public String gnid;
	public String xzqh;
	public String qhmc;
	public String yhlx;
	public String zt;
	public String sxrq;
	public String zzrq;
	public String sfzmmc;
	public String sfzmhm;
	public String yxsj;
	public String zsbh;

	public String shr;
	public String shyy;
	public String sjhm;
	public String clsbdh;
	public String zzxxdz;
	public String zzz;

	public String sfcd;
	public String dcqk;
	public String glbm;

	/**
	 * 获取随车证明文件种类名称
	 */
	public String getClzlStr() {
		// Only "0" and "1" are recognised; null or any other code, such as "2", yields an empty
		// string. Calling equals on the literal means a null clzl raises no exception.
		return "0".equals(clzl) ? "机动车合格证书"
				: "1".equals(clzl) ? "进口货物证明书" : "";
	}

	/**
	 * 获取随车证明文件编号名称
	 */
	public String getZsmcStr() {
		// Unlike getClzlStr, the fallback is not empty: anything other than "1", including "0",
		// null or "2", gets the second label.
		return "1".equals(clzl) ? "证明书编号" : "合格证编号";
	}

	/**
	 * A null input returns null before any JSON work. Otherwise the bean is written to JSON and
	 * read back as a new VehxhInfoBean, so later edits to the copy leave the source untouched.
	 */
	public static VehxhInfoBean cloneBean(VehxhInfoBean bean) {
		return bean == null ? null : GsonFactory.SingleTon.create().fromJson(
				GsonFactory.SingleTon.create().toJson(bean),
				VehxhInfoBean.class);
	}

}
