/*
 * Shows published driving-exam plans for an issuing office as a paged list, with a slide-in filter
 * popup for area, subject, venue, date range and licence type. Startup builds the sub-panels,
 * binds the shared listeners and the plan adapter, builds the popup, and then loads subjects. The
 * subject task picks a default subject and fires the first plan query. Filter choices update
 * shared fields (orgCode, parentYm, subjectCode, startDate, endDate) and the popup's text views,
 * and queryPlans reads these back to build the request. Choosing a new area reloads subjects,
 * which queries plans again. Starting a subject or plan task first cancels the previous one of the
 * same kind through TaskUtils.
 */
package com.zenmetec.app.ui.activity.appointment.publishplan;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.zenmetec.app.serverservices.entity.IYYKsccBean;
import com.zenmetec.app.serverservices.entity.IYyExamPlanInfoResult;
import com.zenmetec.app.serverservices.entity.IYyKsddInfoBean;
import com.zenmetec.app.serverservices.entity.IYyKskmAndKsddBean;
import com.zenmetec.app.serverservices.entity.IYyKskmAndKsddResult;
import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.services.entity.CityLevel;
import com.zenmetec.app.services.entity.ProvinceLevel;
import com.zenmetec.app.services.entity.YyExamPlanParam;
import com.zenmetec.app.services.entity.license.DrvKsyyZjcxBean;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.popup.SlidePopup;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.CityLevelLoader;
import com.zenmetec.app.ui.utils.ResultCallback;
import com.zenmetec.app.ui.utils.ScreenUtils;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.PersistentDialogProvider;
import com.zenmetec.app.ui.utils.date.DateUtils2;
import com.zenmetec.app.ui.view.area.AreaSelType;
import com.zenmetec.app.ui.view.area.ProvinceView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppointPublishPlanActivity extends ActionBarActivity implements
		TitleFragment.RightButtonHost {

	ProvinceLevel selectedProvince;
	/**
	 * Set when the picked city has a non-empty ym, just before its child cities are loaded through
	 * areaLoader.
	 */
	CityLevel selectedCity;
	private String homeCityCode;
	private CityLevelLoader areaLoader;
	/**
	 * Issuing-office code sent with the subject request. It is also passed into each plan query's
	 * parameters. Its source depends on the visitor flag, and an area or city selection replaces
	 * it.
	 */
	String orgCode;
	SlidePopup filterPopup;        //筛选条件弹出界面
	
	private LayoutInflater inflater;
	ExamInfoAdapter planPager;
	private int minAge = 18;
	/**
	 * Default to today and today plus 30 days. Both are sent with every plan query.
	 */
	String startDate,endDate;
	String planCode;
	String subjectCode;
	private View emptyView;
	private ProvinceView provinceView;   //省份选择
	private RelativeLayout areaLayout;
	private RelativeLayout dateLayout;
	private RelativeLayout venueLayout;
	private RelativeLayout subjectLayout;
	RelativeLayout licenseLayout;

	TextView startEndTimeText;
	private TextView cancelText;
	private TextView confirmText;
	TextView allVenueText;
	private TextView dateConfirmText;
	private ImageView venueBackImg;
	private ImageView subjectBackImg;
	private ImageView dateBackImg;
	private ImageView licenseBackImg;
	private CheckBox checkBox;
	private boolean isRemoteExam;

	private ListView planListView;
	private ListView venueList;
	private ListView licenseList;
	private ListView subjectList;

	LinearLayout venuePanel;
	LinearLayout datePanel;
	LinearLayout licensePanel;
	LinearLayout subjectPanel;

	TextView cityText;
	TextView subjectText;
	TextView licenseText;
	TextView venueText;
	TextView startTimeText;
	TextView endTimeText;

	/**
	 * Each adapter wraps one of the lists below by reference, so those lists are changed in place
	 * and never reassigned.
	 */
	PlanAdapter venueAdapter,licenseAdapter;
	private PlanAdapter subjectAdapter;
	private List<IYyExamPlanInfoResult<IYYKsccBean>> planResults = new ArrayList<IYyExamPlanInfoResult<IYYKsccBean>>();
	/**
	 * Venues of the selected subject, refilled by selectSubject. venueAdapter holds this same
	 * instance, so clear/addAll is how the list on screen changes.
	 */
	List<IYyKsddInfoBean> venues = new ArrayList<IYyKsddInfoBean>();
	private final String allLabel = "全部";
	List<IYyKskmAndKsddBean<IYyKsddInfoBean>> subjects=new ArrayList<IYyKskmAndKsddBean<IYyKsddInfoBean>>();
	List<DrvKsyyZjcxBean> licenseTypes = new ArrayList<DrvKsyyZjcxBean>();
	private final int PAGE_FIRST = 1;
	private final int PAGE_NEXT = 2;
	/**
	 * Sent with both the subject and the plan requests. It is empty for a logged-in user until a
	 * city is chosen.
	 */
	String parentYm="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exam_publish_plan);
		// The same extra drives the title text and the isRemoteExam flag passed to both service
		// calls.
		isRemoteExam = getIntent().getBooleanExtra("isYdKsjh", false);
		keepAlive = getIntent().getBooleanExtra("isVistor", false);
		// Visitors take office, ym and city from stored GPS preferences. Logged-in users take
		// office and city from the user context and a blank ym.
		if(keepAlive){
			orgCode=AppPreferences.getInstance().getGpsFzjg();
			parentYm=AppPreferences.getInstance().getGpsYm();
			homeCityCode=AppPreferences.getInstance().getGpsCity();
		}else{
			orgCode=AppUserContext.getIssuingOffice();
			parentYm = AppConfig.blank;
			homeCityCode=AppUserContext.getCityShortName();
		}
		inflater = LayoutInflater.from(this);
		// Order matters: bindListeners needs the panel views from initListViews. queryPlans,
		// reached through loadSubjects, reads cityText and licenseText, which only exist after
		// initFilterPopup.
		initListViews();
		initData();
		initFilterPopup();   
		loadSubjects(true);
	}
	
	@SuppressLint("InflateParams")
	private void initListViews() {
		planListView = (ListView) findViewById(R.id.exam_publish_lv);
		emptyView = LayoutInflater.from(this).inflate(R.layout.no_data_layout, null);
		((ViewGroup) planListView.getParent()).addView(emptyView); 
		planListView.setEmptyView( emptyView );

		//科目选择
		subjectPanel = (LinearLayout) inflater
				.inflate(R.layout.exam_sel_kskm, null);
		subjectBackImg = (ImageView) subjectPanel
				.findViewById(R.id.sel_kskm_back_img);
		subjectList = (ListView) subjectPanel.findViewById(R.id.sel_kskm_lv);

		//考试场地选择
		venuePanel = (LinearLayout) inflater.inflate(R.layout.exam_sel_kscd,
				null);
		allVenueText = (TextView) venuePanel.findViewById(R.id.sel_all_kscd_tv);
		venueBackImg = (ImageView) venuePanel.findViewById(R.id.back_img);
		venueList = (ListView) venuePanel.findViewById(R.id.sel_kscd_lv);
		
		//考试日期选择
		datePanel = (LinearLayout) inflater
				.inflate(R.layout.exam_sel_ksrq, null);
		dateBackImg = (ImageView) datePanel.findViewById(R.id.ksrq_back_img);
		dateConfirmText = (TextView) datePanel
				.findViewById(R.id.sel_ksrq_confirm_tv);
		startTimeText = (TextView) datePanel.findViewById(R.id.start_time_tv);
		endTimeText = (TextView) datePanel.findViewById(R.id.end_time_tv);

		//准驾车型选择
		licensePanel = (LinearLayout) inflater.inflate(R.layout.exam_sel_zjcx, null);
		licenseBackImg = (ImageView) licensePanel.findViewById(R.id.sel_zjcx_back_img);
		licenseList = (ListView)licensePanel.findViewById(R.id.sel_zjcx_lv);

	}

	private void initData() {
		// bindFilterViews recomputes the same pair later during onCreate.
		startDate = new DateUtils2().getCurrentDate();
		endDate = DateUtils2.addDays(startDate, 30);
		bindListeners();
		initPlanPager();
	}

	final void addLicenseTypes() {
		licenseTypes.add(new DrvKsyyZjcxBean("A1"));
		licenseTypes.add(new DrvKsyyZjcxBean("A2"));
		licenseTypes.add(new DrvKsyyZjcxBean("A3"));
		licenseTypes.add(new DrvKsyyZjcxBean("B1"));
		licenseTypes.add(new DrvKsyyZjcxBean("B2"));
		licenseTypes.add(new DrvKsyyZjcxBean("C1", true));
		licenseTypes.add(new DrvKsyyZjcxBean("C2"));
		licenseTypes.add(new DrvKsyyZjcxBean("C5"));
	}

	private void initPlanPager() {
		// minAge is passed both to the adapter and to every plan request.
		planPager = new ExamInfoAdapter(this,minAge, planListView);
		planPager.setListener(new AppointPageListener(this));
	}
	
	void queryPlans(int newSearch) {
		TaskUtils.cancelTask(planTask);
		// The city filter is taken from the popup label, not from a stored code.
		String city = cityText.getText().toString();
		//根据筛选条件设置准驾车型
		String zjkxStr = licenseText.getText().toString();
		String kscd = "0"; //默认考试场地不限
		// With the checkbox checked or not yet bound, the venue filter is "0"; unchecked sends
		// "2".
		if(checkBox!=null){
			kscd =checkBox.isChecked() ? "0" : "2";
		}
		// A missing subject code falls back to "1". For subject "1" the licence type is sent as
		// null, so the licence filter only applies to other subjects.
		String kskm = TextUtils.isEmpty(subjectCode) ? "1" : subjectCode; 
		if("1".equals(kskm)){
			zjkxStr = null;
		}
		YyExamPlanParam param = new YyExamPlanParam(planCode, orgCode, zjkxStr, city, startDate, endDate, kskm, kscd);
		TaskUtils.cancelTask(planTask);
		// newSearch becomes the task's page index; PAGE_FIRST makes the result replace the list
		// instead of appending.
		planTask = new PlanQueryTask(AppointPublishPlanActivity.this,newSearch);
		// The shared dialog provider is used for both the subject and the plan tasks.
		planTask.setDialogProvider(loadingHelper);
		planTask.execute(param);
	}

	private void bindListeners() {
		allVenueText.setOnClickListener(viewClickListener);
		venueBackImg.setOnClickListener( viewClickListener );
		// The adapter is handed the venues field itself, so later in-place changes appear after
		// notifyDataSetChanged.
		venueAdapter = new PlanAdapter(this);
		venueList.setAdapter(venueAdapter);
		venueAdapter.setItems(venues);
		venueList.setOnItemClickListener(itemClickListener);

		dateBackImg.setOnClickListener(viewClickListener);
		dateConfirmText.setOnClickListener(viewClickListener);
		startTimeText.setOnClickListener(viewClickListener);
		endTimeText.setOnClickListener(viewClickListener);
		startTimeText.setText(startDate);
		endTimeText.setText(endDate);
		
		
		// 考试科目
		subjectAdapter = new PlanAdapter(this);
		subjectList.setAdapter(subjectAdapter);
		subjectAdapter.setItems(subjects);
		// One item listener serves the venue, subject and licence lists.
		subjectList.setOnItemClickListener(itemClickListener);
        subjectBackImg.setOnClickListener( viewClickListener );
        
		// 准驾车型
		licenseAdapter = new PlanAdapter(this);
		licenseList.setAdapter(licenseAdapter);
		licenseAdapter.setItems(licenseTypes);
		licenseList.setOnItemClickListener(itemClickListener);
		licenseBackImg.setOnClickListener(viewClickListener);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		DatePickerDialog datePicker;
		// Id 1 opens a picker for the start date, id 2 for the end date. Any other id returns
		// null.
		switch (id) {
		case 1:

			// The label is split on '-' and must hold at least three numeric parts. Otherwise
			// parsing throws.
			int start_year = Integer.valueOf(startTimeText.getText().toString()
					.split("-")[0]);
			// DatePickerDialog months are zero-based, so a month part of 3 becomes index 2.
			int start_month = Integer.valueOf(startTimeText.getText()
					.toString().split("-")[1]) - 1;
			int start_day = Integer.valueOf(startTimeText.getText().toString()
					.split("-")[2]);

			datePicker = new DatePickerDialog(this, startDateListener,
					start_year, start_month, start_day);
			dialog = datePicker;
			break;

		case 2:

			int end_year = Integer.valueOf(endTimeText.getText().toString()
					.split("-")[0]);
			int end_month = Integer
					.valueOf(endTimeText.getText().toString().split("-")[1]) - 1;
			int end_day = Integer.valueOf(endTimeText.getText().toString()
					.split("-")[2]);
			datePicker = new DatePickerDialog(this, endDateListener, end_year,
					end_month, end_day);
			dialog = datePicker;

			break;
		}
		return dialog;
	}
	
	/**
	 * These field initializers run at construction, before onCreate, so the listeners exist when
	 * the dialogs are built.
	 */
	DatePickerDialog.OnDateSetListener startDateListener = new StartDateSetListener(this);

	DatePickerDialog.OnDateSetListener endDateListener = new EndDateSetListener(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling both tasks stops their callbacks from updating views of a destroyed activity.
		TaskUtils.cancelTask(subjectTask);
		TaskUtils.cancelTask(planTask);
	}
	
	private PersistentDialogProvider loadingHelper = new PersistentDialogProvider();

	/**
	 * Field initializers all run at construction, so this listener is ready before bindListeners
	 * uses it, even though it is declared further down.
	 */
	View.OnClickListener viewClickListener = new AppointClickListener(this);
	
	@Override
	public void addRightButton(View ancher) {
		TitleFragment.addRightTextWithIcon(this, "筛选", R.drawable.shaixuan, ancher);
	}
	
	private void showFilter(View anchor){
		filterPopup.show(anchor);
	}
	
	public void toRight( View v ){
		showFilter(v);
	}

	private PlanQueryTask planTask;
	private SubjectLoadTask subjectTask;

	@Override
	public String getTitleText() {
		boolean isYdKsjh = getIntent().getBooleanExtra("isYdKsjh", false);
		return isYdKsjh?"异地考试计划公布":"考试计划公布";
	}
	
	private void initFilterPopup(){
		 View layout = LayoutInflater.from(this).inflate(R.layout.exam_sel_info, null);
		 int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
		 int rootHeight = ScreenUtils.getScreenHeightPixels(this);
		 int adpterWidth = ScreenUtils.getScreenWidth(this);
		 // The popup takes 85% of the screen width, so 1080 pixels gives 918. It uses the full
		 // screen height, with the status bar height passed separately.
		 int winWidth = (int)(adpterWidth*0.85);
		 filterPopup = new SlidePopup(this, layout, winWidth, rootHeight, statusBarHeight);
		 bindFilterViews(layout);
	}

	private void bindFilterViews(View layout) {
		dateLayout = (RelativeLayout) layout.findViewById(R.id.sel_ksrq_rl);  //考试日期
		venueLayout = (RelativeLayout) layout.findViewById(R.id.sel_kscd_rl); //考试场地
		areaLayout = (RelativeLayout) layout.findViewById(R.id.sel_area_rl);    //地域选择
		subjectLayout = (RelativeLayout) layout.findViewById(R.id.sel_kskm_rl);  //考试科目
		licenseLayout = (RelativeLayout) layout.findViewById(R.id.sel_zjcx_rl);
		startEndTimeText = (TextView) layout.findViewById(R.id.start_end_time_tv);
		licenseText = (TextView) layout.findViewById(R.id.zjcx_input_tv);
		cancelText = (TextView) layout.findViewById(R.id.exam_sel_cancel_tv);
		confirmText = (TextView) layout.findViewById(R.id.exam_sel_confirm_tv); 
		venueText = (TextView) layout.findViewById(R.id.sel_kscd_tv);
		checkBox = (CheckBox) layout.findViewById(R.id.cb);
		cityText = (TextView) layout.findViewById(R.id.sel_info_city);
		subjectText = (TextView) layout.findViewById(R.id.exam_sel_kskm_tv);

		cancelText.setOnClickListener(viewClickListener);
		confirmText.setOnClickListener(viewClickListener);
		dateLayout.setOnClickListener(viewClickListener);
		venueLayout.setOnClickListener(viewClickListener);
		areaLayout.setOnClickListener(viewClickListener);
		subjectLayout.setOnClickListener(viewClickListener);
		licenseLayout.setOnClickListener(viewClickListener);
		// Resets the range to today through today plus 30 and mirrors it in the summary label,
		// separated by "至".
		startDate = new DateUtils2().getCurrentDate();
		endDate = DateUtils2.addDays(startDate, 30);
		startEndTimeText.setText( startDate + "至" + endDate  );
		// The licence filter starts as C1, the entry created with the extra true flag in
		// addLicenseTypes.
		licenseText.setText("C1");
		// The city label starts as the home city and is later read directly by queryPlans.
		cityText.setText(homeCityCode);	 
	}

	final void showProvincePicker() {
		// The province view is created once. Later calls reload its provinces before pushing it
		// onto the popup again.
		if (this.provinceView == null) {
			this.provinceView = new ProvinceView(this, 2);
			this.provinceView.setOnClickListener(viewClickListener);
			this.provinceView.findViewById(R.id.province_back).setOnClickListener(viewClickListener);
		} else {
			this.provinceView.loadProvinces();
		}
		this.filterPopup.pushView(this.provinceView);
	}

	void loadSubjects(boolean reload) {
		// With reload false and subjects cached, the cached list is reused: the current subject's
		// venues are rebuilt without a request.
		if (!reload && subjects!=null && subjects.size()>=1) {
			selectSubject(subjectCode);
			subjectAdapter.notifyDataSetChanged();
	        venueAdapter.notifyDataSetChanged();
		} else {
			TaskUtils.cancelTask(subjectTask);
			subjectTask = new SubjectLoadTask(this);
			subjectTask.setDialogProvider(loadingHelper);
			// Params are orgCode then parentYm, matching the indexes read in runRequest.
			subjectTask.execute(orgCode,parentYm);
		}
	}
	
	// 根据所选科目,获取关联的考试场地
	final void selectSubject(String kskmbh) {
		// When no subject matches kskmbh, including a null code, venues stays empty and this
		// method does not refresh the venue adapter. Both callers refresh it afterwards.
		venues.clear();
		if(subjects.size()<1) {
			venueAdapter.notifyDataSetChanged();
			return;
		}
		// Stops at the first match. It marks that item selected and shows its name.
		for (final IYyKskmAndKsddBean<IYyKsddInfoBean> item : subjects) {
			if (item.getKskmbh().equals(kskmbh)) {
				item.setSelect(true);
				subjectText.setText(item.getKskmmc());

				// 科目编号为2或3时显示准驾车型选择项
				if ("2".equals(item.getKskmbh()) || "3".equals(item.getKskmbh())) {
					licenseLayout.setVisibility(View.VISIBLE);
				} else {
					licenseLayout.setVisibility(View.GONE);
				}
				venues.addAll(item.getKcs());
				venueAdapter.notifyDataSetChanged(); 
				break;
			}
		}
	}
	
    class SubjectLoadTask extends
		BaseAsyncTask<String, Integer, IYyKskmAndKsddResult<IYyKskmAndKsddBean<IYyKsddInfoBean>>> {
        private ExamInfoManager subjectService = Manager.INSTANCE.create(ExamInfoManager.class);


		public SubjectLoadTask( Context context ) {
			super(context);
		}

		@Override
		protected IYyKskmAndKsddResult<IYyKskmAndKsddBean<IYyKsddInfoBean>> runRequest(String... params) 
				throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
			// The remote-exam flag from the intent is forwarded so the service can tell the two
			// plan kinds apart.
			return subjectService.queryKmKcList(params[0],params[1],isRemoteExam);

		}

		@Override
		protected void onSuccess( ResponseObject<IYyKskmAndKsddResult<IYyKskmAndKsddBean<IYyKsddInfoBean>>> response ) {
			// Cleared in place, since subjectAdapter wraps this same list. A null or empty reply
			// leaves it empty.
			subjects.clear();
			List<IYyKskmAndKsddBean<IYyKsddInfoBean>> list = response.getData().getKskms();
			if(list!=null && list.size()>=1){
				subjects.addAll(list);
			}
			subjectAdapter.notifyDataSetChanged();
	        // The server's default subject wins. If it is empty and subjects were returned, the
	        // first subject's code is used; with no subjects subjectCode stays empty and
	        // queryPlans falls back to "1".
	        subjectCode = response.getData().getMrkm();
	        if(TextUtils.isEmpty(subjectCode) && !subjects.isEmpty()){
	        	subjectCode = subjects.get(0).getKskmbh();
	        }
	        // subjectCode is already set here, so the query uses the new subject even though the
	        // venue list and licence row are updated afterwards.
	        queryPlans(PAGE_FIRST);
	        selectSubject(subjectCode);
	        venueAdapter.notifyDataSetChanged(); 
		}

		@Override
		protected void onFailure(ResponseObject<IYyKskmAndKsddResult<IYyKskmAndKsddBean<IYyKsddInfoBean>>> response) {
			String msg = response.getMessage();
			// Plans are still queried on failure, using whatever subjectCode was set before or the
			// "1" fallback.
			queryPlans(PAGE_FIRST);
			ToastUtils.show(context, TextUtils.isEmpty(msg) ? "服务器错误" : msg );
		}
	}
       
    // 根据筛选条件查询考试计划信息
    private class PlanQueryTask extends
		BaseAsyncTask<YyExamPlanParam, Integer, ResponseList<IYyExamPlanInfoResult<IYYKsccBean>>> {
       private ExamInfoManager planService = Manager.INSTANCE.create(ExamInfoManager.class);
       /**
        * Page number sent to the service. It equals PAGE_FIRST unless a caller passes another
        * page.
        */
       private int pageIndex=1;

	   public PlanQueryTask( Context context,int pageIndex ) {
			super(context);
			this.pageIndex = pageIndex;
		}

		@Override
		protected ResponseList<IYyExamPlanInfoResult<IYYKsccBean>> runRequest(YyExamPlanParam... params) 
				throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
			ResponseList<IYyExamPlanInfoResult<IYYKsccBean>> planList = 
					planService.queryKsgbList(params[0],parentYm, pageIndex, minAge, isRemoteExam);
			return planList;

		}

		@Override
		protected void onSuccess( ResponseObject<ResponseList<IYyExamPlanInfoResult<IYYKsccBean>>> response ) {
			// Holds only the latest page. The adapter keeps the accumulated rows.
			planResults = response.getData().getData();
			if(planResults.isEmpty()){
				ToastUtils.show(AppointPublishPlanActivity.this, "未查询到符合条件的考试计划信息");
			}
		    // The first page replaces the list; other pages are appended with the server's total
		    // count.
		    if ( pageIndex == PAGE_FIRST){
		    	planPager.clear();
		    }
		    planPager.addPage(planResults, response.getData().getTotalCount());
		    planPager.notifyDataSetChanged();		    
		}

		@Override
		protected void onFailure(ResponseObject<ResponseList<IYyExamPlanInfoResult<IYYKsccBean>>> response) {
			String msg = response.getMessage();
			ToastUtils.show(context, TextUtils.isEmpty(msg) ? "服务器错误" : msg );
		}
	}
    
	private AdapterView.OnItemClickListener itemClickListener = new AppointItemClickListener(this);

	private ResultCallback areaCallback = new AppointCallback(this);

	void onCitySelected(CityLevel city) {
		// A city with an empty ym is final and applied at once. Otherwise its child cities are
		// loaded and the loader reports back through areaCallback.
		if( TextUtils.isEmpty(city.getYm()) ){
			applyCity(city);
		} else {
			selectedCity = city;
			this.areaLoader = new CityLevelLoader();
			areaLoader.setCallback(this.areaCallback);
			areaLoader.loadCities(this, city.getCsdm(), city.getYm());
		}
	}

	private void applyCity(CityLevel city) {
		if ( city == null ) {
			ToastUtils.show(this, "未获取到城市数据");
			return;
		}
		// The chosen city's ym, office code and name replace the current filters. The popup is
		// reset and subjects are reloaded, which also re-queries plans.
		parentYm = city.getParentYm();
		orgCode = city.getFzjg();
		cityText.setText(city.getCsmc());
		filterPopup.reset();
		loadSubjects(true);
	}

	void onAreaSelected( AreaSelType area ) {
		if(area==null){
			Log.e(this.getClass().getSimpleName(),"execute onClickLocation FAILL, TypeClass is NULL");
			return;
		}
		
		// Only area type 57 is handled. It restores the user's own issuing office and an empty ym
		// before reloading subjects; other types are ignored.
		if(area.type == 57){
			orgCode = AppUserContext.getIssuingOffice();
			parentYm = "";
			String rt = PhoneUtils.getAreaDisplayName(area.name);
			cityText.setText(rt);
			loadSubjects(true);
		}
	}
	
	void onProvinceSelected(ProvinceLevel province) {
		// A fresh loader is created for each selection and reports the province's cities through
		// areaCallback.
		areaLoader = new CityLevelLoader();
		areaLoader.setCallback(this.areaCallback);
		areaLoader.loadCities(this, province.getSfdm(), province.getYm());
	}

}
