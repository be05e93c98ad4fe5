/*
 * Shows one vehicle's traffic-violation records for the plate number and plate type passed in the
 * intent extras "hphm" and "hpzl". onCreate binds the views, wires four status tabs and the list
 * adapter, then runs QueryIllegalTask for filter index 0. Each tab or filter-dialog choice goes
 * through selectTab, which stores a 0-based selectedIndex and reruns the query with it. On success
 * the task refills the shared surveilList and rewrites the header counts, or shows an empty
 * message that getStatusText builds for the same index. The two header areas hand the plate to
 * vehicle-check and fine-payment tasks, and the finish callbacks either open the handling screen
 * or close this one.
 */
package com.zenmetec.app.ui.activity.myillegal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.user.SurveilService;
import com.zenmetec.app.serverservices.entity.ISurveilEntity;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.vehillegalhandle.VehIllegalHandle4OneCarActivity;
import com.zenmetec.app.ui.adapter.SurveilAdapter;
import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfBroadcastReceiver;
import com.zenmetec.app.ui.entity.vehillegalhandle.VehIllegalHandleEntity;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.FinePayTask;
import com.zenmetec.app.ui.utils.FormUtils;
import com.zenmetec.app.ui.utils.ScreenUtils;
import com.zenmetec.app.ui.utils.callback.RequestDialogProvider;
import com.zenmetec.app.ui.utils.vehillegalhandle.task.CheckVehicleTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyIllegal4OneCarActivity extends ActionBarActivity implements View.OnClickListener,
		ShouldFinishSelfBroadcastReceiver.FinishListener, TitleFragment.RightButtonHost,
		CheckVehicleTask.ResultListener {

	/**
	 * Shown instead of the list when a query returns no records or the session has expired.
	 */
	private LinearLayout emptyLayout;

	/**
	 * Clicking starts a vehicle check for this plate; see onClick.
	 */
	private LinearLayout unhandleLayout;

	/**
	 * Clicking starts the fine-payment flow; see onClick.
	 */
	private LinearLayout handleLayout;

	private TextView unhandledCountTv;

	private TextView unpaidCountTv;

	private ListView illegalListView;

	private ShouldFinishSelfBroadcastReceiver finishReceiver;

	/**
	 * Backing list handed to SurveilAdapter in setupContent; each successful query refills it in
	 * place, so the field keeps pointing at that same list object.
	 */
	List<ISurveilEntity> surveilList = new ArrayList<ISurveilEntity>();

	/**
	 * The latest query; loadData cancels it before starting another, and onDestroy cancels it when
	 * the screen goes away.
	 */
	private QueryIllegalTask queryTask;

	private SurveilAdapter listAdapter;

	private SurveilService illegalService;

	/**
	 * Built fresh in onFinish from the current plate fields and sent as the "entity" extra.
	 */
	private VehIllegalHandleEntity handleEntity;

	private ImageView logoImage;

	/**
	 * Read from the intent extras in onCreate; they are the first two query parameters and are
	 * also passed to the check task and the handling screen.
	 */
	String plateNumber, plateType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.my_illegal_4_one_car);
		// The receiver is kept so onDestroy can unregister it.
		finishReceiver = ShouldFinishSelfBroadcastReceiver.register(this, this);
		illegalService = Manager.INSTANCE.create(SurveilService.class);
		plateNumber = getIntent().getStringExtra("hphm");
		plateType = getIntent().getStringExtra("hpzl");
		// initViews must run before setupContent, which uses the tab views it binds, and
		// setupContent must create listAdapter before any query result tries to refresh it.
		initViews();
		setupContent();
		// selectedIndex is still 0 here, so the first query uses filter 0, whose empty message is
		// the "all records" text.
		loadData(selectedIndex);
	}

	/**
	 * Starts a fresh query for the current plate, with param as the 0-based status filter sent as
	 * a decimal string; param 2 is sent as "2". The previous task is cancelled before the field is
	 * reassigned, so queryTask always refers to the newest request.
	 */
	private void loadData(int param) {

		TaskUtils.cancelTask(queryTask);
		queryTask = new QueryIllegalTask(this);
		queryTask.setDialogProvider(new RequestDialogProvider());
		queryTask.execute(plateNumber, plateType,param+"");
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		// Pairs with onCreate: the query started there and the receiver registered there are both
		// released here.
		TaskUtils.cancelTask(queryTask);
		unregisterReceiver(finishReceiver);
	}

	private void initViews() {

		illegalListView = (ListView) findViewById(R.id.my_illegal_4_one_car_listview);
		emptyLayout = (LinearLayout) findViewById(R.id.my_illegal_4_one_car_no_weifa);

		unhandleLayout = (LinearLayout) findViewById(R.id.unhandle_ll);
		handleLayout = (LinearLayout) findViewById(R.id.handle_ll);
		unhandleLayout.setOnClickListener(this);
		handleLayout.setOnClickListener(this);
		unhandledCountTv = (TextView) findViewById(R.id.your_weichuli_tv);
		unpaidCountTv = (TextView) findViewById(R.id.your_wyichuliweijiaokuan_tv);
		// List-header labels; of these, only headUnhandledTv and unhandledUnpaidTv are written by
		// the query result.
		headUnhandledTv = (TextView) findViewById(R.id.my_illtgal_4_one_car_listview_head_quchuli_tv);
		headUnpaidTv = (TextView) findViewById(R.id.my_illtgal_4_one_car_listview_head_qujiaokuan_tv);
		unhandledUnpaidTv = (TextView) findViewById(R.id.yclwjk_tv);

		// Status tabs; setupContent adds them to tabList in this order, which fixes their 1-based
		// positions for selectTab.
		allTv = (TextView) findViewById(R.id.all_tv);
		noHandleTv = (TextView) findViewById(R.id.no_handle_tv);
		noPayTv = (TextView) findViewById(R.id.no_pay_tv);
		payTv = (TextView) findViewById(R.id.pay_tv);
		noticeTv = (TextView) findViewById(R.id.notice_tv);
	}

	/** 设置内容 */
	void setupContent() {

		// All four tabs share one listener, and the order they are added to tabList is the order
		// selectTab indexes into.
		allTv.setOnClickListener(tabClickListener);
		noHandleTv.setOnClickListener(tabClickListener);
		noPayTv.setOnClickListener(tabClickListener);
		payTv.setOnClickListener(tabClickListener);
		tabList.add(allTv);
		tabList.add(noHandleTv);
		tabList.add(noPayTv);
		tabList.add(payTv);

		listAdapter = new SurveilAdapter(this, surveilList);
		illegalListView.setAdapter(listAdapter);
		illegalListView.setOnItemClickListener(new OneCarItemClickListener(MyIllegal4OneCarActivity.this));
	}

	TextView allTv;
	private TextView noHandleTv;
	private TextView noPayTv;
	private TextView payTv;
	private TextView noticeTv;

	/**
	 * Takes a 1-based position: index 3 sets selectedIndex to 2 and highlights tabList.get(2),
	 * which is noPayTv. Every tab is first reset to grey #333333, then the chosen one turns
	 * #f39700, and the list is reloaded for the new filter. index must be between 1 and
	 * tabList.size().
	 */
	@SuppressLint("ResourceAsColor")
	void selectTab(List<TextView> tabList, int index) {
		selectedIndex = index - 1;
		for (TextView tv : tabList) {
			tv.setTextColor(Color.parseColor("#333333"));
		}
		tabList.get(index - 1).setVisibility(View.VISIBLE);
		tabList.get(index - 1).setTextColor(Color.parseColor("#f39700"));

		loadData(selectedIndex);
	}

	private TextView headUnhandledTv;

	private TextView headUnpaidTv;

	private TextView unhandledUnpaidTv;

	/**
	 * Created during field initialisation, before onCreate runs; setupContent attaches it to all
	 * four tabs.
	 */
	private View.OnClickListener tabClickListener = new OneCarDialogClickListener(MyIllegal4OneCarActivity.this);

	/**
	 * Handles only the two header areas; other views fall through. This activity itself is passed
	 * as the result listener for the vehicle check.
	 */
	@Override
	public void onClick(View view) {

		int id = view.getId();
		switch (id) {
		case R.id.unhandle_ll:
			CheckVehicleTask.start(this, this, plateNumber, plateType);
			break;
		case R.id.handle_ll:
			FinePayTask.start(this);
			break;
		default:
			break;
		}
	}

	/**
	 * Filled by setupContent; position n here corresponds to selectTab index n+1.
	 */
	List<TextView> tabList = new ArrayList<TextView>();
	/**
	 * 0-based filter shared by the query, getStatusText and the dialog's highlight; only selectTab
	 * changes it after construction.
	 */
	private int selectedIndex = 0;

	/**
	 * Fetches the record map for one plate and filter and applies it to this activity's views. Its
	 * parameters are plate number, plate type and filter index as strings, in that order.
	 */
	class QueryIllegalTask extends BaseAsyncTask<String, Integer, Map<String, Object>> {

		@Override
		protected Map<String, Object> runRequest(String... param) throws ServiceExecuteException,
				ServiceResultException, ServiceNetworkFailedException {

			return illegalService.getVehicleSurveilData(param[0], param[1], param[2]);
		}

		@Override
		protected void onSuccess(ResponseObject<Map<String, Object>> respObj) {

			// A response without data leaves the screen unchanged.
			if (respObj.getData() != null) {
				Map<String, Object> map = respObj.getData();
				// Unchecked cast: "dataList" is expected to hold ISurveilEntity items.
				List<ISurveilEntity> list = (List<ISurveilEntity>) map.get("dataList");
				if (list != null && list.size() > 0) {
					emptyLayout.setVisibility(View.GONE);
					illegalListView.setVisibility(View.VISIBLE);
					// Replaces the previous filter's records rather than appending to them.
					surveilList.clear();
					surveilList.addAll(list);
					listAdapter.notifyDataSetChanged();
				} else {
					emptyLayout.setVisibility(View.VISIBLE);
					// The empty message names the current filter; for index 1 it is the
					// car_no_illegal string with "$1" replaced by 未处理.
					noticeTv.setText(getStatusText(selectedIndex));
					illegalListView.setVisibility(View.GONE);
				}
				// Header counts are rewritten only when "wfzt" is "0", and each key read here must
				// then hold a non-null value, because toString is called on it directly.
				if("0".equals(map.get("wfzt").toString())){
					String count = map.get("surveilCount").toString();
					String score = map.get("surveilScore").toString();
					String sp_count = map.get("vioCount").toString();
					// With count 3 and score 6 this gives "共3条，记6分". The first span runs from 1
					// (after 共) to 2 (条) and the second from 5 (after 记) to 6 (分), so only the
					// numbers are drawn 1.3 times larger. Longer numbers work the same way, since
					// each span ends at the last 条 or 分.
					String man_count = "共"+count+"条，记"+score+"分";
					SpannableString count_sp = new SpannableString(man_count);
					count_sp.setSpan(new RelativeSizeSpan(1.3f), man_count.indexOf("共")+1, man_count.lastIndexOf("条"),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
					count_sp.setSpan(new RelativeSizeSpan(1.3f), man_count.indexOf("记")+1, man_count.lastIndexOf("分"),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
					headUnhandledTv.setText(count_sp);
					// Same enlargement for the vioCount figure, shown in unhandledUnpaidTv.
					man_count = "共"+sp_count+"条";
					count_sp = new SpannableString(man_count);
					count_sp.setSpan(new RelativeSizeSpan(1.3f), man_count.indexOf("共")+1, man_count.lastIndexOf("条"),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
					unhandledUnpaidTv.setText(count_sp);
				}
			}

		}

		@Override
		protected void onFailure(ResponseObject<Map<String, Object>> respObj) {

			// Only an expired-session code switches to the empty view; this handler leaves the
			// screen as it is for any other failure.
			if (FormUtils.isSessionExpiredCode(respObj.getCode())) {
				emptyLayout.setVisibility(View.VISIBLE);
				illegalListView.setVisibility(View.GONE);
			}

		}

		@Override
		protected void onRequestCancelled() {

			super.onRequestCancelled();
		}

		public QueryIllegalTask(Context context) {

			super(context);
		}

	}

	/** 状态 */
	String getStatusText(int index) {

		// Fills the "$1" placeholder of car_no_illegal with the filter's status name. Index 0
		// inserts nothing and appends 记录 instead, and an index outside 0 to 5 returns the empty
		// string.
		String text = "";
		switch (index) {
		case 0:// 全部
			text = getString(R.string.car_no_illegal).replace("$1", "");
			text = text+"记录";
			break;
		case 1:// 未处理
			text = getString(R.string.car_no_illegal).replace("$1", "未处理");
			break;
		case 2:// 已处理未缴款
			text = getString(R.string.car_no_illegal).replace("$1", "已处理未缴款");
			break;
		case 3:// 已缴款
			text = getString(R.string.car_no_illegal).replace("$1", "已缴款");
			break;
		case 4:// 未裁决
			text = getString(R.string.car_no_illegal).replace("$1", "未裁决");
			break;
		case 5:// 已裁决
			text = getString(R.string.car_no_illegal).replace("$1", "已裁决");
			break;
		}
		return text;
	}

	/**
	 * Uses the intent extra directly, not plateNumber, so the title does not depend on onCreate
	 * having already read the extras.
	 */
	@Override
	public String getTitleText() {

		return getIntent().getStringExtra("hphm") + "违法记录";
	}

	/**
	 * Opens the single-vehicle handling screen with a new VehIllegalHandleEntity that carries only
	 * the plate number and type.
	 */
	@Override
	public void onFinish() {

		handleEntity = new VehIllegalHandleEntity();
		handleEntity.setHphm(plateNumber);
		handleEntity.setHpzl(plateType);
		Intent intent = new Intent(this, VehIllegalHandle4OneCarActivity.class);
		intent.putExtra("entity", handleEntity);
		startActivity(intent);
	}

	/**
	 * No right-hand button is added to the title bar.
	 */
	@Override
	public void addRightButton(View button) {

	}

	/**
	 * Closes this screen.
	 */
	@Override
	public void onFinish2() {

		finish();
	}

	/**
	 * Dialog offering six status filters; it highlights the button for the current selectedIndex
	 * and passes the clicked button's numeric tag to selectTab. It must be given an Activity
	 * context, because onStart casts it to one.
	 */
	class IllegalFilterDialog extends Dialog implements android.view.View.OnClickListener {

		private Context context;

		private ImageView dismissImage;

		private Button allButton;

		private Button noHandleButton;

		private Button onPayButton;

		private Button payedButton;

		private Button noDecideButton;

		private Button decidedButton;

		private List<Button> buttonList = new ArrayList<Button>();

		public IllegalFilterDialog(Context context) {

			super(context, R.style.JustWithOneImgDialogStyle2);
			this.context = context;
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {

			super.onCreate(savedInstanceState);
			new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 300);
			setContentView(R.layout.my_illegal_dialog);
			dismissImage = (ImageView) findViewById(R.id.dismiss_img);
			allButton = (Button) findViewById(R.id.all_btn);
			noHandleButton = (Button) findViewById(R.id.no_handle_btn);
			onPayButton = (Button) findViewById(R.id.on_pay_btn);
			payedButton = (Button) findViewById(R.id.payed_btn);
			noDecideButton = (Button) findViewById(R.id.no_decide_btn);
			decidedButton = (Button) findViewById(R.id.decided_btn);
			allButton.setOnClickListener(this);
			noHandleButton.setOnClickListener(this);
			onPayButton.setOnClickListener(this);
			payedButton.setOnClickListener(this);
			noDecideButton.setOnClickListener(this);
			decidedButton.setOnClickListener(this);
			dismissImage.setOnClickListener(this);
			buttonList.add(allButton);
			buttonList.add(noHandleButton);
			buttonList.add(onPayButton);
			buttonList.add(payedButton);
			buttonList.add(noDecideButton);
			buttonList.add(decidedButton);

			// 初始化选择
			for (Button b : buttonList) {
				b.setTextColor(Color.parseColor("#333333"));
				b.setBackgroundResource(R.drawable.my_illegal_btn_unsel_style);
			}

			// selectedIndex is 0-based and follows buttonList order, from 0 for allButton to 5 for
			// decidedButton.
			switch (selectedIndex) {
			case 0:// 全部
				allButton.setTextColor(Color.parseColor("#f39700"));
				allButton.setBackgroundResource(R.drawable.my_illegal_btn_sel_style);
				break;
			case 1:// 未处理
				noHandleButton.setTextColor(Color.parseColor("#f39700"));
				noHandleButton.setBackgroundResource(R.drawable.my_illegal_btn_sel_style);
				break;
			case 2:// 已处理未缴款
				onPayButton.setTextColor(Color.parseColor("#f39700"));
				onPayButton.setBackgroundResource(R.drawable.my_illegal_btn_sel_style);
				break;
			case 3:// 已缴款
				payedButton.setTextColor(Color.parseColor("#f39700"));
				payedButton.setBackgroundResource(R.drawable.my_illegal_btn_sel_style);
				break;
			case 4:// 未裁决
				noDecideButton.setTextColor(Color.parseColor("#f39700"));
				noDecideButton.setBackgroundResource(R.drawable.my_illegal_btn_sel_style);
				break;
			case 5:// 已裁决
				decidedButton.setTextColor(Color.parseColor("#f39700"));
				decidedButton.setBackgroundResource(R.drawable.my_illegal_btn_sel_style);
				break;
			}
		}

		@Override
		public void onStart() {

			super.onStart();
			DisplayMetrics dm = new DisplayMetrics();
			((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
			// Full display width and a fixed 150 dp height, applied on each start so the size
			// follows the current display.
			getWindow().setLayout(dm.widthPixels, ScreenUtils.dp2px(context, 150.0f));
		}

		@Override
		public void onClick(View v) {

			if (v.getId() == R.id.dismiss_img) {
				dismiss();
				return;
			} else {
				// Each button's tag must be a String holding a number in selectTab's 1-based
				// range; the dialog closes after the reload has been started.
				selectTab(tabList, Integer.valueOf((String) v.getTag()));
				dismiss();
			}
		}

	}

}
