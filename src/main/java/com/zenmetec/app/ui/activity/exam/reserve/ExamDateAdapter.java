/*
 * Fills the grid of exam sessions for the chosen day. Each cell shows the session name, a check
 * mark when the session is selected, a booked/available count and, outside the isYxyy mode, the
 * user's rank among applicants. The count is built as HTML and rendered with Html.fromHtml, so the
 * booked number can be bolded and colored by session state.
 */
package com.zenmetec.app.ui.activity.exam.reserve;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmetec.app.services.entity.ksyy.DrvYyTableKscc;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.adapter.ListBaseAdapter;

import java.util.List;

class ExamDateAdapter extends ListBaseAdapter<DrvYyTableKscc> {

    final ExamDateActivity activity;

    ExamDateAdapter(ExamDateActivity activity, Context context, List<DrvYyTableKscc> list) {
        super(context, list);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExamDateActivity.GridItemHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.exam_kscc_info_item, null);
            holder = activity. new GridItemHolder();
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_ccmc);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.iv_sfxz);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_bmxx);
            holder.seatText = (TextView) convertView.findViewById(R.id.tv_pm);
            convertView.setTag(holder);
        } else {
            holder = (ExamDateActivity.GridItemHolder) convertView.getTag();
        }

        // The bean is read from activity.getSelectedGrids() at this position, not from the
        // adapter's own list. The two must match in size and order.
        DrvYyTableKscc bean = activity.getSelectedGrids().get(position);
        holder.titleText.setText(bean.getKsccMc());

        if (bean.isSelect()) {
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the icon's space, so names stay aligned whether or not a session is
            // checked.
            holder.checkIcon.setVisibility(View.INVISIBLE);
        }

        // The isYxyy mode reads the lstdyyrs/lstdkkrs counts, and otherwise sqrs/kkrs. kscczt "1"
        // bolds the booked count in blue, "2" bolds it in red, and other states keep plain text.
        // For example, sqrs 5, kkrs 20 and kscczt "2" give 已报 with a bold red 5, then /可报 20.
        if (activity.appointment.isYxyy()) {
            String timeInfo = "已报" + bean.getLstdyyrs() + "/可报" + bean.getLstdkkrs();
            if ("1".equals(bean.getKscczt())) {
                timeInfo = "已报 <b><font color=#108ee9>" + bean.getLstdyyrs() + "</font></b> /可报 " + bean.getLstdkkrs();
            } else if ("2".equals(bean.getKscczt())) {
                timeInfo = "已报 <b><font color=#f15e5e>" + bean.getLstdyyrs() + "</font></b> /可报 " + bean.getLstdkkrs();
            }
            holder.timeText.setText(Html.fromHtml(timeInfo));
        } else {
            String timeInfo = "已报" + bean.getSqrs() + "/可报" + bean.getKkrs();
            if ("1".equals(bean.getKscczt())) {
                timeInfo = "已报 <b><font color=#108ee9>" + bean.getSqrs() + "</font></b> /可报 " + bean.getKkrs();
            } else if ("2".equals(bean.getKscczt())) {
                timeInfo = "已报 <b><font color=#f15e5e>" + bean.getSqrs() + "</font></b> /可报 " + bean.getKkrs();
            }
            holder.timeText.setText(Html.fromHtml(timeInfo));
        }


        // Only the isYxyy branch changes visibility; the other branch sets the rank text alone.
        if (activity.appointment.isYxyy()) {
            holder.seatText.setVisibility(View.INVISIBLE);
        } else {
            holder.seatText.setText(Html.fromHtml("已报学员中您排名 <b>" + bean.pxh + "</b>"));
        }

        return convertView;
    }
}
