/*
 * Lists all provinces and passes the tapped one to the host activity. onAttach requires the
 * activity to implement ProvinceSelectListener and obtains the AddressService from Manager.
 * onCreateView binds the adapter, which is also the click listener, and starts a ProvinceLoadTask.
 * The task fills the adapter or toasts the failure message, and it is cancelled on reload, detach
 * and destroy.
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
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.entity.address.EmsProvinceEntity;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.service.address.AddressService;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.adapter.MyBaseAdapter;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;

import java.util.List;

public class ProvinceListFragment extends Fragment {

	class ProvinceListAdapter extends MyBaseAdapter<EmsProvinceEntity> {

		int padding = 0;
		
		public ProvinceListAdapter(Context context) {
			super(context);
			// Fragment.getResources() needs the fragment attached, which holds at both places the
			// adapter is built, since they run after onAttach.
			padding = getResources().getDimensionPixelOffset(R.dimen.pad_normal);
		}

		@Override
		public View getView(int position, View convertview, ViewGroup parent) {
			EmsProvinceEntity province = this.items.get(position);
			// A TextView is built only when no recycled row is given. The text is set on every
			// call, and concatenating with "" makes a null province name show as the text "null".
			if(null==convertview){
				TextView tv = new TextView(getActivity());
				tv.setPadding(padding, padding, padding, padding);
				convertview = tv;
			}
			((TextView)convertview).setText(""+province.getProvinceName());
			return convertview;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The cast cannot fail because onAttach throws for any host that does not implement
			// ProvinceSelectListener.
			EmsProvinceEntity province = (EmsProvinceEntity)parent.getItemAtPosition(position);
			((ProvinceSelectListener)getActivity()).onProvinceSelected(province);
		}
	}
	
	class ProvinceLoadTask extends BaseAsyncTask<String, Integer, List<EmsProvinceEntity>>{

		public ProvinceLoadTask(Context context) {
			super(context);
		}

		@Override
		protected List<EmsProvinceEntity> runRequest(String... params)
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			// The request takes no input, so params is ignored. That is why loadProvinces calls
			// execute() with no arguments and reads no fragment arguments.
			return service.getProvinceList();
		}

		@Override
		protected void onSuccess(ResponseObject<List<EmsProvinceEntity>> result) {
			adapter.replaceAll(result.getData());
			// Without this call the ListView keeps drawing the old rows.
			adapter.notifyDataSetChanged();
		}

		@Override
		protected void onFailure(
				ResponseObject<List<EmsProvinceEntity>> result) {
			ToastUtils.showToast(getActivity(), result.getMessage());
		}
		
	}
	
	public interface ProvinceSelectListener{
		public void onProvinceSelected(EmsProvinceEntity province);
	}
	
	private ProvinceListAdapter adapter;
	private ListView listView;
	private AddressService service;
	
	private ProvinceLoadTask task;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if(!(activity instanceof ProvinceSelectListener)){
			throw new IllegalStateException("use ProvinceListFragment,Activity must implement SelectProvinceListener");
		}
		service = Manager.INSTANCE.create(AddressService.class);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The adapter outlives the view, so when onCreateView runs again the rebuilt list reuses
		// it and its loaded provinces.
		if(null==adapter){
			adapter = new ProvinceListAdapter(getActivity());
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.list_view, null);
		listView = (ListView) v.findViewById(R.id.list_view);
		if(null==adapter){
			adapter = new ProvinceListAdapter(getActivity());
		}
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(adapter);
		loadProvinces();
		return v;
	}
	
	private void loadProvinces(){
		// Cancelling the earlier task first keeps two loads from writing into one adapter when the
		// view is rebuilt.
		TaskUtils.cancelTask(task);
		task = new ProvinceLoadTask(getActivity());
		task.execute();
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		// Cancelling stops a late result from calling getActivity() after the activity is gone;
		// onDestroy repeats the cancel.
		TaskUtils.cancelTask(task);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		TaskUtils.cancelTask(task);
	}
}
