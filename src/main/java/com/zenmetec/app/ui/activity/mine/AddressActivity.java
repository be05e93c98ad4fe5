/*
 * Shows the user's mailing addresses in manage mode or in select mode; in select mode, tapping a
 * row or pressing back returns an address to the caller. onCreate reads the mode, a pre-selected
 * id and the gnid, fzjg and business_type extras. When BufService returns data for UAResult, it
 * first runs a load with "1"; it then always runs a refresh with no argument. Both go through
 * LoadAddressListTask, which replaces the adapter contents. Adding and editing open
 * AddAddressActivity with the same extras, and any RESULT_OK return, like a finished delete,
 * triggers another refresh.
 */
package com.zenmetec.app.ui.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmetec.app.communication.ResponseCode;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.service.address.AddressService;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.serverservices.entity.user.IUAResult;
import com.zenmetec.app.services.entity.user.UAResult;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.support.databuffer.BufService;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.adapter.MyBaseAdapter;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.entity.Bean;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.address.DeleteAddressTask;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 地址管理
 */
public class AddressActivity extends ActionBarActivity implements TitleFragment.RightButtonHost, DeleteAddressTask.OnDeleteListener {
	/**
	 * Back in select mode sets this true when the pre-selected address is not in the current list,
	 * or when no id was given.
	 */
	public static final String EXTRA_IS_DELETE = "isDelete";
	public static final String EXTRA_ADDRESS_LIST = "addressList";
	public static final short MODE_SELECT = 0;
	public static final short MODE_MANAGE = 1;
	private static final int REQUEST_ADD = 0;
	private static final int REQUEST_EDIT = 1;
	private TextView emptyView;
	private ImageView addButton;
	private ListView listView;
	private AddressListAdapter adapter;
	private AddressService addressService;
	private short mode = MODE_MANAGE;
	/**
	 * sxh of the pre-selected address. In select mode, the row with the matching sxh is shown
	 * checked.
	 */
	private String selectedId = null;
	/**
	 * The refresh and the cached load use separate task references, so starting one does not
	 * cancel the other.
	 */
	private LoadAddressListTask refreshTask;
	private String gnid;
	private LoadAddressListTask loadTask;
	private String fzjg;
	private String businessType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_view);
		AppPreferences.init(this);
		addressService = Manager.INSTANCE.create(AddressService.class);
		
		mode = getIntent().getShortExtra("mode", MODE_MANAGE);
		selectedId = getIntent().getStringExtra("id");
		gnid = getIntent().getStringExtra("gnid");
		fzjg = getIntent().getStringExtra("fzjg");
		businessType = getIntent().getStringExtra("business_type");
		
		initViews();
		
		if (BufService.get().bufdata(UAResult.class) != null) {
			loadAddresses();
		}
		refreshAddresses();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		TaskUtils.cancelTask(refreshTask);
	}
	
	
	private void loadAddresses() {
		TaskUtils.cancelTask(loadTask);
		loadTask = new LoadAddressListTask(this);
		loadTask.execute("1");
	}
	
	private void refreshAddresses() {
		TaskUtils.cancelTask(refreshTask);
		refreshTask = new LoadAddressListTask(this);
		refreshTask.execute();
	}
	
	private void initViews() {
		listView = (ListView) findViewById(R.id.list_view);
		// This cast requires the list view's parent to be a FrameLayout.
		FrameLayout.LayoutParams layoutParams 
				= (FrameLayout.LayoutParams) listView.getLayoutParams();
		layoutParams.setMargins(0, getResources()
				.getDimensionPixelOffset(R.dimen.pad_normal), 0, 0);
		listView.setLayoutParams(layoutParams);
		// With the drawn divider removed, the divider height acts only as a gap between cards.
		listView.setDivider(null);
		listView.setDividerHeight((int) getResources().getDimension(R.dimen.pad_normal));
		adapter = new AddressListAdapter(this);
		listView.setAdapter(adapter);
		emptyView = (TextView) findViewById(R.id.empty_tv);
		emptyView.setText(getString(R.string.address_list_empty));
		listView.setEmptyView(emptyView);
		// The adapter also handles row taps; see onItemClick.
		listView.setOnItemClickListener(adapter);
		emptyView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.wf_24, 0, 0);

        emptyView.setOnClickListener(new AddressEditClickListener(this));
	}
	
	@Override
	public String getTitleText() {
		return getString(R.string.mail_address);
	}
	
	@Override
	public void addRightButton(View parent) {
		addButton = (ImageView) TitleFragment.addRightImageButton(this, R.drawable.mine_02, parent);
		addButton.setOnClickListener(new AddressAddClickListener(this));
	}

	void openAddAddress(View v) {
		startActivityForResult(new Intent(this, AddAddressActivity.class)
											.putExtra("gnid", gnid)
											.putExtra("fzjg", fzjg)
											.putExtra("business_type", businessType), REQUEST_ADD);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any RESULT_OK return, from adding or editing, reloads the list from the server.
		if (resultCode == RESULT_OK) {
			refreshAddresses();
		}
	}
	
	
	void openEditAddress(IUAResult address) {
    	Intent intent = new Intent(this, AddAddressActivity.class);
    	intent.putExtra("entity", address);
    	intent.putExtra("mode", AddAddressActivity.MODE_EDIT)
    			.putExtra("gnid", gnid)
    			.putExtra("fzjg", fzjg)
    			.putExtra("business_type", businessType);
    	startActivityForResult(intent, REQUEST_EDIT);
	}
	
	class LoadAddressListTask extends BaseAsyncTask<String, Integer, List<IUAResult>>{

		public LoadAddressListTask(Context activity) {
			super(activity);
		}

		@Override
		protected List<IUAResult> runRequest(String... params)
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
		        // With no argument, the fourth query parameter is null; loadAddresses passes "1"
		        // instead.
		        if (params==null || params.length<=0) {
					return addressService.queryAddresses(fzjg, businessType, gnid, null);
				}else{
					return addressService.queryAddresses(fzjg, businessType, gnid, params[0]);
				}
		}

		@Override
		protected void onSuccess(ResponseObject<List<IUAResult>> result) {
			if (result != null) {
				List<IUAResult> list = result.getData();
				// Replaces the whole list, so whichever of the cached load and the refresh
				// finishes last wins.
				adapter.replaceAll(list);
				adapter.notifyDataSetChanged();
			}
		}

		@Override
		protected void onFailure(ResponseObject<List<IUAResult>> result) {
			// Code C100008 is treated as an empty list: a prompt is shown and the rows are
			// cleared. Any other failure only shows the server message and keeps the old rows.
			if (ResponseCode.C100008.name().equals(result.getCode())) {
				ToastUtils.showToast(context, "您还没有添加邮寄地址，请添加邮寄地址");
				adapter.clear();
				adapter.notifyDataSetChanged();
			}else {
				ToastUtils.showToast(context, result.getMessage());
			}
		}
		
	}
	
	class AddressListAdapter extends MyBaseAdapter<IUAResult> {
		final AddressActivity activity = AddressActivity.this;
		public AddressListAdapter(Context context) {
			super(context);
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			IUAResult item = getItems().get(position);
			AddressItemViewHolder viewHolder = null;
			if (convertView == null) {
				viewHolder = new AddressItemViewHolder();
				convertView = AddressActivity.this.getLayoutInflater().inflate(R.layout.address_item, null);
				viewHolder.nameView = (TextView) convertView.findViewById(R.id.name_tv);
				viewHolder.addressView = (TextView) convertView.findViewById(R.id.address_tv);
				viewHolder.deleteView=(TextView) convertView.findViewById(R.id.delete);
				viewHolder.editView=(TextView) convertView.findViewById(R.id.edit);
				viewHolder.checkBox=(CheckBox) convertView.findViewById(R.id.item_cbk);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (AddressItemViewHolder) convertView.getTag();
			}
			
			viewHolder.nameView.setText(new StringBuilder().append(item.getSjrxm())
					.append("\t\t").append(item.getSjrsjh()).toString());
			// A default address (mrdz "1") is wrapped in the default_address string and rendered
			// as HTML.
			if("1".equals(item.getMrdz())){
				viewHolder.addressView.setText(Html.fromHtml(AddressActivity.this.getString(R.string.default_address,item.getSjrdz())));
			}else{
				viewHolder.addressView.setText(item.getSjrdz());
			}
			// New listeners are bound on every call, so a recycled row always acts on the item now
			// shown.
			viewHolder.deleteView.setOnClickListener(new AddressDeleteClickListener(this, item));
			viewHolder.editView.setOnClickListener(new AddressSetDefaultClickListener(this, item));
			// The checkbox is shown only in select mode. It is checked only when selectedId is
			// non-blank and equals this item's sxh.
			if (mode == MODE_MANAGE) {
				viewHolder.checkBox.setVisibility(View.GONE);
			} else {
				viewHolder.checkBox.setVisibility(View.VISIBLE);
				if (StringUtils.isBlank(selectedId)) {
					viewHolder.checkBox.setChecked(false);
				} else if (StringUtils.equals(selectedId, item.getSxh())) {
					viewHolder.checkBox.setChecked(true);
				} else {
					viewHolder.checkBox.setChecked(false);
				}
				// The row position goes in the tag, because a single shared listener serves every
				// checkbox.
				viewHolder.checkBox.setTag(position);
				viewHolder.checkBox.setOnClickListener(tagClickListener );
			}
			return convertView;
		}
		/**
		 * Created once per adapter as a field initializer and shared by all rows.
		 */
		private View.OnClickListener tagClickListener =new AddressItemTagClickListener(this);
		
		class AddressItemViewHolder {
			TextView nameView;
			TextView addressView;
			TextView deleteView;
			TextView editView;
			CheckBox checkBox;
		}
		
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			// Taps do nothing in manage mode.
			if (mode ==MODE_SELECT) {
				IUAResult item = (IUAResult) parent.getItemAtPosition(position);
				returnSelected(item);
			}
		}
	
		/**
		 * Returns RESULT_OK with the chosen "entity" and the current list wrapped in a Bean, then
		 * closes.
		 */
		void returnSelected(IUAResult item) {
			Intent intent = new Intent();
			intent.putExtra("entity", item);
			intent.putExtra(EXTRA_ADDRESS_LIST, new Bean(AddressActivity.this.adapter.getItems()));
			AddressActivity.this.setResult(RESULT_OK, intent);
			AddressActivity.this.finish();
		}
	    
	}
	
	/**
	 * Asks for confirmation first; only the confirm button runs AddressDeleteDialogListener for
	 * this address.
	 */
	final void onDelete(IUAResult address) {
		DialogManager.getInstance().showMessageDialog(this, "提示", "你确认要删除该地址吗?", 
				"确定", new AddressDeleteDialogListener(this, address), 
				"取消", null);
	}

	void deleteAddress(IUAResult item) {
		// This activity is both the context and the OnDeleteListener, so a completed delete calls
		// onDelete() and refreshes the list.
		DeleteAddressTask.deleteAddress(this, this, item.getSxh(), fzjg, businessType, gnid);
	}
	
	@Override
	public void onDelete() {
		refreshAddresses();
	}

	/**
	 * Opens the list in select mode for a result, so the context must be an Activity for the cast.
	 * The id extra is added only when it is non-blank.
	 */
	public static void start(Context context, String id, int requestCode, String fzjg, String businessType, String gnid) {
		Intent intent = new Intent(context, AddressActivity.class);
		intent.putExtra("mode", MODE_SELECT);
		if (!StringUtils.isBlank(id)) {
			intent.putExtra("id", id);
		}
		intent.putExtra("gnid", gnid);
		intent.putExtra("fzjg", fzjg);
		intent.putExtra("business_type", businessType);
		((Activity)context).startActivityForResult(intent, requestCode);
	}
	
	@Override
	public void onBackPressed() {
		// The result is set before super.onBackPressed finishes, so the caller receives
		// RESULT_CANCELED along with the pre-selected entity (null if absent) and the full list.
		if (mode == MODE_SELECT) {
			Intent intent = new Intent();
			IUAResult result = findAddressBySxh(this.adapter.getItems(), selectedId);
			intent.putExtra(EXTRA_IS_DELETE, result == null);
			intent.putExtra("entity", result);
			intent.putExtra(EXTRA_ADDRESS_LIST, new Bean(AddressActivity.this.adapter.getItems()));
			setResult(RESULT_CANCELED, intent);
		}
		super.onBackPressed();
	}
	
	/**
	 * Linear search by sxh that returns the first match. It returns null when the list is null,
	 * the id is blank or nothing matches.
	 */
	public static IUAResult findAddressBySxh(List<IUAResult> addresses, String id) {
		if (addresses == null || StringUtils.isBlank(id)) return null;
		for (IUAResult address : addresses) {
			if (address.getSxh().equals(id)) {
				return address;
			}
		}
		return null;
	}
	
	/**
	 * Same match rule as findAddressBySxh, but reports only whether a match exists.
	 */
	public static boolean containsAddress(List<IUAResult> addresses, String id) {
		if (addresses == null || StringUtils.isBlank(id)) return false;
		for (IUAResult address : addresses) {
			if (address.getSxh().equals(id)) {
				return true;
			}
		}
		return false;
	}

}
