/*
 * Lists the districts of one city and passes the tapped district to the host activity. onAttach
 * requires the activity to implement DistrictSelectListener and creates the AddressService.
 * onCreateView binds the adapter, which is also the click listener, and starts a DistrictLoadTask
 * for the "cityId" argument. Success fills the adapter, one failure code becomes a selection,
 * other failures toast their message, and the task is cancelled on reload, detach and destroy.
 */
package com.zenmetec.app.ui.fragment.address;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseCode;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.entity.address.EmsAreaEntity;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.service.address.AddressService;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.adapter.MyBaseAdapter;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;

import java.util.List;

public class DistrictListFragment extends Fragment {

	public interface DistrictSelectListener {
		public void onDistrictSelected(EmsAreaEntity district);
	}

	class DistrictListAdapter extends MyBaseAdapter<EmsAreaEntity> {

		int padding = 0;
		
		public DistrictListAdapter(Context context) {
			super(context);
			// Both places that build the adapter run after onAttach, so getActivity() is non-null
			// here.
			padding = getActivity().getResources().getDimensionPixelOffset(R.dimen.pad_normal);
		}
		
		@Override
		public View getView(int position, View convertview, ViewGroup parent) {
			EmsAreaEntity district = this.items.get(position);
			// A TextView is built only when no recycled row is given. The text is set on every
			// call, and concatenating with "" makes a null area name show as the text "null".
			if (null == convertview) {
				TextView tv = new TextView(getActivity());
				tv.setPadding(padding, padding, padding, padding);
				convertview = tv;
			}
			((TextView) convertview).setText("" + district.getAreaName());
			return convertview;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The cast cannot fail because onAttach throws for any host that does not implement
			// DistrictSelectListener.
			EmsAreaEntity city = (EmsAreaEntity) parent.getItemAtPosition(position);
			((DistrictSelectListener) getActivity()).onDistrictSelected(city);
		}
	}

	class DistrictLoadTask extends BaseAsyncTask<String, Integer, List<EmsAreaEntity>> {

		public DistrictLoadTask(Context context) {
			super(context);
		}

		@Override
		protected List<EmsAreaEntity> runRequest(String... params)
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			// params[0] is the cityId that loadDistricts passes to execute.
			final String cityId = params[0];
			return service.getAreaList(cityId);
		}

		@Override
		protected void onSuccess(ResponseObject<List<EmsAreaEntity>> result) {
			adapter.replaceAll(result.getData());
			adapter.notifyDataSetChanged();
		}

		@Override
		protected void onFailure(ResponseObject<List<EmsAreaEntity>> result) {
			// The response code is compared with the enum constant's name as a string. For this
			// code no error is shown. Instead, a district with an empty name goes straight to the
			// activity, so the selection completes without the user tapping a row.
			if (ResponseCode.C100008.name().equals(result.getCode())) {
				EmsAreaEntity district = new EmsAreaEntity();
				//C100008 时回传名称为空的地区
				district.setAreaName("");
				((DistrictSelectListener) getActivity()).onDistrictSelected(district);
			} else {
				ToastUtils.showToast(getActivity(), result.getMessage());
			}
		}

	}

	private DistrictListAdapter adapter;
	private ListView listView;
	private AddressService service;

	private DistrictLoadTask task;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (!(activity instanceof DistrictSelectListener)) {
			throw new IllegalStateException(
					"use DistrictListFragment,Activity must implement SelectDistrictListener");
		}
		service = new AddressService();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The adapter outlives the view, so a rebuilt list reuses it and its loaded districts.
		if (null == adapter) {
			adapter = new DistrictListAdapter(getActivity());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.list_view, null);
		listView = (ListView) v.findViewById(R.id.list_view);
		if (null == adapter) {
			adapter = new DistrictListAdapter(getActivity());
		}
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(adapter);
		loadDistricts();
		return v;
	}

	private void loadDistricts() {
		// Cancelling the earlier task first keeps two loads from writing into one adapter when the
		// view is rebuilt.
		TaskUtils.cancelTask(task);
		task = new DistrictLoadTask(getActivity());
		Bundle params = getArguments();
		// The fragment must be created with an arguments Bundle holding "cityId". With no
		// arguments, getString is called on null and throws.
		final String cityId = params.getString("cityId");
		task.execute(cityId);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cancelling stops a late result from calling getActivity() or the listener after the
		// activity is gone; onDestroy repeats the cancel.
		TaskUtils.cancelTask(task);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		TaskUtils.cancelTask(task);
	}
}
