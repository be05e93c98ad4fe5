/*
 * Handles taps on VehIllegalCheckboxYdWfjlFragment's record list by changing which
 * ISurveilInfoBean items are selected, then refreshing the fragment's tip text, button label and
 * list. This listener selects only records whose sfcl is "1"; tapping any other record opens a
 * notice dialog that leads to YdGoToBankListListener. When handleFlag is not "1", selection works
 * like a radio group. Otherwise several records may be combined if they share zfqd and bdfzjg and
 * their wfjfs plus fragment.score stays below 12.
 */
package com.zenmetec.app.ui.fragment.vehillegalhandle;

import android.text.Html;
import android.view.View;
import android.widget.AdapterView;

import com.zenmetec.app.serverservices.entity.violation.ISurveilInfoBean;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.utils.HtmlColorUtils;
import com.zenmetec.app.ui.utils.ToastUtils;

import org.apache.commons.lang.StringUtils;

class YdWfjlItemClickListener implements AdapterView.OnItemClickListener {

	final VehIllegalCheckboxYdWfjlFragment fragment;

	YdWfjlItemClickListener(VehIllegalCheckboxYdWfjlFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		ISurveilInfoBean clickBean = fragment.adapter.getItem(arg2);
		boolean isSealEdInd = "1".equals(clickBean.getSfcl());
		if(fragment.scoreCapped && isSealEdInd) {//记分已满，取消选中并提示
			clickBean.setSelect(false);
			ToastUtils.showToast(fragment.getActivity(), "您的驾驶证记分已满12分，无法处理违法信息。");
		}
		if(isSealEdInd) {
			// This is single-choice mode, so only the tapped record's own score is weighed against
			// fragment.score.
			if(!fragment.handleFlag.equals("1")) {
				int clickScore = Integer.valueOf(StringUtils.isEmpty(clickBean.getWfjfs())? "0": clickBean.getWfjfs());
				// Example: with fragment.score 6, a record worth 6 is refused because 6 >= 12 - 6,
				// while a record worth 5 is accepted, bringing the total to 11.
				if(clickScore >= 12 - fragment.score) {
					ToastUtils.showToast(fragment.getActivity(), fragment.getString(R.string.handle_left_score_not_enough));
					return;
				}
				// Selects the tapped record and clears the others, but stops at the first record
				// whose sfcl is "2". Records after that one keep their state, and a tapped record
				// past that point is not selected.
				for (int i = 0; i < fragment.adapter.getItems().size(); i++) {
					ISurveilInfoBean b = fragment.adapter.getItems().get(i);
					if(b.getSfcl().equals("2")) {
						break;
					}
					if(i == arg2) {
						b.setSelect(true);
					} else {
						b.setSelect(false);
					}
				}
			} else if(!clickBean.isSelect()) {
				// The tapped record, read again through getItems().get(arg2), is compared only
				// with records already selected. It is unselected here, so a first selection
				// always passes this check.
				for (ISurveilInfoBean b : fragment.adapter.getItems()) {
					if(b.isSelect()) {
						// 与已选记录的zfqd或bdfzjg不一致时不能一起处理
						if(!fragment.adapter.getItems().get(arg2).getZfqd()
								.equals(b.getZfqd())
								|| !fragment.adapter.getItems().get(arg2).getBdfzjg()
										.equals(b.getBdfzjg())) {
			            	ToastUtils.showToast(fragment.getActivity(), "该条违法与您已选的违法不能一起处理。");
			            	return;
						}
					}
				}
				
				
				//计算分数
	            int sealedScore = 0;
	            // The tapped record is not yet selected, so this sum leaves out its score.
	            for (ISurveilInfoBean b : fragment.adapter.getItems()) {
	            	if(b.isSelect()) {
	            		sealedScore += Integer.valueOf(StringUtils.isEmpty(b.getWfjfs())? "0": b.getWfjfs());
	            	}
	            }
	            
	            int clickScore = Integer.valueOf(StringUtils.isEmpty(clickBean.getWfjfs())? "0": clickBean.getWfjfs());
	            // Example: with fragment.score 3, 4 already selected and a tapped wfjfs of 5, the
	            // result is 12 - 4 - 3 - 5 = 0, so the tap is refused; a wfjfs of 4 gives 1 and is
	            // accepted.
	            if( 12 - sealedScore - fragment.score - clickScore<= 0) {
	            	ToastUtils.showToast(fragment.getActivity(), fragment.getString(R.string.handle_left_score_not_enough));
	            	return;
	            }
	            clickBean.setSelect(true);
			} else {
				// Tapping a selected record deselects it without any check.
				clickBean.setSelect(false);
			}
		} else {
			// The dialog's confirm button hands this record to YdGoToBankListListener; cancel has
			// no listener.
			final ISurveilInfoBean item = fragment.adapter.getItems().get(arg2);
			DialogManager.getInstance().showNoticeDialog(fragment.getActivity(), fragment.getString(R.string.handle_notice), "去交警大队处理", new YdGoToBankListListener(this,item),
					"取消", null);
		}
		// The score is recomputed from the final selection, so every accepted change and the
		// dialog path refresh the display, while early returns leave it unchanged.
		int sealedScore = 0;
        for (ISurveilInfoBean b : fragment.adapter.getItems()) {
        	if(b.isSelect()) {
        		sealedScore += Integer.valueOf(StringUtils.isEmpty(b.getWfjfs())? "0": b.getWfjfs());
        	}
        }
		// The result is clamped at zero. For example, fragment.score 3 with 4 selected gives 11 -
		// 3 - 4 = 4.
		int leftScore = (11 - fragment.score - sealedScore) >= 0 ? (11 - fragment.score - sealedScore) : 0;
        String tips = "您还可以处理" + 
        		HtmlColorUtils.colorText("#ff0000", leftScore + "分") +
        		"的违法记录";
        fragment.infoText.setText(Html.fromHtml(tips));
		fragment.handleButton.setText("马上处理(" + sealedScore + "分)");
		// Redraws the rows so that each one shows the isSelect changes made above.
		fragment.adapter.notifyDataSetChanged();
	}

}
