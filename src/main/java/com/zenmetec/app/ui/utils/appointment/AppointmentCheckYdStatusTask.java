/*
 * Queries a status through AppointmentManager.queryYdAppointment and either reports it to a
 * YdStatusCheckCallback or, with no callback, stores it on the appointment and may open
 * ExamSuccessActivity. As with AppointmentCheckStatusTask, the caller constructs the task, sets a
 * callback or an appointment, and executes it with two strings.
 */
package com.zenmetec.app.ui.utils.appointment;

import android.content.Context;
import android.content.Intent;

import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.appointment.AppointmentManager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.services.entity.ksyy.DrvYyCheckResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.exam.reserve.ExamSuccessActivity;
import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfGlobalBroadcastReceiver;
import com.zenmetec.app.ui.entity.appoint.AppointmentEntity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;

public class AppointmentCheckYdStatusTask extends BaseAsyncTask<String, Integer, DrvYyCheckResult> {

    public interface YdStatusCheckCallback {
        void onYdStatusChecked(DrvYyCheckResult result, boolean isExtra);
    }

    private AppointmentManager appointmentService;
    private YdStatusCheckCallback callback;
    /**
     * Must be set when no callback is given, because onSuccess writes checkIndexResult into it
     * before looking at the direction.
     */
    private AppointmentEntity appointment;

    public AppointmentCheckYdStatusTask(Context context) {
        super(context);
        appointmentService = Manager.INSTANCE.create(AppointmentManager.class);
    }

    public void setAppointment(AppointmentEntity appointmentEntity) {
        this.appointment = appointmentEntity;
    }

    @Override
    protected DrvYyCheckResult runRequest(String... params) throws ServiceExecuteException,
            ServiceResultException, ServiceNetworkFailedException {
        return appointmentService.queryYdAppointment(params[0], params[1]);
    }

    @Override
    protected void onSuccess(ResponseObject<DrvYyCheckResult> response) {
        if (callback != null) {
            // isExtra is always true here; the callback decides what to do with the result.
            callback.onYdStatusChecked(response.getData(), true);
        } else {
            DrvYyCheckResult result = response.getData();
            appointment.checkIndexResult = result;
            // Only directions "2" and "4" navigate. The user goes to ExamSuccessActivity, with a
            // no_data toast first when getYyResult is null, and the global broadcast is sent. Any
            // other direction leaves the screen unchanged after the result is stored.
            if ("2".equals(result.getDirection()) || "4".equals(result.getDirection())) {
                if (result.getYyResult() == null) {
                    ToastUtils.showToastResource(context, R.string.no_data);
                }
                context.startActivity(new Intent(context, ExamSuccessActivity.class).putExtra("entity", appointment));
                ShouldFinishSelfGlobalBroadcastReceiver.send(context);
            }
        }
    }

    @Override
    protected void onFailure(ResponseObject<DrvYyCheckResult> response) {
        ToastUtils.showToast(context, response.getMessage());
    }

    public void setCallback(YdStatusCheckCallback callback) {
        this.callback = callback;
    }
}
