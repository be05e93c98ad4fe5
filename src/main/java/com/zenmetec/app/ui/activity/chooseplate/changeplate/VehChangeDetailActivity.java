/*
 * Shows the vehicle record carried in the launching intent's plate-change entity, then on the Next
 * button fetches commit info in a DetailTask. The response's runtime type decides whether the
 * entity's zero or two field is filled before it is forwarded to VehChangeConfirmActivity and this
 * screen closes. Failed requests show either a dialog or a toast, depending on the response code.
 */
package com.zenmetec.app.ui.activity.chooseplate.changeplate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseCode;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.vehicle.VehChangePlateManager;
import com.zenmetec.app.services.entity.vehicle.changeplate.HuanPaiTwoBean;
import com.zenmetec.app.services.entity.vehicle.changeplate.HuanPaiZeroBean;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.entity.Bean;
import com.zenmetec.app.ui.entity.changeplate.VehPlateChangeEntity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;

public class VehChangeDetailActivity extends ActionBarActivity implements OnClickListener {

	private TextView		officeView;

	private TextView		plateTypeView;

	private TextView		modelView;

	private TextView		vinView;

	private TextView		ownerView;

	private TextView		plateView;

	private Button			nextButton;

	private VehChangePlateManager plateChangeService;

	private VehPlateChangeEntity plateChangeEntity;

	private DetailTask		detailTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate, so any use of it inside the base class's onCreate
		// already sees true.
		finishOnScreenOff = true;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.commit_change_veh_info);
		plateChangeService = Manager.INSTANCE.create(VehChangePlateManager.class);
		//取数据
		plateChangeEntity = (VehPlateChangeEntity) ((Bean) getIntent().getSerializableExtra("entity")).getObj();
		// Must follow setContentView, because findViewById needs the inflated layout, and follow
		// the entity lookup, because initViews reads plateChangeEntity.
		initViews();
	}

	private void initViews() {
		officeView = (TextView) findViewById(R.id.tv_cgs);
		plateTypeView = (TextView) findViewById(R.id.tv_hpzl);
		modelView = (TextView) findViewById(R.id.tv_ppxh);
		vinView = (TextView) findViewById(R.id.tv_clsbdh);
		ownerView = (TextView) findViewById(R.id.tv_syr);
		plateView = (TextView) findViewById(R.id.tv_hpt);

		nextButton = (Button) findViewById(R.id.btn_next);

		nextButton.setOnClickListener(this);

		// With a null entity or null stage one, every view keeps its layout default text.
		if (plateChangeEntity != null && plateChangeEntity.one != null) {
			if (plateChangeEntity.one.person != null) {
				officeView.setText(plateChangeEntity.one.person.bmmc);
				plateTypeView.setText(plateChangeEntity.one.person.hpzlStr);
				// String.valueOf and append(String) turn a null part into the text "null"; for
				// example clpp "A" and clxh null display as "A/null".
				modelView.setText(new StringBuilder(String.valueOf(plateChangeEntity.one.person.clpp)).append("/")
						.append(plateChangeEntity.one.person.clxh)
						.toString());
				vinView.setText(plateChangeEntity.one.person.clsbdh);
				ownerView.setText(plateChangeEntity.one.person.syr);
				// Only hpzl values "51" and "52" change the plate text colour and background; any
				// other value leaves the layout's styling.
				if ("51".equals(plateChangeEntity.one.person.hpzl)) {
					plateView.setTextColor(getResources().getColor(
							R.color.text_primary_dark));
					plateView.setBackgroundResource(R.drawable.plate_big_car);
				} else if ("52".equals(plateChangeEntity.one.person.hpzl)) {
					plateView.setTextColor(getResources().getColor(
							R.color.text_primary_dark));
					plateView.setBackgroundResource(R.drawable.plate_small_car);
				}
			}
			// Runs even when person is null, since it only needs stage one to be present.
			plateView.setText(plateChangeEntity.one.hpt);

		}
	}

	@Override
	public String getTitleText() {
		return "新能源汽车换牌选号";
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_next) {
			// The previous task, null on the first tap, is handed to TaskUtils.cancelTask before
			// the field is replaced with a fresh task.
			TaskUtils.cancelTask(detailTask);
			detailTask = new DetailTask(VehChangeDetailActivity.this);
			detailTask.execute();
		}
	}

	/**
	 * Requests commit info for the entity held by the enclosing activity and routes the user
	 * onward based on the type of the returned data.
	 */
	class DetailTask extends BaseAsyncTask<String, Integer, Object> {
		final VehChangeDetailActivity activity = VehChangeDetailActivity.this;

		public DetailTask(Context context) {
			super(context);
		}

		@Override
		protected Object runRequest(String... params) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
			// Takes no parameters; the manager's checked exceptions are declared on runRequest and
			// propagate out of it.
			return plateChangeService.getCommitInfo();
		}

		@Override
		protected void onSuccess(ResponseObject<Object> result) {
			if (result != null && result.getData() != null) {
				Object data = result.getData();
				Intent intent = null;
				// Both known types open the same confirm screen and differ only in which entity
				// field receives the data; any other type leaves intent null, so nothing happens.
				if (data instanceof HuanPaiZeroBean) {
					intent = new Intent(context,
							VehChangeConfirmActivity.class);
					// If the entity is null, the confirm screen is still started, but without an
					// "entity" extra.
					if (plateChangeEntity != null) {
						plateChangeEntity.zero = (HuanPaiZeroBean) data;
						intent.putExtra("entity", plateChangeEntity);
					}
				} else if (data instanceof HuanPaiTwoBean) {
					intent = new Intent(context,
							VehChangeConfirmActivity.class);
					if (plateChangeEntity != null) {
						plateChangeEntity.two = (HuanPaiTwoBean) data;
						intent.putExtra("entity", plateChangeEntity);
					}
				}
				if (intent != null) {
					context.startActivity(intent);
					// Finishing after startActivity removes this screen from the back stack.
					VehChangeDetailActivity.this.finish();
				}
			}
		}

		@Override
		protected void onFailure(ResponseObject<Object> result) {
			if (result != null) {
				// Only the B100651 code gets a modal dialog, with a DialogOkListener built on this
				// task; every other failure falls back to a toast, using "服务错误" when the message
				// is empty.
				if (TextUtils.equals(result.getCode(),
						ResponseCode.B100651.name())) {
					DialogManager.getInstance().showMessageDialog(
							context,
							"提示",
							result.getMessage(),
							"确定",
							new DialogOkListener(this), null, null);
				} else {
					ToastUtils.showToast(context, TextUtils
							.isEmpty(result.getMessage()) ? "服务错误" : result
							.getMessage());
				}
			}
		}
	}
}
