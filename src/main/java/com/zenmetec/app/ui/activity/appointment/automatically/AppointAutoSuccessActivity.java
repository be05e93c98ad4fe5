/*
 * Shows the outcome of an exam appointment from the check result carried by the "entity" intent
 * extra, and lets the user act on individual results. onCreate creates the service, reads the
 * entity, binds the views and then renders the results. showResult sets the title from the number
 * of results and the first result's bs flag, lists all results through AppointResultAdapter, and
 * adds a next-step footer when the direction is "4". The nested tasks each look up one result in
 * resultList by its index. Two of them fetch cancellation details and open ProtocolActivity on the
 * way to AppointAutoCancelActivity, finishing this page; the third opens a map of exam sites.
 */
package com.zenmetec.app.ui.activity.appointment.automatically;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.business.appointment.AppointmentService2;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.serverservices.entity.IYyInitQxyyQueryBean;
import com.zenmetec.app.serverservices.entity.IYyInitQxyyQueryResult;
import com.zenmetec.app.serverservices.entity.violation.ISurveilBankInfoListResult;
import com.zenmetec.app.services.entity.ksyy.DrvYyCheckResult;
import com.zenmetec.app.services.entity.ksyy.DrvYyResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.chooseplate.ProtocolActivity;
import com.zenmetec.app.ui.activity.pointMap.GuideStationActivity;
import com.zenmetec.app.ui.activity.pointMap.PointEntity;
import com.zenmetec.app.ui.activity.pointMap.WorkSiteActivity;
import com.zenmetec.app.ui.adapter.GenericListAdapter;
import com.zenmetec.app.ui.dialog.RequestDialog;
import com.zenmetec.app.ui.entity.Bean;
import com.zenmetec.app.ui.entity.appoint.AppointEntity;
import com.zenmetec.app.ui.entity.appoint.AppointmentEntity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.InputUtils;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.appointment.AppointmentViews;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 预约结果页面
 */
public class AppointAutoSuccessActivity extends ActionBarActivity {

	private TextView titleTv;
	private TextView resultTv;
	private ListView resultListView;
	private View footerView;
	private TextView nextTv;

	/**
	 * Set only in showResult; the cancel tasks index into it, so they must not run before results
	 * have been shown.
	 */
	List<DrvYyResult> resultList;
	private GenericListAdapter<DrvYyResult> resultAdapter;

	AppointmentEntity appointment;
	private AppointmentService2 appointApi;
	/**
	 * Null when no entity was passed; showResult then leaves the page empty.
	 */
	private DrvYyCheckResult checkResult;
	CancelInfoQueryTask cancelInfoTask;
	CancelPreviewQueryTask cancelPreviewTask;
	GuideStationQueryTask guideStationTask;
	RequestDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appoint_auto_success);
		appointApi = Manager.INSTANCE.create(AppointmentService2.class);
		appointment = (AppointmentEntity) getIntent().getSerializableExtra("entity");
		if (appointment != null) {
			// Without an entity, checkResult stays null and showResult renders nothing.
			checkResult = appointment.checkIndexResult;
		}

		initViews();
		showResult();
	}

	private void initViews() {
		titleTv = (TextView) findViewById(R.id.text_1);
		resultTv = (TextView) findViewById(R.id.text_1_1);
		resultListView = (ListView) findViewById(R.id.lv);

		// 下一步
		footerView = LayoutInflater.from(this).inflate(R.layout.appoint_init_success_footer, null);
		nextTv = (TextView) footerView.findViewById(R.id.next_tv);
	}

	@SuppressLint("NewApi")
	private void showResult() {
		// 显示返回的结果
		if (checkResult != null && checkResult.getYyResult() != null) {
			resultList = checkResult.getYyResult();

			// With one result, bs "2" shows the success title and the reminder text; any other bs
			// shows the exam subject name followed by "申请已提交". With two or more results, only the
			// generic title is shown.
			if (resultList.size() == 1) {
				String bs = resultList.get(0).getBs();
				if ("2".equals(bs)) { // 预约考试成功
					titleTv.setText("预约考试成功");
					resultTv.setVisibility(View.VISIBLE);
					resultTv.setText("请按时参加考试，祝你考试顺利");
				} else { // 显示申请已提交
					titleTv.setText(new StringBuilder(String.valueOf(resultList.get(0).getKskmmc())).append("申请已提交").toString());
				}
			} else { // 多条结果
				titleTv.setText("预约结果");
			}

			// The adapter receives this activity twice, as context and as its outer instance, and
			// shows every result, including when there is a single one.
			resultAdapter = new AppointResultAdapter(this, this, resultList);
			resultListView.setAdapter(resultAdapter);

			// 显示下一步按钮
			if (checkResult != null && "4".equals(checkResult.getDirection())) {
				// Passing false for isSelectable keeps the footer row from being selectable as a
				// list item; only nextTv gets a click handler.
				resultListView.addFooterView(footerView, null, false);
				nextTv.setVisibility(View.VISIBLE);
				nextTv.setOnClickListener(new NextStepClickListener(this));
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		TaskUtils.cancelTask(cancelInfoTask);
		TaskUtils.cancelTask(cancelPreviewTask);
	}

	@Override
	public String getTitleText() {
		return getString(R.string.home_ksyy);
	}

	// 查询周围网点
	class GuideStationQueryTask extends BaseAsyncTask<String, Integer, List<ISurveilBankInfoListResult>> {

		/**
		 * Each task builds its own service instance rather than sharing the activity's appointApi.
		 */
		private AppointmentService2 appointService = Manager.INSTANCE.create(AppointmentService2.class);

		public GuideStationQueryTask(Context context) {
			super(context);
		}

		@Override
		protected List<ISurveilBankInfoListResult> runRequest(String... params) throws ServiceExecuteException,
				ServiceResultException, ServiceNetworkFailedException {
			// Passes exactly six positional parameters, so execute must be given at least six
			// strings or the array access fails.
			return appointService.queryKcddMap(params[0], params[1], params[2], params[3], params[4], params[5]);

		}

		@Override
		protected void onFailure(ResponseObject<List<ISurveilBankInfoListResult>> result) {
			if (InputUtils.isNoDataCode(result.getCode())) {
				ToastUtils.show(context, R.string.no_data);
			} else {
				ToastUtils.show(context, result.getMessage());
			}
		}

		@Override
		protected void onSuccess(ResponseObject<List<ISurveilBankInfoListResult>> result) {
			if (result != null && result.getData() != null) {
				List<ISurveilBankInfoListResult> list = result.getData();
				// 跳转至考点界面
				if (list.size() < 1) {
					ToastUtils.show(AppointAutoSuccessActivity.this, "获取导航地址信息失败");
				} else if (list != null && list.size() > 1) {
					Intent point = new Intent(AppointAutoSuccessActivity.this, GuideStationActivity.class);
					List<PointEntity> pointList = new ArrayList<PointEntity>();
					for (ISurveilBankInfoListResult surveil : list) {
						PointEntity entity = new PointEntity(surveil.getWdmc(), surveil.getLxdz());
						entity.setGps(surveil.getGps());
						entity.tel = surveil.getLxdh();
						entity.mapPointIconResId = R.drawable.kaodian;
						pointList.add(entity);
					}
					// The list is wrapped in a Bean to be sent as a single extra, and the title is
					// fixed to exam sites.
					point.putExtra("entity", new Bean(pointList));
					point.putExtra("title", "考试网点");
					startActivity(point);

				} else if (list.size() == 1) {
					ISurveilBankInfoListResult workSite = list.get(0);
					// 跳转至网点
					Intent intent = new Intent(AppointAutoSuccessActivity.this, WorkSiteActivity.class);
					PointEntity entity = new PointEntity(workSite.getWdmc(), workSite.getLxdz());
					entity.setGps(workSite.getGps());
					entity.tel = workSite.getLxdh();
					intent.putExtra("entity", entity);
					startActivity(intent);
				}

			} else {
				ToastUtils.show(context, R.string.no_data);
			}
		}
	}

	// 查询取消申请状态
	class CancelInfoQueryTask extends BaseAsyncTask<String, Integer, IYyInitQxyyQueryResult<IYyInitQxyyQueryBean>> {

		// 当前预约对象
		private int dateIndex;

		/**
		 * dateIndex is the position of the chosen result in resultList; it is also stored on the
		 * entity as its sort number.
		 */
		public CancelInfoQueryTask(Context context, int dateIndex) {
			super(context);
			this.dateIndex = dateIndex;
		}

		@Override
		protected IYyInitQxyyQueryResult<IYyInitQxyyQueryBean> runRequest(String... params)
				throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
			// params[0] and params[1] are forwarded unchanged to queryQxyyInfo.
			return appointApi.queryQxyyInfo(params[0], params[1]);
		}

		@Override
		protected void onSuccess(ResponseObject<IYyInitQxyyQueryResult<IYyInitQxyyQueryBean>> result) {
			// When data is null nothing happens: no toast is shown and no navigation occurs.
			if (result != null && result.getData() != null) {
				AppointEntity appoint = new AppointEntity();
				appoint.setXm(result.getData().getXm());
				appoint.setSjhm(result.getData().getSjhm());

				// 当前预约对象
				DrvYyResult drvYy = resultList.get(dateIndex);
				appoint.setSortNumber(dateIndex);

				appoint.setKsfs(drvYy.getKsfs());
				appoint.setYyfs(drvYy.getYyfs());

				// The preassign list takes priority; the grouped-by-date list is used only when it
				// is null, and if both are null no list is set.
				if (drvYy.getNetDrvPreasignApplyVos() != null) {
					appoint.setYkrqAndksccBeanList(AppointmentViews.fromPreassignApplies(drvYy.getNetDrvPreasignApplyVos()));
				} else if (drvYy.getApplyGroupByKsrqVos() != null) {
					appoint.setYkrqAndksccBeanList(AppointmentViews.fromGroupedApplies(drvYy.getApplyGroupByKsrqVos()));
				}
				// Uses the same ksfs rule as the submit page: "1" means the site name, anything
				// else the area name.
				if ("1".equals(drvYy.getKsfs())) {
					appoint.setKscd(drvYy.getKsddmc()); // 考试地点
				} else {
					appoint.setKscd(drvYy.getKsqymc()); // 考试区域
				}
				appoint.setYysj(drvYy.getSqsj());
				// The whole query result and the chosen DrvYyResult travel with the entity, so the
				// cancel page can use them.
				appoint.setYyInitQxyyQueryResult(result.getData());
				appoint.setDrvYyResult(drvYy);

				// 前往取消预约页面
				Intent cancelIntent = ProtocolActivity.createIntent(true, drvYy.getFzjg(), "2015");
				cancelIntent.setClass(context, ProtocolActivity.class);
				cancelIntent.putExtra("title", context.getString(R.string.home_qxksyy)); // 传改变标题内容的参数
				cancelIntent.putExtra("entity", new Bean(appoint));
				cancelIntent.putExtra("class", AppointAutoCancelActivity.class); // 传目标acitivity
				context.startActivity(cancelIntent);
				finish();
			}
		}

		@Override
		protected void onFailure(ResponseObject<IYyInitQxyyQueryResult<IYyInitQxyyQueryBean>> result) {
			// Shows the server message for every failure, without the no-data check the
			// guide-station task uses.
			ToastUtils.show(AppointAutoSuccessActivity.this, result.getMessage());
		}

	}

	// 查询取消预约信息
	class CancelPreviewQueryTask extends BaseAsyncTask<String, Integer, Map<String, String>> {

		// 当前预约对象
		int resultIndex;

		/**
		 * Same flow as CancelInfoQueryTask, but for the Yd query, whose response is a plain map.
		 */
		public CancelPreviewQueryTask(Context context, int index) {
			super(context);
			this.resultIndex = index;
		}

		@Override
		protected Map<String, String> runRequest(String... params) throws ServiceExecuteException,
				ServiceResultException, ServiceNetworkFailedException {
			return appointApi.queryYdQxyyInfo(params[0], params[1]);
		}

		@Override
		protected void onSuccess(ResponseObject<Map<String, String>> result) {

			if (result != null && result.getData() != null) {
				// Name and phone are read from the map by the keys "xm" and "sjhm"; missing keys
				// give null.
				Map<String, String> map = result.getData();
				AppointEntity appoint = new AppointEntity();
				DrvYyResult drvYy = resultList.get(resultIndex); // 当前预约对象
				appoint.setSortNumber(resultIndex);

				if (drvYy.getNetDrvPreasignApplyVos() != null) {
					appoint.setYkrqAndksccBeanList(AppointmentViews.fromPreassignApplies(drvYy.getNetDrvPreasignApplyVos()));
				} else if (drvYy.getApplyGroupByKsrqVos() != null) {
					appoint.setYkrqAndksccBeanList(AppointmentViews.fromGroupedApplies(drvYy.getApplyGroupByKsrqVos()));
				}

				appoint.setKsfs(drvYy.getKsfs());
				appoint.setYyfs(drvYy.getYyfs());
				if ("1".equals(drvYy.getKsfs())) {
					appoint.setKscd(drvYy.getKsddmc()); // 考试地点
				} else {
					appoint.setKscd(drvYy.getKsqymc()); // 考试区域
				}
				appoint.setXm(map.get("xm"));
				appoint.setSjhm(map.get("sjhm"));

				appoint.setYysj(drvYy.getSqsj());
				appoint.setDrvYyResult(drvYy);

				// 前往取消预约页面
				Intent cancelIntent = ProtocolActivity.createIntent(true, drvYy.getYyfzjg(), "2022");
				cancelIntent.setClass(context, ProtocolActivity.class);
				cancelIntent.putExtra("title", context.getString(R.string.home_qxksyy)); // 传改变标题内容的参数
				cancelIntent.putExtra("entity", new Bean(appoint));
				cancelIntent.putExtra("class", AppointAutoCancelActivity.class); // 传目标acitivity
				context.startActivity(cancelIntent);
				finish();
			}
		}

		@Override
		protected void onFailure(ResponseObject<Map<String, String>> result) {
			ToastUtils.show(AppointAutoSuccessActivity.this, result.getMessage());
		}

	}

	/**
	 * Holds the views of one result row, in groups: main fields, a tag area, an action area and a
	 * footer area. It has no behaviour of its own.
	 */
	class ResultViewHolder {

		ImageView iconIv;
		TextView nameTv;
		TextView dateTv;
		TextView timeTv;
		TextView placeTv;
		TextView statusTv;
		TextView remarkTv;
		TextView costTv;

		LinearLayout detailLayout;
		TextView tagOneTv;
		TextView tagTwoTv;
		RelativeLayout tagLayout;

		TextView actionTv;
		TextView hintTv;
		RelativeLayout actionLayout;

		TextView footTv;
		TextView footHintTv;
		RelativeLayout footLayout;

		TextView titleTv, valueTv;
	}

}
