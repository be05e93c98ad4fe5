/*
 * Fills each row of the car list from the activity's vehicles list. A row is inflated once, its
 * text views are cached in a ViewHolder kept as the view tag, and recycled rows reuse that holder.
 * The plate view gets its background and text color from StatusUtils, keyed by the vehicle's
 * getHpzl value, and its text from getHphm.
 */
package com.zenmetec.app.ui.activity.myillegal;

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

/*
 * 我的违法-车辆列表，adapter
 */
class GroupByCarAdapter extends ListBaseAdapter<IAppIndexVehs>
{
    /**
     * Supplies the inflater, the resources for the plate colors and the vehicles list that rows
     * are read from.
     */
    final MyIllegalListGroupByCarActivity activity;

    GroupByCarAdapter(MyIllegalListGroupByCarActivity activity, Context context,
            List<IAppIndexVehs> datas)
    {
        super(context, datas);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        ViewHolder holder = null;
        // A null view means no row can be recycled, so one is inflated and its holder stored with
        // setTag; otherwise getTag returns the saved holder and the findViewById lookups are
        // skipped.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(activity).inflate(
                    R.layout.repair_car_home_item, null);
            holder.statusView = (TextView)view
                    .findViewById(R.id.vehicle_inspection_home_item_car_state);
            holder.plateView = (TextView) view
                    .findViewById(R.id.vehicle_inspection_home_item_tv); // 车辆号牌
            holder.stateLabel = (TextView) view
                    .findViewById(R.id.vehicle_inspection_home_item_car_state_tv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder)view.getTag();
        }
        // Rows are read from activity.vehicles by position, so that list must hold more than
        // position entries or get throws.
        IAppIndexVehs entity = activity.vehicles.get(position);
        holder.plateView.setBackgroundResource(StatusUtils
                .getStatusIcon(entity.getHpzl()));
        holder.plateView.setTextColor(activity.getResources().getColor(
                StatusUtils.getStatusColor(entity.getHpzl())));
        holder.plateView.setText(entity.getHphm());
        holder.statusView.setText(entity.getZtStr());
        return view;
    }

    class ViewHolder
    {
        TextView plateView; // 车辆号牌
        TextView statusView;
        TextView stateLabel;
    }
}
