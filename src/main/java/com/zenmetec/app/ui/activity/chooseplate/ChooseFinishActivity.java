/*
 * Shows the outcome of a finished preselection. onCreate reads the XhTotalEntity from the launch
 * intent, initViews binds the labels, and fillFinishInfo copies the fields of
 * totalEntity.three.record into them. The record's qrsj also appears in the notice text.
 */
package com.zenmetec.app.ui.activity.chooseplate;

import android.os.Bundle;
import android.widget.TextView;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;

/**
 * 预选号牌完成确认
 */
public class ChooseFinishActivity extends ActionBarActivity {

	private TextView finishTimeDescTv;
	
    private TextView ywlxTv ;
    private TextView fzjgTv ;
    private TextView vehicleIdNoTv ;
    private TextView nameTv ;
    private TextView mobileTv ;
    private TextView hpzlTv ;
    private TextView hphmTv ;
    private TextView yxsjTv ;
    private TextView yxqzTv ;
	
	/**
	 * Comes from the launch intent; if it, its three part or the record is null, every label keeps
	 * its layout text.
	 */
	private XhTotalEntity totalEntity;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_finish);
		totalEntity = (XhTotalEntity) getIntent().getSerializableExtra("entity");
		initViews();
		fillFinishInfo();
	}
	
	private void initViews(){
		finishTimeDescTv = (TextView) findViewById(R.id.shoose_finish_time_desc);
		ywlxTv = (TextView) findViewById(R.id.ywlx_tv);
	    fzjgTv = (TextView) findViewById(R.id.fzjg_tv);
	    vehicleIdNoTv = (TextView) findViewById(R.id.vehicle_id_no_tv);
	    nameTv = (TextView) findViewById(R.id.name_tv);
	    mobileTv = (TextView) findViewById(R.id.mobile_tv);
	    hpzlTv = (TextView) findViewById(R.id.hpzl_tv);
	    hphmTv = (TextView) findViewById(R.id.hphm_tv);
	    yxsjTv = (TextView) findViewById(R.id.yxsj_tv);
	    yxqzTv = (TextView) findViewById(R.id.yxqz_tv);
	}
	
	private void fillFinishInfo(){
		if(totalEntity != null && totalEntity.three != null && 
				totalEntity.three.record != null){
			ywlxTv.setText(totalEntity.three.record.gnidStr);
			fzjgTv.setText(totalEntity.three.record.fzjg);
			vehicleIdNoTv.setText(totalEntity.three.record.clsbdh);
			nameTv.setText(totalEntity.three.record.syr);
			mobileTv.setText(totalEntity.three.record.sjhm);
			hpzlTv.setText(totalEntity.three.record.hpzlStr);
			hphmTv.setText(totalEntity.three.record.hphm);
			yxsjTv.setText(totalEntity.three.record.yxsj);
			yxqzTv.setText(totalEntity.three.record.qrsj);
			// Every "##" in the notice template is replaced with qrsj, so a template "by ##
			// confirm" with qrsj "X" gives "by X confirm"; qrsj is used as a regex replacement
			// string.
			String msg = getString(R.string.choose_plate_notice_7).replaceAll("##", totalEntity.three.record.qrsj);
			finishTimeDescTv.setText(msg);
		}
	}
	
	@Override
	public String getTitleText() {
		return getString(R.string.choose_finish);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed(){
		finish();
	}

}
