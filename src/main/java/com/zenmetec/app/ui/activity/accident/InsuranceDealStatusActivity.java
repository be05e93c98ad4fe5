/*
 * Shows the insurance claim status carried by the TotalAccidentEntity in the "entity" intent
 * extra. All values are copied into TextViews once, in initViews, and the next button simply
 * closes the screen.
 */
package com.zenmetec.app.ui.activity.accident;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.entity.accident.TotalAccidentEntity;

public class InsuranceDealStatusActivity extends ActionBarActivity implements
		View.OnClickListener {

	private TextView statusView;
	private TextView caseNoView;
	private TextView bankNameView;
	private TextView accountHolderView;
	private TextView cardNoView;
	private TextView ownerNameView;
	private TextView plateNoView;
	private TextView insurerView;
	private TotalAccidentEntity accident;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accident_insurance_status);
		// Read before initViews, which depends on it; if the extra is absent, every view keeps its
		// layout default.
		accident = (TotalAccidentEntity) getIntent().getSerializableExtra(
				"entity");
		initViews();
	}

	private void initViews() {
		statusView = (TextView) findViewById(R.id.lpzt_TextView);
		caseNoView = (TextView) findViewById(R.id.bxlabh_TextView);
		bankNameView = (TextView) findViewById(R.id.fkyh_TextView);
		accountHolderView = (TextView) findViewById(R.id.ckr_TextView);
		cardNoView = (TextView) findViewById(R.id.kh_TextView);
		ownerNameView = (TextView) findViewById(R.id.xm_TextView);
		plateNoView = (TextView) findViewById(R.id.cphm_TextView);
		insurerView = (TextView) findViewById(R.id.bxgs_TextView);
		findViewById(R.id.next_btn).setOnClickListener(this);

		// Values come from two parts of insuranceStatusResult: getDsrxx supplies the status, case
		// number, owner, plate and insurer, and getYhzhxx supplies the bank fields.
		if (accident != null) {
			statusView.setText(accident.insuranceStatusResult.getDsrxx()
					.getClztmc());
			// When there is no case number, the whole parent row of caseNoView is hidden instead
			// of showing an empty label. Its parent must therefore be a View.
			if (TextUtils.isEmpty(accident.insuranceStatusResult.getDsrxx()
					.getBxbah())) {
				Object o = caseNoView.getParent();
				((View) o).setVisibility(View.GONE);
			} else {
				caseNoView.setText(accident.insuranceStatusResult.getDsrxx()
						.getBxbah());
			}
			bankNameView.setText(accident.insuranceStatusResult.getYhzhxx()
					.getYhmc());
			accountHolderView.setText(accident.insuranceStatusResult.getYhzhxx()
					.getYhzhm());
			cardNoView.setText(accident.insuranceStatusResult.getYhzhxx()
					.getYhkh());
			ownerNameView.setText(accident.insuranceStatusResult.getDsrxx()
					.getJdcsyr());
			plateNoView.setText(accident.insuranceStatusResult.getDsrxx()
					.getHphm());
			insurerView.setText(accident.insuranceStatusResult.getDsrxx()
					.getBxgsmc());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public String getTitleText() {
		return "保险理赔状态";
	}

	@Override
	public void onClick(View v) {
		// next_btn is the only view registered with this listener; it finishes the activity
		// without setting a result.
		if (v.getId() == R.id.next_btn) {
			this.finish();
		}
	}

}
