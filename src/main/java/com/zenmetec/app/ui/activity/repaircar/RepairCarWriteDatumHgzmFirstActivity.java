/*
 * First data-entry step of the hgzm repair request. It takes the RepairCarEntity from the "entity"
 * extra and preselects the first ywlx entry and its first reason. The user then chooses mailing
 * (yzjd) or outlet pickup (ckzq), and the entity is passed on to RepairCarSubmitHgzmActivity. The
 * chosen method lives in the entity's qjfs, the outlet in pointAddress and the mailing address in
 * addressResult. Addresses arrive from GetDefaultAddressTask through onIndexedAddressLoaded, or
 * from the outlet and address screens through onActivityResult. A finish broadcast, such as the
 * one toRight sends, closes the screen.
 */
package com.zenmetec.app.ui.activity.repaircar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.manager.entity.vehicle.CheckVehStatusEntity;
import com.zenmetec.app.manager.entity.vehicle.YwlxEntity;
import com.zenmetec.app.serverservices.entity.IPlaceSiteListResult;
import com.zenmetec.app.serverservices.entity.user.IUAResult;
import com.zenmetec.app.serverservices.entity.vehicle.IAppYwyy;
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

public class RepairCarWriteDatumHgzmFirstActivity extends ActionBarActivity implements ShouldFinishSelfBroadcastReceiver.FinishListener, TitleFragment.RightButtonHost ,GetDefaultAddressTask.IndexedAddressCallback{
	/**
	 * Request codes for the three screens started for a result; onActivityResult tells the replies
	 * apart only by these values.
	 */
	private static final int REQUEST_PICKUP_OUTLET  = 999;
	private static final int REQUEST_ADDRESS        = 888;
	private static final int REQUEST_ADD_ADDRESS    = 555;
	/**
	 * Tags sent with each GetDefaultAddressTask and handed back to onIndexedAddressLoaded: 0 for
	 * the start-up lookup, 1 for the lookup after an address is added.
	 */
	private static final int ADDRESS_MODE_DEFAULT   = 0;
	private static final int ADDRESS_MODE_SELECTED  = 1;
	
	LinearLayout yzjdLayout,ckzqLayout;
    TextView yzjdText,ckzqText,sqyyText,mailWayText;
    /**
     * Chosen outlet; null until the outlet list returns one, and nextStep refuses ckzq while it is
     * null.
     */
    IPlaceSiteListResult pointAddress = null;
    /**
     * Mailing address shown in yzjdText; while it is null, selYzjd opens the add-address screen
     * instead of the address list.
     */
    IUAResult addressResult;
    RepairCarEntity repairCarEntity;
    private YwlxEntity ywlxEntity = null;
	private GetDefaultAddressTask defaultAddressTask;
	private GetDefaultAddressTask refreshAddressTask;
	private CheckVehStatusEntity checkVehStatus;
	
	private ShouldFinishSelfBroadcastReceiver shouldFinishReceiver;
	
	@SuppressWarnings("unchecked")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.repair_car_wirte_datum_hgzm_first);
        // The caller must supply the entity with a check-status entity, since initViews and
        // nextStep read both directly.
        repairCarEntity = (RepairCarEntity) getIntent().getSerializableExtra("entity");
        checkVehStatus = repairCarEntity.getCheckVehStatusEntity();
        // Registered here and unregistered in onDestroy; its finish signal reaches onFinish2.
        shouldFinishReceiver = ShouldFinishSelfBroadcastReceiver.register(this, this);
        initViews();
    }
	
	private void initViews(){
		ckzqLayout = (LinearLayout) findViewById(R.id.hgzm_ckzq_layout);
		yzjdLayout = (LinearLayout) findViewById(R.id.hgzm_yzjd_layout);
		sqyyText = (TextView) findViewById(R.id.repair_car_sqyy_tv);
		yzjdText = (TextView) findViewById(R.id.hgzm_yzjd_tv);
		ckzqText = (TextView) findViewById(R.id.hgzm_ckzq_tv);
		mailWayText = (TextView) findViewById(R.id.mail_way_tv);
		// Only the first ywlx entry and its first reason become defaults; a null or empty list
		// leaves ywlxEntity null, so selApplyReason does nothing.
		List<YwlxEntity> list = checkVehStatus.getYwlxEntitys();
		if(list != null && list.size() != 0){
			ywlxEntity = list.get(0);
			if(ywlxEntity != null){
				repairCarEntity.setYwlxEntity(ywlxEntity);
				if(ywlxEntity.getAppsqyyEntitys() != null && ywlxEntity.getAppsqyyEntitys().size() != 0){
					sqyyText.setText(ywlxEntity.getAppsqyyEntitys().get(0).getYwyyValue());
					repairCarEntity.setAppsqyyEntity(ywlxEntity.getAppsqyyEntitys().get(0));
				}
			}
		}
		repairCarEntity.setQjfs("yzjd"); // 默认采用邮寄地址
		// The reply comes back through onIndexedAddressLoaded tagged ADDRESS_MODE_DEFAULT and
		// fills yzjdText.
		defaultAddressTask = GetDefaultAddressTask.fetchDefaultAddressAt(this, ADDRESS_MODE_DEFAULT, this,repairCarEntity.getVehicleInfo().getFzjg()
				,"1","1005");
		String pzywsfzq = checkVehStatus.getPzywsfzq();
		mailWayText.setText(getString(R.string.yzjd));
		// The method can be changed only when getPzywsfzq is "1": the arrow is shown and a click
		// opens the chooser; otherwise mailing stays fixed.
		if("1".equals(pzywsfzq)){
			mailWayText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.go_right, 0);
			mailWayText.setOnClickListener(new HgzmDeliveryMethodClickListener(this));
		}
	}
	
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
			// The current sqyyText is the preselected label, and the listener gets the same list
			// the labels came from, so a label's position matches its entity.
			DialogManager.getInstance().showSingleChoiceDialog(this, "申请原因", list,sqyyText.getText().toString()
					, new HgzmReasonSelectListener(this, sqyyEntities));
		}
	}
	
	public void nextStep(View v){
		String pzywsfzq = checkVehStatus.getPzywsfzq();
		// With switching allowed, the stored qjfs decides which choice is required; otherwise a
		// mailing address is always required. Example: "1" with qjfs "ckzq" and no outlet shows a
		// toast and stays here.
		if("1".equals(pzywsfzq)){
			if(repairCarEntity.getQjfs().equals("ckzq")){
				if(pointAddress == null){
					// The "#" in the message is replaced with the R.string.hgzm text.
					ToastUtils.showToast(this, getString(R.string.input_common_zqwd).replace("#", getString(R.string.hgzm)));
					return;
				}
				repairCarEntity.setPointAddressEntity(pointAddress);
			}else{
				if(addressResult == null){
					ToastUtils.showToast(this, getString(R.string.input_common_yzjd).replace("#", getString(R.string.hgzm)));
					return;
				}
				repairCarEntity.setAddressResultEntity(addressResult);
			}
		}else{
			if(addressResult == null){
				ToastUtils.showToast(this, getString(R.string.input_common_yzjd).replace("#", getString(R.string.hgzm)));
				return;
			}
			repairCarEntity.setAddressResultEntity(addressResult);
		}

		// The entity now carries the checked outlet or address and goes on under the same "entity"
		// key.
		startActivity(new Intent(this,RepairCarSubmitHgzmActivity.class).putExtra("entity", repairCarEntity));
	}
	
	@Override
	public String getTitleText() {
		 return getString(R.string.txzl);
	}
	
	public void selCkzq(View v){
		Intent intent = new Intent(this,RepairCarPickupOutletsListActivity.class);
		intent.putExtra("gnid", "1005");
		// Sends the current outlet's getWddm code, or "" when none is chosen.
		intent.putExtra("wddm", pointAddress == null ? "" : pointAddress.getWddm());
		intent.putExtra("fzjg" , repairCarEntity.getVehicleInfo().getFzjg());
		startActivityForResult(intent, REQUEST_PICKUP_OUTLET);
	}
	
	public void selYzjd(View v){
		// Without an address the add-address screen opens; otherwise the address list opens with
		// the current address's getSxh value.
		if(addressResult == null){
			startActivityForResult(new Intent(this,AddAddressActivity.class)
							.putExtra("fzjg", repairCarEntity.getVehicleInfo().getFzjg())
							.putExtra("gnid", "1005")
							.putExtra("business_type", "1"),
				                                REQUEST_ADD_ADDRESS);
		}else{
			AddressActivity.start(this,addressResult == null ?  null : addressResult.getSxh(), REQUEST_ADDRESS,
					repairCarEntity.getVehicleInfo().getFzjg(), "1", "1005");
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == Activity.RESULT_OK ){
			if(requestCode == REQUEST_PICKUP_OUTLET){
				// Choosing an outlet also switches qjfs to ckzq, so the next nextStep checks the
				// outlet.
				pointAddress = (IPlaceSiteListResult) data.getSerializableExtra("entity");
				repairCarEntity.setPointAddressEntity(pointAddress);
				repairCarEntity.setQjfs("ckzq");
				ckzqText.setText(pointAddress.getWdmc());
			}else if(requestCode == REQUEST_ADDRESS){
				addressResult = (IUAResult) data.getSerializableExtra("entity");
				yzjdText.setText(addressResult.getSjrxm() + "\t" + addressResult.getSjrsjh() + "\n" + FormUtils.nullToEmpty(addressResult.getSjrdz()));
				repairCarEntity.setAddressResultEntity(addressResult);
				repairCarEntity.setQjfs("yzjd");
			}else if(requestCode == REQUEST_ADD_ADDRESS){
				// The result intent is not read; the address is fetched again and delivered tagged
				// ADDRESS_MODE_SELECTED.
				refreshAddressTask = GetDefaultAddressTask.fetchDefaultAddressAt(this, ADDRESS_MODE_SELECTED, this,repairCarEntity.getVehicleInfo().getFzjg()
						,"1","1005");
				
			}
		}else if(resultCode == Activity.RESULT_CANCELED){
			// 地址列表返回后，若当前地址已被删除，则改用列表中的第一个
			if(requestCode == REQUEST_ADDRESS && addressResult != null && repairCarEntity.getQjfs().equals("yzjd")){
				@SuppressWarnings("unchecked")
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

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops both address lookups and drops the receiver registered in onCreate.
		TaskUtils.cancelTask(defaultAddressTask);
		TaskUtils.cancelTask(refreshAddressTask);
		unregisterReceiver(shouldFinishReceiver);
	}
	
	@Override
	public void onFinish2() {
		// Reached through the receiver when a finish broadcast arrives, including the one toRight
		// sends.
		finish();
	}

	@Override
	public void addRightButton(View rightButton) {
		TitleFragment.addRightImageButton(this, R.drawable.home_back, rightButton);
		
	}

	public void toRight(View v) {
		ShouldFinishSelfBroadcastReceiver.send(this);
		
	}
	@Override
	public void onIndexedAddressLoaded(IUAResult address, int addressMode) {
		// Both modes act alike: a null address only shows the add prompt and keeps addressResult,
		// any other address becomes current and is copied into the entity.
		if(addressMode == ADDRESS_MODE_DEFAULT){
			if(address == null){
				yzjdText.setText(R.string.add_new_ems_address);
			}else{
				addressResult = address;
				yzjdText.setText(addressResult.getSjrxm() + "\t" + addressResult.getSjrsjh() + "\n" + FormUtils.nullToEmpty(addressResult.getSjrdz()));
				repairCarEntity.setAddressResultEntity(addressResult);
			}
		}else if(ADDRESS_MODE_SELECTED == addressMode){
			if(address == null){
				yzjdText.setText(R.string.add_new_ems_address);
			}else{
				addressResult = address;
				yzjdText.setText(addressResult.getSjrxm() + "\t" + addressResult.getSjrsjh() + "\n" + FormUtils.nullToEmpty(addressResult.getSjrdz()));
				repairCarEntity.setAddressResultEntity(addressResult);
			}
		}
	}
}
