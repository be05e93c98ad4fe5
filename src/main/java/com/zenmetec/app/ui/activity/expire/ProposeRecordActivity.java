/*
 * Displays a submitted application record from the status entity passed in the intent: the
 * applicant's name, ID number and state, the business name and fee, and then either the mailing
 * address with postage or the chosen pickup site. The business code is read from the intent inside
 * getTitleText, so the detail block in onCreate runs only if that method ran before the check.
 */
package com.zenmetec.app.ui.activity.expire;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.zenmetec.app.manager.entity.driver.CheckStatusResultEntity;
import com.zenmetec.app.serverservices.entity.IPlaceSiteListResult;
import com.zenmetec.app.serverservices.entity.user.IUAResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.utils.drive.BusinessCode;

public class ProposeRecordActivity extends ActionBarActivity{
	
	private CheckStatusResultEntity statusEntity;
	private BusinessCode businessCode;
	
	private TextView nameView;
	private TextView drivingNoView;
	private TextView stateView;
	private TextView serviceView;
	private TextView nominalFeeView;
	private TextView feeView;
	
	private TextView receiverView;
	private TextView telephoneView;
	private TextView addressView;
	private TextView postalCodeView;
	
	private TextView selfSiteNameView;
	private TextView selfAddressView;
	private TextView selfTelephoneView;
	
	private View selfLayout;
	private View mailLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.expire_record);
		statusEntity = (CheckStatusResultEntity)getIntent().getSerializableExtra("status");
		bindViews();
		
		// With a null status or business code, every view keeps its layout text.
		if(statusEntity != null && businessCode != null){
			String name = "";
			String drivingNo = "";
			String state = "";
			// Type 1 reads the person from hZinithz, type 2 from licenseInfo; any other type
			// leaves the name, number and state empty.
			if(statusEntity.type == 1){
				name = statusEntity.hZinithz.getDrv().getXm();
				drivingNo = statusEntity.hZinithz.getDrv().getSfzmhm();
				state = statusEntity.hZinithz.getDrv().getZtStr();
			}else if(statusEntity.type == 2){
				name = statusEntity.licenseInfo.getXm();
				drivingNo = statusEntity.licenseInfo.getSfzmhm();
				state = statusEntity.licenseInfo.getZtStr();
			}
			nameView.setText(name);
			drivingNoView.setText(drivingNo);
			stateView.setText(state);
			serviceView.setText(businessCode.getBusinessName());
			nominalFeeView.setText(getString(R.string.price, statusEntity.gbf));
			
			if(statusEntity.isMail){
				selfLayout.setVisibility(View.GONE);
				mailLayout.setVisibility(View.VISIBLE);
				IUAResult address = statusEntity.address;
				// Without an address the mail layout is shown with nothing filled in, the fee
				// included.
				if(address != null){
					receiverView.setText(address.getSjrxm());
					telephoneView.setText(address.getSjrsjh());
					addressView.setText(address.getSjrdz());
					postalCodeView.setText(address.getSjryzbm());
					
					// The mailing fee is formatted into its string resource and parsed as HTML,
					// while the nominal fee above is plain text.
					feeView.setText(Html.fromHtml(getString(R.string.mailing_fee_2, statusEntity.emsPrice)));
				}
			}else{
				selfLayout.setVisibility(View.VISIBLE);
				mailLayout.setVisibility(View.GONE);
				showSelfSite(statusEntity.iPointEntity);
			}
		}
	}
	
	/**
	 * Fills in the pickup site's name, address and phone; a null site leaves them unset.
	 */
	private void showSelfSite(IPlaceSiteListResult site){
		if(site != null){
			selfSiteNameView.setText(site.getWdmc());
			selfAddressView.setText(getString(R.string.address_1, site.getLxdz()));
			selfTelephoneView.setText(getString(R.string.telephone_1, site.getLxdh()));
		}
	}
	
	@Override
	public String getTitleText() {
		// Also stores the code for the detail block in onCreate.
		businessCode = (BusinessCode) getIntent().getSerializableExtra("business");
		return getString(R.string.title_expire_6, businessCode.getBusinessName());
	}
	
	private void bindViews(){
		nameView = (TextView)findViewById(R.id.name_tv);
		drivingNoView = (TextView)findViewById(R.id.driving_no);
		stateView = (TextView)findViewById(R.id.state_tv);
		serviceView = (TextView)findViewById(R.id.service_tv);
		nominalFeeView = (TextView)findViewById(R.id.nominal_fee);
		
		receiverView = (TextView)findViewById(R.id.receiver_tv);
		telephoneView = (TextView)findViewById(R.id.telephone_tv);
		addressView = (TextView)findViewById(R.id.address_tv);
		postalCodeView = (TextView)findViewById(R.id.postal_code_tv);
		feeView = (TextView)findViewById(R.id.fee);
		
		selfLayout = findViewById(R.id.layout_self);
		mailLayout = findViewById(R.id.layout_mail_address);
		
		selfAddressView = (TextView)findViewById(R.id.self_address);
		selfTelephoneView = (TextView)findViewById(R.id.self_telephone);
		selfSiteNameView = (TextView)findViewById(R.id.self_site_name);
	}
	
}
