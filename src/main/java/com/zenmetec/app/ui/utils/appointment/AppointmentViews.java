/*
 * Turns exam appointment records into display rows and text. The two converters build
 * YkrqAndksccBean lists from apply records. addDateRows inflates one row per bean into a
 * LinearLayout, and hands off to addDateRowsWithSort when the first bean carries a sort number. In
 * both layouts a date is written only on the first row that has it, so the sessions under one date
 * read as a group. formatSchedule renders the same beans as plain text, one date and session per
 * line.
 */
package com.zenmetec.app.ui.utils.appointment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmetec.app.services.entity.YkrqAndksccBean;
import com.zenmetec.app.services.entity.ksyy.DrvApplyGroupByKsrqVos;
import com.zenmetec.app.services.entity.ksyy.DrvKsccVos;
import com.zenmetec.app.services.entity.ksyy.DrvPreasignApplyEx;
import com.zenmetec.app.services.entity.ksyy.DrvYyGetSortNumResult;
import com.zenmetec.app.ui.R;

import java.util.ArrayList;
import java.util.List;

public class AppointmentViews {
	
	/** 添加列表到布局中 */
	@SuppressLint({ "ResourceAsColor", "InflateParams" })
	public static void addDateRows(Context context, LinearLayout container, List<YkrqAndksccBean> objs) {
		// Empty or missing input adds nothing and leaves the container's existing children in
		// place.
		if (container == null || objs == null || objs.size() == 0) {
			return;
		}
		
		//是否有排序号
		if (objs.get(0).getSortNum() != null) {
			// Only the first bean decides. The sorted variant clears the container and adds a
			// title row, so the two layouts are never mixed in one call.
			addDateRowsWithSort(context, container, objs);
			return;
		}

		// Holds the dates already written, so each date appears only on its first row. For
		// example, dates A, A, B show a date on rows 1 and 3 only.
		List<String> showed = new ArrayList<String>();
		for (int i = 0; i < objs.size(); i++) {
			View row = LayoutInflater.from(context).inflate(R.layout.appoint_auto_submit_yk_date_and_cc_left_left, null);
			TextView dateTV = (TextView) row.findViewById(R.id.appoint_yk_date_tv);
			TextView ccTV = (TextView) row.findViewById(R.id.appoint_yk_cc_tv);

			YkrqAndksccBean obj = objs.get(i);
			if (!showed.contains(obj.getYkrq())) {
				showed.add(obj.getYkrq());
				dateTV.setText(obj.getYkrq());
				dateTV.setTextColor(R.color.text_primary_dark);
			}
			ccTV.setText(obj.getKscc());
			container.addView(row);
		}
	}

	/**
	 * 格式化预约列表显示
	 */
	public static String formatSchedule(List<YkrqAndksccBean> objs) {
		StringBuffer result = new StringBuffer();
		for (YkrqAndksccBean bean : objs) {
			result.append(bean.getYkrq()).append("  ").append(bean.getKscc()).append("\n");
		}
		// An empty list returns here, which also keeps the substring below from being asked for
		// length minus one on an empty buffer.
		if (result.length() == 0) {
			return "";
		}
		// Each line ends in a newline and the last one is cut off, so two beans give "d1  c1\nd2
		// c2".
		return result.toString().substring(0, result.toString().length() - 1);
	}

	/**
	 * 添加带排序号的列表到布局中
	 *
	 */
	@SuppressLint({ "ResourceAsColor", "InflateParams" })
	public static void addDateRowsWithSort(Context context, LinearLayout container, List<YkrqAndksccBean> objs) {
		if (container == null || objs == null) {
			return;
		}

		// Clears earlier rows, so calling this again redraws the list instead of appending to it.
		container.removeAllViews();

		// 标题行
		View rowTitle = LayoutInflater.from(context).inflate(R.layout.appoint_auto_submit_yk_date_and_cc_left_left2, null);
		// The title row is the same layout inflated without data. It is hidden below if no data
		// row follows.
		container.addView(rowTitle);

		List<String> showed = new ArrayList<String>();
		// This becomes true on the first iteration, so the title is hidden only when objs is
		// empty.
		boolean isAddRow = false;
		for (int i = 0; i < objs.size(); i++) {
			View row = LayoutInflater.from(context).inflate(R.layout.appoint_auto_submit_yk_date_and_cc_left_left2, null);
			TextView dateTV = (TextView) row.findViewById(R.id.appoint_yk_date_tv);
			TextView ccTV = (TextView) row.findViewById(R.id.appoint_yk_cc_tv);
			TextView pxhTV = (TextView) row.findViewById(R.id.appoint_yk_pxh_tv);

			YkrqAndksccBean obj = objs.get(i);
			if (showed.contains(obj.getYkrq()))
			{
				// Repeated dates are blanked explicitly here, whereas addDateRows simply leaves
				// the cell unset.
				dateTV.setText("");
				dateTV.setTextColor(R.color.white);
			}
			else
			{
				showed.add(obj.getYkrq());
				dateTV.setText(obj.getYkrq());
				dateTV.setTextColor(R.color.text_primary_dark);
			}
			ccTV.setText(obj.getKscc());
			// Beans without a sort result get no order number, and that cell keeps the layout's
			// default text.
			if (obj.getSortNum() != null && obj.getSortNum().getSorts() != null) {
				pxhTV.setText(String.valueOf(obj.getSortNum().getSorts().getPxh()));
				
				//根据场次状态设置排序号的颜色：状态为"1"时绿色，否则橙色
				if("1".equals(obj.getKscczt())){
					pxhTV.setTextColor(Color.parseColor("#00c853"));
				}else{
					pxhTV.setTextColor(Color.parseColor("#ffa726"));
				}
				
			}

			isAddRow = true;
			container.addView(row);
		}

		// 如果没有添加任何条目， 则隐藏标题
		if (!isAddRow) {
			rowTitle.setVisibility(View.GONE);
		}
	}

	/** 从预约号资源中得到预约日期和考试场次 */
	public static List<YkrqAndksccBean> fromPreassignApplies(List<DrvPreasignApplyEx> applyList) {
		List<YkrqAndksccBean> result = new ArrayList<YkrqAndksccBean>();
		if (applyList != null) {
			for (DrvPreasignApplyEx apply : applyList) {
				YkrqAndksccBean obj = new YkrqAndksccBean(apply.getKsccmc(), apply.getSqykrq());
				// Sort number and status are attached only when the apply has exam sort data. That
				// attachment is what later makes addDateRows choose the sorted layout.
				if (apply.getNetDrvExamSort() != null) {
					obj.setSortNum(new DrvYyGetSortNumResult(apply.getXh(), apply.getNetDrvExamSort()));
					// addDateRowsWithSort compares this value with "1" to pick the order number
					// color.
					obj.setKscczt(apply.getNetDrvExamSort().getPxhColor());
				}
				result.add(obj);
			}
		}
		return result;
	}

	/** 从预约号资源中得到预约日期和考试场次 */
	public static List<YkrqAndksccBean> fromGroupedApplies(List<DrvApplyGroupByKsrqVos> applyList) {
		List<YkrqAndksccBean> result = new ArrayList<YkrqAndksccBean>();
		// The if has no braces and covers the whole loop. A null applyList yields an empty list.
		if (applyList != null)
			for (DrvApplyGroupByKsrqVos item : applyList) {
				List<DrvKsccVos> vos = item.getKsccVos();
				// Each grouped date expands into one bean per session, all sharing the group's
				// date and carrying no sort number. For example, one date with two sessions gives
				// two beans. getKsccVos must not return null.
				for (DrvKsccVos ksccVo : vos) {
					YkrqAndksccBean obj = new YkrqAndksccBean(ksccVo.getKsccmc(), item.getSqykrq());

					result.add(obj);
				}
			}
		return result;
	}
}
