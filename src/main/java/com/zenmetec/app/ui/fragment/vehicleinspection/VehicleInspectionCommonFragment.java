/*
 * Shows one list page of vehicle inspection reservations, filtered by the type, plate type, plate
 * number and issuing office in its arguments. onCreate starts a ListLoadTask for the logged-in
 * user. On success that task refills the results list that InspectionAdapter reads and switches
 * between the list and the no-data layout. reloadByType repeats the fetch for another type string,
 * and onDestroy cancels the list task and the latest QR task.
 */
package com.zenmetec.app.ui.fragment.vehicleinspection;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.vehicle.NsyyManager;
import com.zenmetec.app.serverservices.entity.vehicle.INsyyListResvInfoResult;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.entity.Bean;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.FormUtils;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.NoDialogProvider;
import com.zenmetec.app.ui.utils.callback.RequestDialogProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约查询(已预约、已取消、已完成公共页Fragment)
 */
public class VehicleInspectionCommonFragment extends Fragment {

	private String plateType;
	private String plateNumber;
	private String issuingOffice;
	
	protected ListView listView;
	private RelativeLayout noDataLayout;
	private BaseAdapter adapter;
	private View rootView;
	private NsyyManager service;
	/**
	 * vehicle, type and results are package-private so the adapter and click listeners can read
	 * them. results is only ever filled in place, because the adapter shares the same instance.
	 */
	Bean vehicle;
	int type;
	List<INsyyListResvInfoResult> results = new ArrayList<INsyyListResvInfoResult>();
	
	/**
	 * Expects string arguments under "type", "hpzl", "hphm" and "fzjg", and a Serializable Bean
	 * under "veh".
	 */
	public static VehicleInspectionCommonFragment newInstance(Bundle args) {
		VehicleInspectionCommonFragment fragment = new VehicleInspectionCommonFragment();
		fragment.setArguments(args);
		return fragment;
	}
	
	private ListLoadTask listTask;
	BitmapLoadTask bitmapTask;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		// The "type" argument must parse as an integer, or Integer.valueOf throws
		// NumberFormatException. The raw string is what the request sends.
		type = Integer.valueOf(args.getString("type"));
		plateType = getArguments().getString("hpzl");
		plateNumber = getArguments().getString("hphm");
		issuingOffice = getArguments().getString("fzjg");
		vehicle = (Bean) args.getSerializable("veh");	
		
		// The preferences are initialised before the task reads the username from them.
		AppPreferences.init(getActivity());
		service = Manager.INSTANCE.create(NsyyManager.class);
		
		listTask = new ListLoadTask(getActivity());
		listTask.setDialogProvider(new RequestDialogProvider());
		// The parameters are positional and match getResvList: username, type string, plate type,
		// plate number, issuing office. This first load shows a request dialog, and its callbacks
		// use views that onCreateView creates.
		listTask.execute(AppPreferences.getInstance().getUsername(), getArguments().getString("type"), 
				plateType, plateNumber, issuingOffice);
	}
	
	/**
	 * Does nothing while the fragment is not added. The old list task is passed to
	 * TaskUtils.cancelTask before a new one runs with no dialog. Only the request uses typeS; rows
	 * still render by the type field set in onCreate.
	 */
	public void reloadByType(String typeS){
		if(isAdded()){
			TaskUtils.cancelTask(listTask);
			listTask = new ListLoadTask(getActivity());
			listTask.setDialogProvider(new NoDialogProvider());
			listTask.execute(AppPreferences.getInstance().getUsername(), typeS, 
					plateType, plateNumber, issuingOffice);
		}		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		TaskUtils.cancelTask(listTask);
		TaskUtils.cancelTask(bitmapTask);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.vehicle_inspection_common_listview, null);
		noDataLayout = (RelativeLayout) rootView.findViewById(R.id.no_data_relat_layout);	
		listView = (ListView) rootView.findViewById(R.id.common_listview);
		// The adapter gets the results list itself, so ListLoadTask's later clear and addAll calls
		// appear after notifyDataSetChanged.
		adapter = new InspectionAdapter(this, getActivity(), results);
		listView.setAdapter(adapter);
		return rootView;
	}
	   
	// -----------------------------------------------------------------------------------------------------
	// ListView列表加载区域
	// -----------------------------------------------------------------------------------------------------
	
	/**
	 * 加载ListView数据的异步任务
	 */
	class ListLoadTask extends BaseAsyncTask<String, Integer, List<INsyyListResvInfoResult>> {
		
		public ListLoadTask(Context context) {
			super(context);
			
		}

		@Override
		protected List<INsyyListResvInfoResult> runRequest(String... params) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
			// The service is created again if it is null, so the request does not rely on onCreate
			// having set it.
			if (null == service)
				service = Manager.INSTANCE.create(NsyyManager.class);
			return service.getResvList(params[0], params[1], params[2], params[3], params[4]);
		}

		@Override
		protected void onSuccess(ResponseObject<List<INsyyListResvInfoResult>> responseObject) {
			// Null or empty data counts as no data: the rows are cleared, the list is hidden and
			// the no-data layout is shown. Otherwise the new rows replace the old ones.
			if(null != responseObject.getData() && responseObject.getData().size() != 0){
				noDataLayout.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				results.clear();
				results.addAll(responseObject.getData());
				adapter.notifyDataSetChanged();	
			}else{
				results.clear();
				adapter.notifyDataSetChanged();	
				noDataLayout.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);			
			}					
		}
		
		@Override
		protected void onFailure(ResponseObject<List<INsyyListResvInfoResult>> responseObject) {	
			// An expired-session code is handled like an empty result, with no toast. Any other
			// failure keeps the current rows and shows the response message.
			if(FormUtils.isSessionExpiredCode(responseObject.getCode())){
				results.clear();
				adapter.notifyDataSetChanged();	
				noDataLayout.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);				
			}else{
				ToastUtils.showToast(getActivity(), responseObject.getMessage());
			}			
		}

		@Override
		protected void onRequestCancelled() {
			super.onRequestCancelled();
		}
	}
	   
	/**
	 * 加载二维码的Task
	 */
	class BitmapLoadTask extends BaseAsyncTask<String, Integer, Bitmap> {
	
		private ImageView imageView;
		
		public BitmapLoadTask(Context context, ImageView imageView) {
			super(context);
			this.imageView = imageView;
		}

		@Override
		protected Bitmap runRequest(String... params) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
			if (null == service)
				service = Manager.INSTANCE.create(NsyyManager.class);
			// params hold the row's getXH and getFZJG, in that order.
			return service.getQrCode(params[0], params[1]);
		}

		@Override
		protected void onSuccess(ResponseObject<Bitmap> responseObject) {
			imageView.setImageBitmap(responseObject.getData());
		}
		
		@Override
		protected void onFailure(ResponseObject<Bitmap> responseObject) {		
		}	
		
	}
	
	/**
	 * These are the cached row views for InspectionAdapter. detailLayout is the part shown only
	 * for type 1, and the adapter sizes and fills qrCodeView there.
	 */
	protected class ViewHolder {	
		TextView appointTimeView;
		TextView stateView;   //状态
		TextView plateView;   //预约车辆
		TextView timeView;    //检验时间
		TextView placeView;  //检验地点
		TextView reasonView;
		ImageView qrCodeView;
		Button detailButton;
		Button cancelButton;
		LinearLayout detailLayout;
	}

}
