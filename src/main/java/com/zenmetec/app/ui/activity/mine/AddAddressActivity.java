/*
 * Creates or edits one mailing address from a recipient name and phone, a region picked in
 * SelectAddressActivity, a street, a postal code and an optional landline, then sends it to
 * AddressService. onCreate reads the gnid, fzjg and business_type extras and an optional "entity"
 * to edit, then starts GetUserInfoTask. Only when onUserInfoLoaded runs are the name and phone
 * stored and, in edit mode, the form filled from the entity. onSave checks the fields in a fixed
 * order, and submitAddress picks an add task or an update task by mode. Both tasks finish with
 * RESULT_OK on success and toast the server message on failure.
 */
package com.zenmetec.app.ui.activity.mine;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.entity.address.EmsAreaEntity;
import com.zenmetec.app.manager.entity.address.EmsCityEntity;
import com.zenmetec.app.manager.entity.address.EmsProvinceEntity;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.service.address.AddressService;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.serverservices.entity.IBlurAddressBean;
import com.zenmetec.app.serverservices.entity.user.IUAResult;
import com.zenmetec.app.serverservices.entity.user.IUASaveParam;
import com.zenmetec.app.serverservices.entity.user.IUserInfo;
import com.zenmetec.app.services.entity.user.UASaveParam;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.FormUtils;
import com.zenmetec.app.ui.utils.GetUserInfoTask;
import com.zenmetec.app.ui.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class AddAddressActivity extends ActionBarActivity implements GetUserInfoTask.UserInfoCallback {
	private static final int REQUEST_SELECT_REGION = 0;
	public static final short MODE_ADD = 0;
	public static final short MODE_EDIT = 1;
	private TextView nameView;
	private TextView phoneView;
	private TextView regionView;
	private AutoCompleteTextView streetView;
	private EditText postalCodeView;
	private EditText fixedPhoneView;
	private CheckBox defaultCheckBox;
	
	/**
	 * Default flag sent by the add path. fillForm sets it true only when the edited entity's mrdz
	 * is "1".
	 */
	boolean isDefault = false;
	
	private String userName;
	private String userPhone;
	private String gnid;
	private String fzjg;
	private String businessType;
	
	/**
	 * Starts as MODE_ADD and is overwritten from the "mode" intent extra in getTitleText.
	 * onUserInfoLoaded and submitAddress branch on it.
	 */
	short mode = 0;
	IUAResult editedAddress;
	/**
	 * Empty for a new address. fillForm copies it from the edited entity, and both the add and the
	 * update paths send it.
	 */
	String ltbmbh = "";
	/**
	 * The area, city and province entities come either from fillForm or from the region picker.
	 * onSave refuses to submit until all three are non-null.
	 */
	private EmsAreaEntity area;
	private EmsCityEntity city;
	private EmsProvinceEntity province;
	
	/**
	 * Suggestion list read by BlurAddressFilter and cleared whenever a new region is picked.
	 */
	private List<IBlurAddressBean> suggestions = new ArrayList<IBlurAddressBean>();
	
	private AddressService addressService;
	private GetUserInfoTask userInfoTask;
	private SubmitAddressTask submitTask;
	private SaveUserAddressTask saveTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.add_address);
		
		AppPreferences.init(this);
		gnid = getIntent().getStringExtra("gnid");
		fzjg = getIntent().getStringExtra("fzjg");
		businessType = getIntent().getStringExtra("business_type");
		
		addressService = Manager.INSTANCE.create(AddressService.class);
		editedAddress = (IUAResult) getIntent().getSerializableExtra("entity");
		
		initViews();
		loadUserInfo();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels pending tasks whose callbacks would touch views or call finish() on this
		// activity.
		TaskUtils.cancelTask(userInfoTask);
		TaskUtils.cancelTask(submitTask);
	}
	
	private void fillForm(IUAResult address) {
		if (address == null) return;
		// Builds "Province/City", adding "/Area" only when the area name is non-empty and not the
		// literal text "null". For example, province A, city B and area "null" give "A/B".
		regionView.setText(new StringBuilder().append(address.getDqsf())
				.append("/").append(address.getDqcs())
				.append(StringUtils.isEmpty(address.getDqqh()) || "null".equals(address.getDqqh()) ? 
						StringUtils.EMPTY : "/" + address.getDqqh())
				.toString());
		streetView.setText(address.getDqjd());
		postalCodeView.setText(address.getSjryzbm());
		fixedPhoneView.setText(address.getSjrlxdh());
		
		// Rebuilds the three region entities from the entity's flat fields, so onSave's null check
		// passes and the stored ids are sent back unchanged.
		area = new EmsAreaEntity();
		area.setAreaId(address.getDqqhxzqh());
		area.setAreaName(address.getDqqh());
		city = new EmsCityEntity();
		city.setCityId(address.getDqcsxzqh());
		city.setCityName(address.getDqcs());
		province = new EmsProvinceEntity();
		province.setProvinceId(address.getDqsfxzqh());
		province.setProvinceName(address.getDqsf());
		
		// Only an mrdz of "1" checks the box. Any other value, including empty, leaves it
		// unchecked.
		if(StringUtils.isNotEmpty(address.getMrdz())){
			isDefault = "1".equals(address.getMrdz());
		}else{
			isDefault=false;
		}
		defaultCheckBox.setChecked(isDefault);
		ltbmbh = address.getLtbmbh();
	}

	private void loadUserInfo() {
		userInfoTask = new GetUserInfoTask(this);
		userInfoTask.setCallback(this);
		// The username comes from AppPreferences, which onCreate initializes before this call. A
		// repeat call from onSave replaces the task reference and does not cancel the earlier
		// task.
		userInfoTask.execute(AppPreferences.getInstance().getUsername());
		// Attaches an empty adapter, so the street field has no dropdown entries until other data
		// is set.
		ArrayAdapter<IBlurAddressBean> adapter 
			= new ArrayAdapter<IBlurAddressBean>(this, android.R.layout.simple_dropdown_item_1line);
		streetView.setAdapter(adapter);
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	final void updateSuggestions(final String curAddress) {
	}
	
	private void initViews() {
		nameView = (TextView) findViewById(R.id.name_tv);
		phoneView = (TextView) findViewById(R.id.telephone_tv);
		regionView = (TextView) findViewById(R.id.region);
		streetView = (AutoCompleteTextView) findViewById(R.id.address);
		postalCodeView = (EditText) findViewById(R.id.postal_code);
		fixedPhoneView = (EditText) findViewById(R.id.fixed_line_telephone);
		defaultCheckBox = (CheckBox) findViewById(android.R.id.checkbox);
		// A threshold of 1 lets the dropdown appear after the first typed character.
		streetView.setThreshold(1);
		streetView.addTextChangedListener(new StreetTextWatcher(this));
		
		defaultCheckBox.setOnCheckedChangeListener(new DefaultAddressCheckListener(this));
		streetView.setOnItemClickListener(new AddressItemClickListener(this));
	}
	
	@Override
	public String getTitleText() {
		// The intent is the only source of mode. If the extra is missing, the current value
		// (MODE_ADD at start) is kept.
		mode = getIntent().getShortExtra("mode", mode);
		if (mode == MODE_EDIT) {
			return getString(R.string.title_address_3);
		}
		return getString(R.string.title_address_2);
	}
	
	public void onSave(View view) {
		// Without a loaded name and phone, the lookup is restarted and this save is dropped. The
		// user must tap save again after it completes.
		if (StringUtils.isBlank(userName) || StringUtils.isBlank(userPhone)) {
			ToastUtils.showToast(this, getString(R.string.error_load_user_info));
			loadUserInfo();
			return;
		}
		
		if (city == null || area == null || province == null) {
			ToastUtils.showToast(this, getString(R.string.error_select_address));
			return;
		}
		
		// Line breaks are removed after trimming. The remaining street must be at least 5
		// characters long.
		String street = streetView.getText().toString().trim().replace("\n", StringUtils.EMPTY);
		if (StringUtils.isBlank(street)) {
			FormUtils.showRedErrorRes(this, streetView, R.string.error_enter_street);
			return;
		} else if(street.length()<5) {
			FormUtils.showRedErrorRes(this, streetView, R.string.error_enter_street1);
			return;
		}
		
		// Only the length is checked: exactly 6 characters are required, and digits are not
		// verified.
		String postalCode = postalCodeView.getText().toString().trim();
		if (StringUtils.isBlank(postalCode)) {
			FormUtils.showRedErrorRes(this, postalCodeView, R.string.wrong_postal_code1);
			return;
		} else if (postalCode.length() != 6) {
			FormUtils.showRedErrorRes(this, postalCodeView, R.string.wrong_postal_code);
			return;
		}
		String fixedPhone = fixedPhoneView.getText().toString().trim();
		// The landline is optional. If one is entered, it must have at least 7 characters.
		if (StringUtils.isNotBlank(fixedPhone) 
				&& fixedPhone.length() < 7) {
			FormUtils.showRedErrorRes(this, fixedPhoneView, R.string.wrong_phone_number);
			return;
		}
		String provinceName=province.getProvinceName();
		String cityName=city.getCityName();
		String areaName=area.getAreaName();
		// The parts are joined without separators, and the result must be at least 10 characters.
		// For example, "AB" + "C" + "D" + "12345" gives 9 characters and is rejected.
		String stringDz=provinceName+cityName+areaName+street;
		if (StringUtils.isEmpty(stringDz) || stringDz.length() < 10) {
			ToastUtils.showToast(this, getString(R.string.tips_address_length_less_10));
			return;
		}
		submitAddress(street, postalCode, fixedPhone, cityName, areaName, provinceName, stringDz);
	}
	
	private void submitAddress(String street, String postalCode, 
			String fixedPhone, String cityName, String areaName, 
			String provinceName, String stringDz) {
		// The add path passes 12 strings, and SubmitAddressTask.runRequest reads them as params[0]
		// to params[11]. The order here and there must stay in step.
		if (mode == MODE_ADD) {
			// Cancels any earlier submission, so a repeated tap does not leave two add requests
			// running.
			TaskUtils.cancelTask(submitTask);
			submitTask = new SubmitAddressTask(this, isDefault);
			submitTask.execute(userName, userPhone, 
					province.getProvinceId(),
					province.getProvinceName(), city.getCityId(), 
					city.getCityName(), area.getAreaId(), area.getAreaName(),
					street, postalCode, fixedPhone, ltbmbh);
		} else {
			
			// The edit path reads the checkbox directly rather than isDefault.
			String mrdz = defaultCheckBox.isChecked() ? "1" : "0";
			// sxh identifies the record to update. It becomes empty when no entity was passed in.
			String sxh = editedAddress != null ? editedAddress.getSxh() : "";
			String dqsf=province.getProvinceId();
			String dqcs=city.getCityId();
			String dqqh=area.getAreaId();
			String ltbmbhs=ltbmbh;
			IUASaveParam param 
				= new UASaveParam(cityName, dqcs,
						street, areaName, dqqh, provinceName, dqsf,
						"", ltbmbhs, mrdz, stringDz, 
						fixedPhone, postalCode, sxh);
			TaskUtils.cancelTask(saveTask);
			saveTask = new SaveUserAddressTask(this);
			saveTask.execute(param);
		}
	}
	
	public void onSelectRegion(View view) {
		startActivityForResult(new Intent(this, SelectAddressActivity.class), 
				REQUEST_SELECT_REGION);
	}
	
	@Override
	public void onUserInfoLoaded(IUserInfo userInfo) {
		nameView.setText(userInfo.getXm());
		phoneView.setText(userInfo.getSjhm());
		userName = userInfo.getXm();
		userPhone = userInfo.getSjhm();
		
		if (mode == MODE_EDIT) {
			fillForm(editedAddress);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_SELECT_REGION && resultCode == RESULT_OK) {
			province = 
					(EmsProvinceEntity) data.getSerializableExtra("province");
			city = (EmsCityEntity) data.getSerializableExtra("city");
			area = (EmsAreaEntity) data.getSerializableExtra("district");
			if (province != null && city != null && area != null) {
				regionView.setText(new StringBuilder().append(province.getProvinceName())
						.append("/").append(city.getCityName())
						.append(TextUtils.isEmpty(area.getAreaName()) 
								|| "null".equals(area.getAreaName()) ? 
										"" : "/" + area.getAreaName())
						.toString());
				// For these four province ids, the city id is replaced by the province id before
				// anything is sent.
				if (TextUtils.equals(province.getProvinceId(), "11") 
						|| TextUtils.equals(province.getProvinceId(), "12") 
						|| TextUtils.equals(province.getProvinceId(), "31") 
						|| TextUtils.equals(province.getProvinceId(), "50")) {
					city.setCityId(province.getProvinceId());
				}
			}
			// Stored suggestions are dropped whenever a region is chosen, whether or not all three
			// parts came back.
			suggestions.clear();
			updateSuggestions(null);
		}
	}
	
	/**
	 * BaseAdapter over a given list. Its filter ignores the typed constraint, reports the outer
	 * suggestions list and its size, and publishResults only asks the views to redraw from this
	 * adapter's own items.
	 */
	class BlurAddressAdapter extends BaseAdapter implements Filterable {
		private BlurAddressFilter blurFilter;
		private Context context;
		private List<IBlurAddressBean> items;
		
		class BlurAddressViewHolder {
			public TextView textView;
		}
		
		public BlurAddressAdapter(Context context, List<IBlurAddressBean> items) {
			this.context = context;
			this.items = items;
		}

		@Override
		public int getCount() {
			return items == null ? 0 : items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			BlurAddressViewHolder viewHolder = null;
			// Inflates and caches the text view once per row view; recycled rows reuse it through
			// the tag.
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.street_list_item, null);
				viewHolder = new BlurAddressViewHolder();
				viewHolder.textView = (TextView) convertView.findViewById(R.id.street_item_tv);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (BlurAddressViewHolder)convertView.getTag();
			}
			viewHolder.textView.setText(items.get(position).toString());
			return convertView;
		}

		@Override
		public Filter getFilter() {
			if (blurFilter == null) {
				blurFilter = new BlurAddressFilter();
			}
			return blurFilter;
		}
		
		private class BlurAddressFilter extends Filter {

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				FilterResults result = new FilterResults();
				result.values = suggestions;
				result.count = suggestions.size();
				return result;
			}

			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				BlurAddressAdapter.this.notifyDataSetChanged();
			}
		}
	}
	
	class SubmitAddressTask extends BaseAsyncTask<String, Integer, IUAResult> {

		/**
		 * Captured when the task is built, so a checkbox change after submitting does not affect
		 * this request.
		 */
		boolean defaultAddress = false;

		public SubmitAddressTask(Context context, boolean defaultAddress) {
			super(context);
			this.defaultAddress = defaultAddress;
		}

		@Override
		protected IUAResult runRequest(String... params) throws ServiceExecuteException,
		ServiceResultException, ServiceNetworkFailedException {
			// The stored username is sent first, then the 12 positional fields, then the default
			// flag and the fzjg, businessType and gnid extras.
			return addressService
					.addAddress(AppPreferences.getInstance().getUsername(), 
							params[0], params[1], params[2], params[3], 
							params[4], params[5], params[6], params[7],
							params[8], params[9], params[10], params[11],
							defaultAddress, fzjg, businessType, gnid);
		}

		@Override
		protected void onSuccess(ResponseObject<IUAResult> result) {
			AddAddressActivity.this.setResult(Activity.RESULT_OK);
			AddAddressActivity.this.finish();
		}

		@Override
		protected void onFailure(ResponseObject<IUAResult> result) {
			ToastUtils.showToast(AddAddressActivity.this, result.getMessage());
		}
	}

	/**
	 * Raw generic type. doSave casts params[0] to IUASaveParam, so the caller must pass exactly
	 * that object first.
	 */
	class SaveUserAddressTask extends BaseAsyncTask {

		public SaveUserAddressTask(Context activity) {
			super(activity);
		}

		@Override
		protected Object runRequest(Object... params)
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			return doSave(params);
		}

		protected String doSave(Object... param)
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			return addressService.updateAddress((IUASaveParam)param[0], fzjg, businessType, gnid);
		}

		@Override
		protected void onSuccess(ResponseObject result) {
			AddAddressActivity.this.setResult(Activity.RESULT_OK);
			AddAddressActivity.this.finish();
		}

		@Override
		protected void onFailure(ResponseObject result) {
			ToastUtils.showToast(AddAddressActivity.this, result.getMessage());
		}
	}

}
