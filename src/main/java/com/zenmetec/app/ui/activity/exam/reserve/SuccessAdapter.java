/*
 * Binds each reservation result from the activity's results into a card and wires the card's
 * actions. bs "2" marks a confirmed reservation, which gets the success status, a site name and a
 * QR row. Any other bs shows a progress state, offers cancel depending on cancancle, and gets
 * notice and navigation buttons. Schedule text depends on yyfs and, when present, the preassign or
 * grouped apply lists. Once all texts are set, they are copied into an AppointEntity tagged on the
 * cancel view, which CancelClickListener reads when cancel is clicked.
 */
package com.zenmetec.app.ui.activity.exam.reserve;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmetec.app.services.entity.ksyy.DrvYyResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.adapter.ListBaseAdapter;
import com.zenmetec.app.ui.entity.appoint.AppointEntity;
import com.zenmetec.app.ui.utils.StringUtils2;
import com.zenmetec.app.ui.utils.appointment.AppointmentViews;

import java.util.List;

class SuccessAdapter extends ListBaseAdapter<DrvYyResult> {

    final ExamSuccessActivity activity;

    SuccessAdapter(ExamSuccessActivity activity, Context context, List<DrvYyResult> list) {
        super(context, list);
        this.activity = activity;
    }

    @Override
    public boolean isEnabled(int position) {
        return super.isEnabled(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row's bean is read from activity.results at this position rather than from the
        // adapter's own list.
        DrvYyResult bean = activity.results.get(position);

        ExamSuccessActivity.ResultViewHolder holder;

        // A new row inflates the card and caches its thirteen views in a holder stored as the
        // view's tag. A recycled row gets the holder back and keeps whatever state the last bind
        // left on views this bind does not touch.
        if (null == convertView) {
            holder = activity.new ResultViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.appoint_success_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_kskm);
            holder.idView = (TextView) convertView.findViewById(R.id.tv_yyzt);
            holder.rowThree = (LinearLayout) convertView.findViewById(R.id.layout_ewm);
            holder.codeView = (TextView) convertView.findViewById(R.id.appoint_ewm_tv);
            holder.phoneView = (TextView) convertView.findViewById(R.id.tv_xm);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_kscdmc);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_kscd);
            holder.addressView = (TextView) convertView.findViewById(R.id.tv_kscc);
            holder.rowOne = (LinearLayout) convertView.findViewById(R.id.layout_three_btn);
            holder.statusView = (TextView) convertView.findViewById(R.id.appoint_daohang_tv);
            holder.noteView = (TextView) convertView.findViewById(R.id.appoint_zysx_tv);
            holder.rowTwo = (LinearLayout) convertView.findViewById(R.id.layout_appoint_progress);
            holder.priceView = (TextView) convertView.findViewById(R.id.appoint_success_progress_tv);
            convertView.setTag(holder);
        } else {
            holder = (ExamSuccessActivity.ResultViewHolder) convertView.getTag();
        }

        holder.nameView.setText(StringUtils2.trimToEmpty(bean.getKskmmc()));
        // cancancle is a string. "true" offers cancel, "false" shows the applying state and hides
        // the progress row, and any other value sets the icon and hides the cancel action.
        if ("2".equals(bean.getBs())) {
            holder.idView.setVisibility(View.VISIBLE);
            holder.priceView.setVisibility(View.GONE);
            Drawable drawablSuccess = activity.getResources().getDrawable(R.drawable.icon_success);
            // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum
            // size first. With empty bounds the icon would not be drawn.
            drawablSuccess.setBounds(0, 0, drawablSuccess.getMinimumWidth(), drawablSuccess.getMinimumHeight());
            holder.idView.setCompoundDrawables(drawablSuccess, null, null, null);
            holder.idView.setText("预约成功");
        } else {
            Drawable drawableProcess = activity.getResources().getDrawable(R.drawable.icon_process);
            drawableProcess.setBounds(0, 0, drawableProcess.getMinimumWidth(), drawableProcess.getMinimumHeight());
            holder.idView.setCompoundDrawables(drawableProcess, null, null, null);
            if ("true".equals(bean.getCancancle())) {
                holder.idView.setText("受理中");
                holder.rowTwo.setVisibility(View.VISIBLE);
                holder.priceView.setVisibility(View.VISIBLE);
                holder.priceView.setText(R.string.qxyy);
                holder.priceView.setTextColor(Color.parseColor("#1793fe"));
                // A new listener is attached on each bind. It reads the row's entity from this
                // view's tag, which is set at the end of getView.
                holder.priceView.setOnClickListener(new CancelClickListener(this, bean));
            } else if ("false".equals(bean.getCancancle())) {
                holder.idView.setText("申请中");
                holder.rowTwo.setVisibility(View.GONE);
            } else {
                holder.priceView.setVisibility(View.GONE);
            }

        }

        holder.phoneView.setText(bean.getXm());

        // bs "2" always shows the site. Otherwise ksfs "2" switches the label and value to the
        // exam area, and any other ksfs shows the site.
        if ("2".equals(bean.getBs())) {
            holder.dateView.setText("考试场地");
            holder.timeView.setText(StringUtils2.trimToEmpty(bean.getKsddmc()));
        } else if ("2".equals(bean.getKsfs())) {// 区域化考试
            holder.dateView.setText("考试区域");
            holder.timeView.setText(StringUtils2.trimToEmpty(bean.getKsqymc()));
        } else {
            holder.dateView.setText("考试场地");
            holder.timeView.setText(StringUtils2.trimToEmpty(bean.getKsddmc()));
        }


        // yyfs "0" shows the follow-system-arrangement text in both branches. Otherwise a
        // confirmed result joins ykrq and ksccmc with no space between them.
        if ("2".equals(bean.getBs())) {
            if ("0".equals(bean.getYyfs())) {

                holder.addressView.setText("服从系统安排");
            } else {
                holder.addressView.setText(bean.getYkrq() + bean.getKsccmc());
            }
        } else {
            if ("0".equals(bean.getYyfs())) {//服从系统安排
                holder.addressView.setText("服从系统安排");
            } else {

                // A pending result prefers the preassign list, then the grouped-by-date list, each
                // used only when non-empty. With neither, ykrq and ksccmc are joined by two
                // spaces.
                if (bean.getNetDrvPreasignApplyVos() != null && bean.getNetDrvPreasignApplyVos().size() > 0) {
                    // 获取安排
                    holder.addressView.setText(AppointmentViews.formatSchedule(
                            AppointmentViews.fromPreassignApplies(bean.getNetDrvPreasignApplyVos())));
                } else if (bean.getApplyGroupByKsrqVos() != null && bean.getApplyGroupByKsrqVos().size() > 0) {
                    holder.addressView.setText(AppointmentViews.formatSchedule(
                            AppointmentViews.fromGroupedApplies(bean.getApplyGroupByKsrqVos())));
                } else {
                    holder.addressView.setText(bean.getYkrq() + "  " + bean.getKsccmc());
                }
            }
        }
        // bs "2" shows the QR row and hides the three-button row. Other values do the reverse, so
        // each card shows only one set of actions.
        if ("2".equals(bean.getBs())) {
            holder.rowThree.setVisibility(View.VISIBLE);
            holder.rowOne.setVisibility(View.GONE);
            // Only the position is captured, and the dialog reads activity.results again when
            // clicked.
            holder.codeView.setOnClickListener(new ShowReasonDialogClickListener(this, position));
        } else {
            holder.rowThree.setVisibility(View.GONE);
            holder.rowOne.setVisibility(View.VISIBLE);
            holder.noteView.setOnClickListener(new NoticeClickListener(this, bean));
            holder.statusView.setOnClickListener(new SubmitClickListener(this, bean));

        }




        // The entity is filled from what the views now show, so it carries display text such as
        // the follow-system-arrangement line rather than raw codes. This step must stay after
        // every setText call above.
        final AppointEntity entity = new AppointEntity();
        entity.xm = holder.phoneView.getText().toString();
        entity.kskm = holder.nameView.getText().toString();
        entity.kscdmc = holder.dateView.getText().toString();
        entity.kscd = holder.timeView.getText().toString();
        entity.kscc = holder.addressView.getText().toString();
        // Tagging priceView, the view CancelClickListener is attached to, on every bind means a
        // recycled card never carries another row's entity.
        holder.priceView.setTag(entity);

        return convertView;
    }



}
