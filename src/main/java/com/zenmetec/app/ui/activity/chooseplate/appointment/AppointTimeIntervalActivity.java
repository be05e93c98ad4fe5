/*
 * Lets the user pick an inspection time slot for the chosen site and date. onCreate reads the
 * entity from the intent, fills the vehicle and date summary, and binds the slot list. It then
 * queries the slots, but only when both a site and a date are present. The TimeQueryTask hands the
 * returned list to TimeAdapter. The adapter colours each slot's status badge by its zt code and
 * shows a selection flag from the slot's own selected state. The Next button needs selectedTime;
 * it stores the slot in the entity and opens AppointInfoConfirmActivity.
 */
package com.zenmetec.app.ui.activity.chooseplate.appointment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.vehicle.VehAppointManager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.services.entity.vehicle.appointplate.HpyyTimeEntity;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.entity.changeplate.VehPlateAppointEntity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ListViewInScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约更改车牌，选择预约时间段
 */
public class AppointTimeIntervalActivity extends ActionBarActivity
	implements View.OnClickListener
{
	private TextView syrTv;
	private TextView plateNumberTv;
	private TextView brandTv;
	private TextView modelTv;
	private TextView dateTv;
	/**
	 * A ListViewInScrollView is used because the list sits on a page together with the vehicle
	 * summary fields.
	 */
	private ListViewInScrollView timeListView;
	TimeAdapter timeAdapter;

	
	private VehPlateAppointEntity entity;
	private TimeQueryTask queryTask;
	/**
	 * Null until a slot is chosen, and onClick refuses to continue while it is null.
	 */
	HpyyTimeEntity selectedTime;
	/**
	 * The adapter's first list, held by reference. onSuccess replaces both this field and the
	 * adapter's list with the same server list.
	 */
	List<HpyyTimeEntity> times = new ArrayList<HpyyTimeEntity>();
	/**
	 * -1 stands for no slot selected.
	 */
	int selectedIndex = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Assigned before super.onCreate, so the base class sees the flag from the start of its
		// own onCreate.
		finishOnScreenOff = true;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hpyy_choose_time_view);
		readIntentEntity();
		initViews();
		queryTimes();
	}

	private void readIntentEntity()
	{
		// Unlike the site screen, the entity arrives unwrapped, exactly as
		// AppointChooseSiteActivity's onClick put it into the intent.
		entity = (VehPlateAppointEntity) getIntent().getSerializableExtra("entity");
	}

	private void initViews()
	{
		syrTv = (TextView) findViewById(R.id.syr_TextView);
		plateNumberTv = (TextView) findViewById(R.id.hphm_TextView);
		brandTv = (TextView) findViewById(R.id.clpp_TextView);
		modelTv = (TextView) findViewById(R.id.clxh_TextView);
		dateTv = (TextView) findViewById(R.id.yyrq_TextView);
		timeListView = (ListViewInScrollView) findViewById(R.id.my_listView);
		((Button)findViewById(R.id.next_btn)).setOnClickListener(this);
		
		
		// Each summary block is filled only when its part of the entity exists, so missing parts
		// leave their fields blank.
		if (entity != null)
		{
			if (entity.vehEntity != null)
			{
				syrTv.setText(entity.vehEntity.getSyr());
				plateNumberTv.setText(entity.vehEntity.getYhphm());
				brandTv.setText(entity.vehEntity.getClpp());
				modelTv.setText(entity.vehEntity.getClxh());
			}
			
			if (entity.dateEntity != null)
			{
				dateTv.setText(entity.dateEntity.getYyrq());
			}
		}
		
		timeAdapter = new TimeAdapter(this, times);
		timeListView.setAdapter(timeAdapter);
		timeListView.setOnItemClickListener(new TimeItemClickListener(this));
	}

	private void queryTimes()
	{
		// Both the site code and the date are request parameters, so the query is skipped when
		// either is missing.
		if (entity != null && entity.placeSite != null && entity.dateEntity != null)
		{
			// Replaces any earlier query so that two results cannot race into the adapter.
			TaskUtils.cancelTask(queryTask);
			queryTask = new TimeQueryTask(this);
			queryTask.execute(entity.placeSite.getWddm(), entity.dateEntity.getYyrq());
		}
	}

	@Override
	public String getTitleText()
	{
		return "选择时段";
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Cancels the slot query when the screen is destroyed.
		TaskUtils.cancelTask(queryTask);
	}
	
	@Override
	public void onClick(View v)
	{
		if (v.getId() == R.id.next_btn)
		{
			if (selectedTime == null)
			{
				DialogManager.getInstance().showNoticeDialog(this, "请选择检验时间段", "确定",
						null, null, null);
			} else
			{
				// If entity is null, the slot is not stored, but the next screen is still opened
				// with a null extra.
				if (entity != null)
				{
					entity.timeEntity = selectedTime;
				}
				startActivity(new Intent(this, AppointInfoConfirmActivity.class)
					.putExtra("entity", entity));
			}
		}
	}

	/**
	 * 时间段查询异步任务
	 */
	private class TimeQueryTask extends BaseAsyncTask<String, Integer, List<HpyyTimeEntity>>
	{
		private VehAppointManager service = Manager.INSTANCE
				.create(VehAppointManager.class);

		public TimeQueryTask(Context context)
		{
			super(context);
		}

		@Override
		protected List<HpyyTimeEntity> runRequest(String... params) throws ServiceExecuteException,
				ServiceResultException, ServiceNetworkFailedException
		{
			// params[0] is the site code (wddm) and params[1] the appointment date (yyrq), as
			// queueTimes passes them.
			return service.getTimes(params[0], params[1]);
		}

		@Override
		protected void onSuccess(ResponseObject<List<HpyyTimeEntity>> result)
		{
			// Any non-null list is accepted, even an empty one, so a day with no slots clears the
			// list.
			if (result != null && result.getData() != null)
			{
				times = result.getData();
				timeAdapter.setTimes(result.getData());
			}
		}

		@Override
		protected void onFailure(ResponseObject<List<HpyyTimeEntity>> result)
		{
			// Shows the failure message from the response. The list keeps whatever it held before.
			DialogManager.getInstance().showNoticeDialog(context,
					result.getMessage(), "确定", null, null, null);
		}
	}

	/**
	 * 列表数据适配器
	 */
	class TimeAdapter extends BaseAdapter
	{
		private Context context;
		private List<HpyyTimeEntity> times;

		public TimeAdapter(Context context, List<HpyyTimeEntity> times)
		{
			this.context = context;
			this.times = times;
		}

		/**
		 * Swaps the list reference and asks the list to rebind every row.
		 */
		public void setTimes(List<HpyyTimeEntity> times)
		{
			this.times = times;
			this.notifyDataSetChanged();
		}

		@Override
		public int getCount()
		{
			return times.size();
		}

		@Override
		public Object getItem(int position)
		{
			return times.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			TimeViewHolder holder;
			// Rows are inflated only when there is nothing to recycle. The holder in the tag saves
			// the findViewById calls on later binds.
			if (convertView == null) 
			{
				convertView = LayoutInflater.from(context).inflate(
						R.layout.hpyy_time_list_item, null);
				holder = new TimeViewHolder();
				holder.timeTv = (TextView) convertView.findViewById(R.id.time_tv);
				holder.stateTv = (TextView) convertView.findViewById(R.id.state_tv);
				holder.flagView = (ImageView) convertView.findViewById(R.id.flag_imageView);
				convertView.setTag(holder);
			} else
			{
				holder = (TimeViewHolder) convertView.getTag();
			}

			HpyyTimeEntity time = times.get(position);
			// The start and end times are joined with " - ". For example, 14:00 and 15:00 give
			// "14:00 - 15:00".
			holder.timeTv.setText(time.getKsjcsj() + " - " + time.getJsjcsj());
			// yyqk is shown as the status badge text, and zt below picks the badge's colour.
			holder.stateTv.setText(time.getYyqk());
			// zt chooses the badge colour: "0" green, "1" orange, "2" red, "3" dark. Because the
			// constant is compared first, a null zt falls through to the last branch.
			if ("0".equals(time.getZt()))
			{
				holder.stateTv
						.setBackgroundResource(R.drawable.corners_rectangle_green);
			} else if ("1".equals(time.getZt()))
			{
				holder.stateTv
						.setBackgroundResource(R.drawable.corners_rectangle_orange);
			} else if ("2".equals(time.getZt()))
			{
				holder.stateTv
						.setBackgroundResource(R.drawable.corners_rectangle_red);
			} else if ("3".equals(time.getZt()))
			{
				holder.stateTv
						.setBackgroundResource(R.drawable.corners_rectangle_dark);
			} else
			{
				// Any other zt value only sets the text colour to #333333 and leaves the
				// background as it is.
				holder.stateTv.setTextColor(Color.parseColor("#333333"));
			}
			// The flag image follows the slot's own selected flag: zc_05 when selected, zc_06
			// otherwise.
			if (time.isSelected())
			{
				holder.flagView.setImageResource(R.drawable.zc_05);
			} else
			{
				holder.flagView.setImageResource(R.drawable.zc_06);
			}

			return convertView;
		}

		class TimeViewHolder
		{
			ImageView flagView;
			TextView timeTv;
			TextView stateTv;

		}

	}
}
