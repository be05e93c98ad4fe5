/*
 * Shows the applicant's details from the incoming appointment entity's check result and lets the
 * user pick an exam subject. It then checks that subject through AppointmentService2.checkKskm. A
 * successful check is stored on the entity. If it reports priority, the user chooses between
 * priority and normal booking; otherwise the protocol screen opens directly. A
 * ShouldFinishSelfBroadcastReceiver is registered at creation so a broadcast can close this
 * screen, and it is unregistered in onDestroy along with cancelling the check task.
 */
package com.zenmetec.app.ui.activity.appointment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenmetec.app.common.utils.StringMasker;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.service.appointment.AppointmentService2;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.services.entity.ksyy.DrvYyCheckKskm;
import com.zenmetec.app.services.entity.ksyy.DrvYykskms;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.chooseplate.ProtocolActivity;
import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfBroadcastReceiver;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.entity.Bean;
import com.zenmetec.app.ui.entity.appoint.AppointmentEntity;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.params.AppointmentParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.TextUtils;

/**
 * 填写报名信息
 */
public class AppointConfirmInfoActivity extends ActionBarActivity implements View.OnClickListener,
		ShouldFinishSelfBroadcastReceiver.FinishListener, TitleFragment.TitleListener {
	
	private TextView xmText;
	private TextView voucherNoText;//证件号码
	private TextView kscxText; 
	private TextView yddhText;
	private TextView ksyyText;
	private TextView voucherMcText;
	TextView yykmText;
	
	private ShouldFinishSelfBroadcastReceiver finishReceiver;
	private AppointmentService2 appointmentService;
	private CheckKskmTask checkTask;
	AppointmentEntity appointmentEntity;
	/**
	 * Stays null when the entity or its check result is missing, which disables the subject
	 * dialog.
	 */
	List<DrvYykskms> kskmList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appoint_confirm_info);
		
		appointmentService = Manager.INSTANCE.create(AppointmentService2.class);
		
		// The returned receiver is kept so onDestroy can unregister the same instance.
		finishReceiver = ShouldFinishSelfBroadcastReceiver.register(this, this);
		appointmentEntity = (AppointmentEntity) getIntent().getSerializableExtra("entity");
		
		initViews();
		
		fillInfo();
		
	}
	
	private void initViews() {
		xmText = (TextView) findViewById(R.id.appoint_xm_tv);
		voucherNoText = (TextView) findViewById(R.id.appoint_voucher_no_tv);
		kscxText = (TextView) findViewById(R.id.appoint_kscx_tv);
		yddhText = (TextView) findViewById(R.id.appoint_yddh_tv);
		ksyyText = (TextView) findViewById(R.id.appoint_ksyy_tv);
		voucherMcText = (TextView) findViewById(R.id.appoint_voucher_mc_tv);
		yykmText = (TextView) findViewById(R.id.appoint_yykm_tv);
		
		yykmText.setOnClickListener(this);
	}
	
	public void fillInfo() {
		if(appointmentEntity != null && appointmentEntity.checkIndexResult != null) {
			kskmList = appointmentEntity.checkIndexResult.getBasicData().kskmCodes;

			xmText.setText(appointmentEntity.checkIndexResult.getBasicData().netTrffDrvFlowVo.xm);
			// The ID number is masked before display, not shown raw.
			voucherNoText.setText(StringMasker.maskIdCard(appointmentEntity.checkIndexResult.getBasicData().netTrffDrvFlowVo.sfzmhm));
			kscxText.setText(appointmentEntity.checkIndexResult.getBasicData().netTrffDrvFlowVo.zjcxmc);
			yddhText.setText(appointmentEntity.checkIndexResult.getBasicData().netTrffDrvFlowVo.sjhm);
			ksyyText.setText(appointmentEntity.checkIndexResult.getBasicData().netTrffDrvFlowVo.ywlxmc);
			voucherMcText.setText(appointmentEntity.checkIndexResult.getBasicData().netTrffDrvFlowVo.sfzmmcmc);
			yykmText.setHint("请选择预约科目");
		}
	}

	/**
	 * Does nothing without an entity. It needs both a displayed subject name and a stored subject
	 * code, else it asks the user to choose one.
	 */
	public void nextStep(View v) {
		if(appointmentEntity != null) {
			if(!TextUtils.isEmpty(yykmText.getText().toString()) && appointmentEntity.yykskm != null) {
				TaskUtils.cancelTask(checkTask);
				checkTask = new CheckKskmTask(this);
				checkTask.setParams(new AppointmentParams());
				// params[0] is the chosen subject's code (getDmz) and params[1] is the entity's
				// gnid.
				checkTask.execute(appointmentEntity.yykskm.getDmz(), appointmentEntity.gnid);	
			} else {
				ToastUtils.show(this, "请选择预约科目");
			}
		}
		
		
	}
	
	@Override
	public String getTitleText() {
		return "选择考试科目";
	}

	@Override
	public void onFinish2() {
		finish();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(finishReceiver);
		
		TaskUtils.cancelTask(checkTask);
	}
	
	//查询科目校验的返回结果集合
	class CheckKskmTask extends BaseAsyncTask<String, Integer, DrvYyCheckKskm> {

		public CheckKskmTask(Context context) {
			super(context);
		}

		@Override
		protected DrvYyCheckKskm runRequest(String... params) throws ServiceExecuteException,
				ServiceResultException, ServiceNetworkFailedException {
			// isYdyk is read from the entity when the request runs, not when the task is created.
			return appointmentService.checkKskm(params[0], params[1], appointmentEntity.isYdyk);
		}

		@Override
		protected void onSuccess(ResponseObject<DrvYyCheckKskm> res) {
			// A response without data ends here silently: no dialog and no toast.
			if(res.getData() != null) {
				if(appointmentEntity != null) {
					appointmentEntity.checkKskm = res.getData();
				}
				// When priority is set, the dialog offers priority or normal booking and hands the
				// choice to the two listeners.
				if(appointmentEntity.checkKskm.priority) {
					DialogManager.getInstance().showNoticeDialog(context, "您符合优先预约条件，是否选择优先预约？（对于学习驾驶证明有效期不足6个月的学员，每个科目仅优先安排一次考试）", "开始优先预约", new PriorityConfirmListener(this),
							"开始普通预约", new NormalConfirmListener(this));
				} else {
					// gnid is passed as the method's fzjg argument, while the entity's own fzjg is
					// passed separately inside startProtocol.
					startProtocol(appointmentEntity.gnid);
				}
			}
		}

		@Override
		protected void onFailure(ResponseObject<DrvYyCheckKskm> res) {
			ToastUtils.show(context, res.getMessage());
		}
		
	}

	/**
	 * Sends createIntent the flag true, the entity's fzjg and the given value. It adds the title
	 * string, the entity wrapped in a Bean, and AppointFirstStepActivity under "class".
	 */
	final void startProtocol(String fzjg) {
		Intent intent = ProtocolActivity.createIntent(true, appointmentEntity.fzjg, fzjg);
		intent.setClass(this, ProtocolActivity.class);
		intent.putExtra("title", getResources().getString(R.string.ksyyywxz));
		intent.putExtra("entity", new Bean(appointmentEntity));
		intent.putExtra("class", AppointFirstStepActivity.class);
		startActivity(intent);
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.appoint_yykm_tv) {
			// No dialog is shown when there are no subjects to offer.
			if(kskmList == null || kskmList.size() == 0) return ;
			List<String> kskmNames = new ArrayList<String>();
			// Names are added in list order, so position i in the dialog is kskmList element i.
			for(int i = 0; i < kskmList.size(); i++) {
				kskmNames.add(kskmList.get(i).getDmsm1());
			}
			// The currently shown subject is preselected in the dialog.
			String initValue = yykmText.getText().toString();
			DialogManager.getInstance().showSingleChoiceDialog(this, "预约科目", 
					kskmNames, initValue, new SubjectSelectListener(this));
		}
	}
	
	@Override
    public void addRightButton(View rightBtn) {
        TitleFragment.addRightText(this, "温馨提示", rightBtn);
    }
    int retryCount;
    public void toRight(View v) {
        // Used when no check result exists; otherwise the result's tips text replaces it.
        String content = "暂无内容";
        if(appointmentEntity != null && appointmentEntity.checkIndexResult != null) {
            content = appointmentEntity.checkIndexResult.getWxts();
        }
        DialogManager.getInstance().showMessageDialog(this, "温馨提示", content, "确定", null, null, null);
    }
	
}
