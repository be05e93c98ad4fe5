/*
 * Shows the new-energy vehicles that can change plates, lets the user pick one, and sends that
 * choice to the server, whose answer decides the next screen. Each resume clears the selection and
 * reloads the list through LoadVehicleListTask. That task stores the init data in the shared
 * VehPlateChangeEntity and hands the same new list to both the activity and the adapter. Tapping a
 * row marks only that entity as selected. The next button copies its hpzl, hphm and clsbdh into
 * the entity and runs PlateChangeSubmitTask, whose result type picks the activity to open.
 */
package com.zenmetec.app.ui.activity.chooseplate.changeplate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.vehicle.VehChangePlateManager;
import com.zenmetec.app.services.entity.vehicle.XuanHaoThreeBean;
import com.zenmetec.app.services.entity.vehicle.changeplate.AppvehhpxhInitResult;
import com.zenmetec.app.services.entity.vehicle.changeplate.HuanPaiOneBean;
import com.zenmetec.app.services.entity.vehicle.changeplate.HuanPaiThreeBean;
import com.zenmetec.app.services.entity.vehicle.changeplate.HuanPaiTwoBean;
import com.zenmetec.app.services.entity.vehicle.changeplate.HuanPaiZeroBean;
import com.zenmetec.app.services.entity.vehicle.changeplate.XnyChangeVehEntity;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.carplate.VehPlateFinishActivity;
import com.zenmetec.app.ui.activity.chooseplate.ProtocolActivity;
import com.zenmetec.app.ui.activity.chooseplate.XhTotalEntity;
import com.zenmetec.app.ui.entity.Bean;
import com.zenmetec.app.ui.entity.changeplate.VehPlateChangeEntity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;
import com.zenmetec.app.ui.dialog.manager.DialogManager;

import java.util.ArrayList;
import java.util.List;

public class VehChangeCarListActivity extends ActionBarActivity implements View.OnClickListener {

	private ListView listView;
	private View emptyView;
	/**
	 * The adapter and the activity start out holding the same vehicles list object. The load task
	 * later gives both of them the new list.
	 */
	VehicleListAdapter adapter;
	private LoadVehicleListTask loadTask;
	PlateChangeSubmitTask submitTask;

	private VehPlateChangeEntity plateChangeEntity;
	/**
	 * The item click handler reads this list by position, so it must be the list the adapter
	 * shows. That is why the load task replaces this field and the adapter's list together.
	 */
	List<XnyChangeVehEntity> vehicles = new ArrayList<XnyChangeVehEntity>();
	/**
	 * Null until a row is tapped. While it is null, the next button only shows a toast.
	 */
	XnyChangeVehEntity selectedVehicle;
	int selectedPosition = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, so the flag already holds when the base class's onCreate
		// runs.
		this.finishOnScreenOff = true;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_view_2);
		readIntentEntity();
		initViews();
	}

	private void readIntentEntity() {
		// Falls back to an empty entity when no extra is passed, so later code can write into
		// plateChangeEntity without null checks.
		plateChangeEntity = (VehPlateChangeEntity) getIntent().getSerializableExtra("entity");
		if (plateChangeEntity == null) {
			plateChangeEntity = new VehPlateChangeEntity();
		}
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.list_view);

		Button nextButton = (Button) findViewById(R.id.next_btn);
		nextButton.setOnClickListener(this);
		// 初始化车辆列表适配器
		adapter = new VehicleListAdapter(this, vehicles);
		listView.setAdapter(adapter);
		// 列表没有数据时显示
		emptyView = findViewById(R.id.nothing_view);
		// The ListView shows nothing_view in place of rows whenever the adapter count is zero.
		listView.setEmptyView(emptyView);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				XnyChangeVehEntity vehicle = vehicles.get(position);
				selectedPosition = position;
				// Single selection: the flag is cleared on every entity first, so at most one
				// entity in the list is marked.
				for (int i = 0; i < vehicles.size(); i++) {
					vehicles.get(i).setSelected(false);
				}
				vehicle.setSelected(true);
				selectedVehicle = vehicle;
				// Passing the same list only triggers notifyDataSetChanged, which redraws the
				// check images of all rows.
				adapter.setVehicles(vehicles);
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels both tasks when the screen is destroyed, whichever of them is still running.
		TaskUtils.cancelTask(submitTask);
		TaskUtils.cancelTask(loadTask);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Selection is reset on every resume, including when coming back from a later screen. The
		// list is fetched again, and the old entity may not be in the reloaded list.
		selectedVehicle = null;
		selectedPosition = -1;
		loadVehicleList();
	}

	private void loadVehicleList() {
		// Cancels any earlier load first, so only the latest request fills the list.
		TaskUtils.cancelTask(loadTask);
		loadTask = new LoadVehicleListTask(this);
		loadTask.execute();
	}

	@Override
	public String getTitleText() {
		return "新能源汽车列表";
	}

	@Override
	public void onClick(View paramView) {
		switch (paramView.getId()) {
		case R.id.next_btn:
			if (selectedVehicle == null) {
				ToastUtils.showToast(this, "请选择换牌车辆");
			} else {
				// The three fields are copied into the shared entity before the msg check, so they
				// are set even when the notice dialog ends the flow.
				plateChangeEntity.hpzl = selectedVehicle.getHpzl();
				plateChangeEntity.hphm = selectedVehicle.getHphm();
				plateChangeEntity.clsbdh = selectedVehicle.getClsbdh();
				// A vehicle with a non-empty msg is not submitted. The message is shown instead,
				// and confirming it clears initResult and closes this screen.
				if (TextUtils.isEmpty(selectedVehicle.getMsg())) {
					TaskUtils.cancelTask(submitTask);
					submitTask = new PlateChangeSubmitTask(this);
					// Argument order hpzl, hphm, clsbdh matches params[0], params[1] and params[2]
					// in runRequest.
					submitTask.execute(selectedVehicle.getHpzl(), selectedVehicle.getHphm(), selectedVehicle.getClsbdh());
				} else {
					DialogManager.getInstance().showNoticeDialog(VehChangeCarListActivity.this, selectedVehicle.getMsg(), "确定",
							new DialogButtonListener() {

								@Override
								public boolean onClick(View view) {
									plateChangeEntity.initResult = null;
									finish();
									return true;
								}
							}, null, null);
				}
			}
			break;
		}
	}

	// 提交所选车辆，根据返回结果跳转到对应页面
	class PlateChangeSubmitTask extends BaseAsyncTask<String, Integer, Object> {
		private VehChangePlateManager vehicleService = Manager.INSTANCE.create(VehChangePlateManager.class);

		public PlateChangeSubmitTask(Context context) {
			super(context);
		}

		@Override
		protected Object runRequest(String... params) throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			// 第一步后台数据验证
			return vehicleService.getApproveIndex(params[0], params[1], params[2]);
		}

		@Override
		protected void onSuccess(ResponseObject<Object> response) {
			// getApproveIndex returns an untyped object. The instanceof chain maps each bean type
			// to a next screen and stores zero, one or two on the entity first. A type that
			// matches none of the four leaves intent null, so nothing opens.
			Object data = response.getData();
			Intent intent = null;

			if (plateChangeEntity != null) {
				if (data instanceof HuanPaiZeroBean) {
					plateChangeEntity.zero = (HuanPaiZeroBean) data;
					intent = new Intent(context, VehChangeConfirmActivity.class);
					intent.putExtra("entity", plateChangeEntity);
				} else if (data instanceof HuanPaiOneBean) {
					plateChangeEntity.one = (HuanPaiOneBean) data;
					// 打开第一步详情页面
					intent = ProtocolActivity.createIntent(false, VehChangePlateManager.deptCode, "1019");
					intent.setClass(context, ProtocolActivity.class);
					intent.putExtra("class", VehChangeDetailActivity.class);
					intent.putExtra("title", "换发号牌业务须知");
					intent.putExtra("entity", new Bean(plateChangeEntity));
				} else if (data instanceof HuanPaiTwoBean) {
					plateChangeEntity.two = (HuanPaiTwoBean) data;
					// 打开第二步确认页面
					intent = new Intent(context, VehChangeConfirmActivity.class);
					intent.putExtra("entity", plateChangeEntity);
				} else if (data instanceof HuanPaiThreeBean) {
					// 打开选号结果页面
					intent = new Intent(context, VehPlateFinishActivity.class);
					// The three branch does not pass the entity. It sends an XhTotalEntity whose
					// three field is built from the bean.
					intent.putExtra("entity", buildXhTotal((HuanPaiThreeBean) data));
				}
			}
			if (null != intent)
				startActivity(intent);
		}

		private XhTotalEntity buildXhTotal(HuanPaiThreeBean dataResult) {
			XhTotalEntity xhTotal = new XhTotalEntity();
			xhTotal.three = XuanHaoThreeBean.createThree(dataResult);
			return xhTotal;
		}

		@Override
		protected void onFailure(ResponseObject<Object> response) {
			// Failures show the server message in a notice dialog with no button listener.
			DialogManager.getInstance().showNoticeDialog(context, response.getMessage(), "确定", null, null, null);
		}

	}

	// 加载可换牌的新能源车辆列表
	class LoadVehicleListTask extends BaseAsyncTask<String, Integer, AppvehhpxhInitResult> {
		private VehChangePlateManager vehicleService = Manager.INSTANCE.create(VehChangePlateManager.class);

		public LoadVehicleListTask(Context context) {
			super(context);
		}

		@Override
		protected AppvehhpxhInitResult runRequest(String... paramVarArgs) throws ServiceExecuteException,
				ServiceResultException, ServiceNetworkFailedException {
			return vehicleService.getInitInfo();
		}

		@Override
		protected void onSuccess(ResponseObject<AppvehhpxhInitResult> response) {
			if (plateChangeEntity != null) {
				// 保存初始化数据
				plateChangeEntity.initResult = response.getData();
			}
			// The server list replaces the activity field as well as the adapter's list, keeping
			// the click handler's positions in step with the rows. Selection was already reset in
			// onResume.
			vehicles = response.getData().getXnyvehlist();
			adapter.setVehicles(response.getData().getXnyvehlist());
		}

		@Override
		protected void onFailure(ResponseObject<AppvehhpxhInitResult> response) {
			ToastUtils.showToast(context, response.getMessage());
		}
	}

	class VehicleListAdapter extends BaseAdapter {

		private Context context;

		private List<XnyChangeVehEntity> vehicles;

		public VehicleListAdapter(Context context, List<XnyChangeVehEntity> vehicles) {
			super();
			this.context = context;
			this.vehicles = vehicles;
		}

		/**
		 * Replaces the backing list reference and redraws.
		 */
		public void setVehicles(List<XnyChangeVehEntity> vehicles) {
			this.vehicles = vehicles;
			notifyDataSetChanged();
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;

			// Rows are inflated only when there is no recycled view. The child lookups are kept in
			// a ViewHolder stored as the view's tag, so reused rows skip findViewById.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.hpyy_car_list_item, null);
				holder = new ViewHolder();
				holder.hphmView = (TextView) convertView.findViewById(R.id.hphm_textView);
				holder.hpzlView = (TextView) convertView.findViewById(R.id.hpzl_textView);
				holder.clppView = (TextView) convertView.findViewById(R.id.clpp_textView);
				holder.clztView = (TextView) convertView.findViewById(R.id.clzt_textView);
				holder.flagView = (ImageView) convertView.findViewById(R.id.flag_imageView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			XnyChangeVehEntity vehicle = vehicles.get(position);

			holder.hphmView.setText(vehicle.getHphm());
			holder.hpzlView.setText(vehicle.getHpzlStr());
			holder.clppView.setText(vehicle.getClpp1());
			holder.clztView.setText(vehicle.getHpztStr());
			// The flag image follows the entity's selected flag, which the item click handler
			// maintains.
			if (vehicle.isSelected()) {
				holder.flagView.setImageResource(R.drawable.choose);
			} else {
				holder.flagView.setImageResource(R.drawable.choose_02);
			}
			return convertView;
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
			// Row ids are simply positions, so they change when the list is replaced.
			return position;
		}

		class ViewHolder {

			TextView hphmView;

			TextView hpzlView;

			TextView clppView;

			TextView clztView;

			ImageView flagView;

		}
	}

}
