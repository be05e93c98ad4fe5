/*
 * Collects the vehicle details needed for plate selection (office, plate type, certificate type
 * and number, brand, model and a 17-character identification code) and sends them for a server
 * check. It reads an XhTotalEntity from the launching intent, preselects the first office and
 * plate type from it, and keeps deptCode, districtCode and plateType in step with each later pick
 * from OfficeListActivity, CarListActivity or VehBrandListActivity. Those three codes also build
 * the key for the preview plate number in plateNoText. Three BaseAsyncTask subclasses call
 * XuanHaoManager: BrandModelTask loads models for a picked brand, CheckVehTask checks the
 * submitted form and opens a confirm dialog, and XuanHaoTask commits and moves on to
 * VehPlateConfirmActivity, each writing its result into the shared entity.
 */
package com.zenmetec.app.ui.activity.carplate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseCode;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.vehicle.XuanHaoManager;
import com.zenmetec.app.services.entity.vehicle.VehIdentifyCheckParam;
import com.zenmetec.app.services.entity.vehicle.VehXHDefaultContactResult;
import com.zenmetec.app.services.entity.vehicle.VehXHIndexResult;
import com.zenmetec.app.services.entity.vehicle.VehxhAllInfoBean;
import com.zenmetec.app.services.entity.vehicle.VehxhInfoBean;
import com.zenmetec.app.services.entity.vehicle.XuanHaoTwoBean;
import com.zenmetec.app.services.entity.vehicle.XuanHaoZeroBean;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.chooseplate.CarListActivity;
import com.zenmetec.app.ui.activity.chooseplate.OfficeListActivity;
import com.zenmetec.app.ui.activity.chooseplate.VehBrandListActivity;
import com.zenmetec.app.ui.activity.chooseplate.XhTotalEntity;
import com.zenmetec.app.ui.dialog.JustWithOneImgDialog;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.listener.MaskTransformationMethod;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.type.VehType;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class VehPlateInfoActivity extends ActionBarActivity implements View.OnClickListener{
	TextView certTypeText,brandText,modelText;
	private TextView officeText,plateTypeText,plateNoText,certLabel;
	private EditText certNoEdit,vehIdEdit;
	private VehxhInfoBean vehInfo;  //车辆信息
	/**
	 * Office entries from entity.one; officeIndex picks the current one, and its syscodes become
	 * sysCodes.
	 */
	private List<VehXHIndexResult> depts;
	private List<VehXHIndexResult.SysCodeEntity> sysCodes;
	private XuanHaoManager service;
	/**
	 * officeIndex indexes depts and plateTypeIndex indexes sysCodes; both come back from the list
	 * screens as extras.
	 */
	private int officeIndex,plateTypeIndex;
	private XhTotalEntity entity;
	/**
	 * Request codes that onActivityResult uses to tell the four picker results apart; brand and
	 * model both open VehBrandListActivity, so only the code separates them.
	 */
	private static final int REQUEST_OFFICE = 100, REQUEST_PLATE_TYPE = 101,REQUEST_BRAND=102,REQUEST_MODEL=103;
	private TextView ownerText;
	private CheckVehTask checkTask;
	
	private BrandModelTask brandModelTask;
	
	XuanHaoTask xuanHaoTask;
	/**
	 * Current office, district and plate-type codes; they go into the check request and, joined
	 * with underscores, form the key into entity.one.hptMap.
	 */
	private String deptCode,districtCode,plateType;
	/**
	 * Holds the last item returned from either the brand or the model picker, whichever came back
	 * most recently.
	 */
	private VehXHDefaultContactResult.VehBrand selectedBrand;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.finishOnScreenOff = true;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.veh_plate_info);
		service = Manager.INSTANCE.create(XuanHaoManager.class);
		// Only an XhTotalEntity extra is kept; with anything else entity stays null and the null
		// checks further down skip the entity-based steps.
		Serializable serial = getIntent().getSerializableExtra("entity");
		if(serial!=null && serial instanceof XhTotalEntity) {
			entity = (XhTotalEntity)serial;
		}
		initViews();
		loadEntityData();
	}
	
	private void initViews() {
		officeText = (TextView) findViewById(R.id.tv_cgs);
		plateTypeText = (TextView) findViewById(R.id.tv_clzl);
		certTypeText = (TextView) findViewById(R.id.tv_clpz);
		brandText = (TextView) findViewById(R.id.tv_clpp);
		modelText = (TextView) findViewById(R.id.tv_clxh);
		ownerText = (TextView)findViewById(R.id.tv_syr);
		plateNoText = (TextView) findViewById(R.id.tv_hpt);
		certLabel = (TextView)findViewById(R.id.tv_zmsbh_name);
		certNoEdit = (EditText)findViewById(R.id.et_zmsbh);
		// Both inputs display masked text through MaskTransformationMethod, while getText still
		// returns what was typed for onCommit.
		certNoEdit.setTransformationMethod(new MaskTransformationMethod());
		certNoEdit.requestFocus();
		vehIdEdit = (EditText)findViewById(R.id.et_clsbdh);
		vehIdEdit.setTransformationMethod(new MaskTransformationMethod());
		officeText.setOnClickListener(this);
		plateTypeText.setOnClickListener(this);
		certTypeText.setOnClickListener(this);
		brandText.setOnClickListener(this);
		modelText.setOnClickListener(this);
		findViewById(R.id.btn_next).setOnClickListener(this);
	}
	
	/**
	 * Fills the form from entity: the owner text, the first office in depts with its plate types
	 * and preview plate, and vehInfo for the update in onCommit.
	 */
	private void loadEntityData(){
		if(entity!=null&&entity.one!=null){
			depts = entity.one.depts;
			ownerText.setText(entity.one.syr);
		}
		if(depts!=null&&depts.size()>0){
			officeIndex=0;
			String officeStr = "";
			VehXHIndexResult indexResult = depts.get(officeIndex);
			if(indexResult!=null){
				// hdms "1" takes the office straight from vehxhDept with district code 000000; "2"
				// takes the first xzqhList entry and shows it as "bmmc/qhmc"; any other value
				// leaves officeStr empty and the codes unset.
				if("1".equals(indexResult.hdms)){
					VehXHIndexResult.DeptEntity deptEntity = indexResult.vehxhDept;
					officeStr = deptEntity.bmmc;
					deptCode = deptEntity.glbm;
					districtCode="000000";
				}else if("2".equals(indexResult.hdms)){
					if(indexResult.xzqhList!=null&&indexResult.xzqhList.size()>0){
						VehXHIndexResult.District district=indexResult.xzqhList.get(0);
						officeStr = new StringBuilder(String.valueOf(district.bmmc)).append("/").append(district.qhmc).toString();
						deptCode = district.glbm;
						districtCode = district.xzqh;
					}
				}
			}
			// An empty label leaves whatever the view already shows.
			if(!TextUtils.isEmpty(officeStr)){
				officeText.setText(officeStr);
			}
			sysCodes = indexResult.syscodes;
			// Plate type must be chosen before updatePlateImage, since plateType is part of the
			// lookup key.
			updatePlateType();
			updatePlateImage();
		}
		if(entity!=null&&entity.defaultContactResult!=null&&entity.defaultContactResult.vehInfo!=null){
			vehInfo = entity.defaultContactResult.vehInfo;
		}
	}
	/**
	 * Only business type 1001 offers the office's own plate types, preselecting the first, and
	 * plateType is set only when that entry has display text; every other type gets a fixed label
	 * with code 02.
	 */
	private void updatePlateType(){
		if(TextUtils.equals(XuanHaoManager.businessType,"1001")){
			if(sysCodes!=null&&sysCodes.size()>0){
				plateTypeIndex=0;
				if(!TextUtils.isEmpty(sysCodes.get(0).dmsm1)){
					plateTypeText.setText(sysCodes.get(0).dmsm1);
					plateType= sysCodes.get(0).dmz;
				}
			}
		}else{
			//其他业务默认为小型汽车
			plateTypeText.setText("小型汽车");
			plateType= "02";
		}
	}
	
	/**
	 * Switches the certificate number caption on type "1" versus any other value, and sets a hint
	 * on certTypeText.
	 */
	final void updateCertLabel(String type){
		if("1".equals(type)){
			certLabel.setText("证明书编号");
		}else{
			certLabel.setText("合格证编号");
		}
		certTypeText.setHint("请输入编号");
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each of the three tasks is handed to TaskUtils.cancelTask once the screen is destroyed.
		TaskUtils.cancelTask(checkTask);
		TaskUtils.cancelTask(xuanHaoTask);
		TaskUtils.cancelTask(brandModelTask);
	}

	@Override
	public String getTitleText() {
		String tipStr = getString(R.string.title_choose_plate_2);
		// Business types 1021 and 1022 replace the default title resource with fixed titles; any
		// other type keeps the resource.
		if("1021".equals(XuanHaoManager.businessType)){
			tipStr = "二手车转移登记选号";
		}else if("1022".equals(XuanHaoManager.businessType)){
			tipStr = "二手车转入业务选号";
		}
		return tipStr;
	}

	/**
	 * Shows a sample image for the tapped help icon; the certificate icon picks its image by
	 * comparing certTypeText with the name of VehType.TYPE_OME_MADE.
	 */
	public void onShowImg(View v){
		if(v.getId()==R.id.iv_clsbdh){
			new JustWithOneImgDialog(VehPlateInfoActivity.this, R.drawable.clsbdh).show();
		}else if(v.getId()==R.id.fpdm_iv){
			new JustWithOneImgDialog(VehPlateInfoActivity.this, R.drawable.fapiao).show();
		}else if(v.getId()==R.id.iv_hgzbh){
			String type = certTypeText.getText().toString();
			if (VehType.TYPE_OME_MADE.getName().equals(type)) {
				new JustWithOneImgDialog(VehPlateInfoActivity.this, R.drawable.img_hgz).show();
			} else {
				new JustWithOneImgDialog(VehPlateInfoActivity.this, R.drawable.img_jkzms).show();
			}
		}
	}
	/**
	 * Checks fields in a fixed order and stops at the first empty one with a toast, so the user
	 * sees one message at a time; the certificate-number message reuses the current certLabel
	 * text.
	 */
	public void onCommit() {
		if (TextUtils.isEmpty(officeText.getText().toString())) {
			ToastUtils.showToast(VehPlateInfoActivity.this, "请选择车管所");
			return;
		}
		if (TextUtils.isEmpty(plateTypeText.getText().toString())) {
			ToastUtils.showToast(VehPlateInfoActivity.this, "请选择号牌种类");
			return;
		}
		if(TextUtils.isEmpty(certTypeText.getText().toString())){
			ToastUtils.showToast(VehPlateInfoActivity.this, "请选择车辆凭证");
			return;
		}
		if(TextUtils.isEmpty(certNoEdit.getText().toString())){
			ToastUtils.showToast(VehPlateInfoActivity.this, "请填写"+certLabel.getText().toString());
			return;
		}
		if(TextUtils.isEmpty(brandText.getText().toString())){
			ToastUtils.showToast(VehPlateInfoActivity.this, "请选择车辆品牌");
			return;
		}
		if(TextUtils.isEmpty(modelText.getText().toString())){
			ToastUtils.showToast(VehPlateInfoActivity.this, "请选择车辆型号");
			return;
		}
		final String vehIdentifyNo = vehIdEdit.getText().toString();
		// isBlank also rejects whitespace-only input; a value of 16 or 18 characters then fails
		// the exact length check of 17.
		if(StringUtils.isBlank(vehIdentifyNo)){
			ToastUtils.showToast(VehPlateInfoActivity.this, "请填写车辆识别代号");
			return;
		}else if(vehIdentifyNo.length()!=17){
			ToastUtils.showToast(VehPlateInfoActivity.this, "车辆识别代号必须为17个字符");
			return;
		}
		// The accepted code is copied into vehInfo so the entity carries it forward.
		if(vehInfo != null){
			vehInfo.clsbdh  = vehIdentifyNo;
		}
		VehIdentifyCheckParam param = new VehIdentifyCheckParam(vehIdentifyNo);
		param.glbm = deptCode;
		param.xzqh = districtCode;
		param.hpzl = plateType;
		// clzl is the VehType code looked up from the displayed certificate text.
		param.clzl = VehType.getCodeByMsg(certTypeText.getText().toString());
		param.zsbh = certNoEdit.getText().toString();
		param.clpp = brandText.getText().toString();
		param.clxh = modelText.getText().toString();
		param.clsbdh = vehIdEdit.getText().toString();
		
		// Any earlier check is passed to cancelTask before a new one starts, so the field always
		// refers to the latest request.
		TaskUtils.cancelTask(checkTask);
		checkTask = new CheckVehTask(VehPlateInfoActivity.this);
		checkTask.execute(param);
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.tv_clpz) {
			final String[] type = VehType.getMsgArray();
			String selectedType = certTypeText.getText().toString();
			// The currently shown type is passed as the preselected item, and the listener also
			// receives the same array.
			DialogManager.getInstance().showArrayDialog(VehPlateInfoActivity.this, "车辆凭证", type, selectedType, new PlateInfoKeyClickListener(VehPlateInfoActivity.this,type));
		} else if(id==R.id.tv_clpp){
			// The same list screen serves brand (TYPE 1) and model (TYPE 2); without an entity
			// neither extra is sent.
			Intent intent = new Intent(VehPlateInfoActivity.this, VehBrandListActivity.class);
			if(entity!=null){
				intent.putExtra("entity", entity);
				intent.putExtra("TYPE", 1);
			}
			startActivityForResult(intent, REQUEST_BRAND);
		} else if(id==R.id.tv_clxh){
			Intent intent = new Intent(VehPlateInfoActivity.this, VehBrandListActivity.class);
			if(entity!=null){
				intent.putExtra("entity", entity);
				intent.putExtra("TYPE", 2);
			}
			startActivityForResult(intent, REQUEST_MODEL);
		}  else if (id == R.id.tv_cgs) {
			Intent intent = new Intent(VehPlateInfoActivity.this, OfficeListActivity.class);
			if (entity != null && entity.one != null) {
				intent.putExtra("entity", (Serializable) entity.one.depts);
			}
			startActivityForResult(intent, REQUEST_OFFICE);
		} else if (id == R.id.tv_clzl) {
			// Without plate types for the current office the picker is not opened at all.
			if(sysCodes ==null || sysCodes.size() == 0)return;
			Intent intent = new Intent(VehPlateInfoActivity.this, CarListActivity.class);
			intent.putExtra("entity", (Serializable) sysCodes);
			startActivityForResult(intent, REQUEST_PLATE_TYPE);
		} else if(id==R.id.btn_next){
			onCommit();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker changes nothing.
		if (resultCode == RESULT_OK) {
			if(requestCode==REQUEST_BRAND){
				if (data != null) {
					selectedBrand = (VehXHDefaultContactResult.VehBrand) data.getSerializableExtra("ItemEntity");
					brandText.setText(selectedBrand.clpp);
					// The model is cleared because it belonged to the previous brand;
					// BrandModelTask then fetches the models for the new brand's clpp into
					// entity.modelList.
					modelText.setText("");
					TaskUtils.cancelTask(brandModelTask);
					brandModelTask = new BrandModelTask(VehPlateInfoActivity.this);
					brandModelTask.execute(selectedBrand.clpp);
				}
			}else if(requestCode==REQUEST_MODEL){
				if (data != null) {
					selectedBrand = (VehXHDefaultContactResult.VehBrand) data.getSerializableExtra("ItemEntity");
					modelText.setText(selectedBrand.clxh);
				}
			}else if (requestCode == REQUEST_OFFICE) {
				// A missing index falls back to 0, the first office. Its syscodes replace sysCodes
				// and updatePlateType preselects again, so an earlier plate-type pick is dropped.
				officeIndex = data.getIntExtra("OFFICE_INDEX", 0);
				sysCodes = depts.get(officeIndex).syscodes;
				updatePlateType();
				// The returned object mirrors loadEntityData: a DeptEntity gives district 000000,
				// a District gives its own xzqh and a "bmmc/qhmc" label; anything else leaves an
				// empty label and the old codes.
				Serializable serial = data.getSerializableExtra("entity");
				StringBuilder officeStr= new StringBuilder();
				if(serial instanceof VehXHIndexResult.DeptEntity){
					VehXHIndexResult.DeptEntity deptEntity = (VehXHIndexResult.DeptEntity)serial;
					officeStr.append(deptEntity.bmmc);
					deptCode=deptEntity.glbm;
					districtCode="000000";
				}else if(serial instanceof VehXHIndexResult.District){
					VehXHIndexResult.District district = (VehXHIndexResult.District)serial;
					officeStr.append(district.bmmc);
					officeStr.append("/"+district.qhmc);
					deptCode= district.glbm;
					districtCode=district.xzqh;
				}
				officeText.setText(officeStr.toString());
				// Runs only after deptCode and districtCode are updated, so the lookup uses the
				// new key.
				updatePlateImage();
			}else if(requestCode== REQUEST_PLATE_TYPE){
				plateTypeIndex = data.getIntExtra("HPZL_INDEX", 0);
				// HPZL_INDEX indexes the same sysCodes list that was passed to CarListActivity.
				plateType = sysCodes.get(plateTypeIndex).dmz;
				plateTypeText.setText(sysCodes.get(plateTypeIndex).dmsm1);
				updatePlateImage();
			}
		}
		
	}
	
	private void updatePlateImage() {
		if (entity!=null&&entity.one!=null) {
			// Example: deptCode A1, districtCode 000000 and plateType 02 give key A1_000000_02; a
			// null code appears as the text null. With no matching entry the previous plate number
			// stays on screen.
			String key = new StringBuilder(String.valueOf(deptCode)).append("_").append(districtCode).append("_").append(plateType).toString();
			String hptNo = entity.one.hptMap.get(key);
			if(!TextUtils.isEmpty(hptNo)){
				plateNoText.setText(hptNo);
			}
			// Codes 02, 51 and 52 each get their own text colour and plate background; other codes
			// keep the current look.
			if("02".equals(plateType)){
				plateNoText.setTextColor(getResources().getColor(R.color.color_white));
				plateNoText.setBackgroundResource(R.drawable.plate_normal_car);
			}else if("51".equals(plateType)){
				plateNoText.setTextColor(getResources().getColor(R.color.text_primary_dark));
				plateNoText.setBackgroundResource(R.drawable.plate_big_car);
			}else if("52".equals(plateType)){
				plateNoText.setTextColor(getResources().getColor(R.color.text_primary_dark));
				plateNoText.setBackgroundResource(R.drawable.plate_small_car);
			}
		}
	}
	
	/**
	 * Sends the filled-in form to service.checkIdentify and, on success, asks the user to confirm
	 * in a dialog.
	 */
	class CheckVehTask extends BaseAsyncTask<VehIdentifyCheckParam, Integer, VehxhAllInfoBean> {
		final VehPlateInfoActivity activity = VehPlateInfoActivity.this;

		public CheckVehTask(Context context) {
			super(context);
		}

		@Override
		protected VehxhAllInfoBean runRequest(VehIdentifyCheckParam... params) throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			return service.checkIdentify(params[0]);
		}

		@SuppressLint("InflateParams")
		@Override
		protected void onSuccess(ResponseObject<VehxhAllInfoBean> data) {
			if(entity!=null){
				// The server result is kept in the entity for the following screens.
				entity.allInfoBean = data.getData();
			}
			LinearLayout layout = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.veh_plate_info_confirm_dialog, null);
			((TextView)layout.findViewById(R.id.tv_hpzl)).setText(plateTypeText.getText().toString());
			TextView gcplateNoText =(TextView)layout.findViewById(R.id.tv_hpt);
			gcplateNoText.setText(plateNoText.getText().toString());
			// Same colour and background mapping as updatePlateImage, so the dialog matches the
			// preview.
			if("02".equals(plateType)){
				gcplateNoText.setTextColor(getResources().getColor(R.color.color_white));
				gcplateNoText.setBackgroundResource(R.drawable.plate_normal_car);
			}else if("51".equals(plateType)){
				gcplateNoText.setTextColor(getResources().getColor(R.color.text_primary_dark));
				gcplateNoText.setBackgroundResource(R.drawable.plate_big_car);
			}else if("52".equals(plateType)){
				gcplateNoText.setTextColor(getResources().getColor(R.color.text_primary_dark));
				gcplateNoText.setBackgroundResource(R.drawable.plate_small_car);
			}
			// Confirming hands this task to PlateInfoRetryListener; cancel has no listener.
			DialogManager.getInstance().showViewDialog(context, null, layout, "确定", new PlateInfoRetryListener(this), "取消", null);
		}

		@Override
		protected void onFailure(ResponseObject<VehxhAllInfoBean> data) {
			ToastUtils.showToast(context, data.getMessage());
		}
	}
	
	/**
	 * Commits the gathered data through service.commitInfo; its string params are not read.
	 */
	class XuanHaoTask extends BaseAsyncTask<String, Integer, Object> {
		final VehPlateInfoActivity activity = VehPlateInfoActivity.this;

		public XuanHaoTask(Context context) {
			super(context);
		}

		@Override
		protected Object runRequest(String... params) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
			return service.commitInfo();
		}

		@Override
		protected void onSuccess(ResponseObject<Object> data) {
			// A null response or payload does nothing. A zero or two bean is stored in entity;
			// other payload types are not stored, but the screen still opens
			// VehPlateConfirmActivity with the entity and current certificate label, then closes.
			if(data != null && data.getData() != null){
				Object object = data.getData();
				if(object instanceof XuanHaoZeroBean){
					entity.zero = (XuanHaoZeroBean) object;
				}else if(object instanceof XuanHaoTwoBean){
					entity.two = (XuanHaoTwoBean) object;
				}
				Intent intent = new Intent(VehPlateInfoActivity.this, VehPlateConfirmActivity.class);
				intent.putExtra("entity", entity);
				intent.putExtra("ZMSMC", certLabel.getText().toString());
				startActivity(intent);
				finish();
			}
		}

		@Override
		protected void onFailure(ResponseObject<Object> data) {
			if(data!=null){
				// Code B100651 gets a message dialog whose confirm button goes to
				// PlateInfoExitListener; other failures show the message, or a generic one when it
				// is empty. A null response shows nothing.
				if(TextUtils.equals(data.getCode(), ResponseCode.B100651.name())){
					DialogManager.getInstance().showMessageDialog(context, "提示", data.getMessage(),
				               "确定", new PlateInfoExitListener(this), null ,null);
				}else{
					String msg = TextUtils.isEmpty(data.getMessage())?"服务错误":data.getMessage();
					ToastUtils.showToast(context, msg);
				}
			}
		}
	}
	
	/**
	 * Loads the model list for one brand name given as the first param.
	 */
	private class BrandModelTask extends BaseAsyncTask<String, Integer, List<VehXHDefaultContactResult.VehBrand>> {

		public BrandModelTask(Context context) {
			super(context);
		}

		@Override
		protected List<VehXHDefaultContactResult.VehBrand> runRequest(String... params) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
			return service.getBrandList(params[0]);
		}

		@Override
		protected void onSuccess(ResponseObject<List<VehXHDefaultContactResult.VehBrand>> data) {
			if(entity!=null){
				// The list is kept only when an entity exists, since the model picker receives
				// that entity.
				entity.modelList = data.getData();
			}
		}

		@Override
		protected void onFailure(ResponseObject<List<VehXHDefaultContactResult.VehBrand>> data) {
			// An empty server message is replaced by a generic error text.
			String msg = TextUtils.isEmpty(data.getMessage())?"服务错误":data.getMessage();
			ToastUtils.showToast(context, msg);
		}
	}
	
}
