/*
 * Shows one vehicle's violation records for a chosen kind and year. The plate, plate type, year
 * and kind codes come from intent extras, a LoadSurveilInfoTask fetches the records through
 * SurveilService.getIllegalDetails, and SurveilInfoAdapter renders each one as time, place,
 * description, fine and points with a paid marker. The title is the plate followed by the kind
 * name. A failed request only shows a toast and leaves the list empty.
 */
package com.zenmetec.app.ui.activity.myillegal;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.user.SurveilService;
import com.zenmetec.app.serverservices.entity.violation.ISurveilInfoBean;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.FormUtils;
import com.zenmetec.app.ui.utils.HtmlColorUtils;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.RequestDialogProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 违法历史详情
 */
public class MyIllegalViostaDetail extends ActionBarActivity{

	ListView listView;
	LoadSurveilInfoTask loadTask;
	SurveilService illegalService;
	/**
	 * Starts as an empty list so the adapter always has a list, even when the server returns no
	 * rows.
	 */
	List<ISurveilInfoBean> surveilInfos = new ArrayList<ISurveilInfoBean>();
	/**
	 * violationCode (the kind chosen on the statistics page) is sent in the request; violationType
	 * only names it.
	 */
	String plate,plateType,year,violationType,violationCode;
	SurveilInfoAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myilegal_viosta_detail);
		illegalService = Manager.INSTANCE.create(SurveilService.class);
		initViews();
		// The extras must be read before the task runs, because execute takes the field values as
		// they stand at that moment.
		readIntentExtras();
		loadTask = new LoadSurveilInfoTask(this);
		loadTask.setDialogProvider(new RequestDialogProvider());
		// Request arguments are plate, plate type, year, and the kind chosen, in that order.
		loadTask.execute(plate,plateType,year,violationCode);
	}
	
	void initViews(){
		listView = (ListView)findViewById(R.id.lv);
	}
	
	void readIntentExtras(){
		plate = getIntent().getStringExtra("hphm");
		plateType = getIntent().getStringExtra("hpzl");
		year = getIntent().getStringExtra("year");
		violationCode = getIntent().getStringExtra("wffz");
		violationType = getIntent().getStringExtra("wflb");
	}
	
	@Override
	public String getTitleText() {
		String plate = getIntent().getStringExtra("hphm");
		String title = getIntent().getStringExtra("wflb");
		// This is plain concatenation, so a missing extra appears in the title as the text "null".
		return plate+title;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	class LoadSurveilInfoTask extends BaseAsyncTask<String,Integer,List<ISurveilInfoBean>>{

		public LoadSurveilInfoTask(Context context)
		{
			super(context);
		}
		
		@Override
		protected List<ISurveilInfoBean> runRequest(String... params)
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			 
				List<ISurveilInfoBean> ret = illegalService.getIllegalDetails(params[0], params[1], params[2],params[3]);
				return ret;			 
		}

		@Override
		protected void onSuccess(ResponseObject<List<ISurveilInfoBean>> respObj) {
			// A null or empty result keeps the current list, which on first load is the initial
			// empty one, so the screen shows no rows.
			if(respObj.getData() == null || respObj.getData().size()==0){
			}else{
				surveilInfos = respObj.getData();
			}
			// A new adapter is created and set on every success.
			adapter = new SurveilInfoAdapter(MyIllegalViostaDetail.this, surveilInfos);
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}

		@Override
		protected void onFailure(ResponseObject<List<ISurveilInfoBean>> respObj) {
			// A session-expired code shows the generic no-data toast, and any other failure shows
			// the server's message.
			if (FormUtils.isSessionExpiredCode(respObj.getCode())) {
				ToastUtils.showToastResource(context, R.string.no_data);
			}else {
				ToastUtils.showToast(context, respObj.getMessage());
			}
		}
				
	}
	
	/**
	 * Renders a list it does not copy; the list must not be null, because getCount and getItem
	 * read it directly.
	 */
	private class SurveilInfoAdapter extends BaseAdapter
	{
		private Context context;
		private List<ISurveilInfoBean> items;
		
		public SurveilInfoAdapter(Context context, List<ISurveilInfoBean> items) {
			super();
			this.context = context;
			this.items = items;
		}
		
		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are just positions, since the rows have no stable key.
			return position;
		}


		class ViewHolder
		{
			TextView timeTextView;
			TextView addressTextView;
			TextView illegalTextView;
			TextView fineTextView;
			ImageView handledIcon;
			ImageView cameraIcon;
		}
		
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			ViewHolder holder = null;
			// A recycled row reuses the ViewHolder stored in its tag, so findViewById runs only
			// when a row is newly inflated.
			if (convertView == null)
			{
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.my_illegal_4_one_car_listview_item, null);
				holder.timeTextView = (TextView)convertView.findViewById(R.id.my_illegal_4_one_car_listview_item_time_tv);
				holder.addressTextView = (TextView)convertView.findViewById(R.id.my_illegal_4_one_car_listview_item_address_tv);
				holder.illegalTextView = (TextView)convertView.findViewById(R.id.my_illegal_4_one_car_listview_item_illegal_tv);
				holder.fineTextView = (TextView)convertView.findViewById(R.id.my_illegal_4_one_car_listview_item_fakuan_tv);
				holder.handledIcon = (ImageView)convertView.findViewById(R.id.my_illegal_4_one_car_listview_item_chulibiaoji_iv);
				holder.cameraIcon = (ImageView)convertView.findViewById(R.id.my_illegal_4_one_car_listview_item_shexiang_iv);
				convertView.setTag(holder);
			}else
			{
				holder = (ViewHolder)convertView.getTag();
			}
			
			ISurveilInfoBean entity = items.get(position);

				// A null field shows as empty text after its label.
				holder.timeTextView.setText("时间："+FormUtils.nullToEmpty(entity.getWfsj()));
				holder.addressTextView.setText("地点："+FormUtils.nullToEmpty(entity.getWfdz()));
				holder.illegalTextView.setText("违法："+FormUtils.nullToEmpty(entity.getWfms()));
				
				// Builds one line of HTML. For example, a fine of "200" and points of "3" give a
				// red 200 followed by 元, two tabs, then a red 3 followed by 分. A value of "0" is
				// shown in green instead, and a null or empty value leaves only its label.
				String fakuan = "罚款：";
				if(entity.getFkje() != null&& entity.getFkje().length()>0){
					if("0".equals(entity.getFkje())){
						fakuan+=(HtmlColorUtils.colorText("#8eb32c", "0")+"元");
					}else{
						fakuan+=(HtmlColorUtils.colorText("#ff0000", entity.getFkje())+"元");
					}
				}else{
					fakuan+="";
				}
				
				fakuan+="\t\t记分：";
				if(entity.getWfjfs() != null&& entity.getWfjfs().length()>0){
					if("0".equals(entity.getWfjfs())){
						fakuan+=(HtmlColorUtils.colorText("#8eb32c", "0")+"分");
					}else{
						fakuan+=(HtmlColorUtils.colorText("#ff0000",entity.getWfjfs())+"分");
					}
				}else{
					fakuan+="";
				}
				// Html.fromHtml turns the colour markup from HtmlColorUtils into styled text.
				holder.fineTextView.setText(Html.fromHtml(fakuan));
				
				// The camera icon is hidden on every row.
				holder.cameraIcon.setVisibility(View.GONE);
				// A paid flag of "1" shows wf_08, and any other value, including null, shows
				// wf_27.
				if ("1".equals(FormUtils.nullToEmpty(entity.getJkbj()))) {
					holder.handledIcon.setImageResource(R.drawable.wf_08);
				}else{
					holder.handledIcon.setImageResource(R.drawable.wf_27);
				}
			
			return convertView;
		}
	}
	
}
