/*
 * Builds each row of the vehicle list, caching the looked-up views in a ViewHolder stored in the
 * row's tag. Each row shows the plate number, with a background icon and text color that
 * StatusUtils picks from hpzl, plus a status text.
 */
package com.zenmetec.app.ui.activity.contact;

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

class VehicleListAdapter extends ListBaseAdapter<IAppIndexVehs> {

    final BindCarListActivity activity;

    VehicleListAdapter(BindCarListActivity activity, Context context, List<IAppIndexVehs> list) {
        super(context, list);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // holder is stored; recycled rows reuse the holder from their tag.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = LayoutInflater.from(activity).inflate(R.layout.repair_car_home_item, null);
            holder.stateView = (TextView) convertView.findViewById(R.id.vehicle_inspection_home_item_car_state);
            holder.plateView = (TextView) convertView.findViewById(R.id.vehicle_inspection_home_item_tv);
            holder.stateTextView = (TextView) convertView.findViewById(R.id.vehicle_inspection_home_item_car_state_tv);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Reads activity.vehicles rather than the list given to super; both are the same
        // reference, passed from initViews. ListView's header wrapping means positions here start
        // at 0 for the first vehicle.
        IAppIndexVehs vehicle = activity.vehicles.get(position);
        holder.plateView.setBackgroundResource(StatusUtils.getStatusIcon(vehicle.getHpzl()));
        // getStatusColor returns a color resource id, which getColor resolves to the actual color
        // value.
        holder.plateView.setTextColor(activity.getResources().getColor(StatusUtils.getStatusColor(vehicle.getHpzl())));
        holder.plateView.setText(vehicle.getHphm());
        holder.stateView.setText(vehicle.getZtStr());
        return convertView;
    }

    class ViewHolder {
        TextView stateView;
        TextView plateView;
        TextView stateTextView;
    }

}
