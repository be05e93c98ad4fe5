/*
 * Routes taps on home feature buttons to Home1Activity actions, keyed by the Integer stored as
 * each button's tag. Network connectivity is checked first, and with no connection only a toast is
 * shown. When the activity's keepAlive flag is set, only tags 12 and 42 run their action and every
 * other tap opens the login screen. Otherwise the full tag table below applies.
 */
package com.zenmetec.app.ui.activity.home;

import android.content.Intent;
import android.view.View;

import com.zenmetec.app.ui.activity.LoginActivity;
import com.zenmetec.app.ui.utils.KeyboardUtils;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.drive.BusinessCode;

class HomeButtonClickListener implements View.OnClickListener {
	
	final Home1Activity activity;
	
	HomeButtonClickListener(Home1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		Object obj = arg0.getTag();
		if(!KeyboardUtils.isNetworkConnected(activity)){
			ToastUtils.showToast(activity, "当前无网络连接");
		}else if(activity.keepAlive){
			// A tag that is not an Integer skips both checks and falls through to the login
			// screen.
			if(obj instanceof Integer){
				int i = (Integer) obj;
				// Tags 12 (pick number release) and 42 (exam news) are the only actions reachable
				// without the login redirect.
				if(i == 12){
					activity.openPickNumberRelease();
					return;
				}else if (i == 42) {
					activity.openExamNewsPublish();
					return;
				}
			}
			activity.startActivity(new Intent(activity, LoginActivity.class));
		}else{
			// In this branch, non-Integer tags and numbers missing from the switch do nothing.
			if(obj instanceof Integer){
				int i = (Integer) obj;
				switch (i) {
				case 11:
					activity.openVehSection();
					break;
				case 12:
					activity.openPickNumberRelease();
					break;
				case 13:
					// Tags 13 to 16 share one handler and differ only by the car type code they
					// pass.
					activity.handleIllegalCarType("1002");
					break;
				case 14:
					activity.handleIllegalCarType("1004");
					break;
				case 15:
					activity.handleIllegalCarType("1005");
					break;
				case 16:
					activity.handleIllegalCarType("1007");
					break;
				case 19:
					Home1Activity.openAccidentRecord(activity);
					break;
				case 41:
					activity.openAppointVehList();
					break;
				case 49:
					activity.handleDriveBusiness(BusinessCode.DELAYED_PROVE);
					break;
				case 48:
					activity.handleDriveBusiness(BusinessCode.DEFERRED_EXAMINATION);
					break;
				case 47:  // 驾驶证延期换证申请
					activity.handleDriveBusiness(BusinessCode.DELAYED_RENEWAL);
					break;
				case 43://驾驶证过期换证申请
					activity.handleDriveBusiness(BusinessCode.EXPIRE);
					break;
				case 44://驾驶证超期换证申请
					activity.handleDriveBusiness(BusinessCode.OVERAGE);
					break;
				case 45: //驾驶证损坏补证申请
					activity.handleDriveBusiness(BusinessCode.DAMAGE);
					break;
				case 46: //驾驶证丢失补证申请
					activity.handleDriveBusiness(BusinessCode.LOSS);
					break;
				case 42:
					activity.openExamNewsPublish();
					break;
				case 51:
					activity.openExamPaymentList();
					break;
				case 71:
					activity.startAppointmentCity();
					break;
				case 72:
					activity.launchUtilPage();
					break;
				case 73:
					activity.openIllegalHandle();
					break;
				default:
					break;
				}
			}
		}
	}
	
}
