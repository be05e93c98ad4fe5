/*
 * Shows a paged, selectable list of violation records for the vehicle passed as the "entity"
 * argument, and submits the chosen records for handling. LoadSurveilTask fetches pages into
 * SurveilListAdapter and sets the shared pageNo, score, dcl and dclTip fields. The select-all and
 * handle buttons read those fields and each item's select flag to keep the total deducted points
 * under 12. The handle button builds selectedIds and bdfzjg, then calls onNextStep directly, or
 * through a dialog when dcl is "1". onNextStep runs SubmitHandleTask, which opens ProtocolActivity
 * on success.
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

public class VehIllegalCheckboxWfjlFragment extends Fragment implements View.OnClickListener{
	ViolationManager queryService;
	DriverBaseManager cacheService;
	private Bundle arguments;
	VehIllegalHandleEntity handleEntity;
	private LoadSurveilTask loadTask;
	private View contentView;
	private ListView listView;
	private TextView selectAllView;
	TextView infoView;
	Button handleButton;
	SurveilListAdapter adapter;
	private RelativeLayout noIllegalLayout;
	private RelativeLayout radioViewLayout;
	private SubmitHandleTask submitTask;
	String sfdtcl = "1";
	private String dcl = "0";
	private String dclTip;
	private int pageSize = 10;
	private int pageNo = 1;
	/**
	 * Points already deducted, as reported by the server, capped at 12 by LoadSurveilTask;
	 * scoreCapped records whether the cap was applied.
	 */
	int score = 0;
	boolean scoreCapped = false;
	String bdfzjg = "";
	/**
	 * Comma-joined getXh() values of the selected records, built by the handle button and sent as
	 * the first submit parameter.
	 */
	String selectedIds = "";
	
	public static VehIllegalCheckboxWfjlFragment newInstance(Bundle args) {
		VehIllegalCheckboxWfjlFragment fragment = new VehIllegalCheckboxWfjlFragment();
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override 
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		queryService = Manager.INSTANCE.create(ViolationManager.class);
		arguments = getArguments();
		handleEntity = (VehIllegalHandleEntity) arguments.getSerializable("entity");
		// The first page load starts here, before onCreateView has run, and its onSuccess writes
		// to the views built there.
		loadTask = new LoadSurveilTask(getActivity());
		loadTask.setDialogProvider(new RequestDialogProvider());
		loadTask.execute(new String[] { pageNo + "" });
	}
	
	@Override 
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.fragment_veh_illegal_checkbox_wfjl, null);
		noIllegalLayout = (RelativeLayout) contentView.findViewById(R.id.no_illegal_relativelayout);//没有违法记录
		radioViewLayout = (RelativeLayout) contentView.findViewById(R.id.radio_view_layout);//有违法记录
		
		listView = (ListView) contentView.findViewById(R.id.veh_illegal_checkbox_wfjl_listview);
		selectAllView = (TextView) contentView.findViewById(R.id.veh_illegal_checkbox_selall_tv);
		infoView = (TextView) contentView.findViewById(R.id.veh_illegal_checkbox_info_tv);
		handleButton = (Button) contentView.findViewById(R.id.handle_btn);
		handleButton.setOnClickListener(this);
		selectAllView.setOnClickListener(this);
		
		adapter = new SurveilListAdapter(getActivity(), pageSize, listView);
		//点击事件
		VehIllegalCheckboxWfjlItemClickListener listener = new VehIllegalCheckboxWfjlItemClickListener(this);
		listView.setOnItemClickListener(listener);
		
		return contentView;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.veh_illegal_checkbox_selall_tv://全选
			// Relies on the view carrying a String tag of "false" or "true", which this method
			// flips; a missing tag would make the cast and equals call throw.
			if(((String)selectAllView.getTag()).equals("false")){
				int yysf = 0;
				for (ISurveilInfoBean surveil : adapter.getItems()) {
					if("1".equals(surveil.getSfcl())){
						// A null or empty point value counts as 0. A non-numeric value makes
						// Integer.valueOf throw NumberFormatException.
						int d = Integer.valueOf(StringUtils.isEmpty(surveil.getWfjfs())?"0":surveil.getWfjfs());
						yysf += d;
					}
				}
				// This check counts only the handleable records' own points, not the
				// already-deducted score. For example, handleable records worth 6, 6 and 3 give
				// 15, so temp is -3 and nothing gets selected.
				int temp = 12-yysf;
				if(temp<0)
				{
					ToastUtils.showToast(getActivity(), "全选会超出您的分数,请逐一选择。");
					return;
				}
				
				int sum = 0;
				for (ISurveilInfoBean surveil : adapter.getItems()) {
					if("1".equals(surveil.getSfcl())){
						surveil.setSelect(true);
						int d = Integer.valueOf(StringUtils.isEmpty(surveil.getWfjfs())?"0":surveil.getWfjfs());
						sum += d;
					}
				}
				// Remaining points shown to the user, floored at 0. For example, score 3 with 5
				// selected points gives 11 - 3 - 5 = 3.
				int fs = 11-score - sum;
				if(fs<0){
					fs = 0;
				}
				String text="您还可以处理"
						+ HtmlColorUtils.colorText("#ff0000", fs+ "分") + "的违法记录";
				infoView.setText(Html.fromHtml(text));
				handleButton.setText("马上处理(" + sum + "分)");
				adapter.notifyDataSetChanged();
				selectAllView.setTag("true");
				selectAllView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.wf_05, 0, 0, 0); 
			}else{
				// Deselects only handleable records; records whose sfcl is not "1" are never
				// selected by select-all, so there is nothing to undo for them.
				for (ISurveilInfoBean surveil : adapter.getItems()) {
					if ("1".equals(surveil.getSfcl())) {
						surveil.setSelect(false);
					} 
				}
				int fs = 11-score;
				if(fs<0){
					fs = 0;
				}
				String text="您还可以处理"
						+ HtmlColorUtils.colorText("#ff0000", fs+ "分") + "的违法记录";
				infoView.setText(Html.fromHtml(text));
				handleButton.setText("马上处理");
				adapter.notifyDataSetChanged();
				selectAllView.setTag("false");
				selectAllView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.wf_11, 0, 0, 0); 
			}
			
			break;
		case R.id.handle_btn://马上处理
			List<ISurveilInfoBean> top = new ArrayList<ISurveilInfoBean>();
			StringBuffer bf = new StringBuffer();
			int sum = 0;
			for (ISurveilInfoBean surveil : adapter.getItems()) {
				if (surveil.isSelect()) {
					top.add(surveil);
					// As in select-all, a null or empty point value counts as 0. bdfzjg ends up
					// holding the value of the last selected record in list order.
					int fs = Integer.valueOf(StringUtils.isEmpty(surveil.getWfjfs())?"0":surveil.getWfjfs());
					sum += fs;
					bf.append(surveil.getXh()+",");
					bdfzjg = surveil.getBdfzjg();
				}
			}
			if (top.size() == 0) {
				ToastUtils.showToast(getActivity(), "您还没有选择要处理的违法。");
				return;
			}
			
			int temp = 12-score;
			// Rejects when the selected points reach the remaining allowance. For example, with
			// score 4 the limit is 8, so a total of 8 is refused and 7 is accepted.
			if(sum >=temp){
				ToastUtils.showToast(getActivity(), "扣分数超出上限");
				return;
			}
			// Strips the trailing comma, so "a,b," becomes "a,b"; this is safe because the check
			// above guarantees at least one item was appended.
			selectedIds= bf.toString().substring(0, bf.toString().length()-1);
			if("1".equals(dcl)){
				DialogManager.getInstance().showNoticeDialog(getActivity(), dclTip, "处理并缴款",
						new WfjlNextStepNoListener(this),
						"处理不缴款", new WfjlNextStepYesListener(this));
			}else{
				// With no dcl prompt, payType "0" is sent.
				onNextStep("0");
			}
			break;
		default:
			break;
		}
	}
	
	final void onNextStep(String payType) {
		// Cancels any earlier submission so that only one request is in flight. The payType
		// argument becomes the fifth task parameter.
		TaskUtils.cancelTask(submitTask);
		submitTask = new SubmitHandleTask(getActivity());
		submitTask.setDialogProvider(new PersistentDialogProvider());
		submitTask.execute(new String[] { selectedIds , bdfzjg , handleEntity.getHphm() , handleEntity.getHpzl() , payType});
	}
	
	
	/**
	 * Restarts paging from page 1 and clears the score state. The null checks let this run before
	 * onCreateView has created the adapter and button.
	 */
	public void resetList(){
		if(adapter!=null){
			adapter.clear();
		}
		pageNo = 1;
		score = 0;
		scoreCapped = false;
		if(handleButton!=null) {
			handleButton.setText("马上处理");
		}
		TaskUtils.cancelTask(loadTask);
		loadTask = new LoadSurveilTask(getActivity());
		loadTask.setDialogProvider(new RequestDialogProvider());
		loadTask.execute(new String[] { pageNo + "" });
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		TaskUtils.cancelTask(loadTask);
		TaskUtils.cancelTask(submitTask);
	}
	
	
	/**
	 * 违法信息列表信息加载
	 */
	class LoadSurveilTask 
	extends BaseAsyncTask<String, Integer, ResponseObject<ISurveilListResult<ISurveilInfoBean>>> {

		public LoadSurveilTask(Context context) {
			super(context);
		}

		@Override
		protected ResponseObject<ISurveilListResult<ISurveilInfoBean>> runRequest(
				String... params) throws ServiceExecuteException,
				ServiceResultException, ServiceNetworkFailedException {
			// Ignores the passed params and reads the pageNo field, which onSuccess advances after
			// each loaded page.
			HphmzlParam param = new HphmzlParam(handleEntity.getHphm(),handleEntity.getHpzl(), "1");
			return queryService.getSurveilList(param, handleEntity.getFzjg(), pageNo, pageSize);
		}


		@Override
		protected void onSuccess(
				ResponseObject<ResponseObject<ISurveilListResult<ISurveilInfoBean>>> response) {
			if (response == null || response.getData()==null || response.getData().getData() == null
					|| response.getData().getData().getSurveils() == null
					|| response.getData().getData().getSurveils()
							.size() == 0) {
				// 没有违法记录
				if(pageNo == 1){
					noIllegalLayout.setVisibility(View.VISIBLE);
					radioViewLayout.setVisibility(View.GONE);
				}
				return;
			}
			
			//有违法记录
			noIllegalLayout.setVisibility(View.GONE);
			radioViewLayout.setVisibility(View.VISIBLE);
			if (pageNo == 1) {
				adapter.clear();
			}
			// Incremented before addPage, so the next loadPage call requests the following page.
			pageNo++;
			adapter.addPage(response.getData().getData().getSurveils()
					, Integer.valueOf(response.getData().getData().getTotalCount()));
			adapter.notifyDataSetChanged();
			
			//分数限制
			score = Integer.valueOf(response.getData().getData().getScore());
			if(score >12){
				score = 12;
				scoreCapped = true;
			}
			
			sfdtcl = response.getData().getData().getSfdtcl();
			dcl = response.getData().getData().getDcl();
			dclTip = response.getData().getData().getDcl_tip();
			//剩余分数 = 11 - 已扣分，最小为0
			int fs = 11-score;
			if(fs<0){
				fs = 0;
			}
			String text = "您还可以处理" + HtmlColorUtils.colorText("#ff0000", fs+ "分") + "的违法记录";
			infoView.setText(Html.fromHtml(text));
		}

		@Override
		protected void onFailure(
				ResponseObject<ResponseObject<ISurveilListResult<ISurveilInfoBean>>> response) {
			// On a session-expired code, the list is emptied and the no-record layout is shown.
			// Any other failure shows the server message and hides both layouts.
			if(FormUtils.isSessionExpiredCode(response.getCode())){
				adapter.clear();
				adapter.notifyDataSetChanged();
				noIllegalLayout.setVisibility(View.VISIBLE);
				radioViewLayout.setVisibility(View.GONE);
				return;
			}else{
				ToastUtils.showToast(getActivity(),response.getMessage());
				radioViewLayout.setVisibility(View.GONE);
				noIllegalLayout.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * 违法列表
	 *
	 */
	class SurveilListAdapter extends PagedListAdapter<ISurveilInfoBean> {
		final VehIllegalCheckboxWfjlFragment fragment = VehIllegalCheckboxWfjlFragment.this;

		public SurveilListAdapter(Context context, int pageSize, ListView listView) {
			super(context, pageSize, listView);
		}

		@Override
		public View bindItemView(int position, View view) {
			// Standard view-holder reuse: child views are looked up once per inflated row and then
			// kept in the row's tag.
			final ISurveilInfoBean surveil = getItem(position);
			ViewHolder viewHolder;
			if (view == null) {
				viewHolder = new ViewHolder();
				view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_veh_illegal_radio_wfjl_item, null);
				viewHolder.icon = (ImageView) view.findViewById(R.id.radio_wfjl_item_iv);
				viewHolder.timeView = (TextView) view.findViewById(R.id.radio_wfjl_item_time_tv);
				viewHolder.addressView = (TextView) view.findViewById(R.id.radio_wfjl_item_address_tv);
				viewHolder.violationView = (TextView) view.findViewById(R.id.radio_wfjl_item_wf_tv);
				viewHolder.scoreView = (TextView) view.findViewById(R.id.radio_wfjl_item_score_tv);
				viewHolder.cameraIcon = (ImageView) view.findViewById(R.id.radio_wfjl_item_sxt_iv);
				view.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) view.getTag();
			}
			
			//根据是否可处理及选中状态设置图标
			if("1".equals(surveil.getSfcl())){
				if(surveil.isSelect()){
					viewHolder.icon.setImageResource(R.drawable.wf_05);
				}else{
					viewHolder.icon.setImageResource(R.drawable.wf_11);
				}
			}else{
				viewHolder.icon.setImageResource(R.drawable.wf_06);
			}
			
			viewHolder.timeView.setText("时间："+ surveil.getWfsj());
			viewHolder.addressView.setText("地点："+ surveil.getWfdz());
			viewHolder.violationView.setText("违法："+ surveil.getWfms());
			String rank = "罚款："
					+ HtmlColorUtils.colorText("#ff0000", surveil.getFkje() + "元")
					+ "\t\t记分："
					+ HtmlColorUtils.colorText("#ff0000",surveil.getWfjfs() + "分");
			viewHolder.scoreView.setText(Html
					.fromHtml(rank));
			
			viewHolder.cameraIcon.setOnClickListener(new WfjlDetailClickListener(this,surveil));
			return view;
		}

		@Override
		protected void loadPage(int pageIndex) {
			// Ignores pageIndex and uses the fragment's pageNo, replacing any load already
			// running.
			TaskUtils.cancelTask(loadTask);
			loadTask = new LoadSurveilTask(getActivity());
			loadTask.setDialogProvider(new RequestDialogProvider());
			loadTask.execute(new String[] { pageNo + "" });
		}

	}
	
	class SubmitHandleTask extends BaseAsyncTask<String, Integer, String> {

		String fzjg = "";
		
		public SubmitHandleTask(Context context) {
			super(context);
		}

		@Override
		protected String runRequest(String... params)
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			// Stored during the background request so that onSuccess can pass it on. params[2] and
			// params[3] are not read; the plate values come from handleEntity instead.
			fzjg = params[1];
			return queryService.checkPlcl(params[0],params[1],handleEntity.getHphm(),handleEntity.getHpzl(),params[4]);
		}
		
		
		@Override
		protected void onSuccess(ResponseObject<String> response) {
			// Writes fzjg back into handleEntity before it is wrapped in a Bean, so
			// ProtocolActivity receives the value from the last selected record.
			Intent intent = ProtocolActivity.createIntent(false,fzjg,"3001");
			handleEntity.setFzjg(fzjg);
			intent.setClass(getActivity(), ProtocolActivity.class)
			.putExtra("title", getString(R.string.dzjkclywgz))
			.putExtra("fzjg", fzjg)
			.putExtra("entity", new Bean(handleEntity))
			.putExtra("class",VehIllegalHandle4CheckboxActivity.class);
			startActivity(intent);
		}
		
		@Override
		protected void onFailure(ResponseObject<String> response) {
			ToastUtils.showToast(getActivity(),response.getMessage());
		}
	}
	
	
	/**
	 * Caches one row's child views; bindItemView stores it as the row's tag.
	 */
	class ViewHolder {
		ImageView  icon;
		TextView timeView;
		TextView addressView;
		TextView violationView;
		TextView scoreView;
		ImageView cameraIcon;
	}

}
