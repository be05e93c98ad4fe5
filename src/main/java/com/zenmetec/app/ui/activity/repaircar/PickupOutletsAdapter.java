/*
 * Binds the activity's outlet list to rows showing name, address, phone numbers, distance and a
 * selection icon. Each row attaches three per-outlet listeners: tapping the phone dials it,
 * tapping the distance opens navigation, and tapping the icon selects the outlet and returns it.
 * Before the icon is drawn, every outlet's select flag is recomputed from activity.deptCode.
 */
package com.zenmetec.app.ui.activity.repaircar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmetec.app.serverservices.entity.IPlaceSiteListResult;
import com.zenmetec.app.services.entity.PlaceSiteListResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.adapter.ListBaseAdapter;
import com.zenmetec.app.ui.utils.FormUtils;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 网点列表适配器<br>
 */
class PickupOutletsAdapter extends ListBaseAdapter<IPlaceSiteListResult> {

    final RepairCarPickupOutletsListActivity activity;

    PickupOutletsAdapter(RepairCarPickupOutletsListActivity activity, Context context, List<IPlaceSiteListResult> list) {
        super(context, list);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RepairCarPickupOutletsListActivity.OutletViewHolder holder;
        // Rows are recycled: a new view stores its child views in a holder tag, and a reused one
        // reads them back.
        if (convertView == null) {
            holder = new RepairCarPickupOutletsListActivity.OutletViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.vehicle_inspection_survey_item, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.survey_iv);
            holder.name = (TextView) convertView.findViewById(R.id.survey_title_tv);
            holder.address = (TextView) convertView.findViewById(R.id.survey_address_tv);
            holder.phone = (TextView) convertView.findViewById(R.id.survey_mobile_tv);
            holder.distance = (TextView) convertView.findViewById(R.id.survey_distance_tv);
            convertView.setTag(holder);
        } else {
            holder = (RepairCarPickupOutletsListActivity.OutletViewHolder) convertView.getTag();
        }
        /**获取网点信息**/
        IPlaceSiteListResult entity = activity.sites.get(position);
        /**设置网点信息**/
        holder.name.setText(entity.getWdmc());
        holder.address.setText(FormUtils.nullToEmpty(entity.getLxdz()));

        // Phone text without newlines is split on every character that is not a digit or hyphen
        // and rejoined one number per line, so "0571-123 456" becomes "0571-123\n456". Adjacent
        // separators give empty pieces and so blank lines.
        if (StringUtils.isNotBlank(entity.getLxdh())) {
            if (!entity.getLxdh().contains("\n")) {
                String[] strArray = entity.getLxdh().split("[^0-9-]");
                StringBuilder sb = new StringBuilder();
                String phoneStr = "";
                // Each pass appends a number and a newline, then the substring drops that trailing
                // newline, so phoneStr is the builder minus its last character.
                for (int i = 0; i < strArray.length; i++)
                    phoneStr = sb.append(strArray[i]).append("\n").toString().substring(0, sb.toString().length() - 1);
                holder.phone.setText(phoneStr);
            } else {
                holder.phone.setText(entity.getLxdh());
            }

        } else {
            holder.phone.setText("");
        }
        holder.phone.setOnClickListener(new PhoneCallClickListener(this, entity));

        // While region is null, "0.0km" is shown instead of the outlet's distance.
        holder.distance.setText(activity.region == null ? "0.0km" : entity.getDistance() + "km");
        holder.distance.setOnClickListener(new WorkSiteNavigateListener(this, entity));

        holder.icon.setOnClickListener(new OutletSelectListener(this, entity));
        // Flags are reset on every getView call by comparing each outlet's getWddm with
        // activity.deptCode, so the drawn icon follows deptCode.
        for (IPlaceSiteListResult data : activity.sites) {
            if (((PlaceSiteListResult) data).getWddm().equals(activity.deptCode)) {
                ((PlaceSiteListResult) data).setSelect(true);
            } else {
                ((PlaceSiteListResult) data).setSelect(false);
            }
        }
        if (entity.getSelect()) {
            holder.icon.setImageResource(R.drawable.choose);
        } else {
            holder.icon.setImageResource(R.drawable.choose_02);
        }
        return convertView;
    }
}
