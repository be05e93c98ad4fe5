/*
 * Lists bank or violation-handling outlets. onCreate starts a location fix behind a "locating"
 * dialog. When RefreshHandler receives a message, it closes that dialog and runs BankListTask with
 * the outlet type code and issuing authority taken from the intent. A successful result replaces
 * bankList, and a fresh BankListAdapter is attached to the list view. toRight turns the same
 * bankList into map points and opens GuideStationActivity. onDestroy releases the running task,
 * the location observer and the finish receiver.
 */
package com.zenmetec.app.ui.activity.vehillegalhandle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmetec.app.common.event.Listener;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.violation.ViolationManager;
import com.zenmetec.app.mapper.location.LocationProvider;
import com.zenmetec.app.serverservices.entity.violation.ISurveilBankInfoListResult;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.pointMap.GuideStationActivity;
import com.zenmetec.app.ui.activity.pointMap.PointEntity;
import com.zenmetec.app.ui.adapter.ListBaseAdapter;
import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfBroadcastReceiver;
import com.zenmetec.app.ui.dialog.RequestDialog;
import com.zenmetec.app.ui.entity.Bean;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.FormUtils;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.PersistentDialogProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行或者违法处理网点列表页
 */
public class VehIllegaHandleGetBankOrWfclwdList extends ActionBarActivity implements ShouldFinishSelfBroadcastReceiver.FinishListener, TitleFragment.RightButtonHost {

	/**
	 * getTitleText and toRight compare the wdlxdm extra with the literal "0406", the same value as
	 * BANK_TYPE_CODE, to choose bank wording and icons. Every other code is treated as a
	 * violation-handling outlet.
	 */
	public static final String BANK_TYPE_CODE = "0406";
	public static final String VIOLATION_TYPE_CODE = "0401";

	private ShouldFinishSelfBroadcastReceiver finishReceiver;
	/**
	 * Each successful BankListTask replaces this list rather than filling it. It becomes null if a
	 * response carries no data, which toRight checks for.
	 */
	List<ISurveilBankInfoListResult> bankList = new ArrayList<ISurveilBankInfoListResult>();

	private RequestDialog progressDialog;
	private ListView listView;
	private BankListTask loadTask;

	String pendingCode = null;

	/**
	 * Created while the activity is constructed on the main thread, so handleMessage and the task
	 * start it performs run on the UI thread.
	 */
	RefreshHandler handler = new RefreshHandler();

	private ViolationManager bankService;
	private String violationTypeCode;
	private String issuingAuthority;
	
	boolean autoLoad = true;
	String statusText;
	/**
	 * 刷新的handler
	 */
	class RefreshHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// The locating dialog is closed before the request starts, because the task gets its
			// own dialog provider.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			// Each message builds a new task, and loadTask keeps only the latest one, which is the
			// one onDestroy cancels.
			loadTask = new BankListTask(VehIllegaHandleGetBankOrWfclwdList.this);
			loadTask.setDialogProvider(new PersistentDialogProvider());
			// 按网点类型和发证机关查询网点列表
			loadTask.execute(new String[]{violationTypeCode,issuingAuthority});
			super.handleMessage(msg);
		}
	}
	
	private LocationProvider locationService;

	/**
	 * Added to the location provider in onCreate and removed in onDestroy.
	 */
	private Listener locationListener = new BankLocationListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_veh_illegal_checkbox_cljl);
		initListView();
		finishReceiver = ShouldFinishSelfBroadcastReceiver.register(this, this);
		bankService = Manager.INSTANCE.create(ViolationManager.class);
		// Both extras are later sent as the two query parameters, type code first.
		this.violationTypeCode = getIntent().getStringExtra("wdlxdm");
		this.issuingAuthority = getIntent().getStringExtra("fzjg");
		progressDialog = new RequestDialog(this);
		progressDialog.setMessage("正在定位...");
		// The provider is initialised with the application context before its shared instance is
		// fetched.
		LocationProvider.init(getApplicationContext());
		locationService = LocationProvider.getInstance();
		AppPreferences.init(this);
		// The observer is registered before the client is started, so updates from this start
		// reach the listener.
		locationService.addObserver(locationListener);
		locationService.stop();
		locationService.getClient().start();
		progressDialog.show();


	}

	void initListView() {
		listView = (ListView) findViewById(R.id.veh_illegal_checkbox_cljl_listview);
	}


	@Override
	public String getTitleText() {
		// The wdlxdm extra must be present, since equals is called on it. "0406" gives the bank
		// title, and any other code gives the violation-handling title.
		return getIntent().getStringExtra("wdlxdm").equals("0406") ? "银行网点" : "违法处理网点";
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The pending request is cancelled and the listener detached so neither calls back into
		// the destroyed activity. The receiver registered in onCreate is unregistered last.
		TaskUtils.cancelTask(loadTask);
		locationService.removeObserver(locationListener);
		unregisterReceiver(finishReceiver);
	}

	private ListBaseAdapter<ISurveilBankInfoListResult> adapter;

	void initAdapter() {
		adapter = new BankListAdapter(this, this, bankList);
	}

	/**
	 * 异步任务执行从服务器端获取数据
	 */
	class BankListTask extends BaseAsyncTask<String, Integer, List<ISurveilBankInfoListResult>> {

		public BankListTask(Context context) {
			super(context);
		}

		@Override
		protected List<ISurveilBankInfoListResult> runRequest(String... params) throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			return bankService.getBankInfoList(params[0], params[1]);
		}

		@Override
		protected void onSuccess(ResponseObject<List<ISurveilBankInfoListResult>> response) {
			// Because the list reference is replaced, a new adapter is built around it each time;
			// an old adapter would still point at the previous list.
			bankList = response.getData();
			initAdapter();
			adapter.notifyDataSetChanged();
			listView.setAdapter(adapter);
		}

		@Override
		protected void onFailure(ResponseObject<List<ISurveilBankInfoListResult>> response) {

			// A session-expired code is shown as the generic no-data message, and any other
			// failure shows the server's message text.
			if (FormUtils.isSessionExpiredCode(response.getCode())) {
				ToastUtils.showToastResource(VehIllegaHandleGetBankOrWfclwdList.this, R.string.no_data);
			} else {
				ToastUtils.showToast(VehIllegaHandleGetBankOrWfclwdList.this, response.getMessage());
			}
		}

	}

	/**
	 * 视图加载类
	 */
	class ResultViewHolder {

		TextView nameText;
		TextView addressText;
		TextView phoneText;
		TextView hoursText;
		TextView scopeText;
		TextView distanceText;

	}

	@Override
	public void addRightButton(View button) {
		TitleFragment.addRightImageButton(this, R.drawable.icon_9, button);
	}

	/**
	 * Each outlet becomes a PointEntity carrying name, address, GPS and phone, with the icon
	 * picked by the same "0406" test. The list is wrapped in a Bean and sent with a matching
	 * title. Before any result arrives bankList is empty, so the map opens with no points; a null
	 * list does nothing.
	 */
	public void toRight(View view) {
		List<PointEntity> list = new ArrayList<PointEntity>();
		if (null != bankList) {
			for (ISurveilBankInfoListResult info : bankList) {
				PointEntity entity = new PointEntity(info.getWdmc(), info.getLxdz());
				entity.setGps(info.getGps());
				if (getIntent().getStringExtra("wdlxdm").equals("0406")) {
					entity.mapPointIconResId = R.drawable.where_7;
				} else {
					entity.mapPointIconResId = R.drawable.where_8;
				}
				entity.tel = info.getLxdh();
				list.add(entity);
			}
			Intent intent = new Intent(this, GuideStationActivity.class);
			Bean bean = new Bean(list);
			intent.putExtra("title", getIntent().getStringExtra("wdlxdm").equals("0406") ? "银行网点" : "违法处理网点");
			intent.putExtra("entity", bean);
			startActivity(intent);
		} else {
			return;
		}
	}

	@Override
	public void onFinish2() {
		finish();
	}

}
