/*
 * Shows a read-only summary of a repair-car record passed in through the launching Intent under
 * the key "entity" as a serialized RepairCarEntity. onCreate sets the layout, reads the entity,
 * binds the fixed TextViews and then calls fillRecordViews, which writes the vehicle fields and
 * appends one or two inflated sub-layouts into qjfsLayout. Which sub-layout is used, and which
 * label and address object fill it, depends on the entity's type and qjfs values. The title is
 * read from the same Intent extra separately, through getTitleText.
 */
package com.zenmetec.app.ui.activity.repaircar;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.entity.repaircar.RepairCarEntity;
import com.zenmetec.app.ui.utils.FormUtils;

public class RepairCarRecordActivity extends ActionBarActivity {

	/** 车主 **/
	private TextView syrText;
	/** 号牌种类 **/
	private TextView hpzlText;
	/** 号牌号码 **/
	private TextView hphmText;
	/** 事前业务 **/
	private TextView sqywText;
	/** 工本费 **/
	private TextView gbfText;
	
	/**
	 * Container that gets no fixed content of its own; fillRecordViews appends one inflated ckzq
	 * or yzjd block to it, or two when the second-block condition holds.
	 */
	private LinearLayout qjfsLayout;
	
	/**
	 * Set from the Intent in onCreate, and again in getTitleText; every fill step reads from it.
	 */
	private RepairCarEntity repairEntity;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must come before bindViews, because findViewById only finds views in the
		// layout already set.
		setContentView(R.layout.repair_car_record);
		// The entity must be assigned before fillRecordViews runs, since each fill step
		// dereferences it.
		repairEntity = (RepairCarEntity)getIntent().getSerializableExtra("entity");
		bindViews();
		fillRecordViews();
	}
	
	/**
	 * Writes the fixed vehicle fields, then branches on getType(): "补换号牌", "补换行驶证", and any other
	 * value in the final else. Within each branch, qjfs equal to "ckzq" picks the ckzq layout
	 * filled from getPointAddressEntity(). Any other qjfs value picks the yzjd layout filled from
	 * getAddressResultEntity() and the mailing fee.
	 */
	private void fillRecordViews() {
		syrText.setText(repairEntity.getVehicleInfo().getSyr());
		hpzlText.setText(repairEntity.getVehicleInfo().getHpzlStr());
		hphmText.setText(repairEntity.getVehicleInfo().getHphm());
		// Only the fee passes through FormUtils.nullToEmpty here; the other vehicle fields are set
		// as returned.
		gbfText.setText(FormUtils.nullToEmpty(repairEntity.getCheckVehStatusEntity().getGbf()));
		sqywText.setText(repairEntity.getYwlxEntity().getYwyyValue());
		if (repairEntity.getType().equals("补换号牌")) {
			// Example: type "补换号牌" with qjfs "ckzq" inflates the ckzq layout labelled
			// R.string.phzqwd and fills it with the point name, address and phone.
			if (repairEntity.getQjfs().equals("ckzq")) {
				// The view is inflated with a null root, so it has no parent until
				// qjfsLayout.addView attaches it.
				View ckzqView = View.inflate(this, R.layout.repair_car_submit_ckzq_layout, null);
				TextView zqwdInfoText = (TextView) ckzqView.findViewById(R.id.zqwd_info_tv);
				TextView zqwdNameText = (TextView) ckzqView.findViewById(R.id.zqwd_name_tv);
				TextView zqwdAddressText = (TextView) ckzqView.findViewById(R.id.zqwd_address_tv);
				TextView zqwdMobileText = (TextView) ckzqView.findViewById(R.id.zqwd_mobile_tv);
				
				zqwdInfoText.setText(R.string.phzqwd);
				zqwdNameText.setText(FormUtils.nullToEmpty(repairEntity.getPointAddressEntity().getWdmc()));
				// The prefixes are concatenated with nullToEmpty results so that a missing field
				// still shows its label.
				zqwdAddressText.setText("地址：" + FormUtils.nullToEmpty(repairEntity.getPointAddressEntity().getLxdz()));
				zqwdMobileText.setText("电话：" + FormUtils.nullToEmpty(repairEntity.getPointAddressEntity().getLxdh()));
				
				
				qjfsLayout.addView(ckzqView);
			} else {
				View ckzqView = View.inflate(this, R.layout.repair_car_submit_yzjd_layout, null);
				TextView yjdInfoText = (TextView) ckzqView.findViewById(R.id.xsz_yzjd_info_tv);
				TextView sjrText = (TextView) ckzqView.findViewById(R.id.sjr_tv);
				TextView mobileText = (TextView) ckzqView.findViewById(R.id.mobile_tv);
				TextView mailAddrText = (TextView) ckzqView.findViewById(R.id.mail_address_tv);
				TextView zipText = (TextView) ckzqView.findViewById(R.id.postal_code_tv);
				TextView mailingFeeText = (TextView) ckzqView.findViewById(R.id.mailing_fee_tv);
				// The yzjd branches of this block and the last branch read getMailingFee(); the
				// second-block yzjd reads getLsMailingFee().
				mailingFeeText.setText(repairEntity.getMailingFee());
				
				yjdInfoText.setText(R.string.phyzjd);
				sjrText.setText(repairEntity.getAddressResultEntity().getSjrxm());
				mobileText.setText(repairEntity.getAddressResultEntity().getSjrsjh());
				// The mailing address shown is the three parts joined with no separator, in the
				// order getDqsf, getDqcs, getSjrdz, each wrapped in nullToEmpty.
				mailAddrText.setText(FormUtils.nullToEmpty(repairEntity.getAddressResultEntity().getDqsf()) + 
									FormUtils.nullToEmpty(repairEntity.getAddressResultEntity().getDqcs()) + 
									FormUtils.nullToEmpty(repairEntity.getAddressResultEntity().getSjrdz()));
				zipText.setText(repairEntity.getAddressResultEntity().getSjryzbm());
				
				qjfsLayout.addView(ckzqView);
			}
			
			// Appends a second block only for the "补换号牌" type, and only when both vehsflp and
			// isTempHphm equal "1". The constant-first equals also gives false, not an exception,
			// when either value is null. Example: vehsflp "1", isTempHphm "1" and lsqjfs "ckzq"
			// put the main block first, then a ckzq block labelled R.string.lsphzqwd.
			if ("1".equals(repairEntity.getCheckVehStatusEntity().getNumberPlateCheckStatusResult().getVehsflp()) && "1".equals(repairEntity.getIsTempHphm())) {
				// Mirrors the main block but reads lsqjfs, getLsPointAddressEntity(),
				// getLsAddressResultEntity() and getLsMailingFee(), and uses the ls-prefixed
				// labels.
				if (repairEntity.getLsqjfs().equals("ckzq")) {
					View ckzqView = View.inflate(this, R.layout.repair_car_submit_ckzq_layout, null);
					TextView zqwdInfoText = (TextView) ckzqView.findViewById(R.id.zqwd_info_tv);
					TextView zqwdNameText = (TextView) ckzqView.findViewById(R.id.zqwd_name_tv);
					TextView zqwdAddressText = (TextView) ckzqView.findViewById(R.id.zqwd_address_tv);
					TextView zqwdMobileText = (TextView) ckzqView.findViewById(R.id.zqwd_mobile_tv);
					
					zqwdInfoText.setText(R.string.lsphzqwd);
					zqwdNameText.setText(FormUtils.nullToEmpty(repairEntity.getLsPointAddressEntity().getWdmc()));
					zqwdAddressText.setText("地址：" + FormUtils.nullToEmpty(repairEntity.getLsPointAddressEntity().getLxdz()));
					zqwdMobileText.setText("电话：" + FormUtils.nullToEmpty(repairEntity.getLsPointAddressEntity().getLxdh()));
					
					
					qjfsLayout.addView(ckzqView);
				} else {
					View ckzqView = View.inflate(this, R.layout.repair_car_submit_yzjd_layout, null);
					TextView yjdInfoText = (TextView) ckzqView.findViewById(R.id.xsz_yzjd_info_tv);
					TextView sjrText = (TextView) ckzqView.findViewById(R.id.sjr_tv);
					TextView mobileText = (TextView) ckzqView.findViewById(R.id.mobile_tv);
					TextView mailAddrText = (TextView) ckzqView.findViewById(R.id.mail_address_tv);
					TextView zipText = (TextView) ckzqView.findViewById(R.id.postal_code_tv);
					TextView mailingFeeText = (TextView) ckzqView.findViewById(R.id.mailing_fee_tv);
					mailingFeeText.setText(repairEntity.getLsMailingFee());
					
					yjdInfoText.setText(R.string.lshpyjdz);
					sjrText.setText(repairEntity.getLsAddressResultEntity().getSjrxm());
					mobileText.setText(repairEntity.getLsAddressResultEntity().getSjrsjh());
					mailAddrText.setText(FormUtils.nullToEmpty(repairEntity.getLsAddressResultEntity().getDqsf()) + 
										FormUtils.nullToEmpty(repairEntity.getLsAddressResultEntity().getDqcs()) + 
										FormUtils.nullToEmpty(repairEntity.getLsAddressResultEntity().getSjrdz()));
					zipText.setText(repairEntity.getLsAddressResultEntity().getSjryzbm());
					
					qjfsLayout.addView(ckzqView);
				}
			}
			
		} else if (repairEntity.getType().equals("补换行驶证")) {
			// Same layouts and data sources as the main block above; only the info labels differ
			// (R.string.xszzqwd or R.string.xszyjdz).
			if (repairEntity.getQjfs().equals("ckzq")) {
				View ckzqView = View.inflate(this, R.layout.repair_car_submit_ckzq_layout, null);
				TextView zqwdInfoText = (TextView) ckzqView.findViewById(R.id.zqwd_info_tv);
				TextView zqwdNameText = (TextView) ckzqView.findViewById(R.id.zqwd_name_tv);
				TextView zqwdAddressText = (TextView) ckzqView.findViewById(R.id.zqwd_address_tv);
				TextView zqwdMobileText = (TextView) ckzqView.findViewById(R.id.zqwd_mobile_tv);
				
				zqwdInfoText.setText(R.string.xszzqwd);
				zqwdNameText.setText(FormUtils.nullToEmpty(repairEntity.getPointAddressEntity().getWdmc()));
				zqwdAddressText.setText("地址：" + FormUtils.nullToEmpty(repairEntity.getPointAddressEntity().getLxdz()));
				zqwdMobileText.setText("电话：" + FormUtils.nullToEmpty(repairEntity.getPointAddressEntity().getLxdh()));
				
				qjfsLayout.addView(ckzqView);
			} else {
				View ckzqView = View.inflate(this, R.layout.repair_car_submit_yzjd_layout, null);
				TextView yjdInfoText = (TextView) ckzqView.findViewById(R.id.xsz_yzjd_info_tv);
				TextView sjrText = (TextView) ckzqView.findViewById(R.id.sjr_tv);
				TextView mobileText = (TextView) ckzqView.findViewById(R.id.mobile_tv);
				TextView mailAddrText = (TextView) ckzqView.findViewById(R.id.mail_address_tv);
				TextView zipText = (TextView) ckzqView.findViewById(R.id.postal_code_tv);
				TextView mailingFeeText = (TextView) ckzqView.findViewById(R.id.mailing_fee_tv);
				mailingFeeText.setText(repairEntity.getMailingFee());
				
				yjdInfoText.setText(R.string.xszyjdz);
				sjrText.setText(repairEntity.getAddressResultEntity().getSjrxm());
				mobileText.setText(repairEntity.getAddressResultEntity().getSjrsjh());
				mailAddrText.setText(FormUtils.nullToEmpty(repairEntity.getAddressResultEntity().getDqsf()) + 
									FormUtils.nullToEmpty(repairEntity.getAddressResultEntity().getDqcs()) + 
									FormUtils.nullToEmpty(repairEntity.getAddressResultEntity().getSjrdz()));
				zipText.setText(repairEntity.getAddressResultEntity().getSjryzbm());
				
				qjfsLayout.addView(ckzqView);
			}
		} else {
			// Fallback for every type other than the two matched above; it uses the hgzm labels,
			// with no second block.
			if (repairEntity.getQjfs().equals("ckzq")) {
				View ckzqView = View.inflate(this, R.layout.repair_car_submit_ckzq_layout, null);
				TextView zqwdInfoText = (TextView) ckzqView.findViewById(R.id.zqwd_info_tv);
				TextView zqwdNameText = (TextView) ckzqView.findViewById(R.id.zqwd_name_tv);
				TextView zqwdAddressText = (TextView) ckzqView.findViewById(R.id.zqwd_address_tv);
				TextView zqwdMobileText = (TextView) ckzqView.findViewById(R.id.zqwd_mobile_tv);
				
				zqwdInfoText.setText(R.string.hgzmzqwd);
				zqwdNameText.setText(FormUtils.nullToEmpty(repairEntity.getPointAddressEntity().getWdmc()));
				zqwdAddressText.setText("地址：" + FormUtils.nullToEmpty(repairEntity.getPointAddressEntity().getLxdz()));
				zqwdMobileText.setText("电话：" + FormUtils.nullToEmpty(repairEntity.getPointAddressEntity().getLxdh()));
				
				qjfsLayout.addView(ckzqView);
			} else {
				View ckzqView = View.inflate(this, R.layout.repair_car_submit_yzjd_layout, null);
				TextView yjdInfoText = (TextView) ckzqView.findViewById(R.id.xsz_yzjd_info_tv);
				TextView sjrText = (TextView) ckzqView.findViewById(R.id.sjr_tv);
				TextView mobileText = (TextView) ckzqView.findViewById(R.id.mobile_tv);
				TextView mailAddrText = (TextView) ckzqView.findViewById(R.id.mail_address_tv);
				TextView zipText = (TextView) ckzqView.findViewById(R.id.postal_code_tv);
				TextView mailingFeeText = (TextView) ckzqView.findViewById(R.id.mailing_fee_tv);
				mailingFeeText.setText(repairEntity.getMailingFee());
				
				yjdInfoText.setText(R.string.hgzmyjdz);
				sjrText.setText(repairEntity.getAddressResultEntity().getSjrxm());
				mobileText.setText(repairEntity.getAddressResultEntity().getSjrsjh());
				mailAddrText.setText(FormUtils.nullToEmpty(repairEntity.getAddressResultEntity().getDqsf()) + 
									FormUtils.nullToEmpty(repairEntity.getAddressResultEntity().getDqcs()) + 
									FormUtils.nullToEmpty(repairEntity.getAddressResultEntity().getSjrdz()));
				zipText.setText(repairEntity.getAddressResultEntity().getSjryzbm());
				
				qjfsLayout.addView(ckzqView);
			}
		}
	}

	/**
	 * Looks up the fixed fields in repair_car_record; it is called only after setContentView in
	 * onCreate.
	 */
	private void bindViews() {
		syrText = (TextView) findViewById(R.id.repair_car_syr);
		hpzlText = (TextView) findViewById(R.id.repair_car_hpzl_tv);
		hphmText = (TextView) findViewById(R.id.repair_car_hphm);
		sqywText = (TextView) findViewById(R.id.repair_car_sqyw_tv);
		gbfText = (TextView) findViewById(R.id.repair_car_gbf);
		qjfsLayout = (LinearLayout) findViewById(R.id.repair_car_record_qjfs_layout);
	}

	@Override
	public String getTitleText() {
		// Reads the entity from the Intent itself instead of relying on the field, so the title
		// comes out the same whether or not onCreate has assigned repairEntity yet.
		repairEntity = (RepairCarEntity)getIntent().getSerializableExtra("entity");
		return repairEntity.getType();
	}
}
