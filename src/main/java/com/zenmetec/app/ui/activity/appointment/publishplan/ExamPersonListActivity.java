/*
 * Lists examiners page by page and lets the user filter by city through a slide-in popup. onCreate
 * takes the starting issuingOffice, parentYm and city label from GPS preferences when the
 * "isVistor" extra is true, and otherwise from the logged-in user context. It then builds the list
 * and the popup and loads page 1. loadExaminers cancels any running ExaminerListTask and starts a
 * new one with parentYm and issuingOffice, and the paged adapter calls back into it for later
 * pages. Picks in the popup reach showProvincePicker, queryCitiesOfProvince, selectCity and
 * onLocationPicked through the shared click listener and loader callback. applyCity changes only
 * the filter fields, the label and the popup state.
 */
package com.zenmetec.app.ui.activity.appointment.publishplan;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.common.utils.PhoneUtils;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.appointment.ExamInfoManager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.services.entity.CityLevel;
import com.zenmetec.app.services.entity.ProvinceLevel;
import com.zenmetec.app.services.entity.exam.ExaminerInfo;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.popup.SlidePopup;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.CityLevelLoader;
import com.zenmetec.app.ui.utils.ResultCallback;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.ScreenUtils;
import com.zenmetec.app.ui.utils.callback.PagedListAdapter;
import com.zenmetec.app.ui.utils.callback.PersistentDialogProvider;
import com.zenmetec.app.ui.view.area.AreaSelType;
import com.zenmetec.app.ui.view.area.ProvinceView;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ExamPersonListActivity extends ActionBarActivity implements TitleFragment.RightButtonHost {
	
	//筛选后指定的机构及年月信息
	String issuingOffice;
	/**
	 * Sent as the first parameter of every examiner query, with issuingOffice as the second.
	 */
	String parentYm;
	private String cityLabel;

	ProvinceLevel selectedProvince;
	CityLevel selectedCity;

	/**
	 * The same value goes to the adapter and to every queryExaminerList call, so pages line up.
	 */
	private int pageSize = 18;
	private ListView examinerListView;
	private View noDataView;

	ExaminerListAdapter examinerAdapter;
	private ExamInfoManager examService;
	private ExaminerListTask listTask;
	
	SlidePopup cityPicker;
	private RelativeLayout selAreaLayout;
	/** 当前选中的行政区 名称 */
	TextView selCityText;
	private TextView cancelText;
	private TextView confirmText;
	private ProvinceView provinceView;
	
	/**
	 * One instance serves the area row, the cancel and confirm buttons and the province view.
	 */
	View.OnClickListener clickListener = new ExamPersonClickListener(this);
	private CityLevelLoader areaQueryHelper;
	/**
	 * Shared by every CityLevelLoader this activity creates, for both province and city lookups.
	 */
	private ResultCallback areaCallback = new ExamPersonCallback(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.examiner_list);

		examService = Manager.INSTANCE.create(ExamInfoManager.class);
		
		// The extra defaults to false, which selects the user-context branch.
		keepAlive = getIntent().getBooleanExtra("isVistor", false);
		if (keepAlive) {
			issuingOffice = AppPreferences.getInstance().getGpsFzjg();
			parentYm = AppPreferences.getInstance().getGpsYm();
			cityLabel = AppPreferences.getInstance().getGpsCity();
		} else {
			issuingOffice = AppUserContext.getIssuingOffice();
			parentYm = AppConfig.blank;
			cityLabel = AppUserContext.getCityShortName();
		}
		
		// The list and the popup must exist before loadExaminers, since the result fills
		// examinerAdapter.
		initListView();
		initCityPicker();
		loadExaminers(1);
	}
	
	private void initListView() {
		examinerListView = (ListView) findViewById(R.id.examiner_listview);
		examinerAdapter = new ExaminerListAdapter(this, pageSize, examinerListView);
		
		// The no-data view is added to the list's parent because setEmptyView only toggles
		// visibility and needs a view that is already in the layout.
		noDataView = LayoutInflater.from(this).inflate(R.layout.no_data_layout, null);
		((ViewGroup) examinerListView.getParent()).addView(noDataView);
		examinerListView.setEmptyView(noDataView);
	}
	
	private void initCityPicker() {
		View view = LayoutInflater.from(this).inflate(R.layout.examiner_sel_city, null);
		
		int windowTop = ScreenUtils.getStatusBarHeight(this);
		int windowHeight = ScreenUtils.getScreenHeightPixels(this);
		// The popup takes 85% of the screen width, so a 1080 px wide screen gives 918 px; it spans
		// the full screen height and is offset by the status bar height.
		int windowWidth = (int) (ScreenUtils.getScreenWidth(this) * 0.85);
		
		cityPicker = new SlidePopup(this, view, windowWidth,
				windowHeight, windowTop);
		
		bindCityPickerViews(view);
	}
	
	private void bindCityPickerViews(View view) {
		selAreaLayout = (RelativeLayout) view.findViewById(R.id.sel_area_rl);
		selCityText = (TextView) view.findViewById(R.id.sel_info_city);
		cancelText = (TextView) view.findViewById(R.id.exam_sel_cancel_tv);
		confirmText = (TextView) view.findViewById(R.id.exam_sel_confirm_tv);
		
		selAreaLayout.setOnClickListener(clickListener);
		cancelText.setOnClickListener(clickListener);
		confirmText.setOnClickListener(clickListener);
		
		// Starts with the label chosen in onCreate, before the user picks anything.
		selCityText.setText(cityLabel);
	}

	/**
     * 展示省份滑动菜单
     */
    final void showProvincePicker() {
        // The first call builds the province view and wires its listeners; later calls only reload
        // provinces into the existing view.
        if (provinceView == null) {
            provinceView = new ProvinceView(this, 2);
        	provinceView.setOnClickListener(clickListener);
        	provinceView.findViewById(R.id.province_back).setOnClickListener(clickListener);
        } else {
            provinceView.loadProvinces();
        }

        // Pushed onto the popup on every call, on top of the current popup content.
        cityPicker.pushView(provinceView);
    }
    
    /**
     * 执行选中城市后的处理
     * @param city
     */
    void selectCity(CityLevel city) {
    	// A city with an empty ym is applied at once; otherwise selectedCity remembers it and a
    	// further city list is loaded using its csdm and ym.
    	if (TextUtils.isEmpty(city.getYm())) {
    		applyCity(city);
    	} else {
    		selectedCity = city;
    		// A new loader replaces the previous reference each time, so only the latest lookup is
    		// held.
    		areaQueryHelper = new CityLevelLoader();
    		areaQueryHelper.setCallback(areaCallback);
    		areaQueryHelper.loadCities(this, city.getCsdm(), city.getYm());
    	}
    }
    
    /**
	 * 选择城市后确认修改Activity
	 * 
	 * @param city 选中的城市
	 */
	private void applyCity(CityLevel city) {
		// A null city shows a toast and leaves the current filter untouched.
		if (city == null) {
			ToastUtils.showToast(this, "未获取到城市数据");
			return;
		}

		parentYm = city.getParentYm();
		issuingOffice = city.getFzjg();
		selCityText.setText(city.getCsmc());
		// Resets the popup after the filter fields and label are updated.
		cityPicker.reset();
	}
	
	void onLocationPicked(AreaSelType areaType) {
		// Returns after logging when the type is missing, so the filter does not change.
		if (areaType == null) {
			Log.e(getClass().getSimpleName(), "execute onClickLocation FAILL, TypeClass is NULL");
			return;
		}

		final int result = areaType.type;
		// Only type 57 is handled, and every other value is ignored.
		switch (result) {
		case 57:
			// Goes back to the user's own issuing office with an empty parentYm, and the label
			// comes from the area name after PhoneUtils formatting.
			issuingOffice = AppUserContext.getIssuingOffice();
			parentYm = "";
			String cityName = areaType.name;
			cityName = PhoneUtils.formatCityName(cityName);
			selCityText.setText(cityName);
			break;
		}
	}

	/**
	 * 查询城市
	 * 
	 * @param province
	 */
	void queryCitiesOfProvince(ProvinceLevel province) {
		// Provinces use sfdm as the code, where selectCity uses the city's csdm.
		areaQueryHelper = new CityLevelLoader();
		areaQueryHelper.setCallback(areaCallback);
		areaQueryHelper.loadCities(this, province.getSfdm(), province.getYm());
	}
    
	/**
	 * 加载考试员列表
	 * @param pageNo
	 */
	void loadExaminers(int pageNo) {
		// Cancels the previous request so only the newest page request is left running.
		TaskUtils.cancelTask(listTask);
		listTask = new ExaminerListTask(this, pageNo);
		listTask.setDialogProvider(new PersistentDialogProvider());
		// The order must match params[0] and params[1] in runRequest.
		listTask.execute(new String[] {parentYm, issuingOffice});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		TaskUtils.cancelTask(listTask);
	}
	
	@Override
	public String getTitleText() {
		return getString(R.string.exam_person_info);
	}
	
	class ExaminerListAdapter extends PagedListAdapter<ExaminerInfo> {

		public ExaminerListAdapter(Context context, int pageSize, ListView listView) {
			super(context, pageSize, listView);
		}

		@Override
		protected View bindItemView(int i, View view) {
			ExaminerViewHolder holder;
			// New rows inflate the item layout and cache their views in a holder, and recycled
			// rows reuse that holder.
			if (view == null) {
				holder = new ExaminerViewHolder();
				view = LayoutInflater.from(ExamPersonListActivity.this).inflate(R.layout.examiner_list_item, null);
				
				holder.iconView = (ImageView) view.findViewById(R.id.icon_imageView);
				holder.labelView = (TextView) view.findViewById(R.id.label_textView);
				holder.nameView = (TextView) view.findViewById(R.id.xm_textView);
				holder.certView = (TextView) view.findViewById(R.id.zkcx_textView);
				
				view.setTag(holder);
			} else {
				holder = (ExaminerViewHolder) view.getTag();
			}

			ExaminerInfo item = examinerAdapter.getItems().get(i);
			
			// With an empty jh the row shows the first label with xm, and otherwise the second
			// label with jh.
			if (StringUtils.isEmpty(item.getJh())) {
				holder.labelView.setText("姓    名");
				holder.nameView.setText(item.getXm());
			} else {
				holder.labelView.setText("警    号");
				holder.nameView.setText(item.getJh());
			}
			
			holder.certView.setText(item.getZkcx());
			
			// The avatar is set explicitly when zplj is empty, so a recycled row never keeps an
			// earlier examiner's photo.
			if (StringUtils.isEmpty(item.getZplj())) {
				holder.iconView.setImageResource(R.drawable.avatar);
			} else {
				ImageLoader.getInstance().displayImage(
					item.getZplj(),
					holder.iconView);
			}

			return view;
		}

		@Override
		protected void loadPage(int page) {
			// Later pages take the same path as the first load, including cancelling any request
			// still running.
			loadExaminers(page);
		}

		class ExaminerViewHolder {
			ImageView iconView;
			TextView labelView;
			TextView nameView;
			TextView certView;
		}
	}
	
	/**
	 *  考试员信息
	 */
	private class ExaminerListTask extends BaseAsyncTask<String, Integer, ResponseList<ExaminerInfo>> {
		
		/**
		 * The default of 1 is always overwritten by the constructor.
		 */
		private int pageNo = 1;

		public ExaminerListTask(Context context, int pageNo) {
			super(context);
			this.pageNo = pageNo;
		}

		@Override
		protected ResponseList<ExaminerInfo> runRequest(
				String... params) throws ServiceExecuteException,
				ServiceResultException, ServiceNetworkFailedException {
			return examService.queryExaminerList(params[0], params[1], pageNo, pageSize);
		}

		@Override
		protected void onSuccess(
				ResponseObject<ResponseList<ExaminerInfo>> resp) {
			List<ExaminerInfo> list = resp.getData().getData();
			// An empty result shows a toast but still goes through clear and addPage below.
			if (list == null || list.isEmpty()) {
				ToastUtils.showToast(ExamPersonListActivity.this, "未查询到符合条件的信息");
			}
			// Page 1 or a total of "0" clears old rows first, so a new filter replaces the list. A
			// later page appends instead: page 2 with total "40" keeps the first 18 rows and adds
			// up to 18 more.
			if (pageNo == 1 || "0".equals(resp.getData().getTotalCount())) {
				examinerAdapter.clear();
			}
			examinerAdapter.addPage(list, resp.getData().getTotalCount());
			examinerAdapter.notifyDataSetChanged();
		}

		@Override
		protected void onFailure(ResponseObject<ResponseList<ExaminerInfo>> resp) {
			String message = resp.getMessage();
			message = (TextUtils.isEmpty(message)) ? "服务器错误" : message;
			ToastUtils.showToast(context, message);
		}
	}

	@Override
	public void addRightButton(View right) {
		// Adds a text-and-icon button with an icon to the title bar.
		TitleFragment.addRightTextWithIcon(this, "筛选", R.drawable.shaixuan, right);
	}


	public void toRight(View view) {
		// Opens the city popup with the given view as its anchor.
		cityPicker.show(view);
	}
	
}
