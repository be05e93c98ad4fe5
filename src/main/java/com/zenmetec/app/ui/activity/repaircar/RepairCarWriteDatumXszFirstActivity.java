/*
 * First data-entry step of the xsz repair request. It reads the RepairCarEntity from the "entity"
 * extra and offers two ywlx options, preselecting the first with its first reason. It then
 * collects a mailing address (yzjd) or a pickup outlet (ckzq) before passing the entity to
 * RepairCarSubmitXszActivity. The method is held in the entity's qjfs, the outlet in pointAddress
 * and the address in addressResult. These are filled from GetDefaultAddressTask via
 * onIndexedAddressLoaded, or from the outlet and address screens via onActivityResult. A finish
 * broadcast, sent by toRight, closes the screen through onFinish2.
 */
package com.zenmetec.app.ui.activity.repaircar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.manager.entity.vehicle.CheckVehStatusEntity;
import com.zenmetec.app.manager.entity.vehicle.YwlxEntity;
import com.zenmetec.app.serverservices.entity.IPlaceSiteListResult;
import com.zenmetec.app.serverservices.entity.user.IUAResult;
import com.zenmetec.app.serverservices.entity.vehicle.IAppYwyy;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.mine.AddAddressActivity;
import com.zenmetec.app.ui.activity.mine.AddressActivity;
import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfBroadcastReceiver;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.entity.Bean;
import com.zenmetec.app.ui.entity.repaircar.RepairCarEntity;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.utils.FormUtils;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.address.GetDefaultAddressTask;

import java.util.ArrayList;
import java.util.List;

public class RepairCarWriteDatumXszFirstActivity extends ActionBarActivity implements ShouldFinishSelfBroadcastReceiver.FinishListener, TitleFragment.RightButtonHost,GetDefaultAddressTask.IndexedAddressCallback {
	
	/**
	 * Request codes for the outlet list, the address list and the add-address screen;
	 * onActivityResult branches on them.
	 */
	private static final int REQUEST_PICKUP_OUTLET = 999;
	private static final int REQUEST_ADDRESS = 888;
	private static final int REQUEST_ADD_ADDRESS    = 555;
	/**
	 * Tags carried through GetDefaultAddressTask: 0 for the start-up lookup, 1 for the lookup
	 * after adding an address.
	 */
	private static final int ADDRESS_MODE_DEFAULT   = 0;
	private static final int ADDRESS_MODE_SELECTED  = 1;
	
	LinearLayout yzjdLayout,ckzqLayout;
	TextView mailWayText,yzjdText,ckzqText,sqyyText,plateText;
	/**
	 * The two ywlx choices; a single ServiceTypeClickListener handles clicks on both.
	 */
	CheckedTextView option1Check,option2Check;
	/**
	 * Chosen outlet; null until the outlet list returns one, and nextStep refuses ckzq while it is
	 * null.
	 */
	IPlaceSiteListResult pointAddress = null;
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.repair_car_wirte_datum_xsz_first);
		AppPreferences.init(this);
		// The caller must supply the entity with a check-status entity, since initViews and
		// nextStep read both directly.
		repairCarEntity = (RepairCarEntity) getIntent().getSerializableExtra("entity");
		checkVehStatus = repairCarEntity.getCheckVehStatusEntity();
		shouldFinishReceiver = ShouldFinishSelfBroadcastReceiver.register(this, this);
		initViews();
	}
	
	/**
	 * Mailing address shown in yzjdText; while it is null, selYzjd opens the add-address screen
	 * rather than the list.
	 */
	IUAResult addressResult;
	RepairCarEntity repairCarEntity;
	YwlxEntity ywlxEntity = null;
	String defaultBusinessType = "1";
	CheckVehStatusEntity checkVehStatus;
	private GetDefaultAddressTask defaultAddressTask;

	private ShouldFinishSelfBroadcastReceiver shouldFinishReceiver;

	private GetDefaultAddressTask refreshAddressTask;
	
	/**
	 * Does nothing when ywlxEntity is null, which happens whenever initViews did not find exactly
	 * two ywlx entries.
	 */
	public void selApplyReason(View v){
		if(ywlxEntity != null){
			List<IAppYwyy> sqyyEntities = ywlxEntity.getAppsqyyEntitys();
			if(sqyyEntities == null || sqyyEntities.size() < 1){
				ToastUtils.showToast(this, "无数据");
				return;
			}
			List<String> list = new ArrayList<>();
			for (IAppYwyy ywyy : sqyyEntities){
				list.add(ywyy.getYwyyValue());
			}
			// The listener gets the same list the labels were built from, so a label's position
			// matches its entity; the current sqyyText is preselected.
			DialogManager.getInstance().showSingleChoiceDialog(this, "申请原因", list,sqyyText.getText().toString()
					, new XszReasonSelectListener(this, sqyyEntities));
		}
	}

	@Override
	public void onFinish2() {
		finish();
	}

	@Override
	public void addRightButton(View rightButton) {
		TitleFragment.addRightImageButton(this, R.drawable.home_back, rightButton);
	}
	
	private void initViews(){
		ckzqLayout = (LinearLayout) findViewById(R.id.xsz_ckzq_layout);
		yzjdLayout = (LinearLayout) findViewById(R.id.xsz_yzjd_layout);
		sqyyText = (TextView) findViewById(R.id.repair_xsz_sqyy_tv);
		plateText = (TextView) findViewById(R.id.repair_xsz_yhp_tv);
		yzjdText = (TextView) findViewById(R.id.xsz_yzjd_tv);
		ckzqText = (TextView) findViewById(R.id.xsz_ckjd_tv);
		option1Check = (CheckedTextView) findViewById(R.id.check1);
		option2Check = (CheckedTextView) findViewById(R.id.check2);
		mailWayText = (TextView) findViewById(R.id.mail_way_tv);
		
		repairCarEntity.setQjfs("yzjd"); // 默认采用邮寄地址
		
		// Its reply arrives in onIndexedAddressLoaded tagged ADDRESS_MODE_DEFAULT.
		defaultAddressTask = GetDefaultAddressTask.fetchDefaultAddressAt(this, ADDRESS_MODE_DEFAULT, this,repairCarEntity.getVehicleInfo().getFzjg()
				,"1","1004");
		List<YwlxEntity> list = checkVehStatus.getYwlxEntitys();
		// Options are filled only when there are exactly two ywlx entries; with any other count
		// both texts stay unset and ywlxEntity stays null. With two, the first is the default and
		// its getTgcl text goes to plateText.
		if(list != null && list.size() == 2){
			YwlxEntity ywlxEntity1 = list.get(0);
			YwlxEntity ywlxEntity2 = list.get(1);
			ywlxEntity = ywlxEntity1;
			repairCarEntity.setYwlxEntity(ywlxEntity);
			option1Check.setText(ywlxEntity1.getYwyyValue());
			option2Check.setText(ywlxEntity2.getYwyyValue());
			plateText.setText(ywlxEntity1.getTgcl());
			if(ywlxEntity1.getAppsqyyEntitys() != null && ywlxEntity1.getAppsqyyEntitys().size() != 0){
				sqyyText.setText(ywlxEntity1.getAppsqyyEntitys().get(0).getYwyyValue());
				repairCarEntity.setAppsqyyEntity(ywlxEntity1.getAppsqyyEntitys().get(0));
			}
		}
		ServiceTypeClickListener opl = new ServiceTypeClickListener(this);
		option1Check.setOnClickListener(opl);
		option2Check.setOnClickListener(opl);
		
		String pzywsfzq = checkVehStatus.getPzywsfzq();
		mailWayText.setText(R.string.yzjd);
		// The method can be changed only when getPzywsfzq is "1": the arrow appears and a click
		// opens the chooser; otherwise mailing stays fixed.
		if("1".equals(pzywsfzq)){
			mailWayText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.go_right, 0);
			mailWayText.setOnClickListener(new PickupMethodClickListener(this));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops both address lookups and drops the receiver registered in onCreate.
		TaskUtils.cancelTask(defaultAddressTask);
		TaskUtils.cancelTask(refreshAddressTask);
		unregisterReceiver(shouldFinishReceiver);
	}

	public void toRight(View v) {
		ShouldFinishSelfBroadcastReceiver.send(this);
	}

	@Override
	public String getTitleText() {
		return getString(R.string.txzl);
	}
	
	public void selZqwd(View v){
		Intent intent = new Intent(this,RepairCarPickupOutletsListActivity.class);
		intent.putExtra("gnid", "1004");
		intent.putExtra("fzjg", repairCarEntity.getVehicleInfo().getFzjg());
		// Sends the current outlet's getWddm code, or "" when none is chosen.
		intent.putExtra("wddm", pointAddress == null ? "" : pointAddress.getWddm());
		startActivityForResult(intent, REQUEST_PICKUP_OUTLET);
	}
	
	public void selYzjd(View v){
		// Without an address the add-address screen opens; otherwise the address list opens with
		// the current getSxh value.
		if(addressResult == null){
			startActivityForResult(new Intent(this,AddAddressActivity.class)
							.putExtra("fzjg", repairCarEntity.getVehicleInfo().getFzjg())
							.putExtra("gnid", "1004")
							.putExtra("business_type", "1"),
				                                REQUEST_ADD_ADDRESS);
		}else{
			AddressActivity.start(this,addressResult == null ?  null : addressResult.getSxh(),REQUEST_ADDRESS,
					repairCarEntity.getVehicleInfo().getFzjg(), "1","1004");	
		}
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == Activity.RESULT_OK ){
			if(requestCode == REQUEST_PICKUP_OUTLET){
				// Choosing an outlet also sets qjfs to ckzq, so the next nextStep checks the
				// outlet.
				pointAddress = (IPlaceSiteListResult) data.getSerializableExtra("entity");
				repairCarEntity.setPointAddressEntity(pointAddress);
				repairCarEntity.setQjfs("ckzq");
				ckzqText.setText(pointAddress.getWdmc());
			}else if(requestCode == REQUEST_ADDRESS){
				addressResult = (IUAResult) data.getSerializableExtra("entity");
				repairCarEntity.setAddressResultEntity(addressResult);
				repairCarEntity.setQjfs("yzjd");
				yzjdText.setText(addressResult.getSjrxm() + "\t" + addressResult.getSjrsjh() + "\n" + FormUtils.nullToEmpty(addressResult.getSjrdz()));
			}else if(requestCode == REQUEST_ADD_ADDRESS){
				// The result intent is not read; the address is fetched again and delivered tagged
				// ADDRESS_MODE_SELECTED.
				refreshAddressTask = GetDefaultAddressTask.fetchDefaultAddressAt(this, ADDRESS_MODE_SELECTED, this,repairCarEntity.getVehicleInfo().getFzjg()
						,"1","1004");
				
			}
		}else if(resultCode == Activity.RESULT_CANCELED && requestCode == REQUEST_ADDRESS){
			// 地址列表返回后，若当前地址已被删除，则改用列表中的第一个
			if(addressResult != null && repairCarEntity.getQjfs().equals("yzjd")){
				// The list comes back wrapped in a Bean under "addressList", and its getObj value
				// is cast to a list of IUAResult.
				List<IUAResult> addressList = (List<IUAResult>) ((Bean) data.getSerializableExtra("addressList")).getObj();
				// The fallback updates only addressResult and the text; nextStep later copies
				// addressResult into the entity.
				if(!AddressActivity.containsAddress(addressList, addressResult.getSxh())){
					if(addressList == null || addressList.size() == 0){
						addressResult = null;
						yzjdText.setText(R.string.add_new_ems_address);
					}else{
						addressResult = addressList.get(0);
						yzjdText.setText(addressResult.getSjrxm() + "\t" + addressResult.getSjrsjh() + "\n"
								+ FormUtils.nullToEmpty(addressResult.getSjrdz()));
					}
				}	
			}
				
		}
	}
	
	public void nextStep(View v){
		String pzywsfzq = checkVehStatus.getPzywsfzq();
		// With switching allowed, qjfs decides which choice is required; otherwise a mailing
		// address is always required. Example: "1" with qjfs "yzjd" and no address shows a toast
		// and stays here.
		if("1".equals(pzywsfzq)){
			if(repairCarEntity.getQjfs().equals("ckzq")){
				if(pointAddress == null){
					// The "#" in the message is replaced with the R.string.xsz text.
					ToastUtils.showToast(this, getString(R.string.input_common_zqwd).replace("#", getString(R.string.xsz)));
					return;
				}
				repairCarEntity.setPointAddressEntity(pointAddress);
			}else{
				if(addressResult == null){
					ToastUtils.showToast(this, getString(R.string.input_common_yzjd).replace("#", getString(R.string.xsz)));
					return;
				}
				repairCarEntity.setAddressResultEntity(addressResult);
			}
		}else{
			if(addressResult == null){
				ToastUtils.showToast(this, getString(R.string.input_common_yzjd).replace("#", getString(R.string.xsz)));
				return;
			}
			repairCarEntity.setAddressResultEntity(addressResult);
		}
		// The entity now carries the checked outlet or address and goes on under the same "entity"
		// key.
		startActivity(new Intent(this,RepairCarSubmitXszActivity.class).putExtra("entity", repairCarEntity));
	}

	@Override
	public void onIndexedAddressLoaded(IUAResult address, int addressMode) {
		// Both modes act alike: a null address only shows the add prompt and keeps addressResult,
		// any other address becomes current and is copied into the entity.
		if(addressMode == ADDRESS_MODE_DEFAULT){
			if(address != null){
				addressResult = address;
				yzjdText.setText(addressResult.getSjrxm() + "\t" + addressResult.getSjrsjh() + "\n" + FormUtils.nullToEmpty(addressResult.getSjrdz()));
				repairCarEntity.setAddressResultEntity(addressResult);
			}else
				yzjdText.setText(R.string.add_new_ems_address);
		}else if(ADDRESS_MODE_SELECTED == addressMode){
			if(address != null){
				addressResult = address;
				yzjdText.setText(addressResult.getSjrxm() + "\t" + addressResult.getSjrsjh() + "\n" + FormUtils.nullToEmpty(addressResult.getSjrdz()));
				repairCarEntity.setAddressResultEntity(addressResult);
			}else
				yzjdText.setText(R.string.add_new_ems_address);
		}
	}

}
