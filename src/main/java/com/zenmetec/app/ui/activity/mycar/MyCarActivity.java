/*
 * Shows the user's bound vehicles: a header with the vehicle count and the summed pending and
 * overdue counts, and a list whose rows VehicleListAdapter fills. On creation the data comes from
 * the launching intent. On each onRefresh call from the receiver registered in onCreate, it comes
 * from AppUserContext instead. The activity owns the vehicle list and the width fields that the
 * adapter writes and splitStatusRows reads. The header's spinning image starts in initViews and is
 * stopped by VehicleTaskCallback.onFinish.
 */
package com.zenmetec.app.ui.activity.mycar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.vehicle.VehicleManager;
import com.zenmetec.app.serverservices.entity.IAppIndexResult;
import com.zenmetec.app.serverservices.entity.IAppIndexVehs;
import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.myillegal.MyIllegalAddCarActivity;
import com.zenmetec.app.ui.adapter.ListBaseAdapter;
import com.zenmetec.app.ui.broadcastreceiver.ShouldRefreshDataBroadcaseReceiver;
import com.zenmetec.app.ui.entity.Bean;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.utils.ScreenUtils;
import com.zenmetec.app.ui.utils.task.VehicleListTask;

import java.util.ArrayList;
import java.util.List;

public class MyCarActivity extends ActionBarActivity implements ShouldRefreshDataBroadcaseReceiver.DataRefreshListener, TitleFragment.RightButtonHost{
	
	private static final int REQUEST_ADD_CAR = 666;
	
	private VehicleManager vehicleApi;
	
	private ListView listView;
	ListBaseAdapter<?> adapter;
	
	
	private RelativeLayout headLayout;			       // 标题布局
	private RelativeLayout headIconLayout;			   // 小图标布局
	private TextView       boundCountText;			   // 绑定机动车数量
	private TextView       pendingCountText;  		   // 待办
	private TextView       overdueCountText;		   // 逾期
	
	/**
	 * Intent extra keys read by loadVehicles on creation: vehicle count, pending total and overdue
	 * total.
	 */
	public static final String EXTRA_VEHICLE_COUNT = "WDJDC";
	public static final String EXTRA_DB_COUNT = "JDCDB";
	public static final String EXTRA_YQ_COUNT = "JDCYQ";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_car);
		AppPreferences.init(this);
		vehicleApi = Manager.INSTANCE.create(VehicleManager.class);
	    refreshReceiver = ShouldRefreshDataBroadcaseReceiver.register(this, this);
		initRotateAnimation();
		initViews();
	}
	
    private RotateAnimation rotateAnimation ;
	
	private void initRotateAnimation() {
		rotateAnimation = new RotateAnimation(0.0f, 359.0f,
				Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF,0.5f);
		rotateAnimation.setDuration(100);
		rotateAnimation.setFillAfter(true);
		rotateAnimation.setRepeatCount(Animation.INFINITE);
	}
	
	/**
	 * Shared with the adapter, which reads rows from it by position, so a later reload must change
	 * this object rather than replace it.
	 */
	List<IAppIndexVehs> vehicles = new ArrayList<IAppIndexVehs>();
	
	/**
	 * With update false it rebuilds the list from AppUserContext.appIndexResult and sums getDbsl
	 * and getYqsl over every vehicle. With update true it takes the three counts from the intent
	 * extras and the list from the Bean. For example, two vehicles with pending 1 and 0 and
	 * overdue 0 and 2 give header counts 1 and 2, which selects my_car_unusual and jtc_02; only
	 * totals of 0 and 0 select the normal pair.
	 */
	private void loadVehicles(boolean update, Intent intent) {
		int vehicleCount = 0;
		int dbsl = 0;
		int yqsl = 0;
		if (!update) {
			IAppIndexResult iAppIndexResult = AppUserContext.appIndexResult;
			vehicles.clear();
			vehicles.addAll(iAppIndexResult.getVehs());
			vehicleCount = vehicles.size();
			for (IAppIndexVehs vehs : vehicles) {
				dbsl += vehs.getDbsl();
				yqsl += vehs.getYqsl();
			}
		} else {
			vehicleCount = intent.getIntExtra(MyCarActivity.EXTRA_VEHICLE_COUNT, 0);
			dbsl = intent.getIntExtra(MyCarActivity.EXTRA_DB_COUNT, 0);
			yqsl = intent.getIntExtra(MyCarActivity.EXTRA_YQ_COUNT, 0);
			// Precondition: the intent must carry a Bean under "entity" whose object is a List of
			// IAppIndexVehs. This assigns a new list object instead of filling the old one.
			vehicles = (List<IAppIndexVehs>) ((Bean) intent.getSerializableExtra("entity")).getObj();
		}
		boundCountText.setText("您绑定了"+vehicleCount+"辆机动车");
		pendingCountText.setText("待办 "+dbsl);
		overdueCountText.setText("逾期 "+yqsl);
		if (dbsl == 0 && yqsl == 0) {
			headLayout.setBackgroundResource(R.color.my_car_normal);
			headIconLayout.setBackgroundResource(R.drawable.jtc_01);
		} else {
			headLayout.setBackgroundResource(R.color.my_car_unusual);
			headIconLayout.setBackgroundResource(R.drawable.jtc_02);
		}
	}
	
	private void initViews() {
		listView = (ListView) findViewById(R.id.my_cat_listView);
		headLayout = (RelativeLayout) findViewById(R.id.my_car_listview_head_layout);
		boundCountText = (TextView) findViewById(R.id.my_car_listview_head_1_tv);
		pendingCountText = (TextView) findViewById(R.id.my_car_listview_head_2_1_tv);
		overdueCountText = (TextView) findViewById(R.id.my_car_listview_head_2_2_tv);
		headIconLayout = (RelativeLayout) findViewById(R.id.my_car_listview_head_iv);
		circleImage = (ImageView) findViewById(R.id.my_car_listview_head_cicle_iv);
		circleImage.startAnimation(rotateAnimation);
		// Runs before the adapter is built because this branch assigns a new vehicles list, and
		// the adapter must be created with that list.
		loadVehicles(true, getIntent());
        adapter = new VehicleListAdapter(this, this, vehicles);
		listView.setAdapter(adapter);
	}


	@Override
	public void addRightButton(View rightAddView) {
		if (rightAddView != null) {
			RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			View rightAddButton = LayoutInflater.from(this).inflate(R.layout.actionbar_right_btn, null);
			((ImageView)rightAddButton).setImageResource(R.drawable.mine_02);
			((RelativeLayout)rightAddView).addView(rightAddButton,rightParams);
		}
	}
	
	public void toRight(View view) {
		Intent intent = new Intent(this,MyIllegalAddCarActivity.class);
		startActivityForResult(intent, REQUEST_ADD_CAR);
	}
	
	VehicleListTask taskRunner;

	VehicleListTask.VehicleListListener taskCallback = new VehicleTaskCallback(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the list task and removes the receiver registered in onCreate.
		TaskUtils.cancelTask(taskRunner);
		unregisterReceiver(this.refreshReceiver);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

    /**
     * 每一个项目的viewHolder
     */
	class VehicleViewHolder {
		
		RelativeLayout item1Layout;		//检验状态项
		View item1Line;
		RelativeLayout item2Layout;		//报废项
		LinearLayout insuranceLayout;			//车辆报废项
		View insuranceLine;
		LinearLayout jdcztLayout;		//机动车状态
		TextView jdcztText;				//机动车状态(文本)
		TextView plateText;				//号牌号码
		TextView brandText;				//品牌型号
		TextView typeText;				//号牌种类
		MyTextView inspectionStatusText;	//检验状态
		ImageView inspectionArrow;			//检验跳转箭头
		MyTextView scrapStatusText;   	// 报废状态
		ImageView scrapArrow;           // 向右跳转
		TextView validityText;			//检验有效期至
		
		
	}
    
    /**
     * 一行状态标签的水平布局
     */
	class StatusRowLayout extends LinearLayout {

		public StatusRowLayout(Context context) {
			super(context);
			setOrientation(LinearLayout.HORIZONTAL);
			setGravity(Gravity.RIGHT);
		}
	}

	
	/**
	 * Width of the jdczt label text, measured once by the adapter; a value below 1 means it has
	 * not been measured yet.
	 */
	float jdcztWidth = 0;				// 车辆状态栏文字宽度
	float iconWidth = ScreenUtils.dp2px(this, 24f);    		// 图标宽度
	float iconSpacing = ScreenUtils.dp2px(this, 5f);	// 图标左边距
	float paddingWidth = ScreenUtils.dp2px(this, 12f);   	// 左右边距
	float marginWidth = ScreenUtils.dp2px(this, 16f);	// 车辆记录条目左右边距
	
	/**
	 * Written by the adapter for each row just before fillStatusLayout, and read by
	 * splitStatusRows as the pixel limit for one line of tags.
	 */
	float availableWidth = 0;			// 可用于填充的区域空间
	float screenWidth = 0;  			// 屏幕宽度
	
	/**
	 * Character limit per row: a tag this long or longer always sits alone, and a row counts as
	 * full once its tags reach this many characters.
	 */
	final int charLimit = 9;			// 一行容纳字符上限
	
	
	/**
	 * 分行显示所有状态项
	 */
	LinearLayout fillStatusLayout(String status, LinearLayout layout) {
		// Old tags are removed first because list rows are recycled; with a null status the layout
		// is left empty and null is returned.
		layout.removeAllViews();
		ArrayList<ArrayList<String>> rows = splitStatusRows(status);
		if (rows == null || rows.size() == 0) {
			layout = null;
			return layout;
		}
		for (ArrayList<String> rowTexts : rows) {
			StatusRowLayout rowLayout = new StatusRowLayout(this);
			for (String text : rowTexts) {
				MyTextView textView = new MyTextView(this);
				textView.setText(text);
				// Only a tag equal to 正常 gets corners_green_bg; every other tag keeps MyTextView's
				// corners_red_bg.
				if(text.equals("正常")){
					textView.setBackgroundResource(R.drawable.corners_green_bg);
				}
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(ScreenUtils.dp2px(this, 6f), 2, 0, 2);
				textView.setLayoutParams(params);
				rowLayout.addView(textView);
			}
			layout.addView(rowLayout);
		}
		return layout;
	}
	
	/**
	 * 确定状态的行数以及每行显示的文字信息
	 */
	private ArrayList<ArrayList<String>> splitStatusRows(String status) {
		// Splits the comma-separated status into rows, starting with one empty row. A tag starts a
		// new row, or fills the last row if that row is still empty, when it has charLimit or more
		// characters or when adding it to the last row would exceed availableWidth. Otherwise it
		// joins the first row that isRowFull accepts. For example, with ample width, tags of 5, 4
		// and 2 characters give rows [5, 4] and [2], because the first row reaches 9 characters
		// and is full.
		ArrayList<ArrayList<String>> rows = new ArrayList<ArrayList<String>>();
		ArrayList<String> rowTexts = new ArrayList<String>();
		
		if (status == null) {
			return null;
		} else {
			rows.add(rowTexts);
		}
		
		String[]statuss = status.split(",");
		float nowLength = 0;
		for (int i = 0; i < statuss.length; i++) {
			float totalLength = 0;
			for (String text : rows.get(rows.size() - 1)) {
				nowLength = measureTextWidth(text);
				totalLength = totalLength + nowLength;
			}
			nowLength = measureTextWidth(statuss[i]);
			// The 30 px is added once for the new tag, not once per tag already in the row.
			totalLength = totalLength + nowLength + 30;
			if (statuss[i].length() >= charLimit || totalLength > this.availableWidth) {
				if (rows.get(rows.size() - 1).size() == 0) {
					rows.get(rows.size() - 1).add(statuss[i]);
				} else {
					rowTexts = new ArrayList<String>();
					rowTexts.add(statuss[i]);
					rows.add(rowTexts);
				} 
			}
			
			
			else if (statuss[i].length() < charLimit) {
				boolean needNewRow = true;
				// Earlier rows are tried first, so a short tag can land above a longer tag that
				// came before it.
				for (ArrayList<String> texts : rows) {
					if (isRowFull(texts)) {
						continue;
					} else {
						texts.add(statuss[i]);
						needNewRow = false;
						break;
					}
				}
				if (needNewRow) {
					rowTexts = new ArrayList<String>();
					rowTexts.add(statuss[i]);
					rows.add(rowTexts);
				}
			}
		}
		return rows;
	}
	
	/**
	 * 这一行文字是否已经达到行字符上限
	 */
	private boolean isRowFull(ArrayList<String> rowTexts) {
		// Counts characters, not pixels: a row is full once its tags total charLimit characters,
		// e.g. 5 + 4 = 9; an empty row is never full.
		if (rowTexts.size() == 0) {
			return false;
		}
		int totalLength = 0;
		for (String text : rowTexts) {
			totalLength = totalLength + text.length();
			if (totalLength >= charLimit){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 测量文字宽度
	 */
	private float measureTextWidth(String text) {
		// Measures with the paint of a throwaway MyTextView so that widths match the tags
		// fillStatusLayout adds; null or empty text measures 0.
		if (text == null || text.equals("")) {
			return 0;
		}
		MyTextView textView = new MyTextView(this);
		textView.setText(text);
        TextPaint textPaint = textView.getPaint();
        float w = Layout.getDesiredWidth(text, 0, text.length() - 1, textPaint);
        return w;
	}

	@Override
	public String getTitleText() {
		return getString(R.string.my_car);
	}
	ImageView circleImage;
	private ShouldRefreshDataBroadcaseReceiver refreshReceiver ;
	@Override
	public void onRefresh(Intent refreshIntent) {
		// Reloads from AppUserContext into the same list object the adapter uses, then redraws the
		// rows.
		loadVehicles(false, null);
		adapter.notifyDataSetChanged();
	}
}
