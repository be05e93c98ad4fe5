/*
 * Final submission screen for an application identified by a BusinessCode. It reads the business
 * code, status entity, delivery mode and chosen address or site from the launching Intent, shows
 * them, and collects a verification code before committing. onCreate starts a user-info load,
 * whose callback sets up the verification layout with the user's phone. In mail mode it also
 * starts an express-fee fetch, whose callback adds the mailing fee to gbf. onFinish validates the
 * input and starts the commit task; its onValue callback writes the delivery choice into
 * statusEntity and passes it on. onDestroy cancels the tasks and unregisters the finish receiver.
 */
package com.zenmetec.app.ui.activity.expire;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.zenmetec.app.common.utils.StringMasker;
import com.zenmetec.app.manager.entity.address.ExpressFeeEntity;
import com.zenmetec.app.manager.entity.driver.CheckStatusResultEntity;
import com.zenmetec.app.serverservices.entity.user.IUAResult;
import com.zenmetec.app.serverservices.entity.user.IUserInfo;
import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.services.entity.PlaceSiteListResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.broadcastreceiver.ActivityFinishHelper;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.utils.DeliveryCode;
import com.zenmetec.app.ui.utils.GetUserInfoTask;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.address.GetExpressFeeTask;
import com.zenmetec.app.ui.utils.drive.BusinessCode;
import com.zenmetec.app.ui.utils.drive.DriveBusinessHelper;
import com.zenmetec.app.ui.utils.drive.ValueCallback;
import com.zenmetec.app.ui.view.VerificationCodeLayout;

import org.apache.commons.lang.StringUtils;
import org.apache.http.util.TextUtils;

/**
* <p>Title:CommitActivity.java</p>
*
* <p>Description: 提交填报信息界面（邮寄、自取）</p>
*
*/
public class CommitActivity extends ActionBarActivity implements TitleFragment.RightButtonHost,
		GetUserInfoTask.UserInfoCallback,GetExpressFeeTask.ExpressFeeCallback,ValueCallback {

	private static final String TAG=CommitActivity.class.getSimpleName();
	private ActivityFinishHelper receiver;
	private TextView drivingNoText,serviceText,receiverText,telephoneText,selfTelephoneText,selfAddressText,selfSiteNameText,addressText,allFeeText,postalCodeText;
	private TextView nominalFeeText,feeText;
	private VerificationCodeLayout verifyCodeLayout;
	private View mailAddressLayout,selfLayout;
	
	private BusinessCode businessCode=null;
	/**
	 * Taken from the Intent and changed in place: onFeeLoaded sets emsPrice, and onValue sets
	 * isMail plus the address or pickup point before the entity is passed to commitSucceed.
	 */
	private CheckStatusResultEntity statusEntity;	
	private DeliveryCode deliveryCode=null;
	private IUAResult mailAddressResult;
	private PlaceSiteListResult siteResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.expire_commit);
		businessCode=(BusinessCode)getIntent().getSerializableExtra("business");
		statusEntity = (CheckStatusResultEntity)getIntent().getSerializableExtra("status");
		deliveryCode=(DeliveryCode) getIntent().getSerializableExtra("delivery");
		// The views must be looked up before showStatus, showMailInfo or showSiteInfo write to
		// them.
		initViews();
		GetUserInfoTask.loadUserInfo(this, this);
		if(statusEntity!=null) showStatus(statusEntity);
		// Any mode other than MAIL_MODE, including a missing extra (null), is treated as self
		// pickup, so the entity extra is read as a PlaceSiteListResult.
		if(deliveryCode==DeliveryCode.MAIL_MODE){
			mailAddressResult=(IUAResult) getIntent().getSerializableExtra("entity");
			selfLayout.setVisibility(View.GONE);
			mailAddressLayout.setVisibility(View.VISIBLE);
			showMailInfo(mailAddressResult);
		}else{
			siteResult=(PlaceSiteListResult) getIntent().getSerializableExtra("entity");
			mailAddressLayout.setVisibility(View.GONE);
			selfLayout.setVisibility(View.VISIBLE);
			showSiteInfo(siteResult);
		}
		// Lets a finishAction broadcast close this screen; the receiver is unregistered in
		// onDestroy.
		receiver = new ActivityFinishHelper(this);
		receiver.register(ActivityFinishHelper.finishAction);
	}
	
	public void onChooseBranch(View view){
		
	}	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the user-info load and the commit task started for this business code when the
		// screen goes away.
		GetUserInfoTask.cancelLoad();
		DriveBusinessHelper.stopCommitTask(businessCode);
		receiver.unregister();
	}

	private void initViews() {
		drivingNoText=(TextView)findViewById(R.id.driving_no);
		serviceText=(TextView)findViewById(R.id.service_tv);
		receiverText=(TextView)findViewById(R.id.receiver_tv);
		telephoneText=(TextView)findViewById(R.id.telephone_tv);
		addressText=(TextView)findViewById(R.id.address_tv);
		postalCodeText=(TextView)findViewById(R.id.postal_code_tv);
		nominalFeeText=(TextView)findViewById(R.id.nominal_fee);
		feeText=(TextView)findViewById(R.id.fee);
		verifyCodeLayout=(VerificationCodeLayout)findViewById(R.id.get_verify);
		// The phone-input row is hidden; the phone number is supplied by onUserInfoLoaded instead.
		findViewById(R.id.get_verify_mobel_layout).setVisibility(View.GONE);
		mailAddressLayout=findViewById(R.id.layout_mail_address);
		selfLayout=findViewById(R.id.layout_self);	
		selfAddressText=(TextView)findViewById(R.id.self_address);
		selfTelephoneText=(TextView)findViewById(R.id.self_telephone);
		selfSiteNameText=(TextView)findViewById(R.id.self_site_name);
		allFeeText=(TextView)findViewById(R.id.all_fee);
	}

	/**
	 * The masked id number comes from hZinithz for type 1 or licenseInfo for type 2; any other
	 * type masks null. The gbf fee is trimmed and parsed as an int, and a non-integer such as
	 * "12.5" falls back to 0. allFeeText is set only when gbf is non-empty, but nominalFeeText
	 * always gets the parsed value, e.g. gbf " 10 " shows 10 in both.
	 */
	@SuppressWarnings("deprecation")
	private void showStatus(CheckStatusResultEntity statusEntity){
		String driverNo=null;
		String fee=statusEntity.gbf;
		
		if(statusEntity.type==1){			
			driverNo=statusEntity.hZinithz.getDrv().getSfzmhm();
		}else if(statusEntity.type==2){			
			driverNo=statusEntity.licenseInfo.getSfzmhm();
		}
		drivingNoText.setText(StringMasker.maskIdCard(driverNo));
		serviceText.setText(businessCode.getBusinessName());
		
		int feeInt = 0;
		if(!TextUtils.isEmpty(fee)){
			try {
				fee = fee.trim();
				feeInt = Integer.parseInt(fee);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			allFeeText.setText(feeInt+"");
		}
		nominalFeeText.setText(getString(R.string.price, feeInt+""));
	}
	
	private void showSiteInfo(PlaceSiteListResult siteResult){
		// Without a site the self-pickup views keep their layout text.
		if(siteResult==null){
			return;
		}
		selfSiteNameText.setText(siteResult.getWdmc());
		selfAddressText.setText(getString(R.string.address_1, siteResult.getLxdz()));
		selfTelephoneText.setText(getString(R.string.telephone_1, siteResult.getLxdh()));
	}

	private void showMailInfo(IUAResult mailAddressResult){		
		if(mailAddressResult!=null){
			addressText.setText(mailAddressResult.getSjrdz());
			postalCodeText.setText(mailAddressResult.getSjryzbm());
			receiverText.setText(mailAddressResult.getSjrxm());
			telephoneText.setText(mailAddressResult.getSjrsjh());
			// Asks for the express fee for the recipient's region, the driver's issuing office and
			// this business's feature id; the answer arrives in onFeeLoaded.
			GetExpressFeeTask.fetchExpressFee(this, this, mailAddressResult.getDqcs(), "", mailAddressResult.getDqsfxzqh(), AppUserContext.getDriverIssuingOffice(),"2",businessCode.getFeatureId());
		}
	}

	@Override
	public String getTitleText() {
		return getString(R.string.title_expire_5);
	}
	
	public void onFinish(View view){
		// Checks run in order: a blank code first, then a missing site in self mode or a missing
		// address in mail mode. Only when all pass does the commit start, keyed by the address sxh
		// in mail mode or the site wddm otherwise; the application number comes back through
		// onValue.
		String code = verifyCodeLayout.getCode();
		if (StringUtils.isBlank(code))
			verifyCodeLayout.setCodeEmptyNotice();
		else if (deliveryCode==DeliveryCode.SELF_MODE&&siteResult==null) {
			ToastUtils.showToastResource(this, R.string.select_site);
		}else if(deliveryCode==DeliveryCode.MAIL_MODE&&mailAddressResult==null){
			ToastUtils.showToastResource(this, R.string.select_address);
		}
		else{
			DriveBusinessHelper.executeCommitTask(this, this, businessCode,
					deliveryCode==DeliveryCode.MAIL_MODE?mailAddressResult.getSxh():siteResult.getWddm(), 
							deliveryCode==DeliveryCode.MAIL_MODE?"":"",code);
		}
	}

	@Override
	public void onUserInfoLoaded(IUserInfo user) {
		// Gives the verification layout the user's getSjhm phone number, the feature id for this
		// business and the issuing office.
		verifyCodeLayout.setPhoneFeatureAndExtra(user.getSjhm(), DriveBusinessHelper.getFeatureId(businessCode), AppUserContext.getDriverIssuingOffice());
	}

	@Override
	public void onValue(String applyNum) {
		// Needs the statusEntity from the Intent, since it is written without a check before being
		// handed on with the application number.
		if(deliveryCode==DeliveryCode.MAIL_MODE){
			statusEntity.isMail=true;
			statusEntity.address=mailAddressResult;
		}else{
			statusEntity.isMail=false;
			statusEntity.iPointEntity=siteResult;
		}		
		DriveBusinessHelper.commitSucceed(this, businessCode, statusEntity,applyNum);
	}

	@Override
	public void onFeeLoaded(ExpressFeeEntity result) {
		if(result!=null){
			if(statusEntity!=null){
				statusEntity.emsPrice=result.getFee();
			}
			feeText.setText(Html.fromHtml(getString(R.string.mailing_fee_2, result.getFee())));
			// The total is gbf plus the mailing fee, and each part that is empty or not an integer
			// counts as 0, e.g. gbf "20" and fee " 15 " show 35, while fee "15.5" shows 20.
			// Without a status entity only the fee line is updated.
			if(statusEntity!=null){
				int allFeeInt = 0;
				String allFee = statusEntity.gbf;
				if(!TextUtils.isEmpty(allFee)){
					try {
						allFee = allFee.trim();
						allFeeInt = Integer.parseInt(allFee);
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
				String fee = result.getFee();
				if(!TextUtils.isEmpty(fee)){
					try {
						fee = fee.trim();
						allFeeInt += Integer.parseInt(fee);
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
				allFeeText.setText(allFeeInt+"");
			}
		}
	}

	@Override
	public void addRightButton(View button) {
		TitleFragment.addBackButton(this, button);
	}
}
