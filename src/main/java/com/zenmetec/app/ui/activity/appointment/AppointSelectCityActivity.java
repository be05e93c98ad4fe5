/*
 * Lets the user pick the city for an exam appointment. The appointment entity arrives in the
 * "entity" extra and carries a local city plus a list of other cities. Tapping the local city runs
 * AppointmentCheckStatusTask; tapping a list row runs AppointmentCheckYdStatusTask through
 * CityItemClickListener. When a check reports the city can be handled, the callback returns the
 * city and the check result as RESULT_OK and closes the screen. A check mark appears on whichever
 * city has the same fzjg as the entity's selectedCity. Both tasks are cancelled in onDestroy.
 */
package com.zenmetec.app.ui.activity.appointment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.services.entity.YYCheckCityBean;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.adapter.ListBaseAdapter;
import com.zenmetec.app.ui.entity.appoint.AppointmentEntity;
import com.zenmetec.app.ui.utils.appointment.AppointmentCheckStatusTask;
import com.zenmetec.app.ui.utils.appointment.AppointmentCheckYdStatusTask;

/**
 * 考试预约，选择城市
 */
public class AppointSelectCityActivity extends ActionBarActivity implements View.OnClickListener {
	/** 预约相关实体 */
	AppointmentEntity appointmentEntity;
	/** 当前位置的预约业务城市布局 */
	private TextView bdyyText;
	/** 本地预约处理任务 */
	private AppointmentCheckStatusTask cityCheckTask;
	/**
	 * Holds the other cities from yyCityResult.ydcityList.
	 */
	private ListView cityListView;
	private ListBaseAdapter<YYCheckCityBean> cityAdapter; // 异地城市列表
	private ImageView selectedIcon;
	/**
	 * Package-visible so CityItemClickListener can cancel and replace it.
	 */
	AppointmentCheckYdStatusTask ydCheckTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This base-class flag is assigned before super.onCreate runs, so the value is already in
		// place during the base class's onCreate.
		finishOnScreenOff = true;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appoint_select_city);

		// Null if the extra is missing. In that case setupCityList returns early and the list
		// stays empty.
		appointmentEntity = (AppointmentEntity) getIntent().getSerializableExtra("entity");
		initViews();
		setupCityList();
	}

	private void initViews() {
		bdyyText = (TextView) findViewById(R.id.appoint_bdyy_tv);
		selectedIcon = (ImageView) findViewById(R.id.iv_selected);
		cityListView = (ListView) findViewById(R.id.lv);

	}

	/**
	 * 初始化选择城市的列表控件
	 */
	private void setupCityList() {
		// Without a city result there is nothing to show, so the views are left unbound.
		if (appointmentEntity == null || appointmentEntity.yyCityResult == null) {
			return;
		}
		bdyyText.setText(appointmentEntity.yyCityResult.bdfzjg.fzjgStr);
		bdyyText.setOnClickListener(this);
		// The local city gets the check mark only when the already selected city has the same fzjg
		// code.
		if (appointmentEntity.selectedCity != null
				&& appointmentEntity.selectedCity.fzjg.equals(appointmentEntity.yyCityResult.bdfzjg.fzjg)) {
			selectedIcon.setVisibility(View.VISIBLE);
		} else {
			selectedIcon.setVisibility(View.GONE);
		}
		createCityAdapter();
		cityListView.setAdapter(cityAdapter);
		cityListView.setOnItemClickListener(new CityItemClickListener(this));

	}

	/**
	 * 创建选择城市列表的适配器
	 */
	private void createCityAdapter() {
		// The adapter is built over the same ydcityList that CityListAdapter and
		// CityItemClickListener index by position.
		cityAdapter = new CityListAdapter(this, this, appointmentEntity.yyCityResult.ydcityList);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels both checks so a late callback cannot set a result on the destroyed activity.
		TaskUtils.cancelTask(cityCheckTask);
		TaskUtils.cancelTask(ydCheckTask);
	}

	@Override
	public String getTitleText() {
		return "选择城市";
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.appoint_bdyy_tv:
			// With no entity, tapping the local city does nothing.
			if (appointmentEntity != null)
				startCityCheck(appointmentEntity.yyCityResult.bdfzjg);
			break;
		}
	}

	/**
	 * 点击可以处理的城市后启动预约业务检测 <br>
	 * startCityCheck
	 */
	protected void startCityCheck(final YYCheckCityBean city) {
		// Tapping the city that is already selected does nothing. Any other city first cancels the
		// pending local check so only one runs at a time.
		if (appointmentEntity.selectedCity == null || !appointmentEntity.selectedCity.fzjg.equals(city.fzjg)) {

			TaskUtils.cancelTask(cityCheckTask);
			cityCheckTask = new AppointmentCheckStatusTask(this);
			cityCheckTask.setAppointment(appointmentEntity);
			cityCheckTask.setCallback(new StatusResultListener(this, city));
			// Sends the city's fzjg code and the fixed string "2016" as the task's parameters.
			cityCheckTask.execute(new String[] { city.fzjg, "2016" });
		}
	}

	/**
	 * Caches a row's name text and check icon; CityListAdapter stores it as the row view's tag.
	 */
	class CityViewHolder {
		TextView nameText;
		ImageView selectedIcon;
	}
}
