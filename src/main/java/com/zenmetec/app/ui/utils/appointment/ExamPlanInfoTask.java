package com.zenmetec.app.ui.utils.appointment;

import android.content.Context;

import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.appointment.ExamInfoManager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.serverservices.entity.IYYKsccBean;
import com.zenmetec.app.serverservices.entity.IYyExamPlanInfoResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.FormUtils;
import com.zenmetec.app.ui.utils.ToastUtils;

import java.util.List;

/**
 * Package-private task whose result replaces the contents of the planInfos list.
 */
class ExamPlanInfoTask extends BaseAsyncTask<String, Integer, List<IYyExamPlanInfoResult<IYYKsccBean>>> {

    private List<IYyExamPlanInfoResult<IYYKsccBean>> planInfos;

    private ExamInfoManager planService;

    /**
     * The list passed in is held by the task. On success its contents are replaced with the
     * response data, so the caller's own list is updated.
     */
    public ExamPlanInfoTask(Context context, List<IYyExamPlanInfoResult<IYYKsccBean>> planInfos) {
        super(context);
        this.planInfos = planInfos;
        this.planService = Manager.INSTANCE.create(ExamInfoManager.class);
    }

    @Override
    protected List<IYyExamPlanInfoResult<IYYKsccBean>> runRequest(String... params)
            throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
        return null;
    }

    @Override
    protected void onSuccess(ResponseObject<List<IYyExamPlanInfoResult<IYYKsccBean>>> response) {
        // The result is copied into the caller's list; nothing else is notified.
        List<IYyExamPlanInfoResult<IYYKsccBean>> data = response.getData();
        if (planInfos != null && data != null && planInfos != data) {
            planInfos.clear();
            planInfos.addAll(data);
        }
    }

    @Override
    protected void onFailure(ResponseObject<List<IYyExamPlanInfoResult<IYYKsccBean>>> response) {
        // For session-expired codes the user sees no_data instead of the server message.
        if (FormUtils.isSessionExpiredCode(response.getCode())) {
            ToastUtils.showToastResource(context, R.string.no_data);
        } else {
            ToastUtils.showToast(context, response.getMessage());
        }
    }
}
