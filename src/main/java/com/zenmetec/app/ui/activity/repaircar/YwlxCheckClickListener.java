/*
 * Switches the car form between its two business types when an unchecked type box is tapped. It
 * updates serviceType, the selected YwlxEntity, yhpText and a default application reason.
 */
package com.zenmetec.app.ui.activity.repaircar;

import android.view.View;
import android.widget.CheckedTextView;

import com.zenmetec.app.manager.entity.vehicle.YwlxEntity;
import com.zenmetec.app.ui.R;

/**
 * 切换业务类型点击监听器<br>
 */
class YwlxCheckClickListener implements View.OnClickListener {

    final RepairCarWriteDatumCarFirstActivity activity;

    YwlxCheckClickListener(RepairCarWriteDatumCarFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Tapping the already-checked box does nothing; otherwise both boxes flip, swapping which
        // one is checked.
        if (!((CheckedTextView) view).isChecked()) {
            activity.check1Box.toggle();
            activity.check2Box.toggle();
            /**切换业务填充相关信息**/
            YwlxEntity entity;
            // check1 selects type "1" and the first YwlxEntity; any other view selects type "2"
            // and the second, so the list needs at least two entries.
            if (view.getId() == R.id.check1) {
                activity.serviceType = "1";
                entity = activity.checkVehStatus.getYwlxEntitys().get(0);
            } else {
                activity.serviceType = "2";
                entity = activity.checkVehStatus.getYwlxEntitys().get(1);
            }
            activity.repairCarEntity.setServiceType(activity.serviceType);
            // The entity and reason are replaced only when a type entity was set before;
            // serviceType is updated either way.
            if (activity.ywlxEntity != null) {
                activity.ywlxEntity = entity;
                activity.repairCarEntity.setYwlxEntity(activity.ywlxEntity);
                /**切换业务填充申请原因**/
                activity.yhpText.setText(activity.ywlxEntity.getTgcl());
                // The first reason becomes the default; a null or empty list keeps the previous
                // reason.
                if (activity.ywlxEntity.getAppsqyyEntitys() != null
                        && activity.ywlxEntity.getAppsqyyEntitys().size() != 0) {
                    activity.sqyyText.setText((activity.ywlxEntity.getAppsqyyEntitys().get(0)).getYwyyValue());
                    activity.repairCarEntity.setAppsqyyEntity(activity.ywlxEntity.getAppsqyyEntitys().get(0));
                }
            }
        }
    }
}
