/*
 * Dispatches clicks in the examiner list's area picker to the activity. A ProvinceView tap either
 * ends the selection with an AreaSelType or starts a city query for a ProvinceLevel, and a
 * CityView tap passes its CityLevel on. Back buttons pop one picker level, cancel closes the
 * picker, and confirm closes it and reloads examiners from page 1.
 */
package com.zenmetec.app.ui.activity.appointment.publishplan;

import android.view.View;

import com.zenmetec.app.services.entity.CityLevel;
import com.zenmetec.app.services.entity.ProvinceLevel;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.view.area.AreaSelType;
import com.zenmetec.app.ui.view.area.CityView;
import com.zenmetec.app.ui.view.area.ProvinceView;

class ExamPersonClickListener implements View.OnClickListener {
    final ExamPersonListActivity activity;

    ExamPersonClickListener(ExamPersonListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.sel_area_rl) {
            activity.showProvincePicker();
        } else if (view instanceof ProvinceView) {//省级选择框
            Object object = view.getTag();
            // An AreaSelType tag ends the selection, so the picker is reset after the activity
            // handles it.
            if (object instanceof AreaSelType) {
                AreaSelType areaSelType = (AreaSelType) object;
                activity.onLocationPicked(areaSelType);
                activity.cityPicker.reset();
            } else if (object instanceof ProvinceLevel) {
                activity.selectedProvince = (ProvinceLevel) object;
                activity.queryCitiesOfProvince(activity.selectedProvince);
            }
        } else if (view instanceof CityView) {//县or地级市级选择框
            CityLevel cityLevel = (CityLevel) view.getTag();
            // The cast requires the CityView's tag to be a CityLevel or null.
            activity.selectCity(cityLevel);
        } else if (view.getId() == R.id.province_back) {//选择框返回按钮
            activity.cityPicker.popView();
        } else if (view.getId() == R.id.back_img) {//选择框返回按钮
            activity.cityPicker.popView();

        } else if (view.getId() == R.id.exam_sel_cancel_tv) {
            activity.cityPicker.dismiss();
        } else if (view.getId() == R.id.exam_sel_confirm_tv) {//确定按钮
            activity.cityPicker.dismiss();
            // Reloading starts at page 1 so the new area filter applies from the first page; the
            // adapter is then told to redraw.
            activity.loadExaminers(1);
            activity.examinerAdapter.notifyDataSetChanged();
        }
    }
}
