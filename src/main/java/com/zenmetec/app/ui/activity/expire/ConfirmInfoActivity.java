/*
 * Confirmation screen that shows the name, masked id number and validity date from the status
 * entity passed in the Intent, under a title built from the business code. The next button hands
 * both to DriveBusinessHelper.confirmedInfo. Either getTitleText or onCreate reads businessCode
 * from the Intent, whichever finds it still null. The finish receiver is registered in onCreate;
 * onDestroy unregisters it and cancels BoundLicenseInfoTask.
 */
package com.zenmetec.app.ui.activity.expire;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenmetec.app.common.utils.StringMasker;
import com.zenmetec.app.manager.entity.driver.CheckStatusResultEntity;
import com.zenmetec.app.serverservices.entity.license.IHZinithzResult;
import com.zenmetec.app.serverservices.entity.license.ILicenseInfoResult;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.broadcastreceiver.ActivityFinishHelper;
import com.zenmetec.app.ui.utils.drive.BoundLicenseInfoTask;
import com.zenmetec.app.ui.utils.drive.BusinessCode;
import com.zenmetec.app.ui.utils.drive.DriveBusinessHelper;

/**
 * 
 * <p>Title:ConfirmInfoActivity.java</p>
 *
 * <p>Description: 信息确认界面</p>
 *
 */
public class ConfirmInfoActivity extends ActionBarActivity {
	
	private TextView nameText,drivingNoText,dateText;
	private BusinessCode businessCode=null;
	private ActivityFinishHelper receiver;
	
	private CheckStatusResultEntity statusEntity=null;
	
	private View confirmButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.expire_confirm_message);
		AppPreferences.init(this);
		initViews();
		// getTitleText may already have filled businessCode, so the extra is read here only while
		// it is still null.
		if(businessCode==null)
			businessCode=(BusinessCode)getIntent().getSerializableExtra("business");
		statusEntity=(CheckStatusResultEntity)getIntent().getSerializableExtra("status");
		
		if(statusEntity!=null) showStatus(statusEntity);
		
		receiver = new ActivityFinishHelper(this);
		receiver.register(ActivityFinishHelper.finishAction);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		BoundLicenseInfoTask.cancel();
		receiver.unregister();
	}
	
	@Override
	public String getTitleText() {
		// Each listed code maps to its own business name, and DELAYED_PROVE maps to an empty
		// string. A null businessCode throws NullPointerException at the switch.
		if(businessCode==null){
			businessCode=(BusinessCode)getIntent().getSerializableExtra("business");
		}
		String update = null;
		switch(businessCode){
		case EXPIRE:
			update = BusinessCode.EXPIRE.getBusinessName();
			break;
		case DAMAGE:
			update = BusinessCode.DAMAGE.getBusinessName();
			break;
		case OVERAGE:
			update = BusinessCode.OVERAGE.getBusinessName();
			break;
		case LOSS:
			update = BusinessCode.LOSS.getBusinessName();
			break;			
		case DELAYED_RENEWAL:
			update = BusinessCode.DELAYED_RENEWAL.getBusinessName();
			break;
		case DEFERRED_EXAMINATION:
			update = BusinessCode.DEFERRED_EXAMINATION.getBusinessName();
			break;
		case DELAYED_PROVE:
			update = "";
			break;
		}
		return getString(R.string.title_expire_3, update);
	}

	
	/**控件初始化*/
	private void initViews(){
		nameText=(TextView)findViewById(R.id.name_tv);
		drivingNoText=(TextView)findViewById(R.id.driving_no);
		dateText=(TextView)findViewById(R.id.date_tv);
		confirmButton=findViewById(R.id.button1);
	}
	
	private void showStatus(CheckStatusResultEntity statusEntity){
		if(statusEntity!=null){
			// Type 1 reads the driver record from hZinithz.getDrv() and type 2 from licenseInfo.
			// Only these two types enable the confirm button; any other type leaves the fields and
			// button as laid out.
			if(statusEntity.type==1){
				IHZinithzResult hzinithzEntry=statusEntity.hZinithz;
				confirmButton.setEnabled(true);
				nameText.setText(hzinithzEntry.getDrv().getXm());
				drivingNoText.setText(StringMasker.maskIdCard(hzinithzEntry.getDrv().getSfzmhm()));
				dateText.setText(hzinithzEntry.getDrv().getYxqz());
			}else if(statusEntity.type==2){
				ILicenseInfoResult licenseInfo=statusEntity.licenseInfo;
				confirmButton.setEnabled(true);
				nameText.setText(licenseInfo.getXm());
				drivingNoText.setText(StringMasker.maskIdCard(licenseInfo.getSfzmhm()));
				dateText.setText(licenseInfo.getYxqz());
			}			
		}
	}			
	
	/**下一步*/
	public void onNext(View view){
		// The business code and status entity are passed on exactly as read from the Intent.
		DriveBusinessHelper.confirmedInfo(this, businessCode, statusEntity);
	}
}
