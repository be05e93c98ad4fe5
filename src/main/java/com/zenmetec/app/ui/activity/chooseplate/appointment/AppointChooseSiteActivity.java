/*
 * Shows the service sites for a plate appointment and passes the chosen site on to the date step.
 * onCreate reads the appointment entity from the intent, which is wrapped in a Bean here. It then
 * builds the list and adapter, and starts a SiteQueryTask keyed by the vehicle's plate type. When
 * the task succeeds, the adapter's list is swapped and the rows are redrawn. The Next button goes
 * on to AppointChooseDateActivity only once selectedSite has been set, and it carries the entity
 * with its placeSite filled in.
 */
package com.zenmetec.app.ui.activity.chooseplate.appointment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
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
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.vehicle.VehAppointManager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.services.entity.vehicle.appointplate.HpyyPlaceSite;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.entity.Bean;
import com.zenmetec.app.ui.entity.changeplate.VehPlateAppointEntity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;

import java.util.ArrayList;
import java.util.List;

public class AppointChooseSiteActivity extends ActionBarActivity
	implements View.OnClickListener
{
	private ListView listView;
	SiteAdapter siteAdapter;
	
	private View emptyView;
	private VehPlateAppointEntity entity; //更改业务信息实体
	
	private SiteQueryTask siteTask;
	/**
	 * The site the user picked. It stays null until a row is chosen, and onClick blocks the next
	 * step while it is null.
	 */
	HpyyPlaceSite selectedSite;
	
	/**
	 * Starts out empty and is handed to the adapter by reference. onSuccess later points this
	 * field at the server's list and gives the same list to the adapter.
	 */
	List<HpyyPlaceSite> sites = new ArrayList<HpyyPlaceSite>();
	/**
	 * -1 stands for no row selected.
	 */
	int selectedIndex = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Set before super.onCreate, so the base class already sees true for the whole of its own
		// onCreate.
		finishOnScreenOff = true;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_view_2);
		readIntentEntity();
		initViews();
		queryPlaceSites();
	}

	private void queryPlaceSites()
	{
		// Without a vehicle entity there is no plate type to query, so no request is sent and the
		// list stays empty.
		if (entity != null && entity.vehEntity != null)
		{
			// Cancels any query still running so that only one task can fill the adapter.
			TaskUtils.cancelTask(siteTask);
			siteTask = new SiteQueryTask(this);
			siteTask.execute(entity.vehEntity.getYhpzl());
		}
	}

	private void readIntentEntity()
	{
		// The extra is expected to be a Bean whose getObj holds the entity. If the extra is
		// missing, the getObj call throws a NullPointerException.
		entity = (VehPlateAppointEntity) ((Bean)getIntent().getSerializableExtra("entity")).getObj();
	}

	private void initViews()
	{
		listView = (ListView) findViewById(R.id.list_view);
		((Button) findViewById(R.id.next_btn)).setOnClickListener(this);
		siteAdapter = new SiteAdapter(this, sites);
		listView.setAdapter(siteAdapter);
		emptyView = findViewById(R.id.nothing_view);
		// The nothing_view shows whenever the adapter is empty, including the time before the
		// first result arrives.
		listView.setEmptyView(emptyView);
		listView.setOnItemClickListener(new SiteItemClickListener(this));
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Cancels the pending query when the screen goes away.
		TaskUtils.cancelTask(siteTask);
	}

	@Override
	public String getTitleText()
	{
		return "选择网点";
	}

	@Override
	public void onClick(View v)
	{
		if (v.getId() == R.id.next_btn)
		{
			if (selectedSite == null)
			{
				DialogManager.getInstance().showNoticeDialog(this, "请选择网点地址", "确定",
						null, null, null);
			} else
			{
				// The entity is put into the next intent directly, not wrapped in a Bean.
				entity.placeSite = selectedSite;
				startActivity(new Intent(this, AppointChooseDateActivity.class)
						.putExtra("entity", entity));
			}
		}	
	}

	/**
	 * 网点列表查询异步任务
	 */
	private class SiteQueryTask extends BaseAsyncTask<String, Integer, List<HpyyPlaceSite>>
	{
		private VehAppointManager service = Manager.INSTANCE
				.create(VehAppointManager.class);

		public SiteQueryTask(Context context)
		{
			super(context);
		}

		@Override
		protected List<HpyyPlaceSite> runRequest(String... params) throws ServiceExecuteException,
				ServiceResultException, ServiceNetworkFailedException
		{
			return service.getPlaceSites(params[0]);
		}

		@Override
		protected void onSuccess(ResponseObject<List<HpyyPlaceSite>> result)
		{
			// Only a non-empty list replaces the data. An empty result keeps the current rows, so
			// an empty list keeps showing the empty view.
			if (result != null && result.getData().size() > 0)
			{
				sites = result.getData();
				siteAdapter.setSites(result.getData());
			}
		}

		@Override
		protected void onFailure(ResponseObject<List<HpyyPlaceSite>> result)
		{
			// Shows the failure message from the response in a dialog with a single confirm
			// button.
			DialogManager.getInstance().showNoticeDialog(context, result.getMessage(), "确定", null, null, null);
		}
		
	}

	/**
	 * ListView数据适配器
	 */
	class SiteAdapter extends BaseAdapter
	{
		Context context;
		private List<HpyyPlaceSite> sites;
		/**
		 * One listener is shared by the address and phone views of every row. Each view's tag
		 * holds its site, which tells the listener which row was tapped.
		 */
		private View.OnClickListener clickListener = new SiteActionClickListener(this);
		public SiteAdapter(Context context, List<HpyyPlaceSite> sites)
		{
			this.context = context;
			this.sites = sites;
		}
		
		public void setSites(List<HpyyPlaceSite> sites)
		{
			this.sites = sites;
			// Asks the ListView to rebind all visible rows against the new list.
			this.notifyDataSetChanged();
		}

		@Override
		public int getCount()
		{
			return sites.size();
		}

		@Override
		public Object getItem(int position)
		{
			return sites.get(position);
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
			SiteViewHolder holder;
			// A new row is inflated only when there is no view to recycle. The holder caches the
			// child lookups in the view's tag, so later binds skip findViewById.
			if (convertView == null) 
			{
				convertView = LayoutInflater.from(context).inflate(
						R.layout.hpyy_site_list_item, null);
				holder = new SiteViewHolder();
				holder.titleTv = (TextView) convertView.findViewById(R.id.title_tv);
				holder.siteTv = (TextView) convertView.findViewById(R.id.site_tv);
				holder.mobileTv = (TextView) convertView.findViewById(R.id.mobile_tv);
				holder.flagView = (ImageView) convertView.findViewById(R.id.flag_imageView);
				convertView.setTag(holder);
			} else
			{
				holder = (SiteViewHolder) convertView.getTag();
			}
			
			HpyyPlaceSite site = sites.get(position);
			holder.titleTv.setText(site.getWdmc());
			// A blank address also clears the text, tag and listener. Otherwise a recycled row
			// would keep the previous site's address and stay clickable.
			if (!TextUtils.isEmpty(site.getLxdz()))
			{
				holder.siteTv.setText(site.getLxdz());
				holder.siteTv.setTag(site);
				holder.siteTv.setOnClickListener(clickListener);
			} else
			{
				holder.siteTv.setText(null);
				holder.siteTv.setTag(null);
				holder.siteTv.setOnClickListener(null);
			}

			if (!TextUtils.isEmpty(site.getLxdh()))
			{
				// The phone number is wrapped in <u> tags so it shows underlined as a link. A
				// blank number clears the view the same way the address does.
				Spanned span = Html
						.fromHtml("<u>" + site.getLxdh() + "</u>");
				holder.mobileTv.setText(span);
				holder.mobileTv.setTag(site);
				holder.mobileTv.setOnClickListener(clickListener);
			} else
			{
				holder.mobileTv.setText(null);
				holder.mobileTv.setTag(null);
				holder.mobileTv.setOnClickListener(null);
			}

			// The flag image reflects the site's own selected flag, not selectedIndex.
			if (site.isSelected())
			{
				holder.flagView.setImageResource(R.drawable.choose);
			} else
			{
				holder.flagView.setImageResource(R.drawable.choose_02);
			}
			
			return convertView;
		}

		class SiteViewHolder
		{
			TextView titleTv;
			TextView siteTv;
			TextView mobileTv;
			ImageView flagView;
			
		}
		
	}
}
