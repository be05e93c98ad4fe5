/*
 * Lists the vehicles from the app index in AppUserContext and lets the user unbind them or resync
 * their contact details. onCreate takes the index's vehicle list, gives it to VehicleListAdapter
 * on a DelSlideListView, and registers VehicleChangeReceiver so an ACTION_VEHICLE_CHANGED
 * broadcast rebuilds the list. The list's delete callback, onDelete, offers unbinding only for
 * rows whose owner flag is "1". unbindVehicle sends a "1" code with the plate type and number.
 * onDestroy cancels the tasks and unregisters the receiver.
 */
package com.zenmetec.app.ui.activity.mine;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.user.UserManager;
import com.zenmetec.app.manager.vehicle.VehicleManager;
import com.zenmetec.app.serverservices.entity.IAppIndexVehs;
import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.myillegal.MyIllegalAddCarActivity;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.StatusUtils;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.widget.deleteslide.DelSlideListView;
import com.zenmetec.app.ui.widget.deleteslide.SlideActionListener;
import com.zenmetec.app.ui.widget.deleteslide.SlideItemChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * ―  我的账户/机动车信息 ―
 */
public class MyVehicleActivity extends ActionBarActivity implements TitleFragment.RightButtonHost, SlideItemChecker, SlideActionListener{
	
	/**
	 * 0 equals Activity.RESULT_CANCELED, so the check in onActivityResult also matches a child
	 * that finishes without setting a result.
	 */
	public static final int RESULT_REFRESH = 0;
	public static final int REQUEST_ADD_VEHICLE = 1;
	
	public static final String ACTION_VEHICLE_CHANGED = "vehicle_changed";
	
	DelSlideListView vehicleListView;
	
	private VehicleListAdapter adapter;
	private VehicleChangeReceiver receiver;
	
	private UnbindVehicleTask unbindTask;
	
	/**
	 * Starts empty and is replaced by the list from getVehs() when an index is loaded; the adapter
	 * and the receiver share this reference.
	 */
	List<IAppIndexVehs> vehicles = new ArrayList<IAppIndexVehs>();
	DeleteVehicleTask removeTask = null;
	
	private VehicleManager vehicleService = null;
	int selectedIndex = 0;

	/**
	 * Rewritten by every getView call, so it holds whichever row was bound last, not a selected
	 * row.
	 */
	IAppIndexVehs currentVehicle = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.my_vehicle);
		AppPreferences.init(this);
		// Without an app index the list stays empty, and the placeholder set up in bindViews is
		// shown instead.
		if (AppUserContext.hasAppIndex()) {
			vehicles = AppUserContext.appIndexResult.getVehs();
		}

		bindViews();
		vehicleService = Manager.INSTANCE.create(VehicleManager.class);

		IntentFilter filter = new IntentFilter(ACTION_VEHICLE_CHANGED);
		receiver = new VehicleChangeReceiver();
		registerReceiver(receiver, filter);
		adapter = new VehicleListAdapter(this, vehicles);
		adapter.setListener(this);

		vehicleListView.setAdapter(adapter);
		vehicleListView.setSingleTapUpListenner(this);
		vehicleListView.setDeleteListioner(this);
	}
	
	private void bindViews(){
		vehicleListView = (DelSlideListView) findViewById(R.id.list_view);
		
		// setEmptyView makes the list show this placeholder, with its description text replaced,
		// whenever the adapter has no rows.
		View emptyView = findViewById(R.id.list_view_nothing_empty);
		TextView descriptionTextView = (TextView) emptyView.findViewById(R.id.nothing_desc);
		descriptionTextView.setText("您好, 暂无机动车信息");
		vehicleListView.setEmptyView(emptyView);
	}
	
	@Override
	public String getTitleText() {
		return this.getString(R.string.title_activity_my_vehicle);
	}

	@Override
	public void addRightButton(View rightView) {
		// rightView is cast to RelativeLayout below; the image button is aligned to its right edge
		// and centred vertically. A null layout adds nothing.
		if (rightView != null) {
			RelativeLayout.LayoutParams requestCamera = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			requestCamera.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			requestCamera.addRule(RelativeLayout.CENTER_VERTICAL);
			ImageView manageVehicle = (ImageView) LayoutInflater.from(this).
					inflate(R.layout.actionbar_right_btn, null);
			manageVehicle.setOnClickListener(new VehicleRefreshClickListener(this));
			manageVehicle.setImageResource(R.drawable.mine_02);
			((RelativeLayout)rightView).addView(manageVehicle, requestCamera);
		}
	}
	
	final void openAddVehicle(){
		Intent addCarIntent = new Intent(this, MyIllegalAddCarActivity.class);
		startActivityForResult(addCarIntent, REQUEST_ADD_VEHICLE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// If the list is still null or empty when the add screen returns code 0, this activity
		// closes instead of showing the empty placeholder.
		if(requestCode == REQUEST_ADD_VEHICLE && resultCode == RESULT_REFRESH){
			if(null == vehicles || vehicles.isEmpty()){
				this.finish();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		TaskUtils.cancelTask(removeTask);
		TaskUtils.cancelTask(unbindTask);
		
		unregisterReceiver(receiver);
	}
	
	@Override
	public void onSingleTapUp() {
	}

	/**
	 * Only index 0 is handled: it closes any open slide and redraws the rows. Other values are
	 * ignored.
	 */
	public void onClick(int which) {
		switch (which) {
			case 0:
				vehicleListView.resetSlide();
				adapter.notifyDataSetChanged();
				break;
			default:
				break;
		}
	}

	@Override
	public void onDelete(int which) {
		// which is a row position, used directly as an index into vehicles. Owner flag "1" gets a
		// confirmation whose OK goes to VehicleQueryDialogListener with this vehicle. Any other
		// value gets a notice sending the user to a service counter, with no listeners attached.
		final IAppIndexVehs vehicle = vehicles.get(which);
		if ("1".equals(vehicle.getOwner())){
			DialogManager.getInstance().showMessageDialog(this, "解除绑定", "请确认要解绑该机动车？", "确定",
					new VehicleQueryDialogListener(this, vehicle),
					"取消", null);
		} else {
			DialogManager.getInstance().showMessageDialog(this, "解除绑定", "该机动车为他人机动车，请到窗口办理解绑操作！", "确定",
					null,
					"取消", null);
		}
	}

	@Override
	public void onSlideReset() {
	}


	@Override
	public boolean canDelete(int position) {
		// Every row may be slid; the owner check happens later, in onDelete.
		return true;
	}
	
	class VehicleListAdapter extends BaseAdapter{
		final MyVehicleActivity activity = MyVehicleActivity.this;
		
		private Context context;
		SlideActionListener listener;
		
		public void setListener(SlideActionListener listener) {
			this.listener = listener;
		}

		public VehicleListAdapter(Context context, List<IAppIndexVehs> vehicles){
			this.context = context;
			// The list is shared by reference, not copied, and VehicleChangeReceiver also assigns
			// this field directly.
			this.vehicles = vehicles;
		}
		
		/**
		 * Declared after the constructor, but its null initializer runs before the constructor
		 * body, so the list assigned in the constructor is kept.
		 */
		private List<IAppIndexVehs> vehicles = null;
		
		private boolean editMode = false;
		
	    public void setEditMode(boolean edit){
			editMode = edit;
		}
				
		public boolean isEditMode(){
			return editMode;
		}
		
		@Override
		public int getCount() {
			return vehicles.size();
		}

		@Override
		public Object getItem(int position) {
			return vehicles.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		@SuppressLint("InflateParams")
		public View getView(final int position, View convertView, ViewGroup parent) {
			currentVehicle = vehicles.get(position);
			
			VehicleViewHolder holder = null;
			// A new row is inflated, and its child views cached in the tag, only when there is no
			// recycled view to reuse.
			if (null == convertView) {
				holder = new VehicleViewHolder();
				convertView = LayoutInflater.from(MyVehicleActivity.this).inflate(
						R.layout.my_vehicle_list_item, null);
				
				holder.plateNoView = (TextView) convertView.findViewById(R.id.vehicle_no_tv);
				holder.validityView = (TextView) convertView.findViewById(R.id.verify_validity_tv);
				holder.ownerView = (TextView) convertView.findViewById(R.id.owner_tv);
				holder.stateView = (TextView) convertView.findViewById(R.id.vehicle_state_tv);
				holder.deleteImage = (ImageView) convertView.findViewById(R.id.img_delete);
				holder.updateButton = (TextView) convertView.findViewById(R.id.update_btn);
				
				convertView.setTag(holder);
			} else {
				holder = (VehicleViewHolder) convertView.getTag();
			}
			holder.plateNoView.setText(currentVehicle.getHphm());
			// Plate background and text colour both come from StatusUtils, keyed on the plate type
			// hpzl.
			holder.plateNoView.setBackgroundResource(StatusUtils.getStatusIcon(currentVehicle.getHpzl()));
			holder.plateNoView.setTextColor(getResources().getColor(StatusUtils.getStatusColor(currentVehicle.getHpzl())));
			if (currentVehicle.getYxqz() != null) { // 证件有效期
				holder.validityView.setText(currentVehicle.getYxqz());
			} else {
				holder.validityView.setText("");
			}
			
			holder.ownerView.setText(currentVehicle.getSyr());
			holder.stateView.setText(currentVehicle.getZtStr());
			
			// Listeners are rebuilt on every bind because a reused row may now show a different
			// position; the delete icon and the sync link share one listener that carries that
			// position.
			VehicleItemClickListener itemClickListener = new VehicleItemClickListener(this, position);
			holder.deleteImage.setOnClickListener(itemClickListener);
			
			// The sync link is hidden when the user has no phone number or when the vehicle's sjhm
			// already equals it. For example, two different numbers show the link and equal
			// numbers hide it. Both branches set visibility because recycled rows keep their
			// previous state.
			if(TextUtils.isEmpty(AppUserContext.getPhoneNumber())
					|| TextUtils.equals(currentVehicle.getSjhm(), 
							AppUserContext.getPhoneNumber())){
				holder.updateButton.setVisibility(View.GONE);
			} else{
				holder.updateButton.setVisibility(View.VISIBLE);
				holder.updateButton.setText(Html.fromHtml("<u>同步联系方式</u>"));
				holder.updateButton.setOnClickListener(itemClickListener);
			}

			return convertView;
		}
		
		class VehicleViewHolder{
			TextView plateNoView;
			TextView validityView;
			TextView ownerView;
			TextView stateView;
			ImageView deleteImage;
			TextView updateButton;
		}
	}
	
	/**
	 * A null vehicle is ignored. Otherwise any running unbind is cancelled, and a new task passes
	 * "1", the plate type and the plate number, in that order, to UserManager.updateSingleCar.
	 */
	void unbindVehicle(IAppIndexVehs vehicle){
		if(null == vehicle){
			return ;
		}
		
		TaskUtils.cancelTask(unbindTask);
		unbindTask = new UnbindVehicleTask(this);
		unbindTask.execute("1", vehicle.getHpzl(), vehicle.getHphm());
	}
	
	/**
	 * Passes its first two params to VehicleManager.unbindVehicle. On success it broadcasts the
	 * home refresh action and shows a toast saying data is being refreshed.
	 */
	class DeleteVehicleTask extends BaseAsyncTask<String, Integer, String>{
		
		public DeleteVehicleTask(Context context) {
			super(context);
		}

		@Override
		protected String runRequest(String... params)
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			return vehicleService.unbindVehicle(params[0], params[1]);
		}

		@Override
		protected void onSuccess(ResponseObject<String> response) {
			sendBroadcast(new Intent("com.zenmetec.app.ui.activity.home.reFreshDataBroadCoastReceiver"));
			ToastUtils.showToast(MyVehicleActivity.this, "删除成功！正在刷新数据...");
		}

		@Override
		protected void onFailure(ResponseObject<String> response) {
			ToastUtils.showToast(context, "" + response.getMessage());
		}
	}
	
	class VehicleChangeReceiver extends BroadcastReceiver{
	
		@Override
		public void onReceive(Context context, Intent intent) {
			// The list is emptied and refilled in place from the app index, or left empty if no
			// index is loaded, and then the adapter redraws.
			vehicles.clear();
			if (AppUserContext.hasAppIndex()) {
				vehicles.addAll(AppUserContext.appIndexResult.getVehs());
			}
			adapter.vehicles = vehicles;
			adapter.notifyDataSetChanged();
		}
		
	}
	
	private class UnbindVehicleTask extends BaseAsyncTask<String, Integer, String>{

		private UserManager service;
		
		public UnbindVehicleTask(Context context) {
			super(context);
			// service is always null at this point, so every task creates its own UserManager.
			if(null == service){
				service = Manager.INSTANCE.create(UserManager.class);
			}
		}

		@Override
		protected String runRequest(String... params)
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			return service.updateSingleCar(params[0], params[1], params[2]);
		}

		@Override
		protected void onSuccess(ResponseObject<String> response) {
			// The server's result text is shown on success; the list itself is not changed here.
			ToastUtils.showToast(context, response.getData());
		}

		@Override
		protected void onFailure(ResponseObject<String> response) {
			ToastUtils.showToast(context, response.getMessage());
		}
		
	}
}
