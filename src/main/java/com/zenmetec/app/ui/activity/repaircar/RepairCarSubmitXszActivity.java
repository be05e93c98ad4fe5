/*
 * Final submit step of the replacement flow. The screen takes the serialized entity from the
 * intent and derives a service code from its business key. It shows the plate, the business, the
 * fee in red, and either a pickup point or a mailing address whose express fee is fetched. The
 * asynchronous user-info load supplies the mobile number that getVerifyCode needs. submit sends
 * the entered code and the entity fields through saveFlow. On success it passes the returned
 * serial number to the success screen and broadcasts so that every registered screen of the flow
 * finishes. onDestroy cancels the pending tasks and unregisters the receiver.
 */
package com.zenmetec.app.ui.activity.repaircar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.vehicle.TravelCardManager;
import com.zenmetec.app.serverservices.entity.user.IUserInfo;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfBroadcastReceiver;
import com.zenmetec.app.ui.entity.repaircar.RepairCarEntity;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.FormUtils;
import com.zenmetec.app.ui.utils.GetUserInfoTask;
import com.zenmetec.app.ui.utils.HtmlColorUtils;
import com.zenmetec.app.ui.utils.SubmitCodeTask;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.address.GetExpressFeeTask;
import com.zenmetec.app.ui.utils.callback.NoDialogProvider;
import com.zenmetec.app.ui.utils.callback.PersistentDialogProvider;
import com.zenmetec.app.ui.view.AddressResultLayout;

import org.apache.commons.lang.StringUtils;

/**
 * 行驶证补换发-投递方式-提交受理
 * 
 */
public class RepairCarSubmitXszActivity extends ActionBarActivity implements
		ShouldFinishSelfBroadcastReceiver.FinishListener,
		TitleFragment.RightButtonHost,GetUserInfoTask.UserInfoCallback {
	
   private  TravelCardManager repairCarService;
   RepairCarEntity entity;
   private  EditText verifyCodeInput;
   private  TextView plateText;
   private  TextView businessText;
   private  TextView feeText;
   private  TextView statusText;
   private  TextView verifyCodeButton;
   private  LinearLayout addressContainer;
   
   private String serviceCode;
   /**
    * Stays null until onUserInfoLoaded receives a non-empty mobile, and getVerifyCode refuses to
    * send while it is null.
    */
   private String userMobile=null;

   private SubmitCodeTask verifyCodeTask;
   private SubmitTask submitTask;

   private ShouldFinishSelfBroadcastReceiver finishReceiver;
   
   @Override
   protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       setContentView(R.layout.repair_car_submit_xsz);
       
	   entity = (RepairCarEntity) getIntent().getSerializableExtra("entity");
	   
	   // The intent must carry a non-null entity with its business entity set, or this method
	   // throws before any view is bound.
	   entity = (RepairCarEntity) getIntent()
				.getSerializableExtra("entity");
		// 确定业务代码
		if ("B".equalsIgnoreCase(entity.getYwlxEntity().getYwyyKey())) {
			// A key of "b" or "B" selects 1004, and any other key, null included, falls to 1014.
			// The same code is passed to the express fee lookup, the verification code request and
			// saveFlow, so all three agree.
			serviceCode = "1004";
		} else {
			serviceCode = "1014";
		}
       
		repairCarService = Manager.INSTANCE
				.create(TravelCardManager.class);
	    // Must stay paired with unregisterReceiver in onDestroy, and it is what lets the broadcast
	    // sent on success or from toRight close this screen.
	    finishReceiver = ShouldFinishSelfBroadcastReceiver.register(this, this);
	    
		// Asynchronous: the result arrives later in onUserInfoLoaded, so userMobile can still be
		// null when the views first appear.
		GetUserInfoTask.loadUserInfo(this,this);
		
		initViews();
   }
   
    private void initViews() {
       verifyCodeInput = (EditText) findViewById(R.id.mobile_verify_et);
       plateText = (TextView) findViewById(R.id.repair_car_hphm);
       businessText = (TextView) findViewById(R.id.repair_car_sqyw_tv);
       feeText = (TextView) findViewById(R.id.repair_car_gbf);
	   verifyCodeButton = (TextView) findViewById(R.id.hqyzm_tv);
	   addressContainer = (LinearLayout) findViewById(R.id.repair_xsz_ckzq_or_yzjd_layout);
	       
	   plateText.setText(entity.getVehicleInfo().getHphm());
	   businessText.setText(entity.getYwlxEntity().getYwyyValue());
	       
	   // A null fee shows as just "元", because nullToEmpty turns it into an empty string before
	   // the suffix is added.
	   feeText.setText(Html.fromHtml(HtmlColorUtils.colorText("#ff0000",FormUtils.nullToEmpty(entity.getCheckVehStatusEntity().getGbf())+ "元")));
       
	   // getQjfs must be non-null. Only "ckzq" shows the pickup point, and any other value shows
	   // the address block. SubmitTask, however, treats only "yzjd" as mailing.
	   if (entity.getQjfs().equals("ckzq")) {// 仓库自取
	        View view = View.inflate(this,R.layout.repair_car_submit_ckzq_layout, null);
			TextView tvZqwdInfo = (TextView) view.findViewById(R.id.zqwd_info_tv);
			TextView tvZqwdName = (TextView) view.findViewById(R.id.zqwd_name_tv);
			TextView tvZqwdAddress = (TextView) view.findViewById(R.id.zqwd_address_tv);
			TextView tvZqwdMobile = (TextView) view.findViewById(R.id.zqwd_mobile_tv);
			tvZqwdInfo.setText(R.string.zqwd1);
			tvZqwdName.setText(FormUtils.nullToEmpty(entity.getPointAddressEntity().getWdmc()));
			tvZqwdAddress.setText("地址：" + FormUtils.nullToEmpty(entity.getPointAddressEntity().getLxdz()));
			tvZqwdMobile.setText("电话：" + FormUtils.nullToEmpty(entity.getPointAddressEntity().getLxdh()));
			addressContainer.addView(view);
		} else {// 邮寄机构
			AddressResultLayout arl = new AddressResultLayout(this);
			addressContainer.addView(arl);
			// The callback holds arl so the fetched fee can be shown in the address block, and the
			// request uses the address's region values, the vehicle's fzjg and the service code
			// chosen in onCreate.
			arl.setTitle(getString(R.string.yzjd)).setReceiverInfo(entity.getAddressResultEntity());
			// 获取邮寄费
			GetExpressFeeTask.fetchExpressFee(this, new XszFeeCallback(this, arl), entity.getAddressResultEntity().getDqcs(), "", entity.getAddressResultEntity().getDqsfxzqh(), entity.getVehicleInfo().getFzjg(), "1",serviceCode);
		}
		
    }
    public void getVerifyCode(View view) {
        if (userMobile == null) {
			ToastUtils.showToastResource(this, R.string.get_user_mobile_fail);
			return;
		}
    	// The task receives the button view. The request needs no dialog because the user keeps
    	// editing the form while waiting.
    	verifyCodeTask = new SubmitCodeTask(this, verifyCodeButton);
    	verifyCodeTask.setDialogProvider(new NoDialogProvider());
    	verifyCodeTask.execute(userMobile, serviceCode, "1", entity.getVehicleInfo().getFzjg());
    }

    /**
     * An empty code shows a red error on the input and sends nothing. Otherwise the code becomes
     * the only parameter of SubmitTask.
     */
    public void submit(View view) {
    	
        String verifyCode = verifyCodeInput.getText().toString();
        if(StringUtils.isEmpty(verifyCode)) {
        	FormUtils.showRedErrorRes(this, verifyCodeInput, R.string.input_verify_code);
			return;
        }
        submitTask = new SubmitTask(this);
        // A persistent dialog blocks the screen while saveFlow runs, unlike the dialog-less code
        // request.
        submitTask.setDialogProvider(new PersistentDialogProvider());
		submitTask.execute(verifyCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every task started here is cancelled so that no callback touches this finished activity.
        TaskUtils.cancelTask(submitTask);
    	TaskUtils.cancelTask(verifyCodeTask);
    	GetUserInfoTask.cancelLoad();
    	unregisterReceiver(finishReceiver);
    	GetExpressFeeTask.cancelFetch();
	}
    
    class SubmitTask extends BaseAsyncTask<String, Integer, String> {

		public SubmitTask(Context context) {
            super(context);
        }

		@Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String runRequest(String... params) throws ServiceExecuteException,
				ServiceResultException, ServiceNetworkFailedException {
			// Only "yzjd" sends "1" with the address sxh and an empty point code. Any other value
			// sends "0", an empty sxh and the point's wddm, so a pickup entity without a point
			// entity would fail here.
			boolean isYzjd = entity.getQjfs().equals("yzjd");
			return repairCarService.saveFlow(entity.getVehicleInfo().getFzjg(), entity.getVehicleInfo().getXh(),
					isYzjd ? "1" : "0",
					entity.getAppsqyyEntity().getYwyyKey(),
					isYzjd ? entity.getAddressResultEntity().getSxh() : "",
					entity.getCheckVehStatusEntity().getYwlx(),
					entity.getYwlxEntity().getYwyyKey(),
					isYzjd ? "" : entity.getPointAddressEntity().getWddm(),
					params[0],
					serviceCode);
		}

        @Override
        protected void onSuccess(ResponseObject<String> result) {
			// The serial number has to be stored before the entity is passed on, since the success
			// screen displays it and uses it to open progress.
			entity.setSerialNumber(result.getData());
			Intent intent = new Intent(RepairCarSubmitXszActivity.this,
					RepairCarSuccessActivity.class);
			intent.putExtra("entity", entity);
			startActivity(intent);
			finish();
			// Sent after finish so that the other registered screens of the flow close as well,
			// leaving the success screen on top.
			ShouldFinishSelfBroadcastReceiver.send(RepairCarSubmitXszActivity.this);
        }

        @Override
        protected void onFailure(ResponseObject<String> result) {
			// On failure the screen stays open with the entered code, so the user can correct it
			// and submit again.
			ToastUtils.showToast(RepairCarSubmitXszActivity.this, result.getMessage());
        }

    }

	@Override
	public String getTitleText() {
		return getString(R.string.title_expire_5);
	}
	
	@Override
	public void addRightButton(View view) {
        TitleFragment.addRightImageButton(this, R.drawable.home_back, view);
	}
	
	@Override
	public void onFinish2() {
		finish();
	}
	
	/**
	 * This screen is registered too, so the broadcast closes it through onFinish2 along with the
	 * rest of the flow.
	 */
	public void toRight(View view) {
		ShouldFinishSelfBroadcastReceiver.send(this);
	}

	@Override
	public void onUserInfoLoaded(IUserInfo userInfo) {
        // A null user, or one with an empty mobile, leaves userMobile unchanged.
        if(null==userInfo) return;
		if (StringUtils.isNotEmpty(userInfo.getSjhm())) {
			userMobile = userInfo.getSjhm();
		}
	}
	
}
