/*
 * Lets the user pick a delivery mode and then a mail address or pickup site before moving on to
 * the commit step. onCreate fetches the default address for the issuing office, and the callback
 * fills mailAddress and records whether any address exists. onChooseAddress opens the address
 * list, or the add-address screen when there is none; onChooseBranch opens PointListActivity.
 * onActivityResult takes the results back by request code and refreshes mailAddress, selectedSite
 * or the default address. onNext checks the selection for the current deliveryMode and passes it
 * with statusEntity to DriveBusinessHelper.startCommit.
 */
package com.zenmetec.app.ui.activity.expire;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenmetec.app.manager.entity.driver.CheckStatusResultEntity;
import com.zenmetec.app.serverservices.entity.IPlaceSiteListResult;
import com.zenmetec.app.serverservices.entity.license.IHZinithzResult;
import com.zenmetec.app.serverservices.entity.user.IUAResult;
import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.mine.AddAddressActivity;
import com.zenmetec.app.ui.activity.mine.AddressActivity;
import com.zenmetec.app.ui.broadcastreceiver.ActivityFinishHelper;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.dialog.manager.DialogManager.DialogItem;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.utils.DeliveryCode;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.address.GetDefaultAddressTask;
import com.zenmetec.app.ui.utils.drive.BusinessCode;
import com.zenmetec.app.ui.utils.drive.DriveBusinessHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.TextUtils;

/**
 * 申请填写界面
 */
public class FillInfoActivity extends ActionBarActivity implements View.OnClickListener,TitleFragment.RightButtonHost,GetDefaultAddressTask.AddressCallback {
	
	private ActivityFinishHelper receiver;
	
	/**
	 * Request codes for startActivityForResult, matched again in onActivityResult.
	 */
	private static final int REQUEST_MAIL_ADDRESS  = 0x00;
	private static final int REQUEST_BRANCH = 0x01;
	private static final int REQUEST_ADD_ADDRESS  = 0x02;
	
	private TextView addressText,branchNameText;
	/**
	 * Package-private, unlike the other fields, so other code in this package can reach them;
	 * deliveryMode starts as MAIL_MODE and no method here changes it.
	 */
	TextView  getWayText;
	View mailLayout,branchLayout;
	private IPlaceSiteListResult selectedSite;
	
	DeliveryCode deliveryMode=DeliveryCode.MAIL_MODE;	
	private IUAResult mailAddress=null;
	private BusinessCode businessCode=null;
	private CheckStatusResultEntity statusEntity;
	private boolean hasAddress=false;
	/**
	 * Set in initViews only for type 1 when hZinithz.getHzywsfzq() is "1"; when true, the delivery
	 * dialog offers a second item.
	 */
	private boolean allowBothModes = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.expire_fill_info);
		AppPreferences.init(this);
		businessCode=(BusinessCode)getIntent().getSerializableExtra("business");
		statusEntity=(CheckStatusResultEntity)getIntent().getSerializableExtra("status");
		initViews();
		// statusEntity must come with the Intent: fzjg is read here and initViews reads its type.
		GetDefaultAddressTask.fetchDefaultAddress(this, this, statusEntity.fzjg, "2", "");
		receiver = new ActivityFinishHelper(this);
		receiver.register(ActivityFinishHelper.finishAction);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		GetDefaultAddressTask.cancelFetch();
		receiver.unregister();
	}

	private void initViews() {
		findViewById(R.id.pad_view).setVisibility(View.VISIBLE);
		mailLayout=findViewById(R.id.layout_1);
		branchLayout=findViewById(R.id.layout_2);
		addressText=(TextView)findViewById(R.id.address_tv);
		branchNameText=(TextView)findViewById(R.id.address_tv_2);
		findViewById(R.id.get_way_layout).setOnClickListener(this);
		getWayText = (TextView) findViewById(R.id.get_way);
		if(statusEntity.type==1){
			IHZinithzResult hZinithzEntry=statusEntity.hZinithz;
			if("1".equals(hZinithzEntry.getHzywsfzq())){
				allowBothModes = true;
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		// Builds one dialog item, or two when allowBothModes is set. Each item is marked selected
		// by comparing it with the trimmed get-way text; with blank text none is marked.
		// DeliveryModeListener is given the same list.
		int id = v.getId();
		if(id==R.id.get_way_layout){
			List<DialogItem> mList = new ArrayList<DialogItem>();
			String text = getWayText.getText().toString();
			if(!TextUtils.isBlank(text)){
				boolean isMailSelected = text.trim().equals("");
				mList.add(new DialogItem("", isMailSelected));
				if(allowBothModes){
					boolean isSelfSelected =false;
					isSelfSelected = text.trim().equals("")?true:false;
					mList.add(new DialogItem("", isSelfSelected));
				}
			}else{
				mList.add(new DialogItem("", false));
				if(allowBothModes){
					mList.add(new DialogItem("", false));
				}
			}
			DialogManager.getInstance().showItemDialog(this, "",mList, new DeliveryModeListener(this,mList));
		}
	}
	
	private void showMailAddress(IUAResult entity){
		// Formats the address as name, two tabs, phone, a CRLF line break, then the address, so
		// getSjrdz appears on a second line.
		addressText.setText(new StringBuffer().append(entity.getSjrxm()).append("\t\t")
				.append(entity.getSjrsjh()).append("\r\n").append(entity.getSjrdz()).toString());
	}
	
	private void showSite(IPlaceSiteListResult entity){
		if(entity!=null){
			branchNameText.setText(entity.getWdmc());
		}
	}

	@Override
	public String getTitleText() {
		return getString(R.string.expire_notice_2);
	}

	public void onNext(View view){
		// Only the selection for the current mode is checked; if it is missing, a toast is shown
		// and the screen stays open.
		if(deliveryMode==DeliveryCode.MAIL_MODE){
        	if(mailAddress==null)
        		ToastUtils.showToast(this,"请选择邮寄地址");
        	else{
        		DriveBusinessHelper.startCommit(this, businessCode, mailAddress, deliveryMode, statusEntity);
        	}
        }else{
        	if(selectedSite==null){
        		ToastUtils.showToast(this,"请选择自取网点");
        	}else{
        		DriveBusinessHelper.startCommit(this, businessCode, selectedSite, deliveryMode, statusEntity);
        	}
        }
	}

	public void onChooseAddress(View view){
		// hasAddress is set by onAddressLoaded. With an address, the list opens with the current
		// sxh preselected; otherwise the add-address screen opens directly.
		if(hasAddress) 
			AddressActivity.start(this,mailAddress==null?null:mailAddress.getSxh(), REQUEST_MAIL_ADDRESS, statusEntity.fzjg, "2", "");
		else openAddAddress();
	}
	
	public void onChooseBranch(View view){
		Intent intent=new Intent(this,PointListActivity.class);
		if(selectedSite!=null)
			intent.putExtra("", selectedSite.getWddm());
		// The current site code, if any, goes along with the request; the picked site returns
		// under REQUEST_BRANCH as "data".
		startActivityForResult(intent, REQUEST_BRANCH);
	}
	
	/**回显*/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A resultCode of 0 (RESULT_CANCELED) is handled first, whatever the request. A delete
		// flag resets the address text and fetches the default again, and any IUAResult under
		// "entity" replaces mailAddress. RESULT_OK results are then routed by request code.
		if (resultCode == 0
				&& resultCode == 0) {
			if (data != null) {
				boolean isDelete = data.getBooleanExtra("isDelete", false);
				if (isDelete) {
					addressText.setText(R.string.select_address);
					GetDefaultAddressTask.fetchDefaultAddress(this, this, statusEntity.fzjg, "2", "");
				}
				Serializable se = data.getSerializableExtra("entity");
				if (se != null && se instanceof IUAResult) {
					mailAddress = (IUAResult) se;
					showMailAddress(mailAddress);
				}
			}
		} else if(resultCode==RESULT_OK){
			switch(requestCode){
			case REQUEST_MAIL_ADDRESS:
				mailAddress = (IUAResult) data.getSerializableExtra("entity");
				showMailAddress(mailAddress);
				break;
			case REQUEST_BRANCH:
				selectedSite = (IPlaceSiteListResult) data.getSerializableExtra("data");
				showSite(selectedSite);
				break;
			case REQUEST_ADD_ADDRESS:
				// After an address is added, the default is fetched again so onAddressLoaded
				// updates hasAddress and the shown address.
				GetDefaultAddressTask.fetchDefaultAddress(this, this, statusEntity.fzjg, "2", "");
				break;
			}
		}
	}

	private void openAddAddress() {
		// Passes the issuing office and business type "2"; the result returns under
		// REQUEST_ADD_ADDRESS.
		startActivityForResult(new Intent(this,AddAddressActivity.class)
		.putExtra("", AppUserContext.getDriverIssuingOffice())
		.putExtra("business_type", "2"),REQUEST_ADD_ADDRESS);
	}

	@Override
	public void onAddressLoaded(IUAResult address) {
		// A null result shows the add-address prompt and clears hasAddress, so onChooseAddress
		// goes to the add screen. Otherwise the loaded address replaces any earlier choice.
		if(address==null){
			addressText.setText(R.string.add_address);
			mailAddress=null;
			hasAddress=false;
		}else{
			hasAddress=true;
			mailAddress=address;
			showMailAddress(mailAddress);
		}
	}

	@Override
	public void addRightButton(View button) {
		TitleFragment.addBackButton(this, button);
	}
	
}
