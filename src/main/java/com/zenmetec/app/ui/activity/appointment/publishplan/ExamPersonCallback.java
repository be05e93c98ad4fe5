/*
 * Handles the area query results for the examiner list screen, following the same steps as the
 * appointment screen's callback but with its own fields. Code 13 stores the returned issuing
 * office. Code 112 either pushes another CityView level onto cityPicker or, when no sub-regions
 * come back, fixes the selected city as the final choice by setting parentYm, issuingOffice and
 * the label and resetting the picker. Nothing is reloaded at that point; loading waits for the
 * confirm button.
 */
package com.zenmetec.app.ui.activity.appointment.publishplan;

import android.text.TextUtils;

import com.zenmetec.app.services.entity.CityLevel;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.utils.ResultCallback;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.view.area.CityView;

import java.util.List;

//ResultCallback回调方法
class ExamPersonCallback implements ResultCallback {

    final  ExamPersonListActivity activity;

    ExamPersonCallback( ExamPersonListActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onDataResult(int code, Object obj) {

        if (code == 13) {                // 查询区域信息

            activity.issuingOffice = obj.toString();

        } else if (code == 112) {    // 查询行政区划信息

            if (null != obj) {
                List<CityLevel> list = (List<CityLevel>) obj;

                if (list.size() > 0) {

                    // The parent code for the new level comes from the deepest choice so far: the
                    // city if one was picked, otherwise the province.
                    String ym = activity.selectedProvince.getYm();

                    if (null != activity.selectedCity) {
                        ym = activity.selectedCity.getYm();
                    }

                    CityView pv = new CityView(activity, ym, list);
                    pv.setOnClickListener(activity.clickListener);
                    // Pushing adds a level to the picker's stack, so the back button wired below
                    // can pop back to the previous one.
                    activity.cityPicker.pushView(pv);
                    pv.setTitle("选择区域");
                    pv.findViewById(R.id.province_back).setOnClickListener(
                            activity.clickListener);

                } else {

                    if (null != activity.selectedCity) {    // 下级区域为空时，代表用户已经选择的是县级

                        activity.parentYm = activity.selectedCity.getYm();

                        activity.issuingOffice = activity.selectedCity.getFzjg();

                        activity.selCityText.setText(activity.selectedCity.getCsmc());

                        activity.cityPicker.reset();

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
