/*
 * Lists the vehicles linked to the user. onCreate starts LoadVehiclesTask with a request dialog,
 * and reloadVehicles repeats it without one. Each result replaces the contents of the vehicles
 * list that VehListAdapter was given, then notifies the adapter. SelectVehicleTask checks a
 * vehicle's link and, on success, opens AnchoredTranspcorpsListActivity with it, while
 * SaveVehicleTask unlinks a vehicle and reloads the list.
 */
package com.zenmetec.app.ui.fragment.mine.anchored;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.entity.user.anchored.AnchoredVehUIEntity;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.user.AnchoredVehManager;
import com.zenmetec.app.services.entity.user.AnchoredVehEntity;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.mine.anchored.AnchoredTranspcorpsListActivity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.NoDialogProvider;
import com.zenmetec.app.ui.utils.callback.RequestDialogProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 关联机动车列表界面
 */
public class AnchoredJdcFragment extends Fragment {

	private View rootView;
	private ListView listView;

	private AnchoredVehManager vehicleService;
	private LoadVehiclesTask loadTask;
	private BaseAdapter adapter;

	/**
	 * The adapter holds this same list instance, so loads clear and refill it in place rather than
	 * assigning a new list.
	 */
	List<AnchoredVehEntity> vehicles = new ArrayList<AnchoredVehEntity>();
	
	/**
	 * Package-private; onDestroy cancels selectTask along with loadTask.
	 */
	SelectVehicleTask selectTask;
	SaveVehicleTask saveTask;
	
	/**
	 * One wrapper is reused for every selection; SelectVehicleTask overwrites its vehicle before
	 * putting it in the intent.
	 */
	private AnchoredVehUIEntity vehicleEntity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		vehicleService = Manager.INSTANCE.create(AnchoredVehManager.class);
		
		vehicleEntity = new AnchoredVehUIEntity();
		
		// The first load starts here, with a visible request dialog, as soon as the fragment is
		// created.
		loadTask = new LoadVehiclesTask(getActivity());
		loadTask.setDialogProvider(new RequestDialogProvider());
		loadTask.execute();
	}

	public void reloadVehicles() {
		// getActivity() returns null when the fragment is not attached, so calls while detached do
		// nothing; the running load is cancelled so only the newest one fills the list.
		if (isAdded()) {
			TaskUtils.cancelTask(loadTask);
			loadTask = new LoadVehiclesTask(getActivity());
			loadTask.setDialogProvider(new NoDialogProvider());
			loadTask.execute();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.common_listview_divider_is_null, null);
		listView = (ListView) rootView.findViewById(R.id.common_listview);
		// The adapter gets this fragment, the activity and the shared vehicles list.
		adapter = new VehListAdapter(this, getActivity(), vehicles);
		listView.setAdapter(adapter);

		return rootView;
	}

	public static AnchoredJdcFragment newInstance(Bundle args) {
		AnchoredJdcFragment f = new AnchoredJdcFragment();
		f.setArguments(args);
		return f;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		TaskUtils.cancelTask(loadTask);
		TaskUtils.cancelTask(selectTask);
	}

	class SaveVehicleTask extends BaseAsyncTask<String, Integer, String>
	{

		public SaveVehicleTask(Context context) {
			super(context);
		}

		@Override
		protected String runRequest(String... params) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
			// Despite the class name, this calls unlinkVehicle with the two parameters.
			return vehicleService.unlinkVehicle(params[0], params[1]);
		}

		@Override
		protected void onSuccess(ResponseObject<String> responseObj) {
			// After an unlink the list is reloaded without a dialog, and only while the fragment
			// is still added.
			reloadVehicles();
		}

		@Override
		protected void onFailure(ResponseObject<String> responseObj) {
			ToastUtils.showToast(getActivity(), responseObj.getMessage());
		}
	}
	
	/**
	 * 点击机动车列表
	 */
	class SelectVehicleTask extends BaseAsyncTask<String, Integer, String> {

		private AnchoredVehEntity vehicle;

		public SelectVehicleTask(Context context,AnchoredVehEntity vehicle) {
			super(context);
			this.vehicle = vehicle;
		}

		@Override
		protected String runRequest(String... params) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
			// The link check must succeed before the detail screen opens; on failure only the
			// server message is shown.
			return vehicleService.checkVehicleLink(params[0], params[1]);
		}

		@Override
		protected void onSuccess(ResponseObject<String> responseObj) {
			vehicleEntity.setAnchoredVehEntity(vehicle);
			// Extras: the wrapper under "entity" and true under "trueIsVehfalseIsDrv".
			startActivity(new Intent(getActivity(),
					AnchoredTranspcorpsListActivity.class).putExtra("entity",
					vehicleEntity).putExtra("trueIsVehfalseIsDrv", true));
		}

		@Override
		protected void onFailure(ResponseObject<String> responseObj) {
			ToastUtils.showToast(getActivity(), responseObj.getMessage());
		}
	}
	
	class LoadVehiclesTask extends BaseAsyncTask<String, Integer, List<AnchoredVehEntity>> {

		public LoadVehiclesTask(Context context) {
			super(context);
		}

		@Override
		protected List<AnchoredVehEntity> runRequest(String... params) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
			return vehicleService.queryLinkedVehicles();
		}

		@Override
		protected void onSuccess(ResponseObject<List<AnchoredVehEntity>> responseObj) {
			// A null or empty result clears the list and shows no_data.
			if (responseObj != null && responseObj.getData() != null && responseObj.getData().size() != 0) {
				vehicles.clear();
				vehicles.addAll(responseObj.getData());
				adapter.notifyDataSetChanged();
			} else {
				vehicles.clear();
				adapter.notifyDataSetChanged();
				ToastUtils.showToastResource(context, R.string.no_data);
			}
		}

		@Override
		protected void onFailure(ResponseObject<List<AnchoredVehEntity>> responseObj) {
			// Failure leaves the current list as it is and only shows the message.
			ToastUtils.showToast(context, responseObj.getMessage());
		}
	}

}
