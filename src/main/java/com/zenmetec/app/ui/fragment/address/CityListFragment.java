/*
 * Lists the cities of one province and passes the tapped city to the host activity. onAttach
 * requires the activity to implement CitySelectListener and creates the AddressService.
 * onCreateView binds the adapter, which is also the click listener, and starts a CityLoadTask for
 * the "provinceId" argument. The task fills the adapter or toasts the failure message, and it is
 * cancelled on reload, detach and destroy.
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
import com.zenmetec.app.manager.entity.address.EmsCityEntity;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.service.address.AddressService;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.adapter.MyBaseAdapter;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;

import java.util.List;

public class CityListFragment extends Fragment {

	public interface CitySelectListener{
		public void onCitySelected(EmsCityEntity city);
	}
	
	class CityListAdapter extends MyBaseAdapter<EmsCityEntity>{

		int padding = 0;
		
		public CityListAdapter(Context context) {
			super(context);
			// Both places that build the adapter run after onAttach, so getActivity() is non-null
			// here.
			padding = getActivity().getResources().getDimensionPixelOffset(R.dimen.pad_normal);
		}

		@Override
		public View getView(int position, View convertview, ViewGroup parent) {
			EmsCityEntity city = this.items.get(position);
			// A TextView is built only when the list offers no recycled row. The text is set on
			// every call, and concatenating with "" makes a null city name show as the text
			// "null".
			if(null==convertview){
				TextView tv = new TextView(getActivity());
				tv.setPadding(padding, padding, padding, padding);
				convertview = tv;
			}
			((TextView)convertview).setText(""+city.getCityName());
			return convertview;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The cast cannot fail because onAttach throws for any host that does not implement
			// CitySelectListener.
			EmsCityEntity city = (EmsCityEntity)parent.getItemAtPosition(position);
			((CitySelectListener)getActivity()).onCitySelected(city);
		}
	}
	
	class CityLoadTask extends BaseAsyncTask<String, Integer, List<EmsCityEntity>>{

		public CityLoadTask(Context context) {
			super(context);
		}

		@Override
		protected List<EmsCityEntity> runRequest(String... params)
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			final String provinceId=params[0];
			return service.getCityList(provinceId);
		}

		@Override
		protected void onSuccess(ResponseObject<List<EmsCityEntity>> result) {
			adapter.replaceAll(result.getData());
			// Without this call the ListView keeps drawing the old rows.
			adapter.notifyDataSetChanged();
		}

		@Override
		protected void onFailure(
				ResponseObject<List<EmsCityEntity>> result) {
			ToastUtils.showToast(getActivity(), result.getMessage());
		}
		
	}
	
	private CityListAdapter adapter;
	private ListView listView;
	private AddressService service;
	
	private CityLoadTask task;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if(!(activity instanceof CitySelectListener)){
			throw new IllegalStateException("use CityListFragment,Activity must implement SelectCityListener");
		}
		service = new AddressService();
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The adapter outlives the view, so when onCreateView runs again the rebuilt list reuses
		// it and its loaded cities.
		if(null==adapter){
			adapter = new CityListAdapter(getActivity());
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.list_view, null);
		listView = (ListView) v.findViewById(R.id.list_view);
		if(null==adapter){
			adapter = new CityListAdapter(getActivity());
		}
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(adapter);
		loadCities();
		return v;
	}
	
	private void loadCities(){
		// Cancelling the earlier task first keeps two loads from writing into one adapter when the
		// view is rebuilt.
		TaskUtils.cancelTask(task);
		task = new CityLoadTask(getActivity());
		Bundle params = getArguments();
		// The fragment must be created with an arguments Bundle holding "provinceId". With no
		// arguments, getString is called on null and throws.
		final String provinceId = params.getString("provinceId");
		task.execute(provinceId);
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
