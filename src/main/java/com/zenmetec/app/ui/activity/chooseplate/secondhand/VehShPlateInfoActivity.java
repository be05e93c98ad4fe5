/*
 * Form screen that pre-fills office, owner and plate preview from an XhTotalEntity passed as the
 * "entity" extra, collects certificate, vehicle and seller fields, and submits them in two server
 * steps. CheckTask sends checkIdentify; on success it stores the result in totalEntity and shows a
 * confirm dialog whose button starts FetchTask via CheckConfirmListener. FetchTask calls
 * commitInfo, stores the returned bean in totalEntity and forwards it to VehPlateConfirmActivity.
 * officeCode, districtCode and plateType are shared state read by refreshPlateText and the check
 * request, and set by loadInitialData or onActivityResult; onDestroy cancels all three tasks.
 */
package com.zenmetec.app.ui.activity.chooseplate.secondhand;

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
import com.zenmetec.app.services.entity.vehicle.XuanHaoTwoBean;
import com.zenmetec.app.services.entity.vehicle.XuanHaoZeroBean;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.carplate.VehPlateConfirmActivity;
import com.zenmetec.app.ui.activity.chooseplate.OfficeListActivity;
import com.zenmetec.app.ui.activity.chooseplate.XhTotalEntity;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.listener.MaskTransformationMethod;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 二手车号牌信息填写界面
 *
 */
public class VehShPlateInfoActivity extends ActionBarActivity implements View.OnClickListener {
	
	/**
	 * Matches the office list result in onActivityResult.
	 */
	private static final int REQUEST_CODE_OFFICE_LIST=100;

    /**
     * Each option begins with a one-letter code; onCommit sends only that first character, so
     * "C军官证" is submitted as "C", and selVoucherType marks the option equal to the current text.
     */
    private final String[] idTypeOptions= {"A居民身份证", "B组织机构代码证书",	"C军官证", "D士兵证", "E军官离退休证",
    		                          "F境外人员身份证明", "G外交人员身份证明","H居民户口簿",
    		                          "J单位注销证明", "K居住暂住证明", "L驻华机构证明",
    		                          "M临时居民身份证", "N统一社会信用代码","P个体工商户营业执照注册号"};

	private XuanHaoManager vehicleService;
	
	private TextView officeText;
	private TextView vehicleTypeText;
	/**
	 * Package-private so VoucherTypeSelectListener can write the chosen option into it.
	 */
	TextView sellerIdTypeText;
	private TextView ownerText;
	private TextView plateText;
	private TextView certOfficeText;
	private EditText certNumberEdit;
	private EditText vehicleIdEdit;
	private EditText sellerIdNumberEdit;
	private EditText sellerNameEdit;
	/**
	 * These three values together build the hptMap key in refreshPlateText and fill glbm, xzqh and
	 * hpzl in the check request.
	 */
	private String plateType;
	private String officeCode;
	private String districtCode;    
	private List<VehXHIndexResult> deptList;
	/**
	 * Stays null when the extra is missing or of another type; later steps then skip reading or
	 * writing it.
	 */
	private XhTotalEntity totalEntity;
	
	private CheckTask checkTask;
	/**
	 * Package-private so CheckConfirmListener can cancel and replace it.
	 */
	FetchTask fetchTask;
	private BrandTask brandTask;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		finishOnScreenOff=true;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.veh_plate_info_sh);
		vehicleService=Manager.INSTANCE.create(XuanHaoManager.class);
		Object obj=getIntent().getSerializableExtra("entity");
		if(obj!=null&&obj instanceof XhTotalEntity){
			totalEntity=(XhTotalEntity)obj;
		}
		initViews();
		loadInitialData();
	}
	
	private void initViews() {
		officeText=(TextView)findViewById(R.id.tv_cgs);
		vehicleTypeText=(TextView)findViewById(R.id.tv_clzl);
		sellerIdTypeText=(TextView)findViewById(R.id.tv_mfsfzmmc);
		ownerText=(TextView)findViewById(R.id.tv_syr);
		plateText=(TextView)findViewById(R.id.tv_hpt);
		certOfficeText=(TextView)findViewById(R.id.tv_djzsmc);
		certNumberEdit=(EditText)findViewById(R.id.et_djzsbh);
		certNumberEdit.setTransformationMethod(new MaskTransformationMethod());
		certNumberEdit.requestFocus();
		vehicleIdEdit=(EditText)findViewById(R.id.et_clsbdh);
		vehicleIdEdit.setTransformationMethod(new MaskTransformationMethod());
		sellerIdNumberEdit=(EditText)findViewById(R.id.et_mfsfzmhm);
		sellerIdNumberEdit.setTransformationMethod(new MaskTransformationMethod());
		sellerNameEdit=(EditText)findViewById(R.id.et_mfxm);
		officeText.setOnClickListener(this);
		sellerIdTypeText.setOnClickListener(this);
		findViewById(R.id.btn_next).setOnClickListener(this);
	}
	
	private void loadInitialData(){
		// The default is the first option, so the seller ID type check in onCommit passes unless
		// the text is changed.
		sellerIdTypeText.setText("A居民身份证");
		if(totalEntity!=null&&totalEntity.one!=null){
			deptList=totalEntity.one.depts;
			ownerText.setText(totalEntity.one.syr);
		}
		// Only the first department drives the defaults; with no departments the office label and
		// plateType stay unset, and onCommit stops at the office check.
		if(deptList!=null&&deptList.size()>0){
			String txt="";
			VehXHIndexResult one=deptList.get(0);
			if(one!=null){
				// hdms "1" uses the department itself with district "000000"; "2" uses the first
				// district, labelled "bmmc/qhmc"; any other value leaves txt empty and the codes
				// unset.
				if("1".equals(one.hdms)){
					VehXHIndexResult.DeptEntity ydmk=one.vehxhDept;
					txt=ydmk.bmmc;
					officeCode=ydmk.glbm;
					districtCode="000000";
				}else if("2".equals(one.hdms)){//地区
					List<VehXHIndexResult.District> xzqhList=one.xzqhList;
					if(xzqhList!=null&&xzqhList.size()>0){
						VehXHIndexResult.District tmp=xzqhList.get(0);
						txt=tmp.bmmc+"/"+tmp.qhmc;
						 officeCode=tmp.glbm;
						 districtCode=tmp.xzqh;
					}
				}
			}
			if(!TextUtils.isEmpty(txt)){
			   officeText.setText(txt);
			}
			// The default plate type is "02", which also selects the plate style in
			// refreshPlateText.
			vehicleTypeText.setText("小型汽车");
			plateType="02";
			refreshPlateText();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		TaskUtils.cancelTask(checkTask);
		TaskUtils.cancelTask(fetchTask);
		TaskUtils.cancelTask(brandTask);
	}
	
	@Override
	public String getTitleText() {
		String title=getString(R.string.title_choose_plate_2);
		// The static businessType picks one of two fixed titles; any other value keeps the string
		// resource.
		if("1021".equals(XuanHaoManager.businessType)){
			title="二手车转移登记选号";
		}else if("1022".equals(XuanHaoManager.businessType)){
			title="二手车转入业务选号";
		}
		return title;
	}
	
	/**
	 * Validates in a fixed order and stops with a toast at the first failure; only the
	 * identification code uses isBlank, so whitespace-only input is rejected there, while the
	 * other fields use isEmpty.
	 */
	public void onCommit(){
	   if(TextUtils.isEmpty(officeText.getText().toString())){
		   ToastUtils.showToast(this, "请选择车管所");
		   return;
	   }
	   String djzsbh = certNumberEdit.getText().toString();
	   if(TextUtils.isEmpty(djzsbh)){
		   ToastUtils.showToast(this, "请填写登记证书编号");
		   return;
	   }
	   String clsbma = vehicleIdEdit.getText().toString();
	   if(StringUtils.isBlank(clsbma)){
		   ToastUtils.showToast(this, "请填写车辆识别代号");
		   return;
	   }	   
       // Length is checked on the raw text, so surrounding spaces count toward the 17 characters.
       if(clsbma.length() != 17){
           ToastUtils.showToast(this, "车辆识别代号必须为17个字符");
           return;
       }
	   String mfsfzmmc = sellerIdTypeText.getText().toString();
	   if(TextUtils.isEmpty(mfsfzmmc)){
		   ToastUtils.showToast(this, "请选择卖方身份证明名称");
		   return;
	   }
	   String mfsfzmhm=sellerIdNumberEdit.getText().toString();
	   if(TextUtils.isEmpty(mfsfzmhm)){
		   ToastUtils.showToast(this, "请填写卖方身份证明号码");
		   return;
	   }
	   String mfxm=sellerNameEdit.getText().toString();
	   if(TextUtils.isEmpty(mfxm)){
		   ToastUtils.showToast(this, "请填写卖方单位名称/个人姓名");
		   return;
	   }	   
	   VehIdentifyCheckParam info=new VehIdentifyCheckParam(clsbma);
	   info.glbm=officeCode;
	   info.xzqh=districtCode;
	   info.hpzl=plateType;
	   info.djzsbh=djzsbh;
	   info.clsbdh=clsbma;
	   info.mfsfzmmc=mfsfzmmc.substring(0, 1);
	   info.mfsfzmhm=mfsfzmhm;
	   info.mfxm=mfxm;
       // Cancelling the previous check first means repeated taps leave only the newest request
       // running.
       TaskUtils.cancelTask(checkTask);
       checkTask=new CheckTask(this);
       checkTask.execute(info);
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.tv_cgs) {
			Intent i = new Intent(this, OfficeListActivity.class);
			// Passes the department list so the office list offers the same choices; without it no
			// extra is sent.
			if(totalEntity!=null&&totalEntity.one!=null){
				i.putExtra("entity", (Serializable)totalEntity.one.depts);
			}			
			startActivityForResult(i, REQUEST_CODE_OFFICE_LIST);
		} else if (id == R.id.tv_mfsfzmmc) {
			selVoucherType();
		} else if (id == R.id.btn_next) {
			onCommit();
		}

	}
	
	/**
	 * Builds one dialog item per option, 14 in all, marking the one equal to the trimmed current
	 * text; when the text is empty none is marked.
	 */
	private void selVoucherType(){
        List<DialogManager.DialogItem> voucherTypes = new ArrayList<DialogManager.DialogItem>();
        String type = sellerIdTypeText.getText().toString();
        if(!TextUtils.isEmpty(type)){
            for(String idType : idTypeOptions){
                boolean selected = type.trim().equals(idType);
                voucherTypes.add(new DialogManager.DialogItem(idType, selected));
            }
        }else{
            for(String idType : idTypeOptions){
                voucherTypes.add(new DialogManager.DialogItem(idType, false));
            }
        }
        // The listener gets the same list so it can map the clicked index back to its item.
        DialogManager.getInstance().showItemDialog(this, "身份证明名称", voucherTypes, new VoucherTypeSelectListener(this,voucherTypes));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK reply to the office request is handled, and data is then read without a
		// null check.
		if(resultCode==RESULT_OK&&requestCode==REQUEST_CODE_OFFICE_LIST){
			Object object=data.getSerializableExtra("entity");
			StringBuilder tmp=new StringBuilder();
            // A DeptEntity sets district "000000" and labels with bmmc; a District labels
            // "bmmc/qhmc" with its own codes; any other object leaves the codes unchanged and sets
            // an empty label, which then blocks onCommit.
            if(object instanceof VehXHIndexResult.DeptEntity){
            	VehXHIndexResult.DeptEntity dept=(VehXHIndexResult.DeptEntity)object;
            	tmp.append(dept.bmmc);
            	officeCode=dept.glbm;
            	districtCode="000000";
            }else if(object instanceof VehXHIndexResult.District){
            	VehXHIndexResult.District district=(VehXHIndexResult.District)object;
            	tmp.append(district.bmmc);
            	tmp.append("/"+district.qhmc);
            	officeCode=district.glbm;
            	districtCode=district.xzqh;
            }
            officeText.setText(tmp.toString());
            // The plate preview key depends on office and district, so it is rebuilt after a
            // change.
            refreshPlateText();
		}
	}
	
	/**
	 * Looks up the preview text by "officeCode_districtCode_plateType", e.g. glbm "A1", district
	 * "000000" and type "02" give "A1_000000_02"; a missing or empty entry keeps the previous
	 * text.
	 */
	private void refreshPlateText(){
		if(totalEntity==null||totalEntity.one==null) return;
		String key=officeCode+"_"+districtCode+"_"+plateType;
		String txt=totalEntity.one.hptMap.get(key);
		if(!TextUtils.isEmpty(txt)){
			plateText.setText(txt);
		}
		// "02", "51" and "52" each choose a text color and plate background; any other type keeps
		// the current style.
		if("02".equals(plateType)){
			plateText.setTextColor(getResources().getColor(R.color.color_white));
			plateText.setBackgroundResource(R.drawable.plate_normal_car);
		}else if("51".equals(plateType)){
			plateText.setTextColor(getResources().getColor(R.color.text_primary_dark));
			plateText.setBackgroundResource(R.drawable.plate_big_car);
		}else if("52".equals(plateType)){
			plateText.setTextColor(getResources().getColor(R.color.text_primary_dark));
			plateText.setBackgroundResource(R.drawable.plate_small_car);
		}
	}
	
   /**
    * Sends the single parameter to checkIdentify; success builds the confirm dialog, failure shows
    * a toast.
    */
   class CheckTask extends BaseAsyncTask<VehIdentifyCheckParam, Integer, VehxhAllInfoBean>{

	   // Enclosing activity, used by the confirm dialog listener
	   final VehShPlateInfoActivity outer = VehShPlateInfoActivity.this;

	   public CheckTask(Context context) {
		  super(context);
	   }

	   @Override
	   protected VehxhAllInfoBean runRequest(VehIdentifyCheckParam... params)
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			return vehicleService.checkIdentify(params[0]);
	   }

		@SuppressLint("InflateParams")
		@Override
		protected void onSuccess(ResponseObject<VehxhAllInfoBean> response) {
            // The check result is kept on the shared entity so it travels to the confirm screen.
            if(totalEntity!=null){
   	    	   totalEntity.allInfoBean=response.getData();
   	        }
			LayoutInflater inflater = LayoutInflater.from(context);
	        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.veh_plate_info_confirm_dialog, null);
	        TextView mTextHpzl = (TextView)layout.findViewById(R.id.tv_hpzl);
	        // The dialog repeats the vehicle type and the plate preview text from the form.
	        mTextHpzl.setText(vehicleTypeText.getText().toString());
	        TextView mTextHpt = (TextView) layout.findViewById(R.id.tv_hpt);
	        mTextHpt.setText(plateText.getText().toString());
			// Applies the same per-type style as refreshPlateText so the dialog plate matches the
			// preview.
			if ("02".equals(plateType)) {
				mTextHpt.setTextColor(getResources().getColor(R.color.color_white));
				mTextHpt.setBackgroundResource(R.drawable.plate_normal_car);
			} else if ("51".equals(plateType)) {
				mTextHpt.setTextColor(getResources().getColor(R.color.text_primary_dark));
				mTextHpt.setBackgroundResource(R.drawable.plate_big_car);
			} else if ("52".equals(plateType)) {
				mTextHpt.setTextColor(getResources().getColor(R.color.text_primary_dark));
				mTextHpt.setBackgroundResource(R.drawable.plate_small_car);
			}
	        // Confirm hands off to CheckConfirmListener, which starts FetchTask; the cancel button
	        // has no listener.
	        DialogManager.getInstance().showViewDialog(
	                this.context,
	                null,
	                layout,
	                "确定",
	                new CheckConfirmListener(this),
	                "取消",
	                null);
			
		}

		@Override
		protected void onFailure(ResponseObject<VehxhAllInfoBean> response) {
			// Shows the server message as is, with no fallback text for an empty message.
			ToastUtils.showToast(this.context, response.getMessage());
		}
      
   }
   
   /**
    * Loads a brand list for a given parameter and stores it in totalEntity.modelList on success.
    */
   private class BrandTask extends BaseAsyncTask<String, Integer, List<VehXHDefaultContactResult.VehBrand>>{

	   public BrandTask(Context context) {
		   super(context);
	   }

	   @Override
	   protected List<VehXHDefaultContactResult.VehBrand> runRequest(String... params)throws ServiceExecuteException, ServiceResultException,ServiceNetworkFailedException {
		   return vehicleService.getBrandList(params[0]);
	   }

	   @Override
	   protected void onSuccess(ResponseObject<List<VehXHDefaultContactResult.VehBrand>> response) {
   	   	   if(totalEntity!=null){
    		   totalEntity.modelList=response.getData();
    	   }
	   }

	   @Override
	   protected void onFailure(ResponseObject<List<VehXHDefaultContactResult.VehBrand>> response) {
			// An empty server message falls back to a generic service error text.
			String msg=TextUtils.isEmpty(response.getMessage())?"服务错误":response.getMessage();
			ToastUtils.showToast(context, msg);
	   }
   }
   
   /**
    * Calls commitInfo, which takes no input, and moves on to the confirm screen on success.
    */
   class FetchTask extends BaseAsyncTask<String, Integer, Object>{

	   // Enclosing activity, used by the error dialog listener
	   final VehShPlateInfoActivity outer = VehShPlateInfoActivity.this;

	   public FetchTask(Context context) {
		  super(context);
	   }

		@Override
		protected Object runRequest(String... arg0)
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			return vehicleService.commitInfo();
		}

		@Override
		protected void onSuccess(ResponseObject<Object> response) {
			// Navigation happens only when the response carries data; a XuanHaoZeroBean goes to
			// zero and a XuanHaoTwoBean to two, while any other type is stored nowhere but still
			// navigates.
			if(response!=null&&response.getData()!=null){
				Object object = response.getData();
		        if(totalEntity!=null&&object instanceof XuanHaoZeroBean){
		        	totalEntity.zero=(XuanHaoZeroBean)object;
		        }else if(totalEntity!=null&&object instanceof  XuanHaoTwoBean){
		        	totalEntity.two=(XuanHaoTwoBean)object;
		        }
				Intent i = new Intent(VehShPlateInfoActivity.this, VehPlateConfirmActivity.class);
				i.putExtra("entity", totalEntity);
				// The text of certOfficeText is passed under the "ZMSMC" key alongside the entity.
				i.putExtra("ZMSMC", certOfficeText.getText().toString());
				startActivity(i);
				// Finishing here removes this form from the back stack once the confirm screen
				// opens.
				finish();
			}
		}

		@Override
		protected void onFailure(ResponseObject<Object> response) {
			if(response!=null){
	            // Response code B100651 shows a dialog whose button ends the flow through
	            // FetchErrorDismissListener; any other failure shows a toast.
	            if(TextUtils.equals(response.getCode(), ResponseCode.B100651.name())){
					DialogManager.getInstance().showMessageDialog(
	            			context, 
	            			"提示", 
	            			response.getMessage(), 
	            			"确定", 
	            			new FetchErrorDismissListener(this),
	            			null, 
	            			null
	            	);
	            }else{
		   		   String msg=TextUtils.isEmpty(response.getMessage())?"服务错误":response.getMessage();
		   		   ToastUtils.showToast(context, msg);
	            }
			}
		}
		
   }
}
