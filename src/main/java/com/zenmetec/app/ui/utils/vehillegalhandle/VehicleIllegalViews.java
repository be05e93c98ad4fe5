/*
 * Turns violation records into rows appended to a LinearLayout, and totals their fines and penalty
 * points. addIllegalItemViews inflates one row per record and fills its text views from the
 * record's getters, while sumFines and sumScores parse the fine and point strings of the same
 * records into ints.
 */
package com.zenmetec.app.ui.utils.vehillegalhandle;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmetec.app.serverservices.entity.violation.ISurveilConfirmBean;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.utils.FormUtils;
import com.zenmetec.app.ui.utils.HtmlColorUtils;

import java.util.List;

public class VehicleIllegalViews {

	/**
	 * 向界面添加违章记录信息
	 * 
	 * @param context
	 * @param parent
	 * @param illigalList
	 */
	public static void addIllegalItemViews(Context context,
			LinearLayout parent, List<ISurveilConfirmBean> illigalList) {
		int size = illigalList.size();
		ISurveilConfirmBean bean = null;
		View itemView = null;
		TextView timeTv = null;
		TextView addressTv = null;
		TextView wfTv = null;
		TextView jdsbhTv = null;
		TextView scoreTv = null;
		TextView cljgTv = null;
		// Rows are appended after whatever the parent already holds; an empty list adds nothing.
		for (int i = 0; i < size; i++) {
			bean = illigalList.get(i);
			// Inflated with no parent; the row joins the layout only through addView at the end of
			// the iteration.
			itemView = LayoutInflater.from(context).inflate(
					R.layout.veh_illegal_handle_4_checkbox_item, null);

			timeTv = (TextView) itemView
					.findViewById(R.id.radio_wfjl_item_time_tv);
			addressTv = (TextView) itemView
					.findViewById(R.id.radio_wfjl_item_address_tv);
			wfTv = (TextView) itemView.findViewById(R.id.radio_wfjl_item_wf_tv);

			jdsbhTv = (TextView) itemView
					.findViewById(R.id.radio_wfjl_item_jdsbh_tv);
			scoreTv = (TextView) itemView
					.findViewById(R.id.radio_wfjl_item_score_tv);

			cljgTv = (TextView) itemView
					.findViewById(R.id.radio_wfjl_item_cljg_tv);

			// The decision number view is set visible only for a non-empty number; otherwise it
			// keeps the visibility given in the layout.
			if (!TextUtils.isEmpty(bean.getJdsbh())) {
				jdsbhTv.setVisibility(View.VISIBLE);
				jdsbhTv.setText("决定书编号："
						+ FormUtils.nullToEmpty(bean.getJdsbh()));
			}

			// Longer times are cut to their first 10 characters, so a 19-character timestamp keeps
			// only its first 10; shorter or null values go to nullToEmpty as they are.
			if (bean.getWfsj() != null && bean.getWfsj().length() > 10) {
				timeTv.setText("时间："
						+ FormUtils.nullToEmpty(bean.getWfsj().substring(0, 10)));
			} else {
				timeTv.setText("时间："
						+ FormUtils.nullToEmpty(bean.getWfsj()));
			}

			addressTv
					.setText("地点：" + FormUtils.nullToEmpty(bean.getWfdz()));
			wfTv.setText("违法：" + FormUtils.nullToEmpty(bean.getWfms()));
			cljgTv.setText("处罚单位：" + FormUtils.nullToEmpty(bean.getCfdw()));
			// Fine and points are wrapped in red markup by HtmlColorUtils and rendered through
			// Html.fromHtml.
			scoreTv.setText(Html
					.fromHtml("罚款：" + HtmlColorUtils.colorText("#ff0000", bean.getFkje() + "元") 
							+ "\t\t记分：" + HtmlColorUtils.colorText("#ff0000", bean.getWfjfs() + "分")));
			parent.addView(itemView);
		}
	}

	/**
	 * 累计罚款
	 * 
	 * @param list
	 * @return
	 */
	public static int sumFines(List<ISurveilConfirmBean> list) {
		int value = 0;
		for (ISurveilConfirmBean bean : list) {
			// A null amount counts as 0, so amounts "200" and null sum to 200; any other text must
			// parse as an integer, or Integer.valueOf throws NumberFormatException.
			value += Integer.valueOf(bean.getFkje() == null ? "0" : bean.getFkje());
		}
		return value;
	}

	/**
	 * 累计记分
	 * 
	 * @param list
	 * @return
	 */
	public static int sumScores(List<ISurveilConfirmBean> list) {
		int value = 0;
		for (ISurveilConfirmBean bean : list) {
			value += Integer.valueOf(bean.getWfjfs() == null ? "0" : bean.getWfjfs());
		}
		return value;
	}
}
