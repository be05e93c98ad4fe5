/*
 * Runs the SMS verification step of an exam appointment. The AppointmentEntity arrives under the
 * "entity" intent extra, and the phone number shown on screen is taken from it. The user requests
 * a code and then submits it together with the chosen sessions. The entity's isYdyk flag picks one
 * of two parallel paths: the arguments of the code request, the save task (SmsVerifyTask or
 * YdSmsVerifyTask) and the status check that follows it (AppointmentCheckStatusTask or
 * AppointmentCheckYdStatusTask). Each save task starts its matching status check with fzjg and
 * gnid once it gets non-null data. Every task is kept in a field so that onDestroy can cancel it.
 */
package com.zenmetec.app.ui.activity.exam.reserve;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenmetec.app.common.utils.StringMasker;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.appointment.ExamAppointmentService;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.services.entity.ksyy.DrvYyTableKscc;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.entity.appoint.AppointmentEntity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.FormUtils;
import com.zenmetec.app.ui.utils.SubmitCodeTask;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.appointment.AppointmentCheckStatusTask;
import com.zenmetec.app.ui.utils.appointment.AppointmentCheckYdStatusTask;
import com.zenmetec.app.ui.utils.callback.PersistentDialogProvider;

import org.apache.commons.lang.StringUtils;

/**
 * 验证短信码
 *
 */
public class ExamCheckMessageActivity extends ActionBarActivity {
    private EditText mobileVerifyEt;
    private TextView verifyCodeButton;
    private SubmitCodeTask verifyCodeTask;
    private TextView noticeTextView;
    private ExamAppointmentService appointmentService;
    private AppointmentEntity appointment;
    /**
     * Set from the appointment in initViews; getVerifyCode refuses to send a code while it is
     * still null.
     */
    private String mobileNumber = null;
    private SmsVerifyTask smsVerifyTask;
    private YdSmsVerifyTask ydSmsVerifyTask;
    private AppointmentCheckStatusTask checkStatusTask;
    private AppointmentCheckYdStatusTask checkYdStatusTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        finishOnScreenOff = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appoint_auto_submit);
        appointmentService = Manager.INSTANCE.create(ExamAppointmentService.class);
        // initViews dereferences this object straight away, so the caller must supply an
        // AppointmentEntity under "entity".
        appointment = (AppointmentEntity) getIntent().getSerializableExtra("entity");
        // Must run after appointment is assigned, because it reads the phone number from it.
        initViews();
    }

    private void initViews(){
        mobileVerifyEt = (EditText) findViewById(R.id.mobile_verify_et);
        verifyCodeButton = (TextView) findViewById(R.id.get_verify_tv);
        noticeTextView = (TextView) findViewById(R.id.notice_mobile_tv);
        // Walks checkIndexResult, then the basic data, then netTrffDrvFlowVo to reach sjhm; a null
        // anywhere in that chain throws here.
        mobileNumber = appointment.checkIndexResult.getBasicData().netTrffDrvFlowVo.sjhm;
        noticeTextView.setText("请输入" + StringMasker.maskMiddle(mobileNumber) + "收到的短信验证码");
    }

    /**
     * 启动验证码
     *
     * @param view
     */
    public void getVerifyCode(View view){
        if (mobileNumber == null) {
            ToastUtils.showToastResource(this, R.string.get_user_mobile_fail);
            return;
        }
        // A new task is built on every tap, and the field keeps only the most recent one, which is
        // the one onDestroy cancels.
        verifyCodeTask = new SubmitCodeTask(this, verifyCodeButton);
        verifyCodeTask.setDialogProvider(new PersistentDialogProvider());
        // The isYdyk path sends four arguments, with the literal "2" and fzjg added after the
        // number and gnid; the other path sends only the number and gnid.
        if(appointment.isYdyk) {
            verifyCodeTask.execute(mobileNumber, appointment.gnid, "2", appointment.fzjg);
        } else {
            verifyCodeTask.execute(mobileNumber, appointment.gnid);
        }
    }

    /**
     * 确认提交
     */
    public void confirm(View view) {
        // StringUtils.isEmpty rejects only null or zero length, so a code made of spaces still
        // goes on to the server.
        final String verifyCode = mobileVerifyEt.getText().toString();
        if (StringUtils.isEmpty(verifyCode)) {
            FormUtils.showRedErrorRes(this, mobileVerifyEt, R.string.input_verify_code);
        } else {
            // The same isYdyk flag that chose the code request now chooses which save task runs.
            if(appointment.isYdyk) {
                ydSmsVerifyTask = new YdSmsVerifyTask(this);
                ydSmsVerifyTask.setDialogProvider(new PersistentDialogProvider());
                ydSmsVerifyTask.execute(verifyCode);
            }else {
                smsVerifyTask = new SmsVerifyTask(this);
                smsVerifyTask.setDialogProvider(new PersistentDialogProvider());
                smsVerifyTask.execute(verifyCode);
            }
        }
    }

    /**
     * Inner class, so it reads the activity's appointment and appointmentService directly and
     * stores the follow-up status task in checkStatusTask.
     */
    class SmsVerifyTask extends BaseAsyncTask<String, Integer, String> {

        public SmsVerifyTask(Context context) {
            super(context);
        }
        @Override
        protected String runRequest(String... params) throws ServiceExecuteException,
                ServiceResultException, ServiceNetworkFailedException  {
            // Joins the jhxh of every selected session with "#" and then drops the trailing
            // separator; for example, sessions A, B and C become "A#B#C", and an empty selection
            // becomes "".
            StringBuffer sb = new StringBuffer();
            if(appointment != null) {
                for(DrvYyTableKscc item:appointment.selectedKsccList) {
                    sb.append(item.getJhxh());
                    sb.append("#");
                }
                if(sb.length() > 0) {
                    sb.delete(sb.length() -1, sb.length());
                }
            }
            // Only the first argument depends on isZzxz ("1" when set, "0" otherwise); params[0]
            // is the code the user entered, and the time window comes from examModeInfo.
            if(appointment.isZzxz) {
                return appointmentService.saveZdAppointment("1", sb.toString(), params[0], appointment.gnid, appointment.examModeInfo.startTime, appointment.examModeInfo.endTime);
            } else {
                return appointmentService.saveZdAppointment("0", sb.toString(), params[0], appointment.gnid, appointment.examModeInfo.startTime, appointment.examModeInfo.endTime);
            }
        }

        @Override
        protected void onSuccess(ResponseObject<String> result) {
            // Without data the flow stops after a toast, and no status check is started.
            if(result == null || result.getData() == null) {
                ToastUtils.showToastResource(context, R.string.no_data);
                return;
            }
            // Status checking starts only after the save succeeds; the task receives the
            // appointment through setAppointment and fzjg and gnid as arguments.
            checkStatusTask = new AppointmentCheckStatusTask(context);
            checkStatusTask.setAppointment(appointment);
            checkStatusTask.setDialogProvider(new PersistentDialogProvider());
            checkStatusTask.execute(appointment.fzjg, appointment.gnid);
        }

        @Override
        protected void onFailure(ResponseObject<String> result) {

            // A session-expired code shows the generic no_data toast; any other failure shows the
            // server's message.
            if(FormUtils.isSessionExpiredCode(result.getCode())) {
                ToastUtils.showToastResource(context, R.string.no_data);
            }else {
                ToastUtils.showToast(context, result.getMessage());
            }
        }
    }

    /**
     * Mirrors SmsVerifyTask for the isYdyk path, but always sends "1" whatever isZzxz holds, and
     * it sends no start or end time.
     */
    class YdSmsVerifyTask extends BaseAsyncTask<String, Integer, String> {

        public YdSmsVerifyTask(Context context) {
            super(context);
        }
        @Override
        protected String runRequest(String... params) throws ServiceExecuteException,
                ServiceResultException, ServiceNetworkFailedException  {
            StringBuffer sb = new StringBuffer();
            if(appointment != null) {
                for(DrvYyTableKscc item:appointment.selectedKsccList) {
                    sb.append(item.getJhxh());
                    sb.append("#");
                }
                if(sb.length() > 0) {
                    sb.delete(sb.length() -1, sb.length());
                }
            }
            return appointmentService.saveYdZdAppointment("1", sb.toString(), params[0], appointment.gnid);
        }

        @Override
        protected void onSuccess(ResponseObject<String> result) {
            if(result == null || result.getData() == null) {
                // Uses the outer activity directly; confirm passed that same activity in as the
                // context.
                ToastUtils.showToastResource(ExamCheckMessageActivity.this, R.string.no_data);
                return;
            }
            // The status check for this path takes the same fzjg and gnid arguments as the other
            // path.
            checkYdStatusTask = new AppointmentCheckYdStatusTask(ExamCheckMessageActivity.this);
            checkYdStatusTask.setAppointment(appointment);
            checkYdStatusTask.setDialogProvider(new PersistentDialogProvider());
            checkYdStatusTask.execute(appointment.fzjg, appointment.gnid);
        }

        @Override
        protected void onFailure(ResponseObject<String> result) {

            if(FormUtils.isSessionExpiredCode(result.getCode())) {
                ToastUtils.showToastResource(ExamCheckMessageActivity.this, R.string.no_data);
            }else {
                ToastUtils.showToast(ExamCheckMessageActivity.this, result.getMessage());
            }
        }
    }

    /**设置session过期文字说明*/
    @Override
    public String getTitleText() {
        // The title string comes from title_expire_5.
        return getString(R.string.title_expire_5);
    }

    @Override
    protected void onDestroy() {
        // Any of these fields is still null when its step was never reached.
        super.onDestroy();
        // 释放Task
        TaskUtils.cancelTask(verifyCodeTask);
        TaskUtils.cancelTask(smsVerifyTask);
        TaskUtils.cancelTask(ydSmsVerifyTask);
        TaskUtils.cancelTask(checkStatusTask);
        TaskUtils.cancelTask(checkYdStatusTask);
    }
}
