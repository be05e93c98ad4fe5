/*
 * Queries the status of an exam appointment through AppointmentManager. The result either goes to
 * a StatusCheckCallback or, with no callback, decides which screen opens next. There is no static
 * launcher: the caller builds the task, sets either a callback or an appointment, and executes it
 * with two strings passed to queryAppointment. In the routing path the result is stored on the
 * appointment. The appointment is then passed as the "entity" extra to the chosen activity, and
 * the global broadcast from ShouldFinishSelfGlobalBroadcastReceiver is sent.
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
import com.zenmetec.app.ui.activity.exam.reserve.ExamSubjectActivity;
import com.zenmetec.app.ui.activity.exam.reserve.ExamSuccessActivity;
import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfGlobalBroadcastReceiver;
import com.zenmetec.app.ui.entity.appoint.AppointmentEntity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;

public class AppointmentCheckStatusTask extends BaseAsyncTask<String, Integer, DrvYyCheckResult> {

    public interface StatusCheckCallback {
        void onStatusChecked(DrvYyCheckResult result, boolean isExtra);
    }

    private AppointmentManager appointmentService;
    private StatusCheckCallback callback;
    /**
     * Required when callback is null, since onSuccess then writes checkIndexResult into it and
     * sends it to the next activity.
     */
    private AppointmentEntity appointment;

    public AppointmentCheckStatusTask(Context context) {
        super(context);
        appointmentService = Manager.INSTANCE.create(AppointmentManager.class);
    }

    public void setAppointment(AppointmentEntity appointmentEntity) {
        this.appointment = appointmentEntity;
    }

    @Override
    protected DrvYyCheckResult runRequest(String... params) throws ServiceExecuteException,
            ServiceResultException, ServiceNetworkFailedException {
        return appointmentService.queryAppointment(params[0], params[1]);
    }

    @Override
    protected void onSuccess(ResponseObject<DrvYyCheckResult> response) {
        if (callback != null) {
            // With a callback, the result is passed with isExtra always true, and no navigation or
            // broadcast happens.
            callback.onStatusChecked(response.getData(), true);
        } else {
            DrvYyCheckResult result = response.getData();
            appointment.checkIndexResult = result;
            // Directions "2" and "4" lead to ExamSuccessActivity, with a no_data toast added when
            // getYyResult is null. Every other direction, including null, leads to
            // ExamSubjectActivity.
            if ("2".equals(result.getDirection()) || "4".equals(result.getDirection())) {
                if (result.getYyResult() == null) {
                    ToastUtils.showToastResource(context, R.string.no_data);
                    Intent intent = new Intent(context, ExamSuccessActivity.class);
                    intent.putExtra("entity", appointment);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, ExamSuccessActivity.class);
                    intent.putExtra("entity", appointment);
                    context.startActivity(intent);
                }
            } else {
                Intent intent = new Intent(context, ExamSubjectActivity.class);
                intent.putExtra("entity", appointment);
                context.startActivity(intent);
            }

            // Sent after startActivity in both routing branches.
            ShouldFinishSelfGlobalBroadcastReceiver.send(context);
        }
    }

    @Override
    protected void onFailure(ResponseObject<DrvYyCheckResult> response) {
        ToastUtils.showToast(context, response.getMessage());
    }

    public void setCallback(StatusCheckCallback callback) {
        this.callback = callback;
    }
}
