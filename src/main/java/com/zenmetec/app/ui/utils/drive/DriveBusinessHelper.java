/*
 * Routes each driver-license business through its screens by building Intents that carry the
 * BusinessCode and the CheckStatusResultEntity under shared extra keys. A flow goes from
 * startBusiness (protocol screen) to readProtocol (user notice), then userNoticeRead (confirm
 * info), confirmedInfo (fill info), startCommit (commit screen) and commitSucceed (finish screen).
 * toRecord opens record lists. Screens are shared per family: EXPIRE, DAMAGE and LOSS share one
 * set, OVERAGE has its own, and the three delay codes share another. The business extra is how a
 * shared screen knows which flow it is in. executeCommitTask and stopCommitTask forward to
 * CommitTask. getFeatureId and getGuideTitle map codes to feature id strings and titles.
 */
package com.zenmetec.app.ui.utils.drive;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.manager.entity.driver.CheckStatusResultEntity;
import com.zenmetec.app.manager.entity.driver.DelayReasonTypeEntity;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.chooseplate.ProtocolActivity;
import com.zenmetec.app.ui.activity.delay.DelayCommitActivity;
import com.zenmetec.app.ui.activity.delay.DelayFillInfoActivity;
import com.zenmetec.app.ui.activity.delay.DelayRecordActivity;
import com.zenmetec.app.ui.activity.expire.CommitActivity;
import com.zenmetec.app.ui.activity.expire.ConfirmInfoActivity;
import com.zenmetec.app.ui.activity.expire.ExpireFinishActivity;
import com.zenmetec.app.ui.activity.expire.FillInfoActivity;
import com.zenmetec.app.ui.activity.expire.ProposeRecordActivity;
import com.zenmetec.app.ui.activity.expire.UserNoticeActivity;
import com.zenmetec.app.ui.activity.overage.OverageCommitActivity;
import com.zenmetec.app.ui.activity.overage.OverageFillInfoActivity;
import com.zenmetec.app.ui.activity.overage.OverageProposeRecordActivity;
import com.zenmetec.app.ui.broadcastreceiver.ActivityFinishHelper;
import com.zenmetec.app.ui.utils.DeliveryCode;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

public class DriveBusinessHelper {
	
	private static final String TAG = DriveBusinessHelper.class.getSimpleName();
	
	/**
	 * The public extra keys let receiving activities read the values under the same names;
	 * fzjgExtra is used only by startBusiness.
	 */
	public static final String statusExtra = "status";
	
	public static final String deliveryExtra = "delivery";
	
	public static final String businessExtra = "business";
	
	private static final String fzjgExtra = "fzjg";

	/**
	 * realStatus is not null-checked and its fzjg field is read at once, so callers must pass a
	 * non-null status.
	 */
	public static void startBusiness(Context mContext, BusinessCode businessCode, CheckStatusResultEntity realStatus) {
		if(mContext == null || businessCode == null) {
			AppConfig.printDebug(TAG, "function startBusiness is ERROR! mContext:" + mContext + ";code:" + businessCode);
			return;
		} 
		
		Intent intent = new Intent();
		intent.putExtra(fzjgExtra, realStatus.fzjg);
		intent.putExtra(businessExtra, businessCode);
		intent.putExtra(statusExtra, realStatus);
		intent.setClass(mContext, ProtocolActivity.class);
		// EXPIRE uses its title string alone, while the other codes append the business_notice
		// string. A code with no case still starts ProtocolActivity, but without a title extra.
		switch (businessCode) {
		case EXPIRE:
			intent.putExtra("title", mContext.getString(R.string.title_expire_1));
			break;
		case DAMAGE:
			intent.putExtra("title", mContext.getString(R.string.title_damage_1) + mContext.getString(R.string.business_notice));
			break;
		case OVERAGE:
			intent.putExtra("title", mContext.getString(R.string.title_overage_1) + mContext.getString(R.string.business_notice));
			break;
		case LOSS:
			intent.putExtra("title", mContext.getString(R.string.title_loss_1) + mContext.getString(R.string.business_notice));
			break;
		case DELAYED_RENEWAL:
			intent.putExtra("title", mContext.getString(R.string.title_delay_1) + mContext.getString(R.string.business_notice));
			break;
		case DEFERRED_EXAMINATION:
			intent.putExtra("title", mContext.getString(R.string.title_delay_2) + mContext.getString(R.string.business_notice));
			break;
		case DELAYED_PROVE:
			// DELAYED_PROVE is the only code that also sets a url extra here.
			intent.putExtra("url", "http://www.baidu.com");
			intent.putExtra("title", mContext.getString(R.string.title_delay_3) + mContext.getString(R.string.business_notice));
			break;
		// CHANGE_DRIVE_CONTACT is handled only by this method; the later steps in this class start
		// nothing for it.
		case CHANGE_DRIVE_CONTACT:
			intent.putExtra("title", mContext.getString(R.string.modify_drv_contact) + mContext.getString(R.string.business_notice));
			break;
		default:
			break;
		}
		mContext.startActivity(intent);	
	}
	
	public static void readProtocol(Context mContext, BusinessCode businessCode, CheckStatusResultEntity realStatus) {
		if(mContext == null || businessCode == null) {
			Log.e(TAG, "function readProtocol is ERROR! mContext:" + mContext + ";code:" + businessCode);
			return;
		} 
		
		Intent intent = new Intent();
		intent.putExtra(statusExtra, realStatus);
		intent.putExtra(businessExtra, businessCode);
		switch (businessCode) {
		case EXPIRE:
		case DAMAGE:
		case OVERAGE:
		case LOSS:
		case DELAYED_RENEWAL:
		case DEFERRED_EXAMINATION:
		case DELAYED_PROVE:
			intent.setClass(mContext, UserNoticeActivity.class);
			// The notice URL is built by appending a fixed page path to AppConfig.asUrl, so all
			// seven codes show the same page.
			intent.putExtra("url", AppConfig.asUrl + "/m/static/page/jsz_rule.html");
			mContext.startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	public static void userNoticeRead(Context mContext, BusinessCode businessCode, CheckStatusResultEntity realStatus) {
		if(mContext == null || businessCode == null) {
			Log.e(TAG, "function userNoticeRead is ERROR! mContext:" + mContext + ";code:" + businessCode);
			return;
		} 
		
		Intent intent = new Intent();
		intent.putExtra(statusExtra, realStatus);
		intent.putExtra(businessExtra, businessCode);
		switch (businessCode) {
		case EXPIRE:
		case DAMAGE:
		case OVERAGE:
		case LOSS:
		case DELAYED_RENEWAL:
		case DEFERRED_EXAMINATION:
		case DELAYED_PROVE:
			intent.setClass(mContext, ConfirmInfoActivity.class);
			mContext.startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	public static void confirmedInfo(Context mContext, BusinessCode businessCode, CheckStatusResultEntity realStatus) {
		if(mContext == null || businessCode == null) {
			Log.e(TAG, "function confirmedInfo is ERROR! mContext:" + mContext + ";code:" + businessCode);
			return;
		} 
		
		Intent intent = new Intent();
		intent.putExtra(businessExtra, businessCode);
		intent.putExtra(statusExtra, realStatus);
		// The target screen depends on the family: FillInfoActivity for EXPIRE, DAMAGE and LOSS,
		// OverageFillInfoActivity for OVERAGE, and DelayFillInfoActivity for the three delay
		// codes; any other code starts nothing.
		switch (businessCode) {
		case EXPIRE:
		case DAMAGE:
		case LOSS:
			intent.setClass(mContext, FillInfoActivity.class);
			mContext.startActivity(intent);
			break;
		case OVERAGE:
			intent.setClass(mContext, OverageFillInfoActivity.class);
			mContext.startActivity(intent);
			break;
		case DELAYED_RENEWAL:
		case DEFERRED_EXAMINATION:
		case DELAYED_PROVE:
			intent.setClass(mContext, DelayFillInfoActivity.class);
			mContext.startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	public static void startCommit(Context mContext, BusinessCode businessCode, Serializable entity, DeliveryCode deliveryCode, CheckStatusResultEntity realStatus, Object... objects) {
		// Unlike the other steps, a null context or code returns here without logging.
		if(mContext == null || businessCode == null) {
			return;
		} 
		
		Intent intent = new Intent();
		intent.putExtra(statusExtra, realStatus);
		intent.putExtra(businessExtra, businessCode);
		switch (businessCode) {
		case EXPIRE:
		case DAMAGE:
		case LOSS:
			intent.setClass(mContext, CommitActivity.class);
			intent.putExtra("entity", entity);
			intent.putExtra(deliveryExtra, deliveryCode);
			mContext.startActivity(intent);
			break;
		case OVERAGE:
			intent.setClass(mContext, OverageCommitActivity.class);
			intent.putExtra("entity", entity);
			intent.putExtra(deliveryExtra, deliveryCode);
			// objects must hold the car type String at index 0. A missing element throws
			// ArrayIndexOutOfBoundsException, and another type throws ClassCastException.
			intent.putExtra("car_type", (String)objects[0]);
			mContext.startActivity(intent);
			break;
		case DELAYED_RENEWAL:
		case DEFERRED_EXAMINATION:
		case DELAYED_PROVE:
			// The delay family expects objects to hold the file path String, then a
			// DelayReasonTypeEntity, then a String, at indexes 0 to 2. For these codes, entity and
			// deliveryCode are not put into the intent.
			intent.setClass(mContext, DelayCommitActivity.class);
			intent.putExtra("filePath", (String)objects[0]);
			intent.putExtra("reason", (DelayReasonTypeEntity)objects[1]);
			intent.putExtra("other", (String)objects[2]);
			mContext.startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	public static void executeCommitTask(Context mContext,ValueCallback callback, BusinessCode code, String... params) {
		if(mContext == null || code == null) {
			Log.e(TAG, "function executeCommitTask is ERROR! mContext:" + mContext + ";code:" + code);
			return;
		} 
		
		// Only the first three or four params are forwarded, so extra values are dropped. OVERAGE
		// and the delay codes pass four and the rest pass three, which matches what
		// CommitTask.startCommitTask reads.
		switch (code) {
		case EXPIRE:
		case DAMAGE:
		case LOSS:
			CommitTask.startCommitTask(mContext,callback, code, params[0],params[1],params[2]);
			break;
		case OVERAGE:
			CommitTask.startCommitTask(mContext,callback, code, params[0],params[1],params[2],params[3]);
			break;
		case DELAYED_RENEWAL:
		case DEFERRED_EXAMINATION:
		case DELAYED_PROVE:
			CommitTask.startCommitTask(mContext,callback, code, params[0],params[1],params[2],params[3]);
			break;
		default:
			break;
		}
	}
	
	public static void stopCommitTask(BusinessCode code) {
		if(code == null) {
			Log.e(TAG, "function stopCommitTask is ERROR! code:" + code);
			return;
		} 
		
		// Every listed code cancels the same single CommitTask, so the code only decides whether
		// to cancel; a code with no case, such as CHANGE_DRIVE_CONTACT, cancels nothing.
		switch (code) {
		case EXPIRE:
		case DAMAGE:
		case OVERAGE:
		case LOSS:
		case DELAYED_RENEWAL:
		case DEFERRED_EXAMINATION:
		case DELAYED_PROVE:
			CommitTask.cancelCommitTask();
			break;
		default:
			break;
		}
	}
	
	
	public static void commitSucceed(Context mContext, BusinessCode businessCode, CheckStatusResultEntity realStatus, String no) {
		if(mContext == null || businessCode == null) {
			Log.e(TAG, "function commitSucceed is ERROR! mContext:" + mContext + ";code:" + businessCode);
			return;
		} 
		
		Intent intent = new Intent();
		intent.putExtra(statusExtra, realStatus);
		intent.putExtra(businessExtra, businessCode);
		// no is the record number string, such as the value CommitTask passes to its callback
		// after a successful save.
		intent.putExtra("no", no);
		switch (businessCode) {
		case EXPIRE:
		case DAMAGE:
		case OVERAGE:
		case LOSS:
		case DELAYED_RENEWAL:
		case DEFERRED_EXAMINATION:
		case DELAYED_PROVE:
			// All seven license codes share one finish screen. It is started first, and then a
			// broadcast with ActivityFinishHelper.finishAction is sent for any receiver registered
			// for that action.
			intent.setClass(mContext, ExpireFinishActivity.class);
			mContext.startActivity(intent);
			mContext.sendBroadcast(new Intent(ActivityFinishHelper.finishAction));
			break;
		default:
			break;
		}
	}
	
	public static void toRecord(Context mContext, BusinessCode businessCode, CheckStatusResultEntity realStatus) {
		if(mContext == null || businessCode == null) {
			Log.e(TAG, "function toRecord is ERROR! mContext:" + mContext + ";code:" + businessCode);
			return;
		} 
		
		Intent intent = new Intent();
		intent.putExtra(statusExtra, realStatus);
		intent.putExtra(businessExtra, businessCode);
		// Uses the same three-family split as confirmedInfo: ProposeRecordActivity,
		// OverageProposeRecordActivity or DelayRecordActivity.
		switch (businessCode) {
		case EXPIRE:
		case DAMAGE:
		case LOSS:
			intent.setClass(mContext, ProposeRecordActivity.class);
			mContext.startActivity(intent);
			break;
		case OVERAGE:
			intent.setClass(mContext, OverageProposeRecordActivity.class);
			mContext.startActivity(intent);
			break;
		case DELAYED_RENEWAL:
		case DEFERRED_EXAMINATION:
		case DELAYED_PROVE:
			intent.setClass(mContext, DelayRecordActivity.class);
			mContext.startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	public static  String getFeatureId(BusinessCode code) {
		if(code == null) {
			Log.e(TAG, "function getFeatureId is ERROR! code:" + code);
			return null;
		} 
		
		String featureId = null;
		// Each license code maps to one fixed string, for example EXPIRE gives "2001" and DAMAGE
		// gives "2013". A code with no case, such as CHANGE_DRIVE_CONTACT, gives null.
		switch (code) {
		case EXPIRE:
			featureId = "2001";
			break;
		case DAMAGE:
			featureId = "2013";
			break;
		case OVERAGE:
			featureId = "2002";
			break;
		case LOSS:
			featureId = "2003";
			break;
		case DELAYED_RENEWAL:
			featureId = "2004";
			break;
		case DEFERRED_EXAMINATION:
			featureId = "2012";
			break;
		case DELAYED_PROVE:
			featureId = "2006";
			break;
		default:
			break;
		}
		return featureId;
	}
	
	
	public static String getGuideTitle(String featureId) {
		String title = null;
		// isBlank also covers null, so the equals calls below never run with a null featureId.
		if(StringUtils.isBlank(featureId)) {
			// a blank feature id has no title
		} else if(AppMessageBusinessCode.ID1008.getFeatureId().equals(featureId)
				|| AppMessageBusinessCode.ID1034.getFeatureId().equals(featureId)
				|| AppMessageBusinessCode.ID1009.getFeatureId().equals(featureId)
				|| AppMessageBusinessCode.ID1021.getFeatureId().equals(featureId)
				|| AppMessageBusinessCode.ID1020.getFeatureId().equals(featureId)
				|| AppMessageBusinessCode.ID1022.getFeatureId().equals(featureId)
				|| AppMessageBusinessCode.ID2045.getFeatureId().equals(featureId)
				|| AppMessageBusinessCode.ID2017.getFeatureId().equals(featureId)
				|| AppMessageBusinessCode.ID2016.getFeatureId().equals(featureId)
				|| AppMessageBusinessCode.ID2024.getFeatureId().equals(featureId)
				|| AppMessageBusinessCode.ID2025.getFeatureId().equals(featureId)
				|| AppMessageBusinessCode.ID2026.getFeatureId().equals(featureId)
				|| AppMessageBusinessCode.ID2020.getFeatureId().equals(featureId)
				|| AppMessageBusinessCode.ID2044.getFeatureId().equals(featureId)
				|| AppMessageBusinessCode.ID2023.getFeatureId().equals(featureId)
				|| AppMessageBusinessCode.ID2018.getFeatureId().equals(featureId)
				|| AppMessageBusinessCode.ID2027.getFeatureId().equals(featureId)) {
			// The branches are tried in order and the first match wins. Several separate branches
			// assign this same title string.
			title = "业务指南";
		} else if (AppMessageBusinessCode.ID1007.getFeatureId().equals(featureId)
				|| AppMessageBusinessCode.ID1006.getFeatureId().equals(featureId)
				|| AppMessageBusinessCode.ID1004.getFeatureId().equals(featureId)
				|| AppMessageBusinessCode.ID1024.getFeatureId().equals(featureId)
				|| AppMessageBusinessCode.ID1005.getFeatureId().equals(featureId)) {
			title = "业务指南";
		} else if (AppMessageBusinessCode.ID1012.getFeatureId().equals(featureId)
				|| AppMessageBusinessCode.ID1010.getFeatureId().equals(featureId)
				|| AppMessageBusinessCode.ID1013.getFeatureId().equals(featureId)) {
			// The IDs in this branch and the next get titles that differ from the shared one
			// above.
			title = "违法处理";
		} else if(AppMessageBusinessCode.ID1035.getFeatureId().equals(featureId)
				||AppMessageBusinessCode.ID1002.getFeatureId().equals(featureId)
				||AppMessageBusinessCode.ID1023.getFeatureId().equals(featureId)
				||AppMessageBusinessCode.ID1032.getFeatureId().equals(featureId)) {
			title = "检验预约";
		} else if (AppMessageBusinessCode.ID2029.getFeatureId().equals(featureId)) {
			title = "业务指南";
		} else if(AppMessageBusinessCode.ID2007.getFeatureId().equals(featureId)
				||AppMessageBusinessCode.ID2006.getFeatureId().equals(featureId)) {
			title = "业务指南";
		} else if(AppMessageBusinessCode.ID2002.getFeatureId().equals(featureId)
				||AppMessageBusinessCode.ID2003.getFeatureId().equals(featureId)
				||AppMessageBusinessCode.ID2004.getFeatureId().equals(featureId)) {
			title = "业务指南";
		} else if(AppMessageBusinessCode.ID2012.getFeatureId().equals(featureId)) {
			title = "业务指南";
		} else if(AppMessageBusinessCode.ID2009.getFeatureId().equals(featureId)) {
			// ID2009 gets its own distinct title string.
			title = "期满换证";
		}
		// null when featureId is blank or matches none of the listed AppMessageBusinessCode
		// feature ids.
		return title;
	}
}
