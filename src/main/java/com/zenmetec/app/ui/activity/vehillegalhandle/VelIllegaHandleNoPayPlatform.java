/*
 * Screen for violations that cannot be paid online. It reads the confirmation result from the
 * intent, adds one view per violation entry and builds a notice whose ## placeholder is replaced
 * by a deadline 15 days after the handling time clsj. The same notice is shown in the page text
 * and in a dialog. getBankList opens the outlet list with the same wdlxdm extra as
 * VehIllegalHandleCljlActivity menu action 12.
 */
package com.zenmetec.app.ui.activity.vehillegalhandle;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmetec.app.serverservices.entity.violation.ISurveilConfirmBean;
import com.zenmetec.app.serverservices.entity.violation.ISurveilConfirmCashier;
import com.zenmetec.app.serverservices.entity.violation.ISurveilConfirmResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.utils.vehillegalhandle.VehicleIllegalViews;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import org.apache.commons.lang.time.DateUtils;

/**
 * 车辆处理 - 无网上缴款平台
 */
public class VelIllegaHandleNoPayPlatform extends ActionBarActivity {

	ISurveilConfirmResult<ISurveilConfirmBean, ISurveilConfirmCashier> confirmResult;	
	private LinearLayout bodyLayout;
	private TextView ljfkText;
	private List<ISurveilConfirmBean> beanList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.veh_illegal_handle_no_pay_platform);
		initViews();
		showNotice();
	}

	private void initViews() {
		this.bodyLayout = (LinearLayout) findViewById(R.id.veh_checkbox_body_layout);
		this.ljfkText = (TextView) findViewById(R.id.veh_checkbox_ljfk_tv);
	}

	@SuppressWarnings({ "unchecked" })
	void showNotice() {
		// The raw cast accepts any ISurveilConfirmResult, and the following getList call needs the
		// extra to be present.
		confirmResult = (ISurveilConfirmResult) this.getIntent().getSerializableExtra("surveilConfirmResult");
		beanList = confirmResult.getList();
		// Item views are added only for a non-empty list; otherwise the body layout stays as
		// inflated.
		if(beanList != null && beanList.size() > 0){
			VehicleIllegalViews.addIllegalItemViews(this, bodyLayout, beanList);
		}
		String clsj = confirmResult.getClsj(), deadline = "";
		if(!TextUtils.isEmpty(clsj)){
			try {
				// parse reads a yyyy-MM-dd date from the start of the trimmed text and ignores
				// what follows, such as a time part. addDays then moves forward 15 days across
				// month ends, so day 20 of a 30-day month gives day 5 of the next month.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				deadline = sdf.format(DateUtils.addDays(sdf.parse(clsj.trim()), 15));
			} catch (ParseException e) {
				// A clsj that cannot be parsed leaves deadline empty, so the notice simply drops
				// the ## placeholder.
				e.printStackTrace();
			}
		}
		// The placeholder is replaced with String.replaceAll, whose replacement text gives $ and
		// backslash special meaning. A yyyy-MM-dd result holds neither.
		String notice = getString(R.string.handle_pay_notice).replaceAll("##", deadline);
		ljfkText.setText(notice);
		DialogManager.getInstance().showNoticeDialog(this, notice, "确定", null, null, null);
	}

	@Override
	public String getTitleText() {
		// The title is the plate number from the hphm extra followed by a suffix string.
		return getIntent().getStringExtra("hphm") + getString(R.string.handle_wfcl);
	}

	public void getBankList(View view) {
		Intent intent = new Intent(this,
				VehIllegaHandleGetBankOrWfclwdList.class);
		intent.putExtra("wdlxdm", "0406");
		startActivity(intent);
	}
}
