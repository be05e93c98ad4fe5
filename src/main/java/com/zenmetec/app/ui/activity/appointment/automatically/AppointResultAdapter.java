/*
 * Fills each row of the appointment result list from a DrvYyResult: subject, state, name, exam
 * site or area and session text, plus a navigate button and, for pending rows that may be
 * cancelled, a cancel button. Both buttons start query tasks held in fields of
 * AppointAutoSuccessActivity, and each tap cancels the earlier task of the same kind before
 * replacing it.
 */
package com.zenmetec.app.ui.activity.appointment.automatically;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.services.entity.ksyy.DrvYyResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.adapter.GenericListAdapter;
import com.zenmetec.app.ui.utils.StringUtils2;
import com.zenmetec.app.ui.utils.appointment.AppointmentViews;

import java.util.List;

/**
 * 预约结果列表：bs为"2"的为预约成功，其余为受理中，可导航至考点或取消预约
 */
class AppointResultAdapter extends GenericListAdapter<DrvYyResult> {

	final AppointAutoSuccessActivity activity;

	AppointResultAdapter(AppointAutoSuccessActivity activity, Context context, List<DrvYyResult> list) {
		super(context, list);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final DrvYyResult bean = items.get(position);
		if (convertView == null) {
			// Reused rows skip inflation, so every view below is set again on each call; otherwise
			// a recycled row would keep another result's text.
			convertView = LayoutInflater.from(activity).inflate(R.layout.appoint_success_item, null);
		}
		TextView subjectView = (TextView) convertView.findViewById(R.id.tv_kskm);
		TextView stateView = (TextView) convertView.findViewById(R.id.tv_yyzt);
		TextView nameView = (TextView) convertView.findViewById(R.id.tv_xm);
		TextView siteLabelView = (TextView) convertView.findViewById(R.id.tv_kscdmc);
		TextView siteView = (TextView) convertView.findViewById(R.id.tv_kscd);
		TextView sessionView = (TextView) convertView.findViewById(R.id.tv_kscc);
		LinearLayout buttonLayout = (LinearLayout) convertView.findViewById(R.id.layout_three_btn);
		TextView navigateView = (TextView) convertView.findViewById(R.id.appoint_daohang_tv);
		TextView cancelView = (TextView) convertView.findViewById(R.id.appoint_success_progress_tv);

		subjectView.setText(StringUtils2.trimToEmpty(bean.getKskmmc()));
		stateView.setText("2".equals(bean.getBs()) ? "预约成功" : "受理中");
		nameView.setText(bean.getXm());
		// A ksfs of "2" shows the exam area name under an area label; any other value, null
		// included, shows the exam site name.
		if ("2".equals(bean.getKsfs())) {
			siteLabelView.setText("考试区域");
			siteView.setText(StringUtils2.trimToEmpty(bean.getKsqymc()));
		} else {
			siteLabelView.setText("考试场地");
			siteView.setText(StringUtils2.trimToEmpty(bean.getKsddmc()));
		}
		// Session text takes the first match: yyfs "0" gives the fixed text; otherwise a non-empty
		// preassign list, then a non-empty grouped list, is formatted by AppointmentViews; failing
		// both, ykrq and ksccmc pass through trimToEmpty and are joined by two spaces.
		if ("0".equals(bean.getYyfs())) {
			sessionView.setText("服从系统安排");
		} else if (bean.getNetDrvPreasignApplyVos() != null && bean.getNetDrvPreasignApplyVos().size() > 0) {
			sessionView.setText(AppointmentViews.formatSchedule(AppointmentViews.fromPreassignApplies(bean.getNetDrvPreasignApplyVos())));
		} else if (bean.getApplyGroupByKsrqVos() != null && bean.getApplyGroupByKsrqVos().size() > 0) {
			sessionView.setText(AppointmentViews.formatSchedule(AppointmentViews.fromGroupedApplies(bean.getApplyGroupByKsrqVos())));
		} else {
			sessionView.setText(StringUtils2.trimToEmpty(bean.getYkrq()) + "  " + StringUtils2.trimToEmpty(bean.getKsccmc()));
		}

		// 导航至考点
		buttonLayout.setVisibility(View.VISIBLE);
		// A new listener is set on every bind, so it captures this position's bean even when the
		// view is recycled.
		navigateView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TaskUtils.cancelTask(activity.guideStationTask);
				activity.guideStationTask = activity.new GuideStationQueryTask(activity);
				activity.guideStationTask.execute(bean.getKsdd(), bean.getKsqy(), bean.getYyfs(), bean.getKskm(), bean.getGnid(), bean.getYyfzjg());
			}
		});

		// 受理中且可取消时，可取消预约；异地预约(2022)按异地方式查询
		final int index = position;
		if (!"2".equals(bean.getBs()) && "true".equals(bean.getCancancle())) {
			cancelView.setVisibility(View.VISIBLE);
			cancelView.setText(R.string.qxyy);
			cancelView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The 2022 path passes yyfzjg, while every other gnid passes fzjg; both tasks
					// also get the row index.
					if ("2022".equals(bean.getGnid())) {
						TaskUtils.cancelTask(activity.cancelPreviewTask);
						activity.cancelPreviewTask = activity.new CancelPreviewQueryTask(activity, index);
						activity.cancelPreviewTask.execute(bean.getWwlsh(), bean.getYyfzjg());
					} else {
						TaskUtils.cancelTask(activity.cancelInfoTask);
						activity.cancelInfoTask = activity.new CancelInfoQueryTask(activity, index);
						activity.cancelInfoTask.execute(bean.getWwlsh(), bean.getFzjg());
					}
				}
			});
		} else {
			// Hiding is needed on reuse, since a recycled row may still show the button from a
			// result that could be cancelled.
			cancelView.setVisibility(View.GONE);
		}
		return convertView;
	}
}
