/*
 * Routes every click in the appointment plan filter UI to the activity, branching on the clicked
 * view's id or, for area pickers, on its type and tag. Row clicks open panels inside the shared
 * filterPopup with pushView, back buttons call popView, and cancel or confirm dismiss the popup.
 * Confirm also queries page 1 of plans. Area selection moves from province to city through the
 * activity and AppointCallback. Confirming the date panel copies the two picked date strings into
 * startDate and endDate.
 */
package com.zenmetec.app.ui.activity.appointment.publishplan;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.zenmetec.app.serverservices.entity.IYyKsddInfoBean;
import com.zenmetec.app.services.entity.CityLevel;
import com.zenmetec.app.services.entity.ProvinceLevel;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.view.area.AreaSelType;
import com.zenmetec.app.ui.view.area.CityView;
import com.zenmetec.app.ui.view.area.ProvinceView;

class AppointClickListener implements View.OnClickListener {

    final AppointPublishPlanActivity activity;

    AppointClickListener(AppointPublishPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.sel_area_rl) { // 选择区域
            activity.showProvincePicker();
        } else if (view.getId() == R.id.sel_ksrq_rl) { // 考试日期
            activity.filterPopup.pushView(activity.datePanel);

        } else if (view.getId() == R.id.sel_kscd_rl) {// 考试场地
            // The venue panel requires a chosen subject, detected by an empty subject label; only
            // once one is set is the list refreshed and the panel shown.
            if (TextUtils.isEmpty(activity.subjectText.getText().toString())) {
                ToastUtils.showToast(activity, "请选择考试科目");
            } else {
                activity.loadSubjects(false);
                activity.filterPopup.pushView(activity.venuePanel);
            }

        } else if (view.getId() == R.id.sel_kskm_rl) { // 考试科目
            // Subjects are fetched lazily on first open and reused afterwards; a null or empty
            // list triggers a load before the panel is pushed.
            if (activity.subjects == null || activity.subjects.size() == 0) {
                activity.loadSubjects(false);
            }
            activity.filterPopup.pushView(activity.subjectPanel);

        } else if (view.getId() == R.id.sel_zjcx_rl) {
            // 准驾车型
            if (activity.licenseTypes.size() == 0) {
                // Licence types are filled only once; notifyDataSetChanged makes the adapter show
                // the newly added entries.
                activity.addLicenseTypes();
                activity.licenseAdapter.notifyDataSetChanged();
            }
            activity.filterPopup.pushView(activity.licensePanel);
        }else if (view.getId() == R.id.exam_sel_cancel_tv) {
            activity.filterPopup.dismiss();
        } else if (view.getId() == R.id.exam_sel_confirm_tv) {
            // Confirm closes the popup and restarts the plan query at page 1, so the chosen
            // filters apply from the first page.
            activity.filterPopup.dismiss();
            activity.queryPlans(1);
            activity.planPager.notifyDataSetChanged();
        } else if (view instanceof ProvinceView) {
            Object object = view.getTag();
            if (object instanceof AreaSelType) {
                AreaSelType areaSelType = (AreaSelType) object;
                activity.onAreaSelected(areaSelType);
                activity.filterPopup.reset();
            } else if (object instanceof ProvinceLevel) {
                activity.selectedProvince = (ProvinceLevel) object;
                activity.onProvinceSelected(activity.selectedProvince);
            }
        } else if(view instanceof CityView){
            // A CityView carries its CityLevel as its tag; the cast requires the tag to be a
            // CityLevel or null.
            CityLevel cityLevel = (CityLevel) view.getTag();
            activity.onCitySelected(cityLevel);
        } else if (view.getId() == R.id.province_back) {
            activity.filterPopup.popView();
        } else if (view.getId() == R.id.back_img) {
            activity.filterPopup.popView();
        } else if (view.getId() == R.id.sel_all_kscd_tv) {// 全部考试场地
            // Choosing all venues clears planCode so no venue filter remains, and unselects each
            // venue row before highlighting the 'all' text in orange.
            activity.planCode = null;
            activity.venueText.setText("全部");
            for (IYyKsddInfoBean ysi : activity.venues) {
                ysi.setSelect(false);
            }
            activity.allVenueText.setTextColor(Color.parseColor("#f39700"));
            activity.venueAdapter.notifyDataSetChanged();
            activity.filterPopup.popView();
        } else if (view.getId() == R.id.sel_kskm_back_img
                || view.getId() == R.id.ksrq_back_img
                || view.getId() == R.id.sel_zjcx_back_img) {
            activity.filterPopup.popView();
        } else if (view.getId() == R.id.start_time_tv) {
            activity.showDialog(1);// 打开开始时间
        } else if (view.getId() == R.id.end_time_tv) {
            activity.showDialog(2);// 打开结束时间
        } else if (view.getId() == R.id.sel_ksrq_confirm_tv) {
            // Both dates must be non-empty before they are committed; the start check comes first,
            // so a missing start date is reported even when both are missing.
            if (activity.startTimeText.getText() == null || activity.startTimeText.getText().toString().equals("")) {
                ToastUtils.showToast(activity, "请选择开始时间");
            } else if (activity.endTimeText.getText() == null || activity.endTimeText.getText().toString().equals("")) {
                ToastUtils.showToast(activity, "请选择结束时间");
            } else {

                // The picked dates are copied into startDate and endDate only here; the date
                // dialogs merely write the text views.
                activity.startDate = activity.startTimeText.getText().toString();
                activity.endDate = activity.endTimeText.getText().toString();

                // The summary joins both dates with 至, so start A and end B show as "A至B".
                activity.startEndTimeText.setText(activity.startTimeText.getText().toString() + "至" + activity.endTimeText.getText().toString());
                // 关闭
                activity.filterPopup.popView();
            }
        }
    }
}
