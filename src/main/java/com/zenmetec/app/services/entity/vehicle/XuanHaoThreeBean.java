/*
 * A Serializable bag wrapping a VehxhComleteBean record plus a few String fields. createThree
 * builds one from a HuanPaiThreeBean by copying thirteen fields into a fresh record.
 */
package com.zenmetec.app.services.entity.vehicle;

import com.zenmetec.app.services.entity.vehicle.changeplate.HuanPaiThreeBean;

import java.io.Serializable;

public class XuanHaoThreeBean implements Serializable {
	private static final long serialVersionUID = 4262136262444652969L;
	public String xhjgxz;
	public VehxhComleteBean record;
	public String hphm;
	public String sjhm;
	public String lockTime;

	/**
	 * A null input returns null. Only record is filled: the top-level xhjgxz, hphm, sjhm and
	 * lockTime stay null, while the source's hphm and sjhm land inside record. Because the fields
	 * are immutable Strings, sharing the references is as good as copying them.
	 */
	public static XuanHaoThreeBean createThree(HuanPaiThreeBean bean) {
		if (bean == null) {
			return null;
		}
		XuanHaoThreeBean three = new XuanHaoThreeBean();
		three.record = new VehxhComleteBean();
		three.record.syr = bean.syr;
		three.record.bmmc = bean.bmmc;
		three.record.fzjg = bean.fzjg;
		three.record.hphm = bean.hphm;
		three.record.clsbdh = bean.clsbdh;
		three.record.yxsj = bean.yxsj;
		three.record.qrsj = bean.qrsj;
		three.record.hpzl = bean.hpzl;
		three.record.sfyq = bean.sfyq;
		three.record.sfyy = bean.sfyy;
		three.record.sfzmhm = bean.sfzmhm;
		three.record.sjhm = bean.sjhm;
		three.record.yqrq = bean.yqrq;
		return three;
	}

}
