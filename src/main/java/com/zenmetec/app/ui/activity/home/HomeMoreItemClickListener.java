package com.zenmetec.app.ui.activity.home;

import android.view.View;

import com.zenmetec.app.ui.utils.KeyboardUtils;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.drive.BusinessCode;

/**
 * Routes taps on the items of the more page by their Integer tag, to the same screens the home
 * grid opens for the same tag (see HomeButtonClickListener). Nothing opens without a network.
 */
class HomeMoreItemClickListener implements View.OnClickListener {

	final HomeMoreActivity activity;

	HomeMoreItemClickListener(HomeMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Object obj = v.getTag();
		if (!KeyboardUtils.isNetworkConnected(activity)) {
			ToastUtils.showToast(activity, "当前无网络连接");
		} else if (obj instanceof Integer) {
			switch ((Integer) obj) {
			case 13:
				activity.startRouteByCode("1002");
				break;
			case 14:
				activity.startRouteByCode("1004");
				break;
			case 15:
				activity.startRouteByCode("1005");
				break;
			case 16:
				activity.startRouteByCode("1007");
				break;
			case 19:
				Home1Activity.openAccidentRecord(activity);
				break;
			case 42:
				activity.openExamNews();
				break;
			case 43:
				activity.startBusiness(BusinessCode.EXPIRE);
				break;
			case 44:
				activity.startBusiness(BusinessCode.OVERAGE);
				break;
			case 45:
				activity.startBusiness(BusinessCode.DAMAGE);
				break;
			case 46:
				activity.startBusiness(BusinessCode.LOSS);
				break;
			case 47:
				activity.startBusiness(BusinessCode.DELAYED_RENEWAL);
				break;
			case 48:
				activity.startBusiness(BusinessCode.DEFERRED_EXAMINATION);
				break;
			case 49:
				activity.startBusiness(BusinessCode.DELAYED_PROVE);
				break;
			case 51:
				activity.openExamPayment();
				break;
			case 72:
				activity.openInspectionHelp();
				break;
			case 73:
				activity.openIllegalHandle();
				break;
			// A tag the home grid does not route either does nothing.
			default:
				break;
			}
		}
	}
}
