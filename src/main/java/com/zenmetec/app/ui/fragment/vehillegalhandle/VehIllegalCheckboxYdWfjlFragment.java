/*
 * Lists a vehicle's violation records page by page, lets the user select records, checks their
 * total points against a 12-point budget, then submits the selection and opens a protocol screen.
 * onCreate starts LoadSurveilTask. Its onSuccess fills SurveilAdapter, advances pageIndex, and
 * stores the score and flags that onClick reads later. The adapter requests further pages through
 * loadPage, which reuses the fragment's pageIndex. The handle button stores a comma-joined id list
 * and an organ code in fields. It may show a pay dialog first, then onNextStep runs SubmitTask
 * with those fields and, on success, starts ProtocolActivity.
 */
package com.zenmetec.app.ui.fragment.vehillegalhandle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.driverlicense.DriverBaseManager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.violation.ViolationManager;
import com.zenmetec.app.serverservices.entity.violation.ISurveilInfoBean;
import com.zenmetec.app.serverservices.entity.violation.ISurveilListResult;
import com.zenmetec.app.services.entity.vehicle.HphmzlParam;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.chooseplate.ProtocolActivity;
import com.zenmetec.app.ui.activity.vehillegalhandle.VehIllegalHandle4CheckboxActivity;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.entity.Bean;
import com.zenmetec.app.ui.entity.vehillegalhandle.VehIllegalHandleEntity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.FormUtils;
import com.zenmetec.app.ui.utils.HtmlColorUtils;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.PagedListAdapter;
import com.zenmetec.app.ui.utils.callback.PersistentDialogProvider;
import com.zenmetec.app.ui.utils.callback.RequestDialogProvider;

import java.util.ArrayList;
import java.util.List;
import org.apache.commons.lang.StringUtils;

public class VehIllegalCheckboxYdWfjlFragment extends Fragment implements
		View.OnClickListener {
	private Bundle arguments;
	ViolationManager service;
	DriverBaseManager dataService;
	VehIllegalHandleEntity handleEntity;
	private View rootView;
	TextView infoText;
	private TextView selectAllText;
	Button handleButton;
	private ListView listView;
	SurveilAdapter adapter;
	private RelativeLayout noIllegalLayout, radioViewLayout;
	private LoadSurveilTask loadTask;
	private SubmitTask submitTask;
	String handleFlag = "1";

	/** 为"1"时处理前先弹出提示对话框 */
	private String payFlag = "0";

	/**
	 * Message for the pay dialog in onClick. It is overwritten on every non-empty page load.
	 */
	private String dclTip;

	private String pendingTip;

	private String pendingName;

	/**
	 * pageIndex is the next page to request. It starts at 1, rises after each non-empty page and
	 * goes back to 1 in reset(); onSuccess also uses it to tell the first page from later ones.
	 */
	private int pageSize = 10, pageIndex = 1;
	/**
	 * Points already used, as reported by the last load and capped at 12; scoreCapped is set when
	 * that cap applied.
	 */
	int score = 0;
	boolean scoreCapped = false;
	/**
	 * Set to the bdfzjg of the last selected record in list order and sent as the second
	 * SubmitTask parameter.
	 */
	String orgCode = "";
	/**
	 * Serial numbers of the selected records joined by commas, for example "a,b" for two records.
	 */
	String selectedIds = "";
	/**
	 * Keeps showNoticeOnce to a single dialog for each fragment instance.
	 */
	boolean tipShown = false;

	public static VehIllegalCheckboxYdWfjlFragment newInstance(
			Bundle arguments) {
		VehIllegalCheckboxYdWfjlFragment fragment = new VehIllegalCheckboxYdWfjlFragment();
		fragment.setArguments(arguments);
		return fragment;
	}

	/**
	 * The arguments must hold a VehIllegalHandleEntity under "entity", because runRequest reads
	 * its plate data. The first page is requested here, before the view exists.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		service = Manager.INSTANCE.create(ViolationManager.class);
		arguments = getArguments();
		handleEntity = (VehIllegalHandleEntity) arguments
				.getSerializable("entity");
		loadTask = new LoadSurveilTask(getActivity());
		loadTask.setDialogProvider((new RequestDialogProvider()));
		loadTask.execute(pageIndex + "");
	}

	/**
	 * onClick casts selectAllText's tag to String and compares it with "false", so that tag must
	 * be set before the first tap.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(
				R.layout.fragment_veh_illegal_checkbox_wfjl, null);
		rootView.findViewById(R.id.tip_tv).setVisibility(View.VISIBLE);

		noIllegalLayout = (RelativeLayout) rootView
				.findViewById(R.id.no_illegal_relativelayout);
		radioViewLayout = (RelativeLayout) rootView
				.findViewById(R.id.radio_view_layout);

		listView = (ListView) rootView
				.findViewById(R.id.veh_illegal_checkbox_wfjl_listview);
		selectAllText = (TextView) rootView
				.findViewById(R.id.veh_illegal_checkbox_selall_tv);
		infoText = (TextView) rootView
				.findViewById(R.id.veh_illegal_checkbox_info_tv);
		handleButton = (Button) rootView.findViewById(R.id.handle_btn);
		handleButton.setOnClickListener(this);
		selectAllText.setOnClickListener(this);
		adapter = new SurveilAdapter(getActivity(), pageSize, listView);

		listView.setOnItemClickListener(new YdWfjlItemClickListener(this));

		return rootView;
	}

	/**
	 * Fetches one page of violation records. Its result callbacks update the list, the layouts and
	 * the fragment's score fields.
	 */
	class LoadSurveilTask
			extends
			BaseAsyncTask<String, Integer, ResponseObject<ISurveilListResult<ISurveilInfoBean>>> {

		public LoadSurveilTask(Context context) {
			super(context);
		}

		/**
		 * The params are ignored. The page number and size come from the fragment fields at the
		 * moment the request runs.
		 */
		@Override
		protected ResponseObject<ISurveilListResult<ISurveilInfoBean>> runRequest(
				String... params) throws ServiceExecuteException,
				ServiceResultException, ServiceNetworkFailedException {
			HphmzlParam hphm = new HphmzlParam(handleEntity.getHphm(),
					handleEntity.getHpzl(), "2");
			return service.getSurveilList(hphm, handleEntity.getFzjg(),
					pageIndex, pageSize);
		}

		/**
		 * A null result or an empty page shows the empty-record layout only on page 1. On later
		 * pages the list stays as it is, and pageIndex does not advance.
		 */
		@Override
		protected void onSuccess(
				ResponseObject<ResponseObject<ISurveilListResult<ISurveilInfoBean>>> result) {
			if (result == null || result.getData() == null
					|| result.getData().getData() == null
					|| result.getData().getData().getSurveils().size() == 0) {
				if(pageIndex == 1){
					noIllegalLayout.setVisibility(View.VISIBLE);
					radioViewLayout.setVisibility(View.GONE);
				}
			} else {
				noIllegalLayout.setVisibility(View.GONE);
				radioViewLayout.setVisibility(View.VISIBLE);

				// Page 1 clears the adapter first, so a reload replaces the list instead of
				// appending to it.
				if (pageIndex == 1) {
					adapter.clear();
				}
				// Incremented before loadPage can run again, so the next request fetches the
				// following page.
				pageIndex++;
				adapter.addPage(result.getData().getData().getSurveils(), Integer.valueOf(result.getData().getData()
						.getTotalCount()));
				adapter.notifyDataSetChanged();
				// For example, a server score of 15 becomes 12 and sets scoreCapped. A non-numeric
				// score makes Integer.valueOf throw NumberFormatException.
				score = Integer.valueOf(result.getData().getData().getScore());
				if (score > 12) {
					score = 12;
					scoreCapped = true;
				}
				handleFlag = result.getData().getData().getSfdtcl();
				payFlag = result.getData().getData().getDcl();
				dclTip = result.getData().getData().getDcl_tip();
				// Remaining points are 11 minus score, floored at 0: score 4 gives 7, and score 12
				// gives 0.
				int left = 11 - score < 0 ? 0 : 11 - score;
				String text = "您还可以处理"
						+ HtmlColorUtils.colorText("#ff0000", left + "分")
						+ "的违法记录";
				infoText.setText(Html.fromHtml(text));
			}
		}

		/**
		 * A session-expired code empties the list and shows the empty-record layout. Any other
		 * failure shows the server message and hides both layouts.
		 */
		@Override
		protected void onFailure(
				ResponseObject<ResponseObject<ISurveilListResult<ISurveilInfoBean>>> result) {
			if (FormUtils.isSessionExpiredCode(result.getCode())) {
				adapter.clear();
				adapter.notifyDataSetChanged();
				noIllegalLayout.setVisibility(View.VISIBLE);
				radioViewLayout.setVisibility(View.GONE);
			} else {
				ToastUtils.showToast(getActivity(), result.getMessage());
				radioViewLayout.setVisibility(View.GONE);
				noIllegalLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Parameters are positional: ids, organ code, plate number, plate type, pay flag. runRequest
	 * uses only indexes 0, 1 and 4.
	 */
	class SubmitTask extends BaseAsyncTask<String, Integer, String> {
		String bdfzjg = "";

		public SubmitTask(Context context) {
			super(context);
		}

		@Override
		protected String runRequest(String... params)
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			// Saved so that onSuccess can pass the same organ code to the next screen.
			bdfzjg = params[1];
			return service.checkPlcl(params[0], params[1],
					handleEntity.getHphm(), handleEntity.getHpzl(), params[4]);
		}

		@Override
		protected void onSuccess(ResponseObject<String> result) {
			// The entity is given the submitted organ code before it is wrapped in Bean, so the
			// next activity receives the updated value.
			Intent intent = ProtocolActivity.createIntent(false, bdfzjg, "3001");
			handleEntity.setFzjg(bdfzjg);
			intent.setClass(getActivity(), ProtocolActivity.class)
					.putExtra(
							"title",
							getString(R.string.dzjkclywgz))
					.putExtra("fzjg", bdfzjg)
					.putExtra("entity", new Bean(handleEntity))
					.putExtra("class",
							VehIllegalHandle4CheckboxActivity.class);
			startActivity(intent);

		}

		@Override
		protected void onFailure(ResponseObject<String> result) {
			ToastUtils.showToast(getActivity(), result.getMessage());
		}
	}

	class SurveilAdapter extends PagedListAdapter<ISurveilInfoBean> {
		/**
		 * Refers to the enclosing fragment instance and is available to helpers that receive this
		 * adapter.
		 */
		final VehIllegalCheckboxYdWfjlFragment fragment = VehIllegalCheckboxYdWfjlFragment.this;
		public SurveilAdapter(Context context, int pageSize, ListView listView) {
			super(context, pageSize, listView);
		}

		@Override
		public View bindItemView(int position, View convertView) {
			ISurveilInfoBean bean = getItem(position);
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.fragment_veh_illegal_radio_wfjl_item, null);
				holder.iconView = (ImageView) convertView
						.findViewById(R.id.radio_wfjl_item_iv);
				holder.timeView = (TextView) convertView
						.findViewById(R.id.radio_wfjl_item_time_tv);
				holder.addressView = (TextView) convertView
						.findViewById(R.id.radio_wfjl_item_address_tv);
				holder.violationView = (TextView) convertView
						.findViewById(R.id.radio_wfjl_item_wf_tv);
				holder.scoreView = (TextView) convertView
						.findViewById(R.id.radio_wfjl_item_score_tv);
				holder.cameraView = (ImageView) convertView
						.findViewById(R.id.radio_wfjl_item_sxt_iv);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Records with sfcl "1" show a checked or unchecked icon depending on isSelect; any
			// other value shows wf_06.
			if ("1".equals(bean.getSfcl())) {
				if (bean.isSelect()) {
					holder.iconView.setImageResource(R.drawable.wf_05);
				} else {
					holder.iconView.setImageResource(R.drawable.wf_11);
				}
			} else {
				holder.iconView.setImageResource(R.drawable.wf_06);
			}
			holder.timeView.setText("时间：" + bean.getWfsj());
			holder.addressView.setText("地点：" + bean.getWfdz());
			holder.violationView.setText("违法：" + bean.getWfms());
			String fkje = HtmlColorUtils.colorText("#ff0000", bean.getFkje()
					+ "元");
			String score = HtmlColorUtils.colorText("#ff0000", bean.getWfjfs()
					+ "分");

			String text = "罚款：" + fkje + "\t\t记分：" + score;
			holder.scoreView.setText(Html.fromHtml(text));

			// A new listener is made on each bind so that a reused row points at its current bean.
			holder.cameraView
					.setOnClickListener(new YdDetailClickListener(this, bean));

			return convertView;
		}

		@Override
		protected void loadPage(int pageIndex) {
			// 按片段当前记录的页码加载下一页
			TaskUtils.cancelTask(loadTask);
			// A fresh task is needed for each page because an AsyncTask instance can execute only
			// once. Any earlier task is cancelled first.
			loadTask = new LoadSurveilTask(getActivity());
			loadTask.setDialogProvider(new RequestDialogProvider());
			loadTask.execute(VehIllegalCheckboxYdWfjlFragment.this.pageIndex
					+ "");
		}
	}

	/**
	 * Caches a row's child views so bindItemView can skip findViewById on reused rows.
	 */
	class ViewHolder {
		ImageView iconView;
		TextView timeView;
		TextView addressView;
		TextView violationView;
		TextView scoreView;
		ImageView cameraView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// In this branch the local score shadows the field; this.score is the points already used.
		case R.id.veh_illegal_checkbox_selall_tv:
			if (((String) selectAllText.getTag()).equals("false")) {
				int score = 0;
				for (ISurveilInfoBean bean : adapter.getItems()) {
					if ("1".equals(bean.getSfcl())) {
						// Sums the points of records with sfcl "1", counting an empty value as 0.
						// For example, points of 3, 6 and 4 total 13, and 12 - 13 < 0 rejects
						// select-all.
						score = score
								+ Integer.valueOf(StringUtils.isEmpty(bean.getWfjfs()) ? "0"
										: bean.getWfjfs());
					}
				}

				if (12 - score < 0) {
					ToastUtils.showToast(getActivity(), "全选会超出您的分数,请逐一选择。");
					return;
				}
				int remain = 0;
				for (ISurveilInfoBean bean : adapter.getItems()) {
					if ("1".equals(bean.getSfcl())) {
						bean.setSelect(true);
						remain = remain
								+ Integer.valueOf(StringUtils.isEmpty(bean.getWfjfs()) ? "0"
										: bean.getWfjfs());
					}
				}
				// For example, this.score 2 and remain 6 give 3; the result is floored at 0.
				int left = 11 - this.score - remain < 0 ? 0 : 11 - this.score
						- remain;
				String text = "您还可以处理"
						+ HtmlColorUtils.colorText("#ff0000", left + "分")
						+ "的违法记录";
				infoText.setText(Html.fromHtml(text));
				handleButton.setText("马上处理(" + remain + "分)");
				adapter.notifyDataSetChanged();
				selectAllText.setTag("true");
				selectAllText.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.wf_05, 0, 0, 0);
			} else {
				// Only sfcl "1" records are cleared, matching the set that select-all marks. The
				// remaining points return to 11 minus the field score.
				for (ISurveilInfoBean bean : adapter.getItems()) {
					if ("1".equals(bean.getSfcl())) {
						bean.setSelect(false);
					}
				}
				int left = 11 - this.score < 0 ? 0 : 11 - this.score;
				String text = "您还可以处理"
						+ HtmlColorUtils.colorText("#ff0000", left + "分")
						+ "的违法记录";
				infoText.setText(Html.fromHtml(text));
				handleButton.setText("马上处理");
				adapter.notifyDataSetChanged();
				selectAllText.setTag("false");
				selectAllText.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.wf_11, 0, 0, 0);
			}
			break;

		case R.id.handle_btn:
			List<ISurveilInfoBean> data = new ArrayList<ISurveilInfoBean>();
			StringBuffer ids = new StringBuffer();
			int fs = 0;
			// Collects all selected records across the loaded pages. The point sum, the id list
			// and the organ code are all built in one pass.
			for (ISurveilInfoBean bean : adapter.getItems()) {
				if (bean.isSelect()) {
					data.add(bean);
					// A missing or empty point value counts as 0. A non-numeric value makes Integer.valueOf
					// throw NumberFormatException.
					fs = fs
							+ Integer.valueOf(StringUtils.isEmpty(bean.getWfjfs()) ? "0"
									: bean.getWfjfs());
					ids.append(bean.getXh() + ",");
					orgCode = bean.getBdfzjg();
				}
			}
			if (data.size() == 0) {
				ToastUtils.showToast(getActivity(), "您还没有选择要处理的违法。");
				return;
			}
			// The selection must stay under what is left of 12. With score 4, 8 points are
			// rejected and 7 are accepted.
			if (fs >= 12 - score) {
				ToastUtils.showToast(getActivity(), "扣分数超出上限");
				return;
			}
			// Removes the trailing comma. data is non-empty at this point, so ids holds at least
			// one comma.
			selectedIds = ids.toString().substring(0,
					ids.toString().length() - 1);

			// When payFlag is "1", the choice is left to the dialog listeners; otherwise
			// submission starts at once with pay flag "0".
			if ("1".equals(payFlag)) {
				DialogManager
						.getInstance()
						.showNoticeDialog(
								getActivity(),
								dclTip,
								"处理不缴款",
								new YdNextStepYesListener(this),
								"处理并缴款",
								new YdNextStepNoListener(this));
			}
			else {
				onNextStep("0");
			}
			break;
		}
	}

	/**
	 * Reads selectedIds and orgCode, so it must follow a successful pass through the handle
	 * button. isCheckPayfile becomes the fifth task parameter.
	 */
	final void onNextStep(String isCheckPayfile) {
		TaskUtils.cancelTask(submitTask);
		submitTask = new SubmitTask(getActivity());
		submitTask.setDialogProvider(new PersistentDialogProvider());
		submitTask.execute(selectedIds, orgCode, handleEntity.getHphm(),
				handleEntity.getHpzl(), isCheckPayfile);
	}

	/**
	 * Null checks allow a call before onCreateView. After clearing the counters, page 1 is
	 * requested again, and its onSuccess clears the adapter once more.
	 */
	public void reset() {
		if (adapter != null) {
			adapter.clear();
		}
		pageIndex = 1;
		score = 0;
		scoreCapped = false;
		if (handleButton != null) {
			handleButton.setText("马上处理");
		}
		TaskUtils.cancelTask(loadTask);
		loadTask = new LoadSurveilTask(getActivity());
		loadTask.setDialogProvider((new RequestDialogProvider()));
		loadTask.execute(pageIndex + "");
	}

	/**
	 * Shows the rules notice at most once for each fragment instance, then marks it shown.
	 */
	public void showNoticeOnce() {
		if (!tipShown) {
			DialogManager
					.getInstance()
					.showNoticeDialog(getActivity(),
							"注：由于各地业务规则不同，以缴费页面显示记分和应缴金额为准。", "确定", null, null, null);
			tipShown = true;
		}
	}

	/**
	 * Cancels any page load still running.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		TaskUtils.cancelTask(loadTask);
	}
}
