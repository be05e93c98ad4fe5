/*
 * Drives the first form step of a plate-related vehicle request. It reads a RepairCarEntity from
 * the launching intent and fills its views from the entity's CheckVehStatusEntity. It records the
 * chosen pickup mode and the address or outlet for the main plate, and also for a temporary plate
 * when the plate check flags one. Outlet and address pickers are launched with distinct request
 * codes, and onActivityResult writes their results into both the fields and the shared entity.
 * Default addresses load through GetDefaultAddressTask and come back to onIndexedAddressLoaded
 * keyed by an address type, and nextStep checks each required choice before passing the entity to
 * the submit activity.
 */
package com.zenmetec.app.ui.activity.repaircar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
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

/** 
* @ClassName: RepairCarWriteDatumCarFirstActivity
* @Description: 填写资料第一步：号牌领取方式与临时号牌信息
*/
public class RepairCarWriteDatumCarFirstActivity extends ActionBarActivity implements View.OnClickListener, 
		CompoundButton.OnCheckedChangeListener, ShouldFinishSelfBroadcastReceiver.FinishListener,
		TitleFragment.RightButtonHost, GetDefaultAddressTask.IndexedAddressCallback
{
	/**
	 * Request codes for startActivityForResult. Each must stay distinct, because onActivityResult
	 * tells results apart only by this value.
	 */
	private static final int REQUEST_PICKUP_OUTLET = 999;
	private static final int REQUEST_ADDRESS_SELECT = 888;
	private static final int REQUEST_LS_ADDRESS_FALLBACK = 555;
	private static final int REQUEST_LS_PICKUP_OUTLET = 777;
	private static final int REQUEST_LS_ADDRESS_SELECT = 666;
	private static final int REQUEST_LS_ADD_ADDRESS = 444;
	/**
	 * Index passed to GetDefaultAddressTask and handed back to onIndexedAddressLoaded. It says
	 * which address the loaded result fills: 1 the temporary-plate one, 2 the main one, 3 both.
	 */
	private static final int ADDRESS_TYPE_LS = 1;
	private static final int ADDRESS_TYPE_MAIN = 2;
	private static final int ADDRESS_TYPE_BOTH = 3;
	
	/**
	 * Container for the temporary-plate section, made visible only when isTempPlate is true.
	 */
	private LinearLayout tempPlateLayout;
	private ShouldFinishSelfBroadcastReceiver finishReceiver;
	CheckVehStatusEntity checkVehStatus; // 车辆状态检查结果
	// 点击cb时显示的布局
	LinearLayout checkBoxLayout;
	TextView qjfsText; // 选择取件方式
	TextView ckzqText; // 临时号牌自取网点
	TextView lshpYzjdText;// 临时号牌邮寄方式
	TextView sqyyText; // 申请原因
	TextView yhpText; // 用号牌
	TextView lqfsText; // 领取方式
	/**
	 * Kept so onDestroy can cancel them. addressTask and lsAddressTask are created only after an
	 * add-address screen returns with RESULT_OK.
	 */
	private GetDefaultAddressTask bothAddressTask;
	private GetDefaultAddressTask lsAddressTask;
	private GetDefaultAddressTask addressTask;
	/**
	 * Current mail addresses for the temporary and the main plate. Null means none is known yet,
	 * which nextStep rejects whenever the yzjd mode is required.
	 */
	IUAResult lsAddressResult = null;
	IUAResult addressResult = null;
	/**
	 * Outlets chosen for the main and the temporary plate, set only from the outlet list's result.
	 */
	IPlaceSiteListResult pointAddressResult = null;
	IPlaceSiteListResult lsPointAddressResult = null;
	/**
	 * Business type in use. initViews sets it to the first of exactly two entries; otherwise it
	 * stays null, and selApplyReason then refuses to open its dialog.
	 */
	YwlxEntity ywlxEntity = null;
	CheckedTextView check1Box;
	CheckedTextView check2Box;
	CheckBox needLshpCheckBox;
	TextView linPaiPostText;// 临牌返回方式
	
	/**
	 * True when the plate check's vehsflp is "1". It gates every read and check of temporary-plate
	 * state.
	 */
	private boolean isTempPlate = false;
	RepairCarEntity repairCarEntity;
	
	View.OnClickListener linPaiPostClickListener = new DeliveryMethodClickListener(this);

	/**
	 * Written to the entity as its service type in initViews.
	 */
	String serviceType = "1";

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.repair_car_wirte_datum_car_first);
		
		// The previous screen must pass a RepairCarEntity under the "entity" key. It is changed
		// throughout this screen and forwarded whole to the next step.
		repairCarEntity = (RepairCarEntity)getIntent().getSerializableExtra("entity");
		checkVehStatus = repairCarEntity.getCheckVehStatusEntity();
		// Registered here and unregistered in onDestroy. Receiving the broadcast calls onFinish2,
		// which closes this screen.
		finishReceiver = ShouldFinishSelfBroadcastReceiver.register(this, this);
		initViews();
	}
	
	/**
	 * Binds views, then seeds the entity with defaults: service type, the first business type and
	 * its first reason, and yzjd for both pickup modes. It also decides which delivery labels the
	 * user may change and starts the task that loads a default address for both plates.
	 */
	private void initViews() {
		needLshpCheckBox = (CheckBox)findViewById(R.id.repair_car_need_lshp_cb);
		checkBoxLayout = (LinearLayout)findViewById(R.id.repair_car_check_box_layout);
		qjfsText = (TextView)findViewById(R.id.repair_car_qjfs_tv);
		ckzqText = (TextView)findViewById(R.id.cph_ckzq_tv);
		lshpYzjdText = (TextView)findViewById(R.id.lshp_yzjd_tv);
		sqyyText = (TextView)findViewById(R.id.repair_car_sqyy_tv);
		yhpText = (TextView)findViewById(R.id.repair_car_yhp_tv);
		lqfsText = (TextView)findViewById(R.id.repair_car_lqfs_tv);
		tempPlateLayout = (LinearLayout)findViewById(R.id.repair_car_linshi_haopai_layout);
		check1Box = (CheckedTextView)findViewById(R.id.check1);
		check2Box = (CheckedTextView)findViewById(R.id.check2);
		linPaiPostText = (TextView)findViewById(R.id.lin_pai_post_tv);
		
		qjfsText.setOnClickListener(this);

		repairCarEntity.setServiceType(serviceType);
		List<YwlxEntity> ywlxEntitys = checkVehStatus.getYwlxEntitys();
		// Business types are shown only when exactly two are present. With any other count, the
		// check views keep their layout text and ywlxEntity stays null.
		if(ywlxEntitys != null && ywlxEntitys.size() == 2) {
			YwlxEntity ywlxEntity1 = ywlxEntitys.get(0);
			YwlxEntity ywlxEntity2 = ywlxEntitys.get(1);
			ywlxEntity = ywlxEntity1;
			repairCarEntity.setYwlxEntity(ywlxEntity);
			check1Box.setText(ywlxEntity1.getYwyyValue());
			check2Box.setText(ywlxEntity2.getYwyyValue());
			yhpText.setText(ywlxEntity1.getTgcl()); // 用号牌提供措施
			List<IAppYwyy> appYwyys = ywlxEntity1.getAppsqyyEntitys();
			// The first reason becomes the default only for a non-empty list, so an empty list
			// leaves the entity's reason unset.
			if(ywlxEntity1.getAppsqyyEntitys() != null && ywlxEntity1.getAppsqyyEntitys().size() != 0){
				sqyyText.setText(appYwyys.get(0).getYwyyValue()); // 默认申请原因
				repairCarEntity.setAppsqyyEntity(ywlxEntity1.getAppsqyyEntitys().get(0));
			}
		}
		
		YwlxCheckClickListener listener = new YwlxCheckClickListener(this);
		check1Box.setOnClickListener(listener);
		check2Box.setOnClickListener(listener);
		// 获取默认地址
		bothAddressTask = GetDefaultAddressTask.fetchDefaultAddressAt(this, ADDRESS_TYPE_BOTH, this,
				repairCarEntity.getVehicleInfo().getFzjg(), "1", "1002");
		// yzjd is the starting main-plate mode. Picking an outlet in onActivityResult switches it
		// to ckzq.
		repairCarEntity.setQjfs("yzjd");//主车牌取件方式
		String vehhpzq = checkVehStatus.getVehhpzq();// 可否自取
		String vehhpnfyj = checkVehStatus.getVehhpnfyj();// 可否邮寄
		// Only when both flags are "1" can the user switch the main-plate mode, so only then are
		// the arrow and listener added. With one flag the label is fixed, and when neither flag is
		// "1" the labels keep their layout text.
		if("1".equals(vehhpzq) && "1".equals(vehhpnfyj)){ // 号牌既能邮寄也能自取，默认显示邮寄
			lqfsText.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.go_right,0);
			lqfsText.setText(R.string.yzjd);
			lqfsText.setOnClickListener(new DeliveryMethodTwoClickListener(this));
		}else if("1".equals(vehhpzq) && !"1".equals(vehhpnfyj)){ // 只能自取
			lqfsText.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
			lqfsText.setText(R.string.zqwd);
			qjfsText.setText(R.string.add_new_zqwd_address);
		}else if(!"1".equals(vehhpzq) && "1".equals(vehhpnfyj)){ // 只能邮寄
			lqfsText.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
			lqfsText.setText(R.string.yzjd);
			qjfsText.setText(R.string.add_new_ems_address);
		}
		
		// getNumberPlateCheckStatusResult is dereferenced directly, so the status must carry a
		// plate check result.
		isTempPlate = "1".equals(checkVehStatus.getNumberPlateCheckStatusResult().getVehsflp());
		if(isTempPlate) {
			tempPlateLayout.setVisibility(View.VISIBLE);
			repairCarEntity.setLsqjfs("yzjd");//临时号牌取件方式
			// isTempHphm is a field initialised to "1" at construction, so the entity starts
			// marked as wanting a temporary plate.
			repairCarEntity.setIsTempHphm(isTempHphm);
			String lshpnfddyj = checkVehStatus.getHpnfddyj(); // 能否到警
			// qjfs was set to yzjd just above, so this test depends only on hpnfddyj. When that
			// value is "0", the checkbox is locked with no listener and isTempHphm cannot leave
			// "1".
			if ("yzjd".equals(repairCarEntity.getQjfs())
					&& "0".equals(lshpnfddyj)) {
				needLshpCheckBox.setClickable(false);
				needLshpCheckBox.setOnCheckedChangeListener(null);
			} else {
				// 临时号牌复选框绑定事件
				needLshpCheckBox.setOnCheckedChangeListener(this);
			}
		}else {
			tempPlateLayout.setVisibility(View.GONE);
		}
		
		linPaiPostText.setText(R.string.yzjd);// 临牌返回方式 默认显示邮寄
		String pzywsfzq = checkVehStatus.getPzywsfzq();// 是否可自取
		String lshpnfddyj = checkVehStatus.getHpnfddyj(); // 临牌返回方式能否到警
		// The temporary-plate return mode becomes changeable only when pzywsfzq is "1" and
		// hpnfddyj is not "0". For example, pzywsfzq "1" with hpnfddyj "0" leaves it fixed at
		// yzjd, since qjfs is still yzjd at this point.
		if("1".equals(pzywsfzq) && (!"0".equals(lshpnfddyj) 
				|| "ckzq".equals(repairCarEntity.getQjfs()))){// 临牌返回方式能否到警0:不可用 1：可用
			linPaiPostText.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.go_right,0);
			linPaiPostText.setOnClickListener(linPaiPostClickListener);
		}
	}
	
	@Override
	public void onClick(final View view)
	{
		// The picker opened for the main plate depends on lqfsText's label. With the zqwd label
		// the outlet list opens; otherwise the add screen opens when no address is held, and the
		// address list opens when one is.
		if(view.getId() == R.id.repair_car_qjfs_tv) {
			
			if(lqfsText.getText().toString().equals(getString(R.string.zqwd))) {

				Intent intent = new Intent(this, RepairCarPickupOutletsListActivity.class);
				intent.putExtra("isPlate", true);
				intent.putExtra("gnid", "1002");
				// Sends the current outlet code, or an empty string when none has been chosen.
				intent.putExtra("wddm", pointAddressResult == null ? "" : pointAddressResult.getWddm());
				intent.putExtra("fzjg", repairCarEntity.getVehicleInfo().getFzjg());
				startActivityForResult(intent, REQUEST_PICKUP_OUTLET);
			} else if(addressResult == null) {
				
				// Returns under REQUEST_LS_ADDRESS_FALLBACK, whose handler fetches the default
				// main address again.
				startActivityForResult(new Intent(this, AddAddressActivity.class)
				.putExtra("fzjg", repairCarEntity.getVehicleInfo().getFzjg()).putExtra("gnid", "1002")
				.putExtra("business_type", "1"), REQUEST_LS_ADDRESS_FALLBACK);
			} else {
			
				// Sends the held address's sxh along with the shared fzjg, "1" and "1002"
				// arguments. The result arrives under REQUEST_ADDRESS_SELECT.
				AddressActivity.start(this, 
						addressResult == null ? null : addressResult.getSxh(), REQUEST_ADDRESS_SELECT, 
					repairCarEntity.getVehicleInfo().getFzjg(), "1", "1002");
			}
		}
	}
	
	/**
	 * Opens the outlet list for the temporary plate. Unlike the main-plate call it sends no
	 * isPlate extra, and the result arrives under REQUEST_LS_PICKUP_OUTLET.
	 */
	public void selLshpZqwd(View view) {
		
			Intent intent = new Intent(this, RepairCarPickupOutletsListActivity.class);
			intent.putExtra("gnid", "1002");
			intent.putExtra("fzjg", repairCarEntity.getVehicleInfo().getFzjg());
			intent.putExtra("wddm", lsPointAddressResult == null ? "" : lsPointAddressResult.getWddm());
			startActivityForResult(intent, REQUEST_LS_PICKUP_OUTLET);
	}
	
	/**
	 * Mirrors onClick's address branches for the temporary plate. With no address it opens the add
	 * screen under REQUEST_LS_ADD_ADDRESS; otherwise it opens the list under
	 * REQUEST_LS_ADDRESS_SELECT.
	 */
	public void selLshpYzjd(View view) {
		
		if(lsAddressResult == null) {

			startActivityForResult(new Intent(this, AddAddressActivity.class)
					.putExtra("fzjg", repairCarEntity.getVehicleInfo().getFzjg()).putExtra("gnid", "1002")
					.putExtra("business_type", "1"), REQUEST_LS_ADD_ADDRESS);
		} else {
		
		AddressActivity.start(this, 
				lsAddressResult == null ? null : lsAddressResult.getSxh(), REQUEST_LS_ADDRESS_SELECT, 
			repairCarEntity.getVehicleInfo().getFzjg(), "1", "1002");
		}
	}
	
	/**
	 * 弹出申请原因选择框
	 */
	public void selApplyReason(View view){
		// ywlxEntity is null whenever initViews did not find exactly two business types.
		if(ywlxEntity == null) {
			
			ToastUtils.showToastResource(this, R.string.request_fail);
			return;
		}
		final List<IAppYwyy> appsqyyEntitys = ywlxEntity.getAppsqyyEntitys(); 
		if(appsqyyEntitys == null || appsqyyEntitys.size() < 1) {
			
			ToastUtils.showToast(this, "\u65e0\u6570\u636e");  
			return;
		}
		// Labels follow the order of appsqyyEntitys, which is handed to the listener with them.
		// The current sqyyText text is passed as the preselected entry.
		List<String> list = new ArrayList<String>();
		for (IAppYwyy ywyy : appsqyyEntitys) {
			list.add(ywyy.getYwyyValue());
		}
		DialogManager.getInstance().showSingleChoiceDialog(this, "\u7533\u8bf7\u539f\u56e0", list, sqyyText.getText().toString(),
				new ReasonSelectListener(this, appsqyyEntitys));
	}

	/**
	 * Handles only RESULT_OK and RESULT_CANCELED; other codes are ignored. Picks are read from the
	 * "entity" extra, and the address list screens also return the current list under
	 * "addressList", wrapped in a Bean.
	 */
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK) {
			
			if(requestCode == REQUEST_PICKUP_OUTLET) {
				
				pointAddressResult = (IPlaceSiteListResult)data.getSerializableExtra("entity");
				repairCarEntity.setPointAddressEntity(pointAddressResult);
				// Choosing an outlet switches the main-plate mode to ckzq. nextStep then requires
				// pointAddressResult.
				repairCarEntity.setQjfs("ckzq");
				qjfsText.setText(pointAddressResult.getWdmc());//主车牌取件方式
			} else if(requestCode == REQUEST_LS_PICKUP_OUTLET) {
				
				lsPointAddressResult = (IPlaceSiteListResult)data.getSerializableExtra("entity");
				repairCarEntity.setLsqjfs("ckzq");
				repairCarEntity.setLsPointAddressEntity(lsPointAddressResult);
				ckzqText.setText(lsPointAddressResult.getWdmc());
			}else if (requestCode == REQUEST_ADDRESS_SELECT) {
				
				addressResult = (IUAResult)data.getSerializableExtra("entity");
				@SuppressWarnings("unchecked")
				List<IUAResult> addressList = (List<IUAResult>)((Bean)data.getSerializableExtra("addressList")).getObj();
				qjfsText.setText(new StringBuilder().append(addressResult.getSjrxm()).append("\t").append(addressResult.getSjrsjh()).append("\n")
						.append(FormUtils.nullToEmpty(addressResult.getSjrdz())).toString());//主车牌取件方式
				repairCarEntity.setAddressResultEntity(addressResult);
				repairCarEntity.setQjfs("yzjd");
				// The returned list may no longer hold the temporary plate's address. If that
				// plate uses yzjd and its address is missing, it falls back to the list's first
				// entry, or to the add-address prompt when the list is empty.
				if (isTempPlate && "1".equals(repairCarEntity.getIsTempHphm())) {
					if (repairCarEntity.getLsqjfs().equals("yzjd") && lsAddressResult != null && !AddressActivity.containsAddress(addressList, lsAddressResult.getSjrdz())) {
						if (addressList == null || addressList.size() == 0) {
							lsAddressResult = null;
							lshpYzjdText.setText(R.string.add_new_ems_address);//"请新增邮寄地址"
						} else {
							lsAddressResult = addressList.get(0);
							lshpYzjdText.setText(new StringBuilder().append(lsAddressResult.getSjrxm()).append("\t").append(lsAddressResult.getSjrsjh()).append("\n")
									.append(FormUtils.nullToEmpty(lsAddressResult.getSjrdz())).toString());
						}
					}
				}
			}else if(requestCode == REQUEST_LS_ADDRESS_SELECT) {
				
				lsAddressResult = (IUAResult)data.getSerializableExtra("entity");
				@SuppressWarnings("unchecked")
				List<IUAResult> addressList = (List<IUAResult>)((Bean)data.getSerializableExtra("addressList")).getObj();
				lshpYzjdText.setText(new StringBuilder().append(lsAddressResult.getSjrxm()).append("\t").append(lsAddressResult.getSjrsjh()).append("\n")
						.append(FormUtils.nullToEmpty(lsAddressResult.getSjrdz())).toString());
				repairCarEntity.setLsAddressResultEntity(lsAddressResult);
				repairCarEntity.setLsqjfs("yzjd");
				// Same fallback in the other direction. Example: main address X with returned list
				// [Y, Z]; X is absent, so addressResult becomes Y and qjfsText shows Y.
				if(repairCarEntity.getQjfs().equals("yzjd") && addressResult != null && !AddressActivity.containsAddress(addressList, addressResult.getSjrdz())) {
					if (addressList == null || addressList.size() == 0) {
						
						addressResult = null;
						qjfsText.setText(R.string.add_new_ems_address);//"请新增邮寄地址"
					} else {
					
						addressResult = addressList.get(0);
						qjfsText.setText(new StringBuilder().append(addressResult.getSjrxm()).append("\t")
								.append(addressResult.getSjrsjh()).append("\n")
								.append(FormUtils.nullToEmpty(addressResult.getSjrdz())).toString());
					}
				}
			}else if(requestCode == REQUEST_LS_ADDRESS_FALLBACK) {
				
				// The returned intent is not read; the default main address is fetched again
				// instead. The temporary one is fetched too, but only when its label shows yzjd
				// and none is held.
				addressTask = GetDefaultAddressTask.fetchDefaultAddressAt(this, ADDRESS_TYPE_MAIN, this,
						repairCarEntity.getVehicleInfo().getFzjg(), "1", "1002");
				if(linPaiPostText.getText().toString().equals(getString(R.string.yzjd)) && lsAddressResult == null) {
					
					lsAddressTask = GetDefaultAddressTask.fetchDefaultAddressAt(this, ADDRESS_TYPE_LS, this, 
							repairCarEntity.getVehicleInfo().getFzjg(), "1", "1002");
				}
			} else if(requestCode == REQUEST_LS_ADD_ADDRESS) {
				
				// Counterpart of the branch above. It always refetches the temporary address, and
				// refetches the main one only when lqfsText shows yzjd and none is held.
				lsAddressTask = GetDefaultAddressTask.fetchDefaultAddressAt(this, ADDRESS_TYPE_LS, this, 
						repairCarEntity.getVehicleInfo().getFzjg(), "1", "1002");
				if(lqfsText.getText().toString().equals(getString(R.string.yzjd)) && addressResult == null) {
				
					addressTask = GetDefaultAddressTask.fetchDefaultAddressAt(this, ADDRESS_TYPE_MAIN, this,
							repairCarEntity.getVehicleInfo().getFzjg(), "1", "1002");
				}
			}
			
		} else if(resultCode == RESULT_CANCELED) {
			
			// Even after the list is dismissed, its current contents are reread so both held
			// addresses can be dropped or replaced. data must therefore carry the addressList
			// extra in this case as well.
			if(requestCode == REQUEST_ADDRESS_SELECT) {
				
				@SuppressWarnings("unchecked")
				List<IUAResult> addressList = (List<IUAResult>)((Bean)data.getSerializableExtra("addressList")).getObj();
				if (isTempPlate && "1".equals(repairCarEntity.getIsTempHphm())) {
					if (repairCarEntity.getLsqjfs().equals("yzjd") && lsAddressResult != null && !AddressActivity.containsAddress(addressList, lsAddressResult.getSjrdz())) {
						if (addressList == null || addressList.size() == 0) {
							lsAddressResult = null;
							lshpYzjdText.setText(R.string.add_new_ems_address);//"请新增邮寄地址"
						} else {
							lsAddressResult = addressList.get(0);
							lshpYzjdText.setText(new StringBuilder().append(lsAddressResult.getSjrxm()).append("\t").append(lsAddressResult.getSjrsjh()).append("\n")
									.append(FormUtils.nullToEmpty(lsAddressResult.getSjrdz())).toString());
						}
					}
				}
				if(repairCarEntity.getQjfs().equals("yzjd") && addressResult != null && !AddressActivity.containsAddress(addressList, addressResult.getSjrdz())) {
					if (addressList == null || addressList.size() == 0) {
						addressResult = null;
						qjfsText.setText(R.string.add_new_ems_address);//"请新增邮寄地址"
					} else {
						addressResult = addressList.get(0);
						qjfsText.setText(new StringBuilder().append(addressResult.getSjrxm()).append("\t").append(addressResult.getSjrsjh()).append("\n")
							.append(FormUtils.nullToEmpty(addressResult.getSjrdz())).toString());
					}
				}
				
			}else if (requestCode == REQUEST_LS_ADDRESS_SELECT) {

				// Same reconciliation as the cancelled main-address case, run after the
				// temporary-plate list closes.
				@SuppressWarnings("unchecked")
				List<IUAResult> addressList = (List<IUAResult>)((Bean)data.getSerializableExtra("addressList")).getObj();
				if (isTempPlate && "1".equals(repairCarEntity.getIsTempHphm())) {
					if(repairCarEntity.getLsqjfs().equals("yzjd") && lsAddressResult != null && !AddressActivity.containsAddress(addressList, lsAddressResult.getSjrdz())) {
						if (addressList == null || addressList.size() == 0) {
							lsAddressResult = null;
							lshpYzjdText.setText(R.string.add_new_ems_address);//"请新增邮寄地址"
						} else {
							lsAddressResult = addressList.get(0);
							lshpYzjdText.setText(new StringBuilder().append(lsAddressResult.getSjrxm()).append("\t").append(lsAddressResult.getSjrsjh()).append("\n")
									.append(FormUtils.nullToEmpty(lsAddressResult.getSjrdz())).toString());
						}
					}
				}
				if(repairCarEntity.getQjfs().equals("yzjd") && addressResult != null && !AddressActivity.containsAddress(addressList, addressResult.getSjrdz())) {
					if (addressList == null || addressList.size() == 0) {

						addressResult = null;
						qjfsText.setText(R.string.add_new_ems_address);//"请新增邮寄地址"
					} else {

						addressResult = addressList.get(0);
						qjfsText.setText(new StringBuilder().append(addressResult.getSjrxm()).append("\t")
								.append(addressResult.getSjrsjh()).append("\n")
								.append(FormUtils.nullToEmpty(addressResult.getSjrdz())).toString());
					}
				}
			}
		}
	}

	/**
	 * Cancels the address tasks this screen started and unregisters the receiver from onCreate.
	 */
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		TaskUtils.cancelTask(bothAddressTask);
		TaskUtils.cancelTask(addressTask);
		TaskUtils.cancelTask(lsAddressTask);
		
		unregisterReceiver(finishReceiver);
	}
	
	/**
	 * Checks the target for each allowed main-plate mode; the first missing one shows a toast and
	 * returns without leaving. Example: vehhpzq "1" with vehhpnfyj "0" requires
	 * pointAddressResult, while with both flags "1" the check follows qjfs. Checked values are
	 * copied into the entity before it goes to RepairCarSubmitCarActivity.
	 */
	public void nextStep(View view) { // 下一步

		String vehhpzq = checkVehStatus.getVehhpzq();// 可否自取
		String vehhpnfyj = checkVehStatus.getVehhpnfyj();// 可否邮寄
		if("1".equals(vehhpzq) && "1".equals(vehhpnfyj)){
			if(repairCarEntity.getQjfs().equals("ckzq")) {
				if(pointAddressResult == null) {
					
					ToastUtils.showToastResource(this, R.string.input_hp_zqwd);
					return;
				}
				repairCarEntity.setPointAddressEntity(pointAddressResult);
			} else {
				if(addressResult == null) {
					
					ToastUtils.showToastResource(this, R.string.input_hp_yzjd);
					return;
				}
				repairCarEntity.setAddressResultEntity(addressResult);
			}
		} 
		if("1".equals(vehhpzq) && !"1".equals(vehhpnfyj)) {
			if(pointAddressResult == null) {
				
				ToastUtils.showToastResource(this, R.string.input_hp_zqwd);
				return;
			}
			repairCarEntity.setPointAddressEntity(pointAddressResult);
		}
		if(!"1".equals(vehhpzq) && "1".equals(vehhpnfyj)){
			if(addressResult == null) {
				
				ToastUtils.showToastResource(this, R.string.input_hp_yzjd);
				return;
			}
			repairCarEntity.setAddressResultEntity(addressResult);
		}
		 
		// 有临时号牌时
		if(isTempPlate && "1".equals(isTempHphm)){ // 1表示要办理临号
			if(repairCarEntity.getLsqjfs().equals("ckzq")) {
				if(lsPointAddressResult == null) {
					
					ToastUtils.showToastResource(this, R.string.input_ls_hp_zqwd);
					return;
				}
				repairCarEntity.setLsPointAddressEntity(lsPointAddressResult);
			}
			if(repairCarEntity.getLsqjfs().equals("yzjd")) {
				if(lsAddressResult == null) {
					
					ToastUtils.showToastResource(this, R.string.input_ls_hp_yzjd);
					return;
				}
				repairCarEntity.setLsAddressResultEntity(lsAddressResult);
			}
		}	
		
		Intent intent = new Intent(this, RepairCarSubmitCarActivity.class);
		intent.putExtra("entity", repairCarEntity);
		startActivity(intent);
	}
	
	/**
	 * "1" when a temporary plate is wanted, "0" when not. onCheckedChanged keeps the entity in
	 * step with it.
	 */
	private String isTempHphm = "1";

	@Override
	public void onCheckedChanged(final CompoundButton button, final boolean isChecked) {
		// 选中时展开临时号牌信息框，取消时收起
		if(isChecked){

			isTempHphm =  "1";
			// Slides the section down from one own height above into place over 300 ms.
			// setFillAfter keeps it at the final position.
			TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, -1.0f,Animation.RELATIVE_TO_SELF, 0.0f);             
			anim.setDuration(300);// 设置动画持续时间
			anim.setFillAfter(true);
			checkBoxLayout.startAnimation(anim);
			checkBoxLayout.setVisibility(View.VISIBLE);
		}else{
			isTempHphm =  "0";
			// Slides the section right by its own width. This branch does not change its
			// visibility; the next step is left to SlideAnimationListener.
			TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 1.0f,
					Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 0.0f);             
			anim.setDuration(300);// 设置动画持续时间
			anim.setFillAfter(false);
			anim.setAnimationListener(new SlideAnimationListener(this));// 设置动画监听器
			checkBoxLayout.startAnimation(anim);
		}
		repairCarEntity.setIsTempHphm(isTempHphm);			
	}

	@Override
	public String getTitleText() {
		return getString(R.string.txzl);
	}

	/**
	 * Called by the finish receiver registered in onCreate.
	 */
	@Override
	public void onFinish2() {
		finish();
	}
	
	@Override
	public void addRightButton(View rightView)
	{
		TitleFragment.addBackButton(this, rightView);
	}

	/**
	 * Sends the finish broadcast; this activity's own receiver then calls onFinish2.
	 */
	public void toRight(View view) {
		
		ShouldFinishSelfBroadcastReceiver.send(this);
	}

	/**
	 * Receives each default-address load. index is the ADDRESS_TYPE value the task was started
	 * with.
	 */
	@Override
	public void onIndexedAddressLoaded(IUAResult result, int index) {
		// The combined load fills the main address only when vehhpnfyj is "1", and the temporary
		// one only for a temporary plate. With no result, the labels prompt to add a mail address,
		// or an outlet when mail is not allowed.
		if(ADDRESS_TYPE_BOTH == index) {
			if(result != null) {
				
				if("1".equals(checkVehStatus.getVehhpnfyj())){
					
					addressResult = result;
					qjfsText.setText(new StringBuilder().append(addressResult.getSjrxm()).append("\t").append(addressResult.getSjrsjh()).append("\n")
							.append(FormUtils.nullToEmpty(addressResult.getSjrdz())).toString());//主车牌取件方式
				}
				if(isTempPlate) {
					lsAddressResult = result;
					lshpYzjdText.setText(new StringBuilder().append(lsAddressResult.getSjrxm()).append("\t").append(lsAddressResult.getSjrsjh()).append("\n")
							.append(FormUtils.nullToEmpty(lsAddressResult.getSjrdz())).toString());
				}
			} else {
				if("1".equals(checkVehStatus.getVehhpnfyj())) {
					qjfsText.setText(R.string.add_new_ems_address);
				} else {
					qjfsText.setText(R.string.add_new_zqwd_address);//"请新增自取点"
				}
				if(isTempPlate) {
					lshpYzjdText.setText(R.string.add_new_ems_address);//"请新增邮寄地址"
				}
			} 
		} else if(ADDRESS_TYPE_LS == index) {
			
			// These single loads also fill the other plate's address when it is still null, but
			// only their own label is updated.
			lsAddressResult = result;
			if(addressResult == null) {
				addressResult = result;
			}
			lshpYzjdText.setText(new StringBuilder().append(lsAddressResult.getSjrxm()).append("\t").append(lsAddressResult.getSjrsjh()).append("\n")
					.append(FormUtils.nullToEmpty(lsAddressResult.getSjrdz())).toString());
		} else if(ADDRESS_TYPE_MAIN == index) {
			addressResult = result;
			if(lsAddressResult == null) {
				lsAddressResult = result;
			}
			qjfsText.setText(new StringBuilder().append(addressResult.getSjrxm()).append("\t").append(addressResult.getSjrsjh()).append("\n")
					.append(FormUtils.nullToEmpty(addressResult.getSjrdz())).toString());
		}
	}

}
