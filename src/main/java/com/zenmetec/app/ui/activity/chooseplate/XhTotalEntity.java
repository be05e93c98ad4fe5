/*
 * Serializable holder passed between screens as an intent extra, bundling several beans, a
 * default-contact result, a model list and a file. Its getters read a value from the first
 * non-null of zero, one and two, in that order, and fall back to an empty string when all three
 * are null; three and four are never consulted by them. getCurrentTime and getEndtime parse that
 * string as a long and return -1 when parsing fails.
 */
package com.zenmetec.app.ui.activity.chooseplate;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.services.entity.vehicle.VehXHDefaultContactResult;
import com.zenmetec.app.services.entity.vehicle.VehxhAllInfoBean;
import com.zenmetec.app.services.entity.vehicle.XuanHaoFourBean;
import com.zenmetec.app.services.entity.vehicle.XuanHaoOneBean;
import com.zenmetec.app.services.entity.vehicle.XuanHaoThreeBean;
import com.zenmetec.app.services.entity.vehicle.XuanHaoTwoBean;
import com.zenmetec.app.services.entity.vehicle.XuanHaoZeroBean;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class XhTotalEntity
		implements Serializable
{
	/**
	 * Every non-transient field type must also be Serializable, or writing this object into an
	 * intent throws.
	 */
	private static final long serialVersionUID = 1305979763395327661L;

	public XuanHaoZeroBean zero;
	public XuanHaoOneBean one;
	public XuanHaoTwoBean two;
	public XuanHaoThreeBean three;
	public XuanHaoFourBean four;
	public VehxhAllInfoBean allInfoBean;
	/** 选号过程中的临时数据（联系方式、剩余次数等） */
	public XHTempClass xhTemp;

	public VehXHDefaultContactResult defaultContactResult;
	public List<VehXHDefaultContactResult.VehBrand> modelList;

	public File filePath;

	/**
	 * Example: with zero null and one set, the value is one.xnytsy even if two is also set; the
	 * result can still be null when the chosen bean's field is null.
	 */
	public String getXnytsy() {
		String value = "";
		if (zero != null) {
			value = zero.xnytsy;
		}
		else if (one != null) {
			value = one.xnytsy;
		}
		else if (two != null) {
			value = two.xnytsy;
		}
		return value;
	}

	// return -1 on failed
	public long getCurrentTime() {
		long result = -1;
		String curTime = "";
		if (zero != null) {
			curTime = zero.curtime;
		}
		else if (one != null) {
			curTime = one.curtime;
		}
		else if (two != null) {
			curTime = two.curtime;
		}
		try {
			// A null or non-numeric curtime, including the empty fallback, throws
			// NumberFormatException, which is logged and turned into -1.
			result = Long.parseLong(curTime);
		}
		catch (Exception e) {
			AppConfig.logDebug(e.getMessage());
		}
		return result;
	}

	/**
	 * Distinct from getEndTime below: this parses the lowercase endtime field into a long, while
	 * that one returns the endTime string unchanged.
	 */
	public long getEndtime() {
		long result = -1;
		String endTime = "";

		if (zero != null) {
			endTime = zero.endtime;
		}
		else if (one != null) {
			endTime = one.endtime;
		}
		else if (two != null) {
			endTime = two.endtime;
		}
		try {
			result = Long.parseLong(endTime);
		}
		catch (Exception e) {
			AppConfig.logDebug(e.getMessage());
		}
		return result;
	}

	public String getBeginTime() {
		String value = "";
		if (zero != null) {
			value = zero.beginTime;
		}
		else if (one != null) {
			value = one.beginTime;
		}
		else if (two != null) {
			value = two.beginTime;
		}
		return value;
	}

	public String getEndTime() {
		String value = "";
		if (zero != null) {
			value = zero.endTime;
		}
		else if (one != null) {
			value = one.endTime;
		}
		else if (two != null) {
			value = two.endTime;
		}
		return value;
	}

	public String getXhsjmax() {
		String value = "";
		if (zero != null) {
			value = zero.xhsjmax;
		}
		else if (one != null) {
			value = one.xhsjmax;
		}
		else if (two != null) {
			value = two.xhsjmax;
		}
		return value;
	}

	public String getSjzdcs() {
		String value = "";
		if (zero != null) {
			value = zero.sjzdcs;
		}
		else if (one != null) {
			value = one.sjzdcs;
		}
		else if (two != null) {
			value = two.sjzdcs;
		}
		return value;
	}

	public String getZbzdcs() {
		String value = "";
		if (zero != null) {
			value = zero.zbzdcs;
		}
		else if (one != null) {
			value = one.zbzdcs;
		}
		else if (two != null) {
			value = two.zbzdcs;
		}
		return value;
	}
}
