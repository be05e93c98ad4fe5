/*
 * Serializable party record with public identifier fields. Its one method compares this party with
 * another and returns a message naming the first identifier they share, or the empty string.
 */
package com.zenmetec.app.services.entity.accident;

import java.io.Serializable;

import org.apache.http.util.TextUtils;

public class AccidentPerson implements Serializable {

	private static final long serialVersionUID = 1911365942680275466L;
	public String jsrzxbh; //驾驶人执照
	public String sfzmhm;//身份证明
	public String jdczxbh;//机动车证号
	public String hphm;//号牌号码
	public String sjhm;//手机号码
	public String rybh;//人员编号
	public String jtfs;//交通方式
	public String xm;
	public String hpzl;
	
	/**
	 * 比较指定的AccidentPerson实例是否具有相同的属性
	 */
	public String checkSameProperty(AccidentPerson p) {
		// The fields are checked in a fixed order (jsrzxbh, sfzmhm, jdczxbh, hphm, sjhm) and the
		// first match wins, so if both licence and phone match only the licence message comes
		// back. A null p or no match returns "", and xm and hpzl are never compared.
		String info = "";
		if (p != null) {
			// Only this party's value is tested for emptiness; a null value in p never equals a
			// non-empty string, so it counts as different.
			if (!TextUtils.isEmpty(this.jsrzxbh) && this.jsrzxbh.equals(p.jsrzxbh)) {
				info = "当事人"+this.rybh+"与当事人"+p.rybh+"驾驶证编号相同";
			} else if (!TextUtils.isEmpty(this.sfzmhm) && this.sfzmhm.equals(p.sfzmhm)) {
				info = "当事人"+this.rybh+"与当事人"+p.rybh+"身份证明号码相同";
			} else if (!TextUtils.isEmpty(this.jdczxbh) && this.jdczxbh.equals(p.jdczxbh)) {
				info = "当事人"+this.rybh+"与当事人"+p.rybh+"行驶证编号相同";
			} else if (!TextUtils.isEmpty(this.hphm) && this.hphm.equals(p.hphm)) {
				info = "当事人"+this.rybh+"与当事人"+p.rybh+"号牌号码相同";
			} else if (!TextUtils.isEmpty(this.sjhm) && this.sjhm.equals(p.sjhm)) {
				info = "当事人"+this.rybh+"与当事人"+p.rybh+"手机号码相同";
			}
		}  
		return info;
	}
}
