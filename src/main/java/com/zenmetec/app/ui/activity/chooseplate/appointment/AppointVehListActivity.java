/*
 * Lists the vehicles returned by VehAppointManager.getAllVehicles and starts an appointment check
 * when a row is tapped. onCreate creates the manager and an empty VehPlateAppointEntity, binds the
 * list to vehEntities, and runs LoadVehListTask, whose result replaces vehEntities and refreshes
 * VehListAdapter. A tap goes through VehItemClickListener to onVehicleSelected, which stores the
 * vehicle's getFzjg value in the static VehAppointManager.deptCode and runs ApplyAppointTask. If
 * the check returns the name of ResponseCode.C100000, that task opens ProtocolActivity at once.
 * Otherwise it opens it after a confirm dialog handled by DialogConfirmListener. In both cases the
 * intent carries plateEntity wrapped in a Bean and AppointChooseSiteActivity as the next class.
 */
package com.zenmetec.app.ui.activity.chooseplate.appointment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseCode;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.vehicle.VehAppointManager;
import com.zenmetec.app.services.entity.vehicle.appointplate.XnyAppointVehEntity;
import com.zenmetec.app.services.entity.vehicle.appointplate.XnyVehList;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.chooseplate.ProtocolActivity;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.entity.Bean;
import com.zenmetec.app.ui.entity.changeplate.VehPlateAppointEntity;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.utils.BaseAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 新能源汽车列表
 */
public class AppointVehListActivity extends ActionBarActivity implements View.OnClickListener,TitleFragment.RightButtonHost{

	private ListView listView;
	private View emptyView;
	private VehAppointManager appointService;
	private LoadVehListTask loadTask;
	private ApplyAppointTask submitTask;
	private VehListAdapter vehAdapter;
	
	
	/**
	 * Filled with the tapped vehicle in onVehicleSelected and handed to the next screen wrapped in
	 * a Bean; it is created in initService, so it is non-null after onCreate.
	 */
	VehPlateAppointEntity plateEntity;
	/**
	 * VehItemClickListener reads rows from this field by position, so it must stay the same list
	 * the adapter shows; LoadVehListTask.onSuccess reassigns both together.
	 */
	List<XnyAppointVehEntity> vehEntities = new ArrayList<XnyAppointVehEntity>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_view_2);
		initService();
		initViews();
		loadVehicles();
	}

	private void loadVehicles() {
		// Passes any earlier load to TaskUtils.cancelTask before a new task replaces loadTask.
		TaskUtils.cancelTask(loadTask);
		loadTask = new LoadVehListTask(this);
		loadTask.execute();
	}

	private void initService() {
		appointService = Manager.INSTANCE.create(VehAppointManager.class);
		plateEntity = new VehPlateAppointEntity();
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.list_view);	
		Button nextBtn = (Button) findViewById(R.id.next_btn);	
		// The shared layout's next button is hidden; this screen moves on through row taps
		// instead.
		nextBtn.setVisibility(View.GONE);
		vehAdapter = new VehListAdapter(this, vehEntities);
		listView.setAdapter(vehAdapter);
	    
  	    emptyView = findViewById(R.id.nothing_view);
    	// ListView shows nothing_view while the adapter's count is 0, for example before the load
    	// returns or when it returns no vehicles.
    	listView.setEmptyView(emptyView);
    	listView.setOnItemClickListener(new VehItemClickListener(this));
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		 // Both requests started from this screen are handed to TaskUtils.cancelTask when it is
		 // destroyed.
		 TaskUtils.cancelTask(loadTask);
		 TaskUtils.cancelTask(submitTask);
	}
	
	@Override
    public String getTitleText() {
        return "新能源汽车列表";
    }
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.next_btn:
			
			break;

		default:
			break;
		}
		
	}

	@Override
	public void addRightButton(View rightView) {
		TitleFragment.addRightText(this, "预约结果", rightView);
	}

	/**
	 * Starts AppointChangeResultActivity with no extras.
	 */
	public void toRight(View view) {
		Intent intent = new Intent(this, AppointChangeResultActivity.class);
		startActivity(intent);
	}
	
	/**
	 * A null entity does nothing. deptCode is set first because ApplyAppointTask.onSuccess and
	 * DialogConfirmListener later read it from the static field, not from the entity.
	 */
	void onVehicleSelected(XnyAppointVehEntity vehEntity) {
		if(vehEntity != null){
			VehAppointManager.deptCode = vehEntity.getFzjg();
			if(plateEntity != null){
				plateEntity.vehEntity = vehEntity;
			}
			// The previous check is passed to TaskUtils.cancelTask before a new task replaces
			// submitTask.
			TaskUtils.cancelTask(submitTask);
			submitTask = new ApplyAppointTask(this);
			// The five values go in this order because runRequest forwards params[0] to params[4]
			// to checkVehState in the same positions; reordering either side swaps the arguments.
			submitTask.execute(
					vehEntity.getClsbdh(), 
					vehEntity.getYhpzl(), 
					vehEntity.getYhphm(), 
					vehEntity.getFzjg(), 
					vehEntity.getLsh());
		}
	}
    
	//获取新能源车辆列表
    class LoadVehListTask extends BaseAsyncTask<String, Integer, XnyVehList> {

		public LoadVehListTask(Context context) {
			super(context);
		}

		@Override
		protected XnyVehList runRequest(String... params)
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			return appointService.getAllVehicles();
		}

		@Override
		protected void onSuccess(ResponseObject<XnyVehList> responseObject) {
			// The field itself is reassigned, not only the adapter's reference, because
			// VehItemClickListener looks rows up in activity.vehEntities; if only the adapter
			// changed, a tap would index the old empty list.
			vehEntities = responseObject.getData().getXnyVehList();
			vehAdapter.updateEntities(vehEntities);
		}

		@Override
		protected void onFailure(ResponseObject<XnyVehList> responseObject) {
			// A failed load shows the response message with one confirm button and no listener,
			// and the list stays as it was.
			DialogManager.getInstance().showNoticeDialog(
					context, responseObject.getMessage(), "确定", null, null, null);
		}
    }
    
    //申请预约
    class ApplyAppointTask extends BaseAsyncTask<String, Integer, String>{
    	// outer activity, also used by DialogConfirmListener
    	AppointVehListActivity activity;
		public ApplyAppointTask(Context context) {
			super(context);
			this.activity = AppointVehListActivity.this;
		}

		@Override
		protected String runRequest(String... params)
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			return appointService.checkVehState(
					params[0],
					params[1],
					params[2],
					params[3],
					params[4]);
		}

		@Override
		protected void onSuccess(ResponseObject<String> responseObject) {
			String checkCode = responseObject.getData();
			// The result code is compared with the name of ResponseCode.C100000; a match opens the
			// protocol screen at once.
			if(TextUtils.equals(checkCode, ResponseCode.C100000.name())){
				Intent intent = ProtocolActivity.createIntent(
						false, VehAppointManager.deptCode, "1017");
				intent.setClass(context, ProtocolActivity.class);
				intent.putExtra("class", AppointChooseSiteActivity.class);
				intent.putExtra("title", "换发号牌业务须知");
				intent.putExtra("entity", new Bean(plateEntity));
				activity.startActivity(intent);
			} else {
				// Any other code becomes the dialog text, and confirming it through
				// DialogConfirmListener builds the same ProtocolActivity intent, so both branches
				// end on that screen.
				DialogManager.getInstance().showNoticeDialog(
						context, checkCode, "确定", 
						new DialogConfirmListener(this), null, null);
			}
		}

		@Override
		protected void onFailure(ResponseObject<String> responseObject) {
			// A failed check only shows the message; plateEntity still holds the tapped vehicle
			// until a later tap overwrites it.
			DialogManager.getInstance().showNoticeDialog(
					context, responseObject.getMessage(), "确定", null, null, null);
		}
    	
    }
    
   // 车辆列表适配器类
    class VehListAdapter extends BaseAdapter{
    	private List<XnyAppointVehEntity> entities;
        private Context context;
    	
		public VehListAdapter(Context context,List<XnyAppointVehEntity> entities)
        {
    		this.context = context;
    		this.entities = entities;
        }
    	
    	/**
    	 * Swaps in the new list reference and asks the ListView to redraw.
    	 */
    	public void updateEntities(List<XnyAppointVehEntity> entities){
    		this.entities = entities;
    		notifyDataSetChanged();
    	}

        @SuppressLint("InflateParams")
        @Override
		public View getView(int position, View convertView, ViewGroup parent)
        {
            VehListAdapter.ViewHolder holder;
            // Each row is inflated once and its child views are cached in a ViewHolder stored as
            // the tag, so recycled rows skip the findViewById lookups.
            if (convertView == null)
            {
                // With a null parent, the root layout parameters of the row layout are not
                // applied; the SuppressLint above silences the lint warning for this.
                convertView = LayoutInflater.from(context).inflate(R.layout.hpyy_car_list_item, null);

                holder = new VehListAdapter.ViewHolder();
                holder.plateNumberView = (TextView) convertView.findViewById(R.id.hphm_textView);
                holder.plateTypeView = (TextView) convertView.findViewById(R.id.hpzl_textView);
                holder.brandView = (TextView) convertView.findViewById(R.id.clpp_textView);
                holder.statusView = (TextView) convertView.findViewById(R.id.clzt_textView);
                holder.flagView = (ImageView) convertView.findViewById(R.id.flag_imageView);

                convertView.setTag(holder);
            }
            else
            {
                holder = (VehListAdapter.ViewHolder) convertView.getTag();
            }

            final XnyAppointVehEntity entity = entities.get(position);

            holder.plateNumberView.setText(entity.getYhphm());
            holder.plateTypeView.setText(entity.getYhpzlStr());
            holder.brandView.setText(entity.getClpp());
            // Only the exact string "1" shows the booked label; null or any other value shows the
            // unbooked label, while VehItemClickListener lets only "0" proceed.
            if("1".equals(entity.getSfyy()))
            	holder.statusView.setText("已预约");
            else
            	holder.statusView.setText("未预约");
            
            holder.flagView.setImageResource(R.drawable.go_right);

            return convertView;
        }

        @Override
        public int getCount()
        {
            return entities.size();
        }

        @Override
        public Object getItem(int position)
        {
            return entities.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            // The row position serves as its id.
            return position;
        }
        
        class ViewHolder
        {
            TextView plateNumberView;
            TextView plateTypeView;
            TextView brandView;
            TextView statusView;
            ImageView flagView;
        }
        
    	
    }
}
