/*
 * Shows released plate number segments for a chosen vehicle office and lets the user change the
 * query in a sliding filter popup. onCreate takes the issuing-organization and region codes from
 * stored GPS values or from the logged-in user, sets a 60-day date range, builds the popup and
 * views, then calls queryHdList(1). While managementCode is null that call asks for the office
 * list instead, and ReleaseResultHandler fills office, plate type and codes from the reply and
 * requests the first page once. Sub-views are pushed onto SlidePopup as the user drills down, and
 * confirming rebuilds the list.
 */
package com.zenmetec.app.ui.picknumber;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.services.entity.CityLevel;
import com.zenmetec.app.services.entity.GetHDRequest;
import com.zenmetec.app.services.entity.GetHdEntity;
import com.zenmetec.app.services.entity.GetHdResult;
import com.zenmetec.app.services.entity.ProvinceLevel;
import com.zenmetec.app.services.entity.vehicle.VehXHIndexResult;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.popup.SlidePopup;
import com.zenmetec.app.ui.popup.ViewClickListener;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.utils.CityLevelLoader;
import com.zenmetec.app.ui.utils.QueryLoader;
import com.zenmetec.app.ui.utils.ResultCallback;
import com.zenmetec.app.ui.utils.ScreenUtils;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.OnPageRequestListener;
import com.zenmetec.app.ui.view.area.AreaSelType;
import com.zenmetec.app.ui.view.area.CityView;
import com.zenmetec.app.ui.view.area.ProvinceView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 号段查询页面
 */
public class PickNumberReleaseActivity extends ActionBarActivity implements View.OnClickListener, TitleFragment.RightButtonHost {
	
	/**
	 * 当前省份数据
	 */
	ProvinceLevel selectedProvince;
	/**
	 * 当前城市数据
	 */
	CityLevel selectedCity;
	/**
	 * 当前地址Code
	 */
	String regionCode = "";
	/**
	 * 当前行政机关代码
	 */
	String issuingOrgCode;
	
	/**
	 * Name shown in the area field when the popup is built; the stored GPS city for visitors,
	 * otherwise the user's city short name.
	 */
	private String defaultAreaName;

	/**
	 * Query mode: radio1 sends tfqk "1", radio2 sends "2", and any other choice sends "0"; radio2
	 * also hides the date row and makes the result handler list discarded plates instead of
	 * segments.
	 */
	RadioGroup modeRadioGroup;
	
	/**
	 * 第一次加载
	 */
	boolean firstLoad = true;
	
	/**
	 * Date bounds as yyyy-MM-dd text; initDateRange sets them, submitQuery overwrites them from
	 * the popup's date text, and either may become an empty string.
	 */
	private String startDate, endDate;

	/**
	 * 筛选视图
	 */
	SlidePopup popupManager;
	
	/*============ 控件 ============*/
	TextView areaText;

	/**
	 * Popup field showing the selected office; cleared whenever a new city is chosen.
	 */
	TextView addressText;

	/**
	 * Popup field for the plate type; its current text is passed to PlateManagerView as the
	 * selected name.
	 */
	TextView plateTypeText;

	/**
	 * Popup date field in the form start至end; submitQuery parses the range back out of this text.
	 */
	TextView dateText;
	
	/**
	 * Date row that updateViewState hides while radio2 is checked.
	 */
	LinearLayout dateLayout;

	/**
	 * 号段描述信息
	 */
	TextView descText;
	
	/**
	 * Column headers above the list, relabelled by submitQuery to match the chosen mode.
	 */
	private TextView leftText;
	
	private TextView midText;
	
	private TextView rightText;

	/**
	 * Made visible by the result handler when a reply's total count is zero.
	 */
	LinearLayout noDataLayout;
	/*============================ end ==========================*/
	
	List<VehXHIndexResult> vehicleResults;
	
	/**
	 * Plate types of the current office, set from the office-list reply or from the office tapped
	 * in the selector.
	 */
	public List<VehXHIndexResult.SysCodeEntity> sysCodes;//号牌种类
	
	/**
	 * Sent as hpzl; defaults to the first plate type in the office reply and is reset to null when
	 * a new city is chosen.
	 */
	String plateTypeCode;
	
	/*============================ 数据 ==========================*/
	String districtName;
	
	/**
	 * Last segment reply; updateViewState copies its date range back into the popup.
	 */
	GetHdResult<GetHdEntity> hdResult;
	
	/**
	 * Office code sent as glbm; while null, queryHdList fetches the office list instead of
	 * segments and submitQuery refuses to run.
	 */
	String managementCode;
	/**
	 * 车管所名称
	 */
	String managementName;
	
	String plateTypeName;
	/*============================ end ==========================*/
	
	ReleaseListAdapter releaseAdapter;
	
	private ListView stringListView;
	
	/**
	 * Rows per page, passed both to the adapter and to every segment query.
	 */
	private final int pageSize = 14;
	
	/**
	 * 地址选择控件
	 */
	private ProvinceView provinceView;
	/**
	 * One handler receives the replies of the segment loader and of every area loader.
	 */
	private ResultCallback resultCallback = new ReleaseResultHandler(this);

	/**
	 * Loader for segments and office lists; tasks 1 and 2 are cancelled in onDestroy.
	 */
	private QueryLoader hdQueryTask;
	/**
	 * Replaced by a new loader for each province or city lookup.
	 */
	private CityLevelLoader areaQueryTask;
	
	@Override
	public void addRightButton(View rightButton) {
		TitleFragment.addRightTextWithIcon(this, "筛选", R.drawable.shaixuan, rightButton);
	}

	public void toRight(View v) {
		// 选择按钮监听
		showPopup(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.pick_number_release);
		// The "isVistor" extra decides whether the starting codes come from stored GPS values or
		// from the user context.
		this.keepAlive = getIntent().getBooleanExtra("isVistor", false);
		/**
		 * 游客登录时使用定位得到的地区信息
		 */
		if (keepAlive) {
			issuingOrgCode = AppPreferences.getInstance().getGpsFzjg();
			regionCode = AppPreferences.getInstance().getGpsYm();
			defaultAreaName = AppPreferences.getInstance().getGpsCity();
		}else {
			issuingOrgCode = AppUserContext.getIssuingOffice();
			regionCode = AppConfig.blank;
			defaultAreaName = AppUserContext.getCityShortName();
		}
		// The range must exist before initPopup, because binding the popup prints it into the date
		// field.
		initDateRange();
		// 初始化查询对象
		hdQueryTask = new QueryLoader();
		// The callback is attached before any query is started, so every reply reaches the result
		// handler.
		hdQueryTask.setCallback(resultCallback);
		// 初始化弹层
		initPopup();
		// 初始化视图
		initViews();
		// 查询号段
		queryHdList(1);
	}

	/**
	 * 初始化默认时间范围（最近60天），格式为 "yyyy-MM-dd"
	 */
	@SuppressLint("SimpleDateFormat")
	private void initDateRange() {
		Date now = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		endDate = sdf.format(now);

		Calendar cal = Calendar.getInstance();
		cal.setTime(now);
		// Setting DATE to a value 60 below today relies on lenient Calendar to roll back across
		// month and year bounds; for example, a day of 5 becomes -55, which is carried back into
		// the earlier months.
		cal.set(Calendar.DATE, cal.get(Calendar.DATE) - 60);
		startDate = sdf.format(cal.getTime());
	}

	private void initViews() {
		descText = (TextView) this.findViewById(R.id.pick_desc);
		leftText = (TextView) this.findViewById(R.id.left_tv);
		midText = (TextView) this.findViewById(R.id.mid_tv);
		rightText = (TextView) this.findViewById(R.id.right_tv);
		stringListView = (ListView) this.findViewById(R.id.string_list_listview);
		// 列表适配器
		releaseAdapter = new ReleaseListAdapter(this, pageSize, stringListView);
		// The adapter asks for further pages through listCallback, which re-enters queryHdList
		// with the requested index.
		releaseAdapter.setListCallback(listCallback);
		/** 暂无投放提示 */
		noDataLayout = (LinearLayout) this.findViewById(R.id.no_datas_view);
	}

	/**
	 * 调用接口查询号段信息
	 */
	void queryHdList(int pageIndex) {
		// A null code falls back to the logged-in user's issuing office.
		if (issuingOrgCode == null) {
			issuingOrgCode = AppUserContext.getIssuingOffice();
		}
		// Without an office code the segment request cannot be built, so the office list is
		// requested instead; its reply sets the code and, on first load, calls back here with page
		// 1.
		if (managementCode == null) {
			queryHdListByRegion(regionCode, issuingOrgCode);
		} else {
			GetHDRequest req = new GetHDRequest();
			String mode = "0";
			if (modeRadioGroup.getCheckedRadioButtonId() == R.id.radio1) {
				mode = "1";
			} else if (modeRadioGroup.getCheckedRadioButtonId() == R.id.radio2) {
				mode = "2";
			}
			req.setTfqk(mode);
			req.setGlbm(managementCode);
			req.setKssj(startDate);
			req.setJssj(endDate);
			// 证件签发机构
			req.setFzjg(issuingOrgCode);
			req.setHpzl(plateTypeCode);
			// Every request field comes from current state; fresh lists start at page 1, and other
			// indexes come from the adapter through listCallback.
			hdQueryTask.queryHd(this, regionCode, req, pageIndex,pageSize);
		}
	}


	/**
	 * 列表请求分页数据时回调
	 */
	private OnPageRequestListener listCallback = new OnPageRequestListener() {
		@Override
		public void onPageRequest(int pageIndex) {
			queryHdList(pageIndex);
		}
	};

	/*========================== 以下为“筛选”控件相关的代码 ================================*/

	private void showPopup(View anchor) {
		// updateViewState runs after show so the popup reflects the last reply and the current
		// mode.
		popupManager.show(anchor);
		updateViewState();
	}
	
	/**
	 * 根据状态调整视图显示
	 */
	private void updateViewState() {
		
		// Outside discarded-plate mode the reply's own kssj and jssj replace the local range, so
		// the popup shows the dates the server used.
		if (hdResult != null && modeRadioGroup.getCheckedRadioButtonId()!=R.id.radio2) {
			startDate = hdResult.getKssj();
			endDate = hdResult.getJssj();
			updateDateText();
		}
		if (addressText != null && TextUtils.isEmpty(managementName)) {
			addressText.setText(managementName);
		}
		if (plateTypeText != null && TextUtils.isEmpty(plateTypeName)) {
			plateTypeText.setText(plateTypeName);
		}
		if(modeRadioGroup.getCheckedRadioButtonId()==R.id.radio2){
			dateLayout.setVisibility(View.GONE);
		}else{
			dateLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Shared by the office, district, plate type and date sub-views as their selection callback.
	 */
	private ViewClickListener popupClickListener = new PickNumberSelectListener(this);
	
	@Override
	public void onClick(View v) {
		// Province and city views report through this same handler and use their tag to say what
		// was picked.
		if (v instanceof ProvinceView) {// 点击省份列表
			Object tag = v.getTag();
			// An AreaSelType tag resets the popup to its root after the choice is applied; a
			// ProvinceLevel tag drills down into that province.
			if (tag instanceof AreaSelType) {// 点击地址类型选项
				onAreaTypeSelected((AreaSelType)tag);
				popupManager.reset();
			} else if (tag instanceof ProvinceLevel) {// 点击具体省份，加载下级区域
				selectedProvince = (ProvinceLevel)tag;
				loadAreasForProvince(selectedProvince);
			}
		} else if (v instanceof CityView) {
			onCityClicked((CityLevel) v.getTag());
		} else if (v instanceof CarManagerView) {
			// An office view reaching this handler opens the district list of the office stored in
			// its tag.
			showDistrictSelector(v);
		} else {
			int vid = v.getId();
			if (vid == R.id.pick1_cancel) {// 点击取消
				popupManager.dismiss();
			} else if (vid == R.id.pick1_ok) {// 点击确定
				submitQuery();
			} else if (vid == R.id.pick1_select_area_layout) {// 地址选择
				showProvinceSelector();
			} else if (vid == R.id.province_back || 
					   vid == R.id.date_range_back) {// 返回上一级视图
				// Both back buttons pop one pushed sub-view.
				popupManager.popView();
			} else if (vid == R.id.pick1_select_address_layout) {// 车管所选择
				showVehicleSelector();
			} else if (vid == R.id.pick1_date_layout) {// 投放时间选择
				showDateRangeSelector();
			} else if (vid == R.id.pick1_hpzl_layout){
				showPlateTypeSelector();
			}
		}
	}
	
	private void showPlateTypeSelector() {
		// Without plate types from an office reply, nothing opens.
		if(sysCodes!=null && sysCodes.size()>0){
			String sysName = plateTypeText.getText().toString();
			PlateManagerView view = new PlateManagerView(this, sysName, sysCodes);
			view.setOnPopuClickListener(popupClickListener);
			popupManager.pushView(view);
			view.findViewById(R.id.province_back).setOnClickListener(this);
		}
	}

	@SuppressLint("InflateParams") 
	private void initPopup() {
		View filterView = LayoutInflater.from(this).inflate(R.layout.pick1_view, null);
		int statusHeight = ScreenUtils.getStatusBarHeight(this);
		int screenHeight = ScreenUtils.getScreenHeightPixels(this);
		// The popup is 85% of screen width, e.g. 612 px on a 720 px screen, with the full screen
		// height and status bar height passed along.
		int popWidth = (int) (ScreenUtils.getScreenWidth(this) * 0.85);
		popupManager = new SlidePopup(this, filterView, popWidth, screenHeight, statusHeight);
		bindPopupViews(filterView);
	}

	/**
	 * Wires each popup control to this activity's onClick and keeps the text fields that later
	 * steps update.
	 */
	private void bindPopupViews(View popView) {
		// 页面按钮
		popView.findViewById(R.id.pick1_cancel).setOnClickListener(this);
		popView.findViewById(R.id.pick1_ok).setOnClickListener(this);
		// 选择地址
		popView.findViewById(R.id.pick1_select_area_layout).setOnClickListener(this);
		areaText = (TextView) popView.findViewById(R.id.pick1_select_area);
		areaText.setText(defaultAreaName);
		// 选择车管所
		popView.findViewById(R.id.pick1_select_address_layout).setOnClickListener(this);
		addressText = (TextView) popView.findViewById(R.id.pick1_select_address);
		// 号牌种类
		popView.findViewById(R.id.pick1_hpzl_layout).setOnClickListener(this);
		plateTypeText = (TextView) popView.findViewById(R.id.pick1_hpzl_date);
		// 投放时间
		popView.findViewById(R.id.pick1_date_layout).setOnClickListener(this);
		dateText = (TextView) popView.findViewById(R.id.pick1_date);
		updateDateText();
		dateLayout = (LinearLayout) popView.findViewById(R.id.pick1_date_layout);
		// 查询方式选择
		modeRadioGroup = (RadioGroup) popView.findViewById(R.id.radioGroup);
		modeRadioGroup.setOnCheckedChangeListener(new PickNumberRadioListener(this));
	}

	/**
	 * 更新投放时间范围显示
	 */
	private void updateDateText() {
		if (dateText != null) {
			// A missing bound leaves only the separator, e.g. a null start gives "至" followed by
			// the end date, which submitQuery reads back as an empty start.
			String desc = startDate != null ? (startDate + "至") : "至";
			desc = endDate != null ? (desc + endDate) : desc;
			dateText.setText(desc);
		}
	}

	private void submitQuery() {
		// An office must be chosen first; otherwise only a toast is shown and the popup stays
		// open.
		if (this.managementCode == null) {
			ToastUtils.showToast(this, "请选择当前省市的牌证发放机关");
			return;
		}
		if (dateText.getText() != null) {
			String desc = dateText.getText().toString().trim();
			// split keeps a leading empty part but drops trailing ones: "A至B" and "至B" give two
			// parts (the latter with start ""), while "A至" gives one part and is read as an empty
			// end.
			String[] dates = desc.split("至");
			if (dates.length == 2) {
				startDate = dates[0];
				endDate = dates[1];
			} else if (dates.length == 1) {
				// 无起始日期、有截止日期
				if (desc.startsWith("至")) {
					startDate = "";
					endDate = dates[0];
				}
				// 有起始日期、无截止日期
				else if (desc.endsWith("至")) {
					startDate = dates[0];
					endDate = "";
				}
			}
		}
		// 清空显示项
		releaseAdapter.clear();
		// 消除筛选条件窗口
		popupManager.dismiss();
		// The mode sets both the header labels and the adapter's row layout; adapter modes 1 and 2
		// match radio1 and radio2, and anything else is 0.
		if (modeRadioGroup.getCheckedRadioButtonId()==R.id.radio1) {
			
			leftText.setText("允许自编选号时间");
			midText.setText("号段");
			rightText.setVisibility(View.GONE);
			releaseAdapter.setMode(1);
		} else if (modeRadioGroup.getCheckedRadioButtonId()==R.id.radio2) {
			
			leftText.setText("号牌种类");
			midText.setText("号牌号码");
			rightText.setVisibility(View.VISIBLE);
			releaseAdapter.setMode(2);
		} else {
			
			leftText.setText("投放时间");
			midText.setText("号段");
			rightText.setVisibility(View.GONE);
			releaseAdapter.setMode(0);
		}
		// 根据筛选条件重查号段
		queryHdList(1);
	}

	/*============================ 以下为地址选择相关的代码 ==============================*/

	private void showProvinceSelector() {
		// The province view is built once and reused; later openings only reload its provinces.
		if (this.provinceView == null) {
			this.provinceView = new ProvinceView(this, 2);
			this.provinceView.setOnClickListener(this);
			this.provinceView.findViewById(R.id.province_back).setOnClickListener(this);
		} else {
			this.provinceView.loadProvinces();
		}
		popupManager.pushView(provinceView);
	}

	private void loadAreasForProvince(ProvinceLevel province) {
		areaQueryTask = new CityLevelLoader();
		areaQueryTask.setCallback(this.resultCallback);
		// The city list reply goes to the shared result callback, which reads selectedProvince set
		// just before.
		areaQueryTask.loadCities(this, province.getSfdm(), province.getYm());
	}

	private void showDistrictSelector(View view) {
		// Opening an office also switches the plate type list to that office's syscodes before its
		// districts are shown.
		VehXHIndexResult result = (VehXHIndexResult) view.getTag();
		if (result != null) {
			sysCodes = result.syscodes;
			List<VehXHIndexResult.District> list = result.xzqhList;
			// 新建一个新的View加入popupManager
			DistrictManagerView dmv = new DistrictManagerView(this, districtName, list);
			dmv.setOnPopuClickListener(popupClickListener);
			popupManager.pushView(dmv);
			dmv.findViewById(R.id.province_back).setOnClickListener(this);
		}
	}
	
	private void showVehicleSelector() {
		// Offices come from the last office-list reply; without any, only a toast is shown.
		if (vehicleResults == null || vehicleResults.size()==0) {
			ToastUtils.showToast(this, "当前省市没有可选牌证发放机关");
		} else {
			CarManagerView carManagerView = new CarManagerView(this, this.managementName, vehicleResults);
			carManagerView.setOnPopuClickListener(popupClickListener);
			popupManager.pushView(carManagerView);
			carManagerView.setOnClickListener(this);
			carManagerView.findViewById(R.id.province_back).setOnClickListener(this);
		}
	}

	private void showDateRangeSelector() {
		DateRangeView dateRangeView;
		// An empty date field passes null to DateRangeView.
		String date =  !TextUtils.isEmpty(dateText.getText())? dateText.getText().toString() : null;
		dateRangeView = new DateRangeView(this, date);
		dateRangeView.setOnPopuClickListener(popupClickListener);
		popupManager.pushView(dateRangeView);
		dateRangeView.findViewById(R.id.date_range_back).setOnClickListener(this);
	}
	
	/**
	 * 获得选定的地址类型，更新信息
	 */
	private void onAreaTypeSelected(AreaSelType at) {
		// Only type 57 is acted on: it clears the region code, restores the user's issuing office,
		// shows the chosen name and reloads offices; other types change nothing.
		if (at == null) {
			Log.e(this.getClass().getSimpleName(), "execute onClickLocation FAILL, TypeClass is NULL");
		} else if (at.type.intValue() == 57) {
			this.regionCode = "";
			this.issuingOrgCode = AppUserContext.getIssuingOffice();
			String text = at.name;
			if (text.contains(" ")) {
				String cityName = text.split(" ")[1];
			}
			this.areaText.setText(at.name);
			queryHdListByRegion(regionCode, issuingOrgCode);
		}
	}

	/**
	 * Choosing a city drops the current office and plate type, so the next queryHdList fetches
	 * offices again instead of segments, then requests that city's office list.
	 */
	private void onCitySelected(CityLevel c) {
		if (c == null) {
			ToastUtils.showToast(this, "未获取到城市数据");
		} else {
			// The region code is the city's parent ym, not its own.
			this.regionCode = c.getParentYm();
			this.issuingOrgCode = c.getFzjg();
			this.areaText.setText(c.getCsmc());
			popupManager.reset();
			this.managementCode = null;
			this.addressText.setText("");
			this.plateTypeCode = null;
			this.plateTypeText.setText("");
			queryHdListByRegion(regionCode, c.getFzjg());
		}
	}

	/**
	 * 点击地级市，确认是否需要展开
	 */
	private void onCityClicked(CityLevel c) {
		if (TextUtils.isEmpty(c.getYm())) {
			// 当前City无YM，不需要展开区县，保存地址并更新请求
			onCitySelected(c);
		} else {
			// selectedCity lets the result handler build the next list and, if it has no
			// sub-areas, save this city as final.
			this.selectedCity = c;
			// 当前city需要展开区县查询，查询下一级区域数据
			areaQueryTask = new CityLevelLoader();
			areaQueryTask.setCallback(this.resultCallback);
			areaQueryTask.loadCities(this, c.getCsdm(), c.getYm());
		}
	}

	/**
	 * 执行查询车管所/牌证发放机关请求
	 * 
	 * @param regionCode  城市码
	 * @param issuingOrgCode 行政机关代码
	 */
	final void queryHdListByRegion(String regionCode, String issuingOrgCode) {
		// The office list reply goes to the shared result callback, which sets managementCode and
		// the plate type defaults.
		hdQueryTask.queryXhDept(regionCode, this, issuingOrgCode);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The segment loader's tasks 1 and 2 are cancelled and the province view released when the
		// activity ends.
		if (hdQueryTask != null) {
			hdQueryTask.cancelTask(1);
			hdQueryTask.cancelTask(2);
		}
		if (provinceView != null) {
			provinceView.release();
		}
	}

	@Override
	public String getTitleText() {
		return getString(R.string.preselection_hdgb);
	}
}
