/*
 * Receives the results of two asynchronous queries for the appointment plan screen and writes them
 * into the activity's fields. Result code 13 stores the returned organisation code. Code 112
 * delivers the sub-regions of the current province or city: it either pushes another CityView
 * level onto the filter popup, or, when the list is empty, treats the selected city as the final
 * choice and reloads subjects. Error messages from the same requests are shown as toasts.
 */
package com.zenmetec.app.ui.activity.appointment.publishplan;

import android.text.TextUtils;

import com.zenmetec.app.services.entity.CityLevel;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.utils.ResultCallback;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.view.area.CityView;

import java.util.List;

// 回调
class AppointCallback implements ResultCallback {

    /**
     * The activity whose fields this callback reads and overwrites; every branch works through it.
     */
    final AppointPublishPlanActivity activity;

    AppointCallback(AppointPublishPlanActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onDataResult(int code, Object obj) {
        if (code == 13) {    // 查询区域信息

            activity.orgCode = obj.toString();

        } else if (code == 112) {     // 查询行政区划信息

            if (null != obj) {
                List<CityLevel> list = (List<CityLevel>) obj;
                if (list.size() > 0) {
                    // The parent code handed to the new CityView comes from the deepest level
                    // chosen so far: the city if one was picked, otherwise the province.
                    String ym = activity.selectedProvince.getYm();
                    if (null != activity.selectedCity) {
                        ym = activity.selectedCity.getYm();
                    }
                    CityView pv = new CityView(activity, ym, list);
                    pv.setOnClickListener(activity.viewClickListener);
                    // Pushing adds a level to the popup's stack, so the back button wired below
                    // can pop back to the previous level.
                    activity.filterPopup.pushView(pv);
                    pv.setTitle("选择区域");
                    pv.findViewById(R.id.province_back).setOnClickListener(activity.viewClickListener);
                } else {
                    if (null != activity.selectedCity) { // 下级区域为空时，代表用户已经选择的是县级
                        activity.parentYm = activity.selectedCity.getYm();
                        activity.orgCode = activity.selectedCity.getFzjg();
                        activity.cityText.setText(activity.selectedCity.getCsmc());
                        activity.filterPopup.reset();
                        // Subjects are reloaded only after parentYm, orgCode and the label are
                        // set; the argument is true here, unlike the false used when a panel is
                        // merely opened.
                        activity.loadSubjects(true);
                    } else {
                        ToastUtils.showToast(activity, "选择省份错误");
                    }
                }
            }

        }

    }

    @Override
    public void onMessageResult(int code, String msg) {
        // Falls back to a generic server-error text when the message is null or empty.
        ToastUtils.showToast(activity, TextUtils.isEmpty(msg) ? "服务器错误" : msg);
    }

}
