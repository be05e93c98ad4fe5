/*
 * Moves data both ways between an AccidentPerson and an AccidentPersonDetailView. showPerson fills
 * the view from the person, saveFromView copies edited text back, and validate checks the person
 * and returns the first problem as a message, or an empty string when all checks pass. Both public
 * fields must be set; each method returns at once when either is null. validate reads only the
 * person, so saveFromView must run before it for fresh input to count.
 */
package com.zenmetec.app.ui.entity.accident;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.zenmetec.app.common.utils.PhoneUtils;
import com.zenmetec.app.services.entity.accident.AccidentPerson;
import com.zenmetec.app.ui.utils.type.HpzlType;
import com.zenmetec.app.ui.view.AccidentPersonDetailView;

/**
 * 当事人界面绑定对象
 */
public class AccidentPersonBinder
{
	public AccidentPerson person;
	
	public AccidentPersonDetailView detailView;
	
	public AccidentPersonBinder(){	
	}
	
	/**  存储界面上用户输入的数据 */
	@SuppressLint("DefaultLocale")
	public void saveFromView(){
		if(detailView == null || person == null){
			return;
		}
		if(detailView.jtfsType != null){
			person.jtfs = detailView.jtfsType.getCode();
		}
		//转换为大写
		String ts = detailView.sfzmhmEdit.getText().toString();
		// Empty input leaves the stored sfzmhm unchanged instead of clearing it; hphm below
		// follows the same rule.
		if(!TextUtils.isEmpty(ts)){
			person.sfzmhm = ts.toUpperCase();
		}
		// inputMode 2 saves only xm and sjhm; any other mode saves the license numbers and plate
		// fields, so values from the other branch are left untouched.
		if(detailView.inputMode == 2){
			person.xm = detailView.xmEdit.getText().toString();
			person.sjhm = detailView.sjhmEdit.getText().toString();
		}else{
			person.jsrzxbh = detailView.jszNumberView.getText().toString();
			person.jdczxbh = detailView.xszNumberView.getText().toString();
			if(detailView.hpzlType != null){
				person.hpzl = detailView.hpzlType.getCode();
			}
			ts = detailView.hphmEdit.getText().toString();
			if(!TextUtils.isEmpty(ts)){
				person.hphm = ts.toUpperCase();
			}
		}
	}
	
	public void showPerson(){
		if(detailView == null || person == null ){
			return;
		}
		detailView.titleView.setText("当事人"+person.rybh);
		detailView.jszNumberView.setText(person.jsrzxbh);
		detailView.sfzmhmEdit.setText(person.sfzmhm);
		detailView.xszNumberView.setText(person.jdczxbh);
		detailView.xmEdit.setText(person.xm);
		detailView.sjhmEdit.setText(person.sjhm);
		// An empty hpzl is defaulted to TYPE_02 in both the view and the person, so a later
		// validate sees a non-empty hpzl.
		if(TextUtils.isEmpty(person.hpzl)){
			detailView.hpzlType = HpzlType.TYPE_02;
			person.hpzl = HpzlType.TYPE_02.getCode();
		}
		detailView.hpzlView.setText(HpzlType.getMsgByCode(person.hpzl));
		detailView.hphmEdit.setText(person.hphm);
	}
	
	/**
	 * Checks rules in order and returns only the first failing message. A motor mode needs jsrzxbh
	 * or sfzmhm, then either jdczxbh or both hpzl and an hphm of at least 3 characters; for
	 * example, empty jdczxbh, a set hpzl and hphm "AB" produce the plate-number message. Other
	 * modes need sfzmhm, xm and a sjhm that PhoneUtils accepts.
	 */
	public String validate(){
		String ret = "";
		if (person == null || detailView == null)
		{	
			return  ret ;
		}
		if (detailView.jtfsType.isMotor()) { // 机动车
			if (TextUtils.isEmpty(person.jsrzxbh) && TextUtils.isEmpty(person.sfzmhm)) {
				ret = "请扫描当事人" + person.rybh + "驾驶人编号或输入身份证明号码";
			} else if (TextUtils.isEmpty(person.jdczxbh) && TextUtils.isEmpty(person.hpzl) && TextUtils.isEmpty(person.hphm)) {
				ret = "请扫描当事人" + person.rybh + "行驶证编号";
			} else if (TextUtils.isEmpty(person.jdczxbh) && TextUtils.isEmpty(person.hpzl) && !TextUtils.isEmpty(person.hphm)) {
				ret = "请输入当事人" + person.rybh + "车牌种类";
			} else if (TextUtils.isEmpty(person.jdczxbh) && !TextUtils.isEmpty(person.hpzl) && (TextUtils.isEmpty(person.hphm) || person.hphm.length() < 3)) {
				ret = "请输入当事人" + person.rybh + "车牌号码";
			}
		}else if(TextUtils.isEmpty(person.sfzmhm)){
			ret = "请输入当事人"+person.rybh+"身份证明号码";
		}else if(TextUtils.isEmpty(person.xm)){
			ret = "请输入当事人"+person.rybh+"姓名";
		}else if(TextUtils.isEmpty(person.sjhm)){
			ret ="请输入当事人"+person.rybh+"手机号码";
		}else if(!PhoneUtils.isMobileNumber(person.sjhm)){
			ret = "当事人"+person.rybh+"的手机号码格式错误";
		}
		return ret;
	}
}
