/*
 * Lets the user pick a payment channel for a fine before paying. On creation it reads a
 * FinePayCashier and the total amount from the intent, shows two summary rows, and lists the
 * cashier's channels with the first one preselected. The chosen row's index lives in
 * selectedIndex, which ChannelItemClickListener updates and CashierAdapter reflects. goToPay sends
 * that channel's getQddm to the server; on success it opens the payment page and closes this
 * screen.
 */
package com.zenmetec.app.ui.activity.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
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
import com.zenmetec.app.manager.finepay.FinePayManager;
import com.zenmetec.app.serverservices.entity.violation.ISurveilWcbjkResult;
import com.zenmetec.app.services.StringPair;
import com.zenmetec.app.services.entity.finepay.FinePayCashier;
import com.zenmetec.app.services.entity.violation.SurveilWcbjkResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.vehillegalhandle.VehIllegaHandlePayActivity;
import com.zenmetec.app.ui.adapter.ListBaseAdapter;
import com.zenmetec.app.ui.broadcastreceiver.ShouldRefreshDataBroadcaseReceiver;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.PersistentDialogProvider;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 选择支付渠道
 */
public class VehIllegalSelectChannelActivity extends ActionBarActivity {

	private ListBaseAdapter<StringPair> titleAdapter;
	private ListView titleListView;
	
	private ListView channelListView;
	
	private LinearLayout footerView;
	
	/**
	 * These lists are package-visible so the adapters and the click listener in this package can
	 * read and change them directly.
	 */
	List<StringPair> titleItems = new ArrayList<StringPair>();
	List<FinePayCashier.CashierInfo> channelItems = new ArrayList<FinePayCashier.CashierInfo>();

	ListBaseAdapter<FinePayCashier.CashierInfo> channelAdapter;
	private FinePayManager violationService;
	private SubmitChannelTask submitTask;
	
	private FinePayCashier cashier;
	private String totalAmount;
	/**
	 * Index into channelItems of the chosen channel. It starts at 0, matching the row that
	 * loadData preselects.
	 */
	int selectedIndex;
	
	@Override
	public String getTitleText() {
		return getString(R.string.handle_pay);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.veh_illegal_select_pay);
		violationService = Manager.INSTANCE.create(FinePayManager.class);
		cashier = (FinePayCashier)getIntent().getSerializableExtra("FinePayCashier");
		totalAmount = getIntent().getStringExtra("ljfkje");
		selectedIndex = 0;
		initViews();
		loadData();
	}

	private void initViews() {
		titleListView = (ListView)findViewById(R.id.veh_title_listview);
		channelListView = (ListView)findViewById(R.id.veh_select_pay_listview);
				
		footerView = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.veh_illegal_select_pay_footer, null);
		footerView.findViewById(R.id.yzm_rl).setVisibility(View.GONE);
		
		channelListView.addFooterView(footerView);
	}

	private void loadData() {
		titleItems.add(new StringPair("业务类型：", "罚款缴纳"));
		titleItems.add(new StringPair("业务金额：", totalAmount + "元"));
		createTitleAdapter();
		titleListView.setAdapter(titleAdapter);
		titleAdapter.notifyDataSetChanged();
		// With no cashier, or with an empty channel list, no channel adapter is set.
		// getSelectedChannelCode then returns "" and goToPay stops with a toast.
		if (cashier != null && cashier.getCashiers() != null && cashier.getCashiers().size() > 0) {
			channelItems.addAll(cashier.getCashiers());
			channelItems.get(0).setSelected(true);
			createChannelAdapter();
			channelListView.setAdapter(channelAdapter);
			channelAdapter.notifyDataSetChanged();
		}
		channelListView.setOnItemClickListener(new ChannelItemClickListener(this));
	}

	private void createTitleAdapter() {
		titleAdapter = new TitlePayAdapter(this, this, titleItems);
	}
	private void createChannelAdapter() {
		channelAdapter = new CashierAdapter(this, this, channelItems);
	}

	private String getSelectedChannelCode() {
		// Bounds-checks the index against the list size. With 3 channels and selectedIndex 1, it
		// returns the second channel's getQddm. With no channels, index 0 is out of range, so it
		// returns "".
		return selectedIndex >= 0 && selectedIndex < channelItems.size() ? 
				channelItems.get(selectedIndex).getQddm() : "";
	}
	
	/**
	 * Takes a single View parameter, the form Android requires for a handler named in a layout's
	 * onClick attribute.
	 */
	public void goToPay(View view) {
		String qddm = getSelectedChannelCode();
		if (StringUtils.isEmpty(qddm)) {
			ToastUtils.showToastResource(this, R.string.please_enter_validation_channel);
			return;
		}
		
		// A submit task still running is cancelled, so repeated taps leave only one request
		// active.
		TaskUtils.cancelTask(submitTask);
		submitTask = new SubmitChannelTask(this);
		submitTask.setDialogProvider(new PersistentDialogProvider());
		submitTask.execute(qddm);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// The refresh broadcast is sent whenever this screen is destroyed, whether after a
		// successful submit or when the user leaves.
		ShouldRefreshDataBroadcaseReceiver.send(this);
	}

	private class SubmitChannelTask extends BaseAsyncTask<String, Integer, SurveilWcbjkResult> {

		public SubmitChannelTask(Context context) {
			super(context);
		}

		@Override
		protected SurveilWcbjkResult runRequest(String... params)
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			return violationService.gotoFinePay(params[0]);
		}

		@Override
		protected void onSuccess(ResponseObject<SurveilWcbjkResult> response) {
			// Nothing happens when the response or its data is null. Otherwise the pay page gets
			// the URL and form data, and finish closes this screen, which sends the refresh
			// broadcast in onDestroy.
			if (response != null && response.getData() != null) {
				ISurveilWcbjkResult data = response.getData();
				
				Intent intent = new Intent(VehIllegalSelectChannelActivity.this, VehIllegaHandlePayActivity.class);
				intent.putExtra("uri", data.getUrl());
				intent.putExtra("POST_DATA", data.getParam());
				startActivity(intent);
				finish();
			}
		}

		@Override
		protected void onFailure(ResponseObject<SurveilWcbjkResult> response) {
			ToastUtils.showToast(VehIllegalSelectChannelActivity.this, response.getMessage());
		}
		
	}
	
	/**
	 * The holders are non-static inner classes, so the adapters create them with activity.new.
	 */
	class TitleItemHolder {
		TextView nameView;
		TextView valueView;
	}
	
	class PayItemHolder {
		ImageView iconView;
		TextView nameView;
		ImageView checkView;
	}
	
}
