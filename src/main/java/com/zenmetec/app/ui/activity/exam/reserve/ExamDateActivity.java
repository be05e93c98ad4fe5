/*
 * Lets the user choose exam sessions for an appointment before the SMS step. The AppointmentEntity
 * arrives wrapped in a Bean under "entity". setupData builds a strip of day views from
 * examdetailInfo, highlights the first day that has sessions, and lists that day's sessions in
 * dateAdapter. selectedGrids holds the chosen sessions, and refreshCountInfo shows how many of
 * maxExamCount are still free. KsccSelectDialog calls back onRemove after it changes the
 * selection. loadExamDetail and loadSiteDetail run tasks whose results replace examdetailInfo and
 * rebuild the screen through refreshAll. confirm writes isZzxz and selectedKsccList into the
 * entity and opens ExamCheckMessageActivity with it.
 */
package com.zenmetec.app.ui.activity.exam.reserve;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.appointment.ExamAppointmentService;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.services.entity.ksyy.DrvExamDetailInfo;
import com.zenmetec.app.services.entity.ksyy.DrvYyTable;
import com.zenmetec.app.services.entity.ksyy.DrvYyTableKscc;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.adapter.ListBaseAdapter;
import com.zenmetec.app.ui.dialog.KsccSelectDialog;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.entity.Bean;
import com.zenmetec.app.ui.entity.appoint.AppointmentEntity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.RequestDialogProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自动选择预约
 *
 */
@SuppressLint("InflateParams")
public class ExamDateActivity extends ActionBarActivity implements View.OnClickListener, KsccSelectDialog.OnRemoveListener {

	private RadioGroup modeRadioGroup;
	private ExamAppointmentService appointmentService;
	private TextView nextButton;
	private TextView monthText;
	TextView siteText;
	private TextView selectedCountText;
	private TextView noticeText;
	private ImageView popImage;
	ListView dateListView;
	private LinearLayout dateContainer;
	LinearLayout manualContainer;
	LinearLayout bottomLeftContainer;
	private ExamDetailTask examDetailTask;
	private SiteDetailTask siteDetailTask;
	TextView autoNoticeText;
	ListBaseAdapter<DrvYyTableKscc> dateAdapter;
	AppointmentEntity appointment;
	/**
	 * The list held by appointment.examdetailInfo; refreshAll clears it before buildCalendar
	 * reassigns it from the new detail.
	 */
	List<DrvYyTable> examDays;
	@SuppressLint("UseSparseArrays")
	private Map<Integer, String> weekNames = new HashMap<Integer, String>();
	/**
	 * Day-number views in strip order, so position i matches examDays position i and the tag on
	 * the i-th day view.
	 */
	List<TextView> dayViews = new ArrayList<TextView>();
	/**
	 * Sessions chosen across all days; its size is measured against maxExamCount in the notice
	 * line, and confirm enforces the same limit.
	 */
	List<DrvYyTableKscc> selectedGrids = new ArrayList<DrvYyTableKscc>();
	/**
	 * Attached only to days that have at least one session, so days without sessions cannot be
	 * tapped.
	 */
	protected View.OnClickListener dayClickListener = new DateTabClickListener(this);
	/**
	 * Index into examDays of the highlighted day; it is -1 until a day with sessions is found and
	 * stays -1 if none is.
	 */
	int selectedDayIndex = -1;
	/**
	 * Parsed from examModeInfo.maxyycc; it keeps its earlier value, 0 at first, when parsing
	 * fails.
	 */
	int maxExamCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		finishOnScreenOff = true;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exam_sel_date);
		appointmentService = Manager.INSTANCE.create(ExamAppointmentService.class);
		// A null Bean leaves appointment null; setupData then does nothing, and the views are
		// found but never filled.
		Bean item = (Bean) getIntent().getSerializableExtra("entity");
		if(item != null) {
			appointment = (AppointmentEntity) item.getObj();
		}
		// initViews has to run first, because setupData writes into the views it looks up.
		initViews();
		setupData();
	}

	private void initViews(){
		modeRadioGroup = (RadioGroup) findViewById(R.id.select_rg);
		autoNoticeText = (TextView) findViewById(R.id.tv_auto_notice);
		manualContainer = (LinearLayout) findViewById(R.id.ll_manual_container);
		bottomLeftContainer = (LinearLayout) findViewById(R.id.ll_bottom_left);
		monthText = (TextView) findViewById(R.id.tv_month);
		siteText = (TextView) findViewById(R.id.tv_kscd);
		dateListView = (ListView) findViewById(R.id.listView);
		popImage = (ImageView) findViewById(R.id.iv_pop);
		selectedCountText = (TextView) findViewById(R.id.tv_selected_count);
		noticeText = (TextView) findViewById(R.id.tv_notice);
		nextButton = (TextView) findViewById(R.id.tv_next);
		dateContainer = (LinearLayout) findViewById(R.id.ll_date_container);

		siteText.setOnClickListener(this);
		popImage.setOnClickListener(this);
		nextButton.setOnClickListener(this);
	}

	private void setupData() {
		if(appointment != null) {
			// 星期几 (1-7, 7 为周日)
			weekNames.put(1, "一");
			weekNames.put(2, "二");
			weekNames.put(3, "三");
			weekNames.put(4, "四");
			weekNames.put(5, "五");
			weekNames.put(6, "六");
			weekNames.put(7, "日");

			// When isYxyy is true, the xtap_rb choice is hidden from the mode group.
			if(appointment.isYxyy()) {
				findViewById(R.id.xtap_rb).setVisibility(View.GONE);
		  	}
			// A ksfs of "1" selects the site branch and any other value selects the area branch;
			// showSiteDialog and ExamDetailTask use the same split.
			if("1".equals(appointment.ksfs)) {
				siteText.setText(appointment.selectedSiteBean.getKcmc());
			} else {
				siteText.setText(appointment.selectedAreaBean.getKsqymc());
			}
			// Must come before the adapter is built, because getSelectedGrids depends on the
			// selectedDayIndex that buildCalendar sets.
			buildCalendar();
			modeRadioGroup.setOnCheckedChangeListener(new ServiceTypeCheckListener(this));

			// The list shows the highlighted day's sessions, or gets null when no day has any.
			dateAdapter = new ExamDateAdapter(this, this, getSelectedGrids());
			dateListView.setAdapter(dateAdapter);
			dateListView.setOnItemClickListener(new ExamDateItemClickListener(this));

			refreshCountInfo();
		}
	}

	final void refreshCountInfo() {
		// With maxExamCount 3 and one session chosen, the notice shows 2 sessions still available.
		noticeText.setText("您还可选择 " + (maxExamCount - selectedGrids.size()) + " 场考试");
		if(selectedGrids.size() > 0) {
			popImage.setImageResource(R.drawable.icon_kscc);
		} else {
			popImage.setImageResource(R.drawable.icon_kscc_enable);
		}
		selectedCountText.setText(String.valueOf(selectedGrids.size()));
	}

	private void buildCalendar() {

		if(appointment.examdetailInfo != null) {
			examDays = appointment.examdetailInfo.getKsccTable();

			// A failed parse is only logged, so maxExamCount keeps whatever value it held before.
			try {
				maxExamCount = Integer.parseInt(appointment.examModeInfo.maxyycc);
			} catch(Exception e) {
				AppConfig.logDebug(e.getMessage());
			}
			// Reset so that a rebuild highlights the first day with sessions again.
			selectedDayIndex = -1;
			int day = 0;
			for (DrvYyTable item : examDays) {
				// Inflated with a null root, which is why the class suppresses InflateParams; the
				// view is then added to dateContainer by hand.
				View dayView = LayoutInflater.from(this).inflate(R.layout.exam_calendar_list_item, null);
				TextView weekText = (TextView) dayView.findViewById(R.id.tv_week);
				TextView dayText = (TextView) dayView.findViewById(R.id.tv_day);
				dateContainer.addView(dayView);
				dayViews.add(dayText);
				// The tag records the day's position in examDays.
				dayView.setTag(day);
				// A getXqj value outside 1 to 7 finds no entry in weekNames, and the week label is
				// left blank.
				weekText.setText(weekNames.get(Integer.valueOf(item.getXqj())));
				// Expects three parts separated by "-". The middle part becomes the month label,
				// so "03" becomes "3月". The third part is shown unchanged, so a leading zero
				// stays.
				String[] dates = item.getKsrq().split("-");
				try {
					item.monthStr = new StringBuilder(String.valueOf(Integer.parseInt(dates[1]))).append("月").toString();
				} catch (Exception e) {
					AppConfig.logDebug(e.getMessage());
				}

				dayText.setText(dates[2]);
				// The first day with sessions becomes the selected day (state 1). Later days with
				// sessions are set to state 0. Days without sessions get state -1 and grey week
				// text.
				if(item.getGrids() != null && item.getGrids().size() > 0) {
					dayView.setOnClickListener(dayClickListener);
					if(selectedDayIndex == -1) {
						selectedDayIndex = day;
						updateDayState(1, item, dayText);
					} else {
						updateDayState(0, item, dayText);
					}
				} else {
					updateDayState(-1, item, dayText);
					weekText.setTextColor(getResources().getColor(R.color.text_third_dark));
				}
				day ++;
			}
		}
	}

	final List<DrvYyTableKscc> getSelectedGrids() {
		// Returns the highlighted day's own session list, or null when no day was highlighted.
		return (selectedDayIndex >= 0) ? examDays.get(selectedDayIndex).getGrids() : null;
	}

	@SuppressWarnings("deprecation")
	final void updateDayState(int state, DrvYyTable item, TextView dayText) {
		if(state == 1) {// 日期选择状态
			monthText.setText(item.monthStr);
			item.setCheckStatus(true);
			dayText.setTextColor(getResources().getColor(R.color.white));
			dayText.setBackgroundResource(R.color.color_red);
		} else if(state == 0){// 日期未选择
			item.setCheckStatus(false);
			dayText.setTextColor(getResources().getColor(R.color.text_primary_dark));
			dayText.setBackgroundResource(R.color.transparent);
		} else if(state == -1){// 日期不可用
			item.setCheckStatus(false);
			dayText.setTextColor(getResources().getColor(R.color.text_third_dark));
			dayText.setBackgroundResource(R.color.transparent);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 释放Task
		TaskUtils.cancelTask(examDetailTask);
	}

	/**设置session过期文字说明*/
	@Override
	public String getTitleText() {
		return getString(R.string.home_ksyy);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.tv_kscd) {
			showSiteDialog();
		} else if (id == R.id.iv_pop) {
			showCountDialog();
		} else if (id == R.id.tv_next) {
			confirm();
		}
	}

	/**
	 * Choices come from ksddlist or ksqylist, depending on ksfs, and the name currently shown on
	 * siteText is passed in as the preselected entry.
	 */
	private void showSiteDialog() {
		List<String> choices = new ArrayList<>();
		String title = "";
		if("1".equals(appointment.ksfs)) {
			title = "考试场地";
			for (int i = 0; i < appointment.examModeInfo.ksddlist.size(); i++) {
				choices.add(appointment.examModeInfo.ksddlist.get(i).getKcmc());
			}
		} else {
			title = "考试区域";
			for (int i = 0; i < appointment.examModeInfo.ksqylist.size(); i++) {
				choices.add(appointment.examModeInfo.ksqylist.get(i).getKsqymc());
			}
		}
		String selectedTitle = siteText.getText().toString();
		DialogManager.getInstance().showSingleChoiceDialog(this, title, choices, selectedTitle, new ExamAreaClickListener(this, choices));
	}

	private  void showCountDialog(){
		// The dialog opens only when at least one session is selected, and it receives the same
		// maxExamCount limit.
		if(selectedGrids.size() > 0) {
			KsccSelectDialog selectDialog = new KsccSelectDialog(this, selectedGrids, maxExamCount);
			selectDialog.setListener(this);
			selectDialog.show();
		} else {
			ToastUtils.showToast(this, "您还没有选择考试场次");
		}
	}

	/**
	 * view动画
	 *
	 * @param view 需要移动的view
	 * @param fromXDelta x轴起始位置
	 * @param toXDelta x结束位置
	 * @param fromYDelta y轴起始位置
	 * @param toYDelta y结束位置
	 * @param duration 动画持续时间
	 * @param startOffset 动画开始前等待时间
	 * @param fillAfter 是否实现到最终位置
	 */
	public static void startTranslateAnimation(View view, float fromXDelta,
										float toXDelta, float fromYDelta, float toYDelta, long duration, long startOffset, boolean fillAfter) {
		TranslateAnimation anim = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
		Interpolator interpolator = new OvershootInterpolator();
		anim.setInterpolator(interpolator);

		anim.setDuration(duration);
		anim.setStartOffset(startOffset);
		anim.setAnimationListener(new ViewMoveAnimationListener(toXDelta,
				fromXDelta, toYDelta, fromYDelta, view, fillAfter));
		view.startAnimation(anim);
	}


	@Override
	public void onRemove(int index) {
		dateAdapter.notifyDataSetChanged();
		refreshCountInfo();
	}

	/**
	 * 提交服务, 进入验证和确认操作
	 */
	private void confirm() {
		// Only the zzxz_rb mode requires between 1 and maxExamCount sessions; for example, with a
		// limit of 2 a third session is refused. Any other mode skips both checks but still hands
		// selectedGrids on.
		int modeOption = modeRadioGroup.getCheckedRadioButtonId();
		if(modeOption == R.id.zzxz_rb) {
			if (selectedGrids.size() == 0) {
				ToastUtils.showToastResource(this, R.string.sel_appointment_time);
				return;
			}
			try {
				if (selectedGrids.size() > maxExamCount) {
					ToastUtils.showToast(this, "预约场次不得超过" + maxExamCount + "场");
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			appointment.isZzxz = true;
		} else {
			appointment.isZzxz = false;
		}
		// Assigns the selectedGrids list itself to the entity, which is then passed to the next
		// activity as the "entity" extra.
		appointment.selectedKsccList = selectedGrids;
		Intent intent = new Intent(this, ExamCheckMessageActivity.class);
		intent.putExtra("entity", appointment);
		startActivity(intent);
	}

	/**
	 * 加载考试详情
	 */
	final void loadExamDetail(){
		// The earlier task is cancelled first, so only one detail request runs at a time.
		TaskUtils.cancelTask(examDetailTask);
		examDetailTask = new ExamDetailTask(this);
		examDetailTask.setDialogProvider(new RequestDialogProvider());
		examDetailTask.execute();
	}

	final void loadSiteDetail(){
		TaskUtils.cancelTask(siteDetailTask);
		siteDetailTask = new SiteDetailTask(this);
		siteDetailTask.setDialogProvider(new RequestDialogProvider());
		siteDetailTask.execute();
	}

	private void refreshAll() {
		// The old day views, selections and day list are cleared first, because they belong to the
		// previous detail. buildCalendar then rebuilds from the new examdetailInfo, and the
		// adapter is rebound to the new selected day.
		dayViews.clear();
		selectedGrids.clear();
		if(examDays != null) {
			examDays.clear();
		}
		dateContainer.removeAllViews();
		buildCalendar();
		dateAdapter.setItems(getSelectedGrids());
		dateAdapter.notifyDataSetChanged();
		refreshCountInfo();
	}

	/**
	 * 异步 加载考试详情
	 */
	private class ExamDetailTask extends BaseAsyncTask<String, Integer, DrvExamDetailInfo> {

		public ExamDetailTask(Context context) {
			super(context);
		}
		@Override
		protected DrvExamDetailInfo runRequest(String... params) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
			// The location argument is the site's kcdddh when ksfs is "1", and the area's ksqy
			// otherwise; the time window comes from examModeInfo in both cases.
			if("1".equals(appointment.ksfs)) {
				return appointmentService.queryExamDetail(appointment.examModeInfo.startTime,
						appointment.examModeInfo.endTime, appointment.selectedSiteBean.getKcdddh(), appointment.gnid);
			} else {
				return appointmentService.queryExamDetail(appointment.examModeInfo.startTime,
						appointment.examModeInfo.endTime, appointment.selectedAreaBean.getKsqy(), appointment.gnid);
			}
		}

		@Override
		protected void onSuccess(ResponseObject<DrvExamDetailInfo> data) {
			// If the data is null, buildCalendar skips its body and the strip is left empty after
			// refreshAll.
			appointment.examdetailInfo = data.getData();
			refreshAll();
		}

		@Override
		protected void onFailure(ResponseObject<DrvExamDetailInfo> data) {
			ToastUtils.showToast(context, data.getMessage());
		}

	}

	/**
	 * 异步 加载考试场地详情
	 */
	private class SiteDetailTask extends BaseAsyncTask<String, Integer, DrvExamDetailInfo> {

		public SiteDetailTask(Context context) {
			super(context);
		}

		@Override
		protected DrvExamDetailInfo runRequest(String... params) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
			// 查询考试场地详情
			return appointmentService.queryYdExamDetail(appointment.selectedSiteBean.getKcdddh(), appointment.gnid);
		}

		@Override
		protected void onSuccess(ResponseObject<DrvExamDetailInfo> data) {
			appointment.examdetailInfo = data.getData();
			refreshAll();
		}

		@Override
		protected void onFailure(ResponseObject<DrvExamDetailInfo> data) {
			ToastUtils.showToast(context, data.getMessage());
		}

	}

	class CalendarItemHolder {
		TextView weekTextView;
		TextView dayTextView;
	}

	class GridItemHolder {
		TextView titleText;
		ImageView checkIcon;
		TextView timeText;
		TextView seatText;
	}
}
