/*
 * Binds ILicenseVioResult items into rows of a list, one row per item, reusing recycled row views
 * through a ViewHolder kept in the view's tag. Each field is formatted through a string resource
 * of the owning activity. The amounts from getFkje and getWfjfs are coloured with inline HTML. A
 * pay label is enabled only when getJkbj is "0". Row clicks are not handled, since onItemClick is
 * empty.
 */
package com.zenmetec.app.ui.activity.scores;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zenmetec.app.common.utils.PhoneUtils;
import com.zenmetec.app.serverservices.entity.license.ILicenseVioResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.adapter.MyBaseAdapter;

class DrivingLicenceCreditsAdapter extends MyBaseAdapter<ILicenseVioResult> {
    /**
     * Serves as the inflater context and as the source of the formatted strings; the constructor's
     * Context goes only to the superclass.
     */
    final DrivingLicenceCreditsDetailActivity activity;


    DrivingLicenceCreditsAdapter(final DrivingLicenceCreditsDetailActivity activity, final Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {

    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final ILicenseVioResult item = getItems().get(position);
        final ViewHolder holder;
        // A fresh row looks up its children once and caches them in the holder, so recycled rows
        // skip findViewById.
        if (convertView == null) {
            // Inflating with a null parent means the layout params of the item layout's root
            // element are not applied.
            convertView = LayoutInflater.from(activity).inflate(R.layout.driving_licence_detail_list_item, null);
            holder = this.new ViewHolder();
            convertView.setTag(holder);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
            holder.plateNoView = (TextView) convertView.findViewById(R.id.tv_plate_no);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            holder.addressView = (TextView) convertView.findViewById(R.id.tv_addresss);
            holder.illegalView = (TextView) convertView.findViewById(R.id.tv_illegal);
            holder.fineView = (TextView) convertView.findViewById(R.id.tv_fine);
            holder.recordPointView = (TextView) convertView.findViewById(R.id.tv_record_point);
            holder.payView = (TextView) convertView.findViewById(R.id.pay_tv);
            holder.lineView = convertView.findViewById(R.id.little_line_view);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null item skips all text binding, so only the divider visibility below is refreshed
        // for that row.
        if (item != null) {
            if (item.getClsj() != null) {
                holder.dateView.setText(PhoneUtils.formatDate(item.getClsj()));
            }

            // Only getWfsj is mapped to an empty string; the other getters go straight into the
            // format, where a null would print as "null".
            final String wfsjStr = item.getWfsj() != null ? item.getWfsj() : "";
            holder.timeView.setText(activity.getString(R.string.time, wfsjStr));
            holder.plateNoView.setText(activity.getString(R.string.plate_no, item.getHphm()));
            holder.addressView.setText(activity.getString(R.string.address, item.getWfdz()));
            holder.illegalView.setText(activity.getString(R.string.illegal, item.getWfms()));
            // Html.fromHtml turns the font tag into a span, so only the amount and its suffix
            // character take the #ef5350 colour, not the label around it.
            holder.fineView.setText(Html.fromHtml(activity.getString(R.string.fine, "<font color=#ef5350>" + item.getFkje() + "元</font>")));
            holder.recordPointView.setText(Html.fromHtml(activity.getString(R.string.record_point, "<font color=#ef5350>" + item.getWfjfs() + "分</font>")));
            // The literal comes first, so a null getJkbj falls to the else branch and shows the
            // disabled, green, already-paid state; any value other than "0" does the same.
            if ("0".equals(item.getJkbj())) {
                holder.payView.setEnabled(true);
                holder.payView.setTextColor(0xffff0000);
                holder.payView.setText(R.string.jiao_kuan);
            } else {
                holder.payView.setEnabled(false);
                holder.payView.setTextColor(Color.rgb(51, 153, 51));
                holder.payView.setText(R.string.yi_jiao_kuan);
            }
        }
        // Both branches are needed because views are recycled: a row first used at position 0
        // would otherwise keep its divider hidden elsewhere.
        if (position == 0) {
            holder.lineView.setVisibility(View.INVISIBLE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * An inner, non-static class, which is why it is created with this.new.
     */
    class ViewHolder {
        TextView dateView;
        TextView plateNoView;
        TextView timeView;
        TextView addressView;
        TextView illegalView;
        TextView fineView;
        TextView recordPointView;
        TextView payView;
        View lineView;
    }
}
