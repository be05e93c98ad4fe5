/*
 * Shows the fields of a DrvSelfLearningLogo passed in the intent, one getter per text view.
 * onCreate reads the "ENTITY" extra, looks up the text views in initViews and then calls showLogo.
 * If the extra is absent, showLogo receives null and the layout's default texts stay in place.
 */
package com.zenmetec.app.ui.activity.scores;

import android.os.Bundle;
import android.widget.TextView;

import com.zenmetec.app.services.entity.user.DrvSelfLearningLogo;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;

public class DrivingSelfLearnLogoActivity extends ActionBarActivity{

	private TextView xhText;
	private TextView applicantNameText;
	private TextView idNumberText;
	private TextView designatedNameText;
	private TextView licenceNumberText;
	private TextView plateNumberText;
	private TextView vinText;
	private TextView issueDateText;
	private TextView validUntilText;
	private TextView unitNameText;
	
	/**
	 * Taken from the intent in onCreate and only read after that.
	 */
	private DrvSelfLearningLogo selfLearnLogo;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.driving_self_learn_logo);
        // The key is the upper-case "ENTITY", so a sender must use exactly that spelling.
        // getSerializableExtra returns null when the extra is absent.
        selfLearnLogo=(DrvSelfLearningLogo) getIntent().getSerializableExtra("ENTITY");
        // The views are looked up before showLogo runs, because showLogo writes to them.
        initViews();
        showLogo(selfLearnLogo);
	}
	
	private void initViews() {
		xhText = (TextView) findViewById(R.id.bsbm_textView);
		applicantNameText =(TextView) findViewById(R.id.zxryxm_textView);
		idNumberText = (TextView) findViewById(R.id.sfzh_textView);
		designatedNameText = (TextView) findViewById(R.id.zdyxm_textView);
		licenceNumberText = (TextView) findViewById(R.id.jszh_textView);
		plateNumberText = (TextView) findViewById(R.id.cphm_textView);
		vinText = (TextView) findViewById(R.id.clsbdh_textView);
		issueDateText = (TextView) findViewById(R.id.qfrq_textView);
		validUntilText = (TextView) findViewById(R.id.yxqzrq_textView);
		unitNameText = (TextView) findViewById(R.id.dwmc_textView);
	}
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
    }

	@Override
	public String getTitleText() {
		return getString(R.string.drv_self_learn_logo);
	}
	
	/**
	 * Copies each getter into its own text view, for example getXh into bsbm_textView and getYxqz
	 * into yxqzrq_textView. A null logo changes nothing.
	 */
	public void showLogo(DrvSelfLearningLogo logo) { 
		if (logo != null) {
			xhText.setText(logo.getXh());
			applicantNameText.setText(logo.getZxryxm());
			idNumberText.setText(logo.getZxrysfzmhm());
			designatedNameText.setText(logo.getZdryxm());
			licenceNumberText.setText(logo.getZdryjszh());
			plateNumberText.setText(logo.getZxychphm());
			vinText.setText(logo.getClsbdh());
			unitNameText.setText(logo.getQfjgmc());
			issueDateText.setText(logo.getCcqfrq());
			validUntilText.setText(logo.getYxqz());
		}
		return;
	}
}
