/*
 * Builds the rows of the repair-car home list, one per entry of activity.vehicles. Each row's
 * background and text colour come from StatusUtils, keyed by the entry's getHpzl value. The row
 * then shows getHphm as its main text and getZtStr as the state. Rows are recycled through a
 * ViewHolder stored in the view's tag, so views are looked up only when a row is first inflated.
 */
package com.zenmetec.app.ui.activity.repaircar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmetec.app.serverservices.entity.IAppIndexVehs;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.adapter.ListBaseAdapter;
import com.zenmetec.app.ui.utils.StatusUtils;

import java.util.List;

class RepairCarHomeAdapter extends ListBaseAdapter<IAppIndexVehs> {
    final RepairCarHomeActivity activity;

    /**
     * getView reads activity.vehicles with the position it receives, not the list handed to the
     * base adapter here.
     */
    RepairCarHomeAdapter(RepairCarHomeActivity repaircarhomeactivity, Context context, List list) {
        super(context, list);
        activity = repaircarhomeactivity;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        ViewHolder viewholder;
        // A null view means no row can be reused, so one is inflated and its TextViews are cached
        // in the tag.
        if (view == null) {
            viewholder = new ViewHolder();
            // Inflating with a null parent drops the layout params declared on the row's root
            // element.
            view = LayoutInflater.from(activity).inflate(R.layout.repair_car_home_item, null);
            viewholder.stateText = ((TextView) view.findViewById(R.id.vehicle_inspection_home_item_car_state));
            viewholder.plateText = ((TextView) view.findViewById(R.id.vehicle_inspection_home_item_tv));
            viewholder.stateLabelText = ((TextView) view.findViewById(R.id.vehicle_inspection_home_item_car_state_tv));
            view.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) view.getTag();
        }
        // Every shown value is rewritten on each call, because a reused row still holds the
        // previous vehicle's text and colours.
        IAppIndexVehs iappindexvehs = activity.vehicles.get(i);
        viewholder.plateText.setBackgroundResource(StatusUtils.getStatusIcon(iappindexvehs.getHpzl()));
        viewholder.plateText.setTextColor(activity.getResources().getColor(StatusUtils.getStatusColor(iappindexvehs.getHpzl())));
        viewholder.plateText.setText(iappindexvehs.getHphm());
        viewholder.stateText.setText(iappindexvehs.getZtStr());
        return view;
    }

    /**
     * Holds a row's TextViews so a reused row needs no findViewById calls.
     */
    class ViewHolder {

        TextView plateText;
        TextView stateLabelText;
        TextView stateText;
    }
}
