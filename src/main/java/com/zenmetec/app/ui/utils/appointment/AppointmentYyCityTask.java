/*
 * Loads the appointment city data and decides where the booking flow goes next, with a persistent
 * dialog supplied by fetchYyCity. A fresh AppointmentEntity carries the response forward. Without
 * a city list, the entity goes straight into an AppointmentCheckStatusTask for the local office.
 * Otherwise ExamEvaluateActivity opens with it as the "entity" extra. fetchYyCity keeps a single
 * task in currentTask and cancels the previous one; cancelFetch cancels it.
 */
package com.zenmetec.app.ui.utils.appointment;

import android.content.Context;
import android.content.Intent;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.appointment.AppointmentManager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.services.entity.ksyy.DrvYyCityResult;
import com.zenmetec.app.ui.activity.exam.reserve.ExamEvaluateActivity;
import com.zenmetec.app.ui.entity.appoint.AppointmentEntity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.PersistentDialogProvider;

public class AppointmentYyCityTask extends BaseAsyncTask<String, Integer, DrvYyCityResult> {

    private static AppointmentYyCityTask currentTask;

    private AppointmentManager appointmentService;

    public AppointmentYyCityTask(Context context) {
        super(context);
        appointmentService = Manager.INSTANCE.create(AppointmentManager.class);
    }

    @Override
    protected DrvYyCityResult runRequest(String... params) throws ServiceExecuteException,
            ServiceResultException, ServiceNetworkFailedException {
        // Takes no input, so the task is executed with no params.
        return appointmentService.queryCities();
    }

    @Override
    protected void onSuccess(ResponseObject<DrvYyCityResult> response) {
        if (response != null) {
            AppointmentEntity appointment = new AppointmentEntity();
            appointment.yyCityResult = response.getData();

            // no city list: check the status for the local office right away
            if (response.getData().items == null) {
                appointment.isYdyk = false;
                appointment.fzjg = response.getData().bdfzjg.fzjg;
                // No callback is set on the check task, so it takes its routing path and opens the
                // next activity itself. "2016" is passed unchanged as the second query string.
                AppointmentCheckStatusTask checkTask = new AppointmentCheckStatusTask(context);
                checkTask.setAppointment(appointment);
                checkTask.execute(appointment.fzjg, "2016");
            } else {
                // With a city list, the appointment carries only yyCityResult; isYdyk and fzjg are
                // left at their defaults.
                Intent intent = new Intent(context, ExamEvaluateActivity.class);
                intent.putExtra("entity", appointment);
                context.startActivity(intent);
            }
        }
    }

    @Override
    protected void onFailure(ResponseObject<DrvYyCityResult> response) {
        ToastUtils.showToast(context, response.getMessage());
    }

    public static void fetchYyCity(Context context) {
        TaskUtils.cancelTask(currentTask);

        currentTask = new AppointmentYyCityTask(context);
        currentTask.setDialogProvider(new PersistentDialogProvider());
        currentTask.execute();
    }

    public static void cancelFetch() {
        TaskUtils.cancelTask(currentTask);
    }
}
