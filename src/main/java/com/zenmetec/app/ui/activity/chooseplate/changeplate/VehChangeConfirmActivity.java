/*
 * Shows owner and vehicle details for the chosen car, and enables the start button depending on
 * whether the entity holds the two or the zero bean. With two, the button is enabled and leads to
 * VehChangeCheckMessageActivity. With zero, the button is disabled and a one-second Timer drives a
 * Handler that counts currentTime up to endTime. When the end is reached, the timer is cancelled
 * and ConfirmDataTask calls getApproveIndex again. A two result enables the button; a zero result
 * stores the new bean and times.
 */
package com.zenmetec.app.ui.activity.chooseplate.changeplate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.vehicle.VehChangePlateManager;
import com.zenmetec.app.services.entity.vehicle.VehxhInfoBean;
import com.zenmetec.app.services.entity.vehicle.changeplate.HuanPaiTwoBean;
import com.zenmetec.app.services.entity.vehicle.changeplate.HuanPaiZeroBean;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.entity.changeplate.VehPlateChangeEntity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.callback.NoDialogProvider;

import java.util.Timer;
import java.util.TimerTask;

public class VehChangeConfirmActivity extends ActionBarActivity implements View.OnClickListener {

	private Button startButton;

	private TextView ownerNameText;

	private TextView plateNumberText;

	private TextView brandModelText;

	private TextView plateTypeText;

	private TextView companyText;

	private TextView serviceNoticeText;

	private ConfirmDataTask confirmTask;

	private VehPlateChangeEntity plateChangeEntity;

	/**
	 * The timer thread only posts messages; the counting itself happens in the handler.
	 */
	private Timer timer = new Timer();
	private TimerTask tickTask;

	/**
	 * Loaded from the entity or from a zero bean; the handler advances currentTime by one per
	 * tick.
	 */
	long currentTime, endTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.finishOnScreenOff = true;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.veh_change_confirm);
		plateChangeEntity = (VehPlateChangeEntity) getIntent().getSerializableExtra("entity");
		initViews();
		fillDetails();
	}

	private void initViews() {
		ownerNameText = (TextView) findViewById(R.id.tv_xm);
		plateNumberText = (TextView) findViewById(R.id.tv_clsbdh);
		brandModelText = (TextView) findViewById(R.id.tv_ppxh);
		companyText = (TextView) findViewById(R.id.tv_cgs);
		plateTypeText = (TextView) findViewById(R.id.tv_hpzl);
		serviceNoticeText = (TextView) findViewById(R.id.tv_fwsm);
		startButton = (Button) findViewById(R.id.btn_next);
		startButton.setOnClickListener(this);

	}

	private void fillDetails() {
		if (plateChangeEntity != null) {
			VehxhInfoBean person = null;
			// two is checked first, so it wins when both two and zero are set.
			if (plateChangeEntity.two != null && plateChangeEntity.two.person != null) {
				person = plateChangeEntity.two.person;
				// The four values fill the confirm_change_fwsm format string, and the result is
				// rendered as HTML.
				String fwsm = getResources().getString(R.string.confirm_change_fwsm, plateChangeEntity.two.xhkssj,
						plateChangeEntity.two.xhjssj, plateChangeEntity.two.randMax, plateChangeEntity.two.randCount);
				serviceNoticeText.setText(Html.fromHtml(fwsm));
				updateStartButton(true);
			} else if (plateChangeEntity.zero != null) {
				person = plateChangeEntity.zero.person;
				String fwsm = getResources().getString(R.string.confirm_change_fwsm, plateChangeEntity.zero.xhkssj,
						plateChangeEntity.zero.xhjssj, plateChangeEntity.zero.randMax, plateChangeEntity.zero.randCount);
				serviceNoticeText.setText(Html.fromHtml(fwsm));
				updateStartButton(false);
				scheduleCountdown(plateChangeEntity);
			}
			if (person != null) {
				ownerNameText.setText(person.syr);
				plateNumberText.setText(person.clsbdh);
				// Brand and model are joined with no separator.
				brandModelText.setText(person.clpp + person.clxh);
				plateTypeText.setText(person.hpzlStr);
				companyText.setText(person.bmmc);
			}
		}
	}

	private void updateStartButton(boolean enabled) {
		if (enabled) {
			startButton.setText("开始选号");
			startButton.setEnabled(true);
			startButton.setBackgroundResource(R.drawable.default_btn_selector);
		} else {
			startButton.setText("开始选号（非服务时间）");
			startButton.setEnabled(false);
			startButton.setBackgroundResource(R.drawable.shape_gray_disable);
		}
	}

	/**
	 * The timer is only scheduled when current is before end; otherwise the button stays disabled
	 * and no requery happens.
	 */
	private void scheduleCountdown(VehPlateChangeEntity plateChangeEntity) {
		currentTime = plateChangeEntity.getCurrentTime();
		endTime = plateChangeEntity.getEndtime();
		if (currentTime < endTime) {
			tickTask = new TimerTask() {
				@Override
				public void run() {
					// run executes on the Timer's own thread, so it only sends message 1 to the
					// handler. The handler was created on the main thread, so the counting and
					// view updates happen there.
					handler.sendEmptyMessage(1);
				}
			};
			// First tick after 1000 ms, then every 1000 ms.
			timer.schedule(tickTask, 1000, 1000);
		}
	}

	// 每秒计时一次，到达服务时间后重新查询
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// For example, with current 100 and end 103, three ticks raise current to 103. The
				// fourth tick finds it not below end, cancels the timer and requeries.
				if (currentTime < endTime) {
					currentTime++;
				} else {
					cancelTimer();
					loadConfirmData();
				}
				break;
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		TaskUtils.cancelTask(confirmTask);
		cancelTimer();
	}

	void cancelTimer() {
		if (timer != null) {
			// Cancels, then nulls the field. The null check makes repeat calls harmless, for
			// example from the handler and then from onDestroy.
			timer.cancel();
			timer = null;
		}
	}

	@Override
	public String getTitleText() {
		return "新能源汽车换牌选号";
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_next:
			// Without a two bean the button is switched back to its disabled state instead of
			// navigating.
			if (plateChangeEntity != null && plateChangeEntity.two != null) {
				startActivity(new Intent(this, VehChangeCheckMessageActivity.class).putExtra("entity",
						plateChangeEntity));
				finish();
			} else {
				updateStartButton(false);
			}
			break;
		}
	}

	final void loadConfirmData() {
		TaskUtils.cancelTask(confirmTask);
		confirmTask = new ConfirmDataTask(this);
		// Passes a NoDialogProvider in place of the task's default dialog provider for this
		// background requery.
		confirmTask.setDialogProvider(new NoDialogProvider());
		// Uses the hpzl, hphm and clsbdh the list screen copied into the entity.
		confirmTask.execute(plateChangeEntity.hpzl, plateChangeEntity.hphm, plateChangeEntity.clsbdh);
	}

	private class ConfirmDataTask extends BaseAsyncTask<String, Integer, Object> {
		private VehChangePlateManager vehicleService = Manager.INSTANCE.create(VehChangePlateManager.class);

		public ConfirmDataTask(Context context) {
			super(context);
		}

		@Override
		protected Object runRequest(String... paramVarArgs) throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			return vehicleService.getApproveIndex(paramVarArgs[0], paramVarArgs[1], paramVarArgs[2]);
		}

		@Override
		protected void onSuccess(ResponseObject<Object> result) {
			Object obtainObject = result.getData();
			if (plateChangeEntity != null) {
				if (obtainObject instanceof HuanPaiZeroBean) {
					// A zero result stores the new bean and takes its curtime and endTime.
					plateChangeEntity.zero = (HuanPaiZeroBean) obtainObject;
					currentTime = plateChangeEntity.zero.curtime;
					endTime = plateChangeEntity.zero.endTime;
				} else if (obtainObject instanceof HuanPaiTwoBean) {
					plateChangeEntity.two = (HuanPaiTwoBean) obtainObject;
					// A two result enables the start button and stops the timer. The button's
					// onClick then finds two set and moves on.
					updateStartButton(true);
					cancelTimer();
				}
			}
		}

		@Override
		protected void onFailure(ResponseObject<Object> result) {
			// Failures show the server message in a notice dialog without a button listener.
			DialogManager.getInstance().showNoticeDialog(context, result.getMessage(), "确定", null, null, null);
		}

	}

}
