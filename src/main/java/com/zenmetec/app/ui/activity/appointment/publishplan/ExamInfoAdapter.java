/*
 * Paged list adapter for exam plan rows. Each row shows the date, the site and the booked/total
 * count of one IYyExamPlanInfoResult, with null fields shown as empty text. Tapping the site cell
 * opens a dialog whose body buildKsccView assembles from the plan's session list. Further pages
 * are requested through loadPage, which forwards to the listener the activity registers with
 * setListener.
 */
package com.zenmetec.app.ui.activity.appointment.publishplan;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmetec.app.serverservices.entity.IYYKsccBean;
import com.zenmetec.app.serverservices.entity.IYyExamPlanInfoResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.utils.StringUtils2;
import com.zenmetec.app.ui.utils.callback.OnPageRequestListener;
import com.zenmetec.app.ui.utils.callback.PagedListAdapter;

import java.util.List;

/****
 * 考试计划预约 表格的项 内容
 *
 */
public class ExamInfoAdapter extends PagedListAdapter {

    /**
     * Receives page requests; it stays null until setListener is called, and until then loadPage
     * does nothing.
     */
    private OnPageRequestListener listener;

    public ExamInfoAdapter(Context context, int pageSize, ListView listView) {
        super(context, pageSize, listView);
    }

    @Override
    protected View bindItemView(int position, View convertView) {
        // Items held by the base adapter must be IYyExamPlanInfoResult, or this cast throws.
        IYyExamPlanInfoResult item = (IYyExamPlanInfoResult) getItem(position);
        ExamInfoViewHolder holder;
        // View-holder reuse: a row is inflated and its three text views are looked up once, then
        // retrieved later through the tag.
        if (convertView == null) {
            holder = new ExamInfoViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.exam_info_item, null);
            holder.ksrqView = (TextView) convertView
                    .findViewById(R.id.exam_ksrq);// 考试日期
            holder.kscdView = (TextView) convertView
                    .findViewById(R.id.exam_kscd);// 考试场地
            holder.rsView = (TextView) convertView.findViewById(R.id.exam_rs);// 人数
            convertView.setTag(holder);
        } else {
            holder = (ExamInfoViewHolder) convertView.getTag();
        }

        // A fresh listener is set on every bind because recycled rows change item; keeping the old
        // one would open the previous plan's details.
        holder.kscdView.setOnClickListener(new ExamInfoClickListener(this, item));

        holder.ksrqView.setText(StringUtils2.trimToEmpty(item.getKsrq()));
        holder.kscdView.setText(StringUtils2.trimToEmpty(item.getKsdd()));
        // The count reads booked/total, so yyrs "12" and ksrs "30" give "12/30".
        holder.rsView.setText(StringUtils2.trimToEmpty(item.getYyrs()) + "/"
                + StringUtils2.trimToEmpty(item.getKsrs()));

        return convertView;
    }

    /**
     * Builds the dialog body with one row per session, each split into three equal columns: the
     * session name, booked/total, and the lstd pair. With no sessions no rows are added, the mid
     * line is hidden and the site title stays unset.
     */
    View buildKsccView(String ksdd, List<IYYKsccBean> cc) {
        /* ****** dialog弹出框 ******* */
        View view = LayoutInflater.from(context).inflate(
                R.layout.exam_kscc_dialog, null);
        TextView kscdmcTv = (TextView) view.findViewById(R.id.kscd_tv);

        LinearLayout container = (LinearLayout) view.findViewById(R.id.exam_kscc_dialog_lv);
        View midLine = view.findViewById(R.id.exam_kscc_dialog_midLine);
        int padding = 0;

        // Empties the container so it holds only the rows generated below.
        container.removeAllViews();

        if (cc != null && cc.size() >= 1) {
            padding = context.getResources().getDimensionPixelSize(R.dimen.pad_normaler);
            for (int i = 0; i < cc.size(); i++) {
                IYYKsccBean jt = cc.get(i);
                //第一列
                LinearLayout ll = new LinearLayout(context);
                container.addView(ll);
                // Width 0 with weight 1 gives each of the three columns a third of the row.
                LinearLayout.LayoutParams lpc = new LinearLayout.LayoutParams(
                        0, ViewGroup.LayoutParams.WRAP_CONTENT);
                lpc.weight = 1;
                TextView titleTv = new TextView(context);
                titleTv.setSingleLine(false);
                ll.addView(titleTv, lpc);
                titleTv.setPadding(padding, padding, 0, padding);
                //第二列
                LinearLayout.LayoutParams lpc2 = new LinearLayout.LayoutParams(
                        0, ViewGroup.LayoutParams.WRAP_CONTENT);
                lpc2.weight = 1;
                TextView titleTv2 = new TextView(context);
                titleTv2.setGravity(Gravity.CENTER);
                ll.addView(titleTv2, lpc2);
                titleTv2.setPadding(0, padding, padding, padding);

                //第三列
                LinearLayout.LayoutParams lpc3 = new LinearLayout.LayoutParams(
                        0, ViewGroup.LayoutParams.WRAP_CONTENT);
                lpc3.weight = 1;
                TextView titleTv3 = new TextView(context);
                titleTv3.setGravity(Gravity.CENTER);
                ll.addView(titleTv3, lpc3);
                titleTv3.setPadding(0, padding, padding, padding);

                // A 1-pixel divider follows every row except the last, so three sessions produce
                // two dividers.
                if (i != cc.size() - 1) {
                    View lineView = new View(context);
                    lineView.setBackgroundColor(Color.parseColor("#e0e0e0"));
                    container.addView(lineView, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                }
                if (jt.getCcmc() != null) {
                    titleTv.setText(jt.getCcmc());
                }
                // Empty counts fall back to 0: yyrs empty with ksrs "20" gives "0/20", and an
                // empty ksrs gives "yyrs/0".
                String yyrs = "0";
                if (!TextUtils.isEmpty(jt.getYyrs()))
                    yyrs = jt.getYyrs();
                titleTv2.setText(TextUtils.isEmpty(jt.getKsrs()) ? yyrs + "/0"
                        : yyrs + "/" + jt.getKsrs());

                // The third column applies the same fallbacks to the lstd counts.
                String lstd = "0";
                if (!TextUtils.isEmpty(jt.getLstdyyrs()))
                    lstd = jt.getLstdyyrs();

                titleTv3.setText(TextUtils.isEmpty(jt.getLstdkkrs()) ? lstd + "/0"
                        : lstd + "/" + jt.getLstdkkrs());
            }

            // The site name is set only when at least one session exists.
            kscdmcTv.setText(ksdd);
        } else {
            midLine.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    protected void loadPage(int tagPage) {
        if (listener != null)
            listener.onPageRequest(tagPage);
    }

    public void setListener(OnPageRequestListener listener) {
        this.listener = listener;
    }

    /**
     * Caches a row's three text views so that binding avoids repeated findViewById calls.
     */
    class ExamInfoViewHolder {
        TextView ksrqView, kscdView, rsView;
    }
}
