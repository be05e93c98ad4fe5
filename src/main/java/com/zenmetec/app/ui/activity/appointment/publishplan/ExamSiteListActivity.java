/*
 * Shows a paged list of exam sites filtered by area and by exam subject, with both filters held in
 * one sliding panel. The starting agencyCode, parentYm and city come from GPS preferences for
 * visitors, or from the signed-in user's context otherwise. onCreate then builds the result list,
 * the subject picker and the panel before requesting page 1. The subject picker shows four fixed
 * entries through PlanAdapter, and SiteQueryTask sends the selected kskmCode on every request
 * alongside parentYm and agencyCode. Area changes go through loadCity, loadProvinceCity and
 * applyArea, and SiteResultAdapter's loadPage hook routes later pages back into startQuery.
 */
package com.zenmetec.app.ui.activity.appointment.publishplan;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.appointment.ExamInfoManager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.serverservices.entity.IYyKsddInfoBean;
import com.zenmetec.app.serverservices.entity.IYyKskmAndKsddBean;
import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.services.entity.CityLevel;
import com.zenmetec.app.services.entity.ProvinceLevel;
import com.zenmetec.app.services.entity.YyKskmAndKsddBean;
import com.zenmetec.app.services.entity.exam.ExamSiteInfo;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.popup.SlidePopup;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.CityLevelLoader;
import com.zenmetec.app.ui.utils.ResultCallback;
import com.zenmetec.app.ui.utils.ScreenUtils;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.PagedListAdapter;
import com.zenmetec.app.ui.utils.callback.PersistentDialogProvider;
import com.zenmetec.app.ui.view.area.AreaSelType;
import com.zenmetec.app.ui.view.area.ProvinceView;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 考试场地
 * 
 */
public class ExamSiteListActivity extends ActionBarActivity implements TitleFragment.RightButtonHost {

	/**
	 * Created in onCreate through Manager and used by SiteQueryTask for every request.
	 */
	private ExamInfoManager examService;

	/**
	 * Passed both as the adapter's page limit and as the request page size, keeping the two equal.
	 */
	private int pageSize = 18;
	/**
	 * Only the newest request is kept: startQuery cancels the previous task before replacing it,
	 * and onDestroy cancels the last one.
	 */
	private SiteQueryTask queryTask;

	private ListView examinerListView;

	SiteResultAdapter resultAdapter;
	private View emptyView;

	/**
	 * First query parameter. It starts as the GPS value or AppConfig.blank, is set by applyCity,
	 * and is reset to an empty string by applyArea.
	 */
	String parentYm;

	/**
	 * Second query parameter; applyCity and the type 57 branch of applyArea change it.
	 */
	String agencyCode;

	ProvinceLevel provinceLevel;

	/**
	 * Holds the city whose sub-cities are being loaded by loadCity.
	 */
	CityLevel cityLevel;

	SlidePopup selectPopup;
	private RelativeLayout areaLayout;
	TextView cityText;

	private ProvinceView provinceView;

	private CityLevelLoader cityLoader;
	private TextView cancelText;
	private TextView confirmText;

	/**
	 * Back button on the subject picker, wired to the shared click listener.
	 */
	private ImageView backImage;

	private ListView kskmListView;
	/**
	 * Holds the same list object as kskmList, so selection flags set on those entries show up
	 * whenever the picker redraws.
	 */
	PlanAdapter kskmAdapter;

	/**
	 * Inflated without a parent in initKskmView and kept here so it can be shown later.
	 */
	LinearLayout kskmView;

	/**
	 * Filled in initKskmView with four fixed subjects coded "1" to "4".
	 */
	List<IYyKskmAndKsddBean<IYyKsddInfoBean>> kskmList = new ArrayList<IYyKskmAndKsddBean<IYyKsddInfoBean>>();
	/**
	 * Code of the selected subject. The default "1" matches the first entry, and startQuery
	 * restores it whenever the field is empty.
	 */
	String kskmCode = "1";

	TextView kskmText;

	private RelativeLayout kskmLayout;

	private String cityName;

	/**
	 * Shared by the area row, the subject row, the cancel and confirm buttons, the picker's back
	 * button and the province view.
	 */
	View.OnClickListener clickListener = new ExamSiteClickListener(this);
	private ResultCallback cityCallback = new ExamSiteCallback(this);

	/**
	 * Handles taps in the subject list.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new ExamSubjectItemListener(this);


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exam_site_list);
		examService = Manager.INSTANCE.create(ExamInfoManager.class);
		keepAlive = getIntent().getBooleanExtra("isVistor", false);
		// keepAlive is inherited; a true "isVistor" extra takes the starting filter from
		// AppPreferences instead of the user context.
		if (keepAlive) {
			agencyCode = AppPreferences.getInstance().getGpsFzjg();
			parentYm = AppPreferences.getInstance().getGpsYm();
			cityName = AppPreferences.getInstance().getGpsCity();
		} else {
			agencyCode = AppUserContext.getIssuingOffice();
			parentYm = AppConfig.blank;
			cityName = AppUserContext.getCityShortName();
		}
		
		initListView();
		// initKskmView must run before initSelectView, because bindSelectViews looks up kskmCode
		// in kskmList, which would otherwise still be empty and leave the subject label unset.
		initKskmView();
		initSelectView();
		startQuery(1);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Asks TaskUtils to cancel the pending query when the activity goes away.
		TaskUtils.cancelTask(queryTask);
	}

	private void initListView() {
		examinerListView = (ListView) findViewById(R.id.examiner_listview);
		resultAdapter = new SiteResultAdapter(this, pageSize, examinerListView);
		// Added to the list's parent because ListView.setEmptyView only switches visibility and
		// needs a view that is already attached.
		emptyView = LayoutInflater.from(this).inflate(R.layout.no_data_layout, null);
		((ViewGroup) examinerListView.getParent()).addView(emptyView);
		examinerListView.setEmptyView(emptyView);
		examinerListView.setOnItemClickListener(new ExamSiteItemListener(this));
	}


	private void initKskmView() {
		kskmView = (LinearLayout) LayoutInflater.from(ExamSiteListActivity.this).inflate(R.layout.exam_sel_kskm, null);
		backImage = (ImageView) kskmView.findViewById(R.id.sel_kskm_back_img);
		kskmListView = (ListView) kskmView.findViewById(R.id.sel_kskm_lv);

		// Codes are strings, and bindSelectViews compares them with kskmCode using equals.
		kskmList.add(new YyKskmAndKsddBean<IYyKsddInfoBean>("1", "科目一"));
		kskmList.add(new YyKskmAndKsddBean<IYyKsddInfoBean>("2", "科目二"));
		kskmList.add(new YyKskmAndKsddBean<IYyKsddInfoBean>("3", "科目三 道路驾驶技能考试"));
		kskmList.add(new YyKskmAndKsddBean<IYyKsddInfoBean>("4", "科目三 安全文明常识考试"));

		kskmAdapter = new PlanAdapter(this);
		kskmListView.setAdapter(kskmAdapter);
		// PlanAdapter keeps this list reference rather than a copy.
		kskmAdapter.setItems(kskmList);
		kskmListView.setOnItemClickListener(itemClickListener);

		backImage.setOnClickListener(clickListener);
	}

	private void initSelectView() {
		View selectView = LayoutInflater.from(this).inflate(R.layout.exam_site_sel_info, null);
		int y = ScreenUtils.getStatusBarHeight(this);
		int h = ScreenUtils.getScreenHeightPixels(this);
		int sw = ScreenUtils.getScreenWidth(this);
		// Panel width is 85 percent of the screen, e.g. 720 px gives 612; height is the full
		// screen height, offset by the status bar.
		int w = (int) (sw * 0.85);
		selectPopup = new SlidePopup(this, selectView, w, h, y);
		bindSelectViews(selectView);
	}

	private void bindSelectViews(View selectView) {
		areaLayout = (RelativeLayout) selectView.findViewById(R.id.sel_area_rl);
		cityText = (TextView) selectView.findViewById(R.id.sel_info_city);
		kskmLayout = (RelativeLayout) selectView.findViewById(R.id.sel_kskm_rl);
		kskmText = (TextView) selectView.findViewById(R.id.exam_sel_kskm_tv);
		cancelText = (TextView) selectView.findViewById(R.id.exam_sel_cancel_tv);
		confirmText = (TextView) selectView.findViewById(R.id.exam_sel_confirm_tv);

		areaLayout.setOnClickListener(clickListener);
		kskmLayout.setOnClickListener(clickListener);
		cancelText.setOnClickListener(clickListener);
		confirmText.setOnClickListener(clickListener);

		cityText.setText(cityName);

		if (kskmList == null)
			return;
		// 标记当前选中的考试科目
		for (IYyKskmAndKsddBean<IYyKsddInfoBean> softInfo : kskmList) {
			// Stops at the first match, so at most one entry is flagged; with the default "1" the
			// first subject's name goes into the label. If nothing matches, the label is left as
			// it is.
			if (softInfo.getKskmbh().equals(kskmCode)) {
				kskmText.setText(softInfo.getKskmmc());
				softInfo.setSelect(true);
				return;
			}
		}

	}

	/**
	 * Builds the province view and wires its listeners the first time. After that it only reloads
	 * provinces. Either way it pushes the view onto the panel.
	 */
	final void showProvincePopup() {
		if (provinceView == null) {
			provinceView = new ProvinceView(this, 2);
			provinceView.setOnClickListener(clickListener);
			provinceView.findViewById(R.id.province_back).setOnClickListener(
					clickListener);
		} else {
			provinceView.loadProvinces();
		}
		selectPopup.pushView(provinceView);
	}

	/**
	 * A city with an empty getYm() is applied directly. Otherwise it is stored in cityLevel and
	 * its sub-cities are fetched by csdm and ym, with results going to cityCallback.
	 */
	void loadCity(CityLevel tag) {
		if (TextUtils.isEmpty(tag.getYm())) {
			applyCity(tag);
		} else {
			this.cityLevel = tag;
			cityLoader = new CityLevelLoader();
			cityLoader.setCallback(cityCallback);
			cityLoader.loadCities(this, tag.getCsdm(), tag.getYm());
		}
	}

	/**
	 * Changes only the area filter, the label and the panel state; the list is not refreshed until
	 * startQuery runs. A null city shows a toast and keeps the previous filter.
	 */
	private void applyCity(CityLevel cl) {
		if (cl == null) {
			ToastUtils.showToast(this, "未获取到城市数据");
			return;
		}
		parentYm = cl.getParentYm();
		agencyCode = cl.getFzjg();
		cityText.setText(cl.getCsmc());
		selectPopup.reset();
	}

	/**
	 * Only type value 57 acts. It resets to the user's issuing office, empties parentYm and labels
	 * the city with the second space-separated token of the name, e.g. "A B" becomes "B". A name
	 * without a space is used whole.
	 */
	void applyArea(AreaSelType type) {
		if (type == null) {
			Log.e(getClass().getSimpleName(),
					"execute onClickLocation FAILL, TypeClass is NULL");
			return;
		}
		if (type.type == 57) {
			agencyCode = AppUserContext.getIssuingOffice();
			parentYm = "";
			String shortName, name = type.name;
			if (name.contains(" ")) {
				String[] nameStrs = name.split(" ");
				shortName = nameStrs[1];
			} else {
				shortName = name;
			}
			cityText.setText(shortName);
		}
	}

	/**
	 * Loads a province's cities by sfdm and ym into cityCallback, replacing the previous loader
	 * reference.
	 */
	void loadProvinceCity(ProvinceLevel province) {
		cityLoader = new CityLevelLoader();
		cityLoader.setCallback(cityCallback);
		cityLoader.loadCities(this, province.getSfdm(), province.getYm());
	}

	void startQuery(int pageIndex) {
		// An empty subject code falls back to "1" before any request is sent.
		if (TextUtils.isEmpty(kskmCode)) {
			kskmCode = "1";
		}
		TaskUtils.cancelTask(queryTask);
		queryTask = new SiteQueryTask(this, pageIndex);
		queryTask.setDialogProvider(new PersistentDialogProvider());
		// Arguments are passed in the order parentYm, agencyCode, and runRequest reads them as
		// params[0] and params[1].
		queryTask.execute(parentYm, agencyCode);
	}

	@Override
	public String getTitleText() {
		return getString(R.string.exam_plate_info);
	}


	/**
	 * One instance per page request; pageIndex is fixed when it is created.
	 */
	private class SiteQueryTask extends BaseAsyncTask<String, Integer, ResponseList<ExamSiteInfo>> {

		private int pageIndex = 1;

		public SiteQueryTask(Context context, int pageIndex) {
			super(context);
			this.pageIndex = pageIndex;
		}

		@Override
		protected ResponseList<ExamSiteInfo> runRequest(String... params)
				throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {

			// kskmCode is read from the activity field when the request runs, not when the task is
			// created, so the value current at that moment is sent.
			return examService.queryExamSiteList(params[0], params[1], pageIndex, pageSize, kskmCode);
		}

		@Override
		protected void onSuccess(ResponseObject<ResponseList<ExamSiteInfo>> response) {
			List<ExamSiteInfo> data = response.getData().getData();
			// An empty or null result only triggers a notice; the code below still runs, so page 1
			// clears the previous rows.
			if (data == null || data.isEmpty()) {
				ToastUtils.showToast(ExamSiteListActivity.this, "未查询到符合条件的信息");
			}

			// Clears for the first page or a total count string of "0"; any other page is appended
			// to the rows already shown.
			if ((pageIndex == 1) || "0".equals(response.getData().getTotalCount())) {
				resultAdapter.clear();
			}
			resultAdapter.addPage(data, response.getData().getTotalCount());
			resultAdapter.notifyDataSetChanged();
		}

		@Override
		protected void onFailure(ResponseObject<ResponseList<ExamSiteInfo>> response) {
			String msg = response.getMessage();
			// Uses a generic server-error text if the response message is empty.
			ToastUtils.showToast(context, TextUtils.isEmpty(msg) ? "服务器错误" : msg);
		}

	}

	/**
	 * Binds each site's name and content line; loadPage sends paging requests back through
	 * startQuery.
	 */
	class SiteResultAdapter extends PagedListAdapter<ExamSiteInfo> {

		public SiteResultAdapter(Context context, int limit, ListView listView) {
			super(context, limit, listView);
		}

		@Override
		protected View bindItemView(int position, View convertView) {
			SiteItemHolder holder = null;
			// A recycled row brings its SiteItemHolder in the view tag, so the child lookups
			// happen once per inflated row.
			if (convertView == null) {
				// 只有当convertView为空时才创建新的view，并将它返回
				holder = new SiteItemHolder();
				convertView = LayoutInflater.from(ExamSiteListActivity.this).inflate(
						R.layout.exam_site_list_item, null);
				holder.labelText = (TextView) convertView.findViewById(R.id.label_textView);
				holder.contentText = (TextView) convertView.findViewById(R.id.content_textView);
				convertView.setTag(holder);
			} else {
				holder = (SiteItemHolder) convertView.getTag();
			}
			// Reads through the activity's resultAdapter field, which points to this adapter after
			// initListView.
			ExamSiteInfo item = resultAdapter.getItems().get(position);
			holder.labelText.setText(item.getKcmc());
			holder.contentText.setText(item.getKkcx());
			return convertView;
		}

		class SiteItemHolder {
			TextView labelText;
			TextView contentText;
		}

		@Override
		protected void loadPage(int pageIndex) {
			// Paging reuses startQuery, which also applies the empty-subject fallback and cancels
			// any running query.
			startQuery(pageIndex);
		}
	}


	/**
	 * Shows the filter panel, using the passed view as its anchor.
	 */
	public void toRight(View v) {
		selectPopup.show(v);
	}

	@Override
	public void addRightButton(View v) {
		TitleFragment.addRightTextWithIcon(this, "筛选", R.drawable.shaixuan, v);
	}


}
