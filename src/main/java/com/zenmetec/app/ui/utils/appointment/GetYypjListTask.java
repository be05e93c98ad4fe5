/*
 * Loads an evaluation list through EvaluationManager under a persistent dialog and reports the
 * outcome to a YypjListCallback: onLoaded with the data, or onLoadFailed with nothing.
 * fetchYypjList stores the callback, cancels the task held in currentTask and starts a
 * replacement. cancelFetch cancels the tracked task.
 */
package com.zenmetec.app.ui.utils.appointment;

import android.content.Context;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.appointment.EvaluationManager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.serverservices.entity.IYYCheckPjBean;
import com.zenmetec.app.serverservices.entity.IYYCheckPjResult;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.callback.PersistentDialogProvider;

import java.util.ArrayList;
import java.util.List;

public class GetYypjListTask extends BaseAsyncTask<String, Integer, IYYCheckPjResult<IYYCheckPjBean>> {

    private static GetYypjListTask currentTask = null;

    /**
     * Static, so it is shared by every instance. Calling setCallback on any task, or calling
     * fetchYypjList again, changes which callback the running task will report to.
     */
    private static YypjListCallback callback;

    private EvaluationManager yypjService;
    private List<IYYCheckPjBean> pjBeans;

    public GetYypjListTask(Context context) {
        super(context);
        yypjService = Manager.INSTANCE.create(EvaluationManager.class);
        pjBeans = new ArrayList<IYYCheckPjBean>();
    }

    public static void fetchYypjList(Context context, YypjListCallback callback) {
        TaskUtils.cancelTask(currentTask);
        GetYypjListTask.callback = callback;
        currentTask = new GetYypjListTask(context);
        currentTask.setDialogProvider(new PersistentDialogProvider());
        currentTask.execute();
    }

    public static void cancelFetch() {
        TaskUtils.cancelTask(currentTask);
    }

    public YypjListCallback getCallback() {
        return callback;
    }

    public void setCallback(YypjListCallback callback) {
        GetYypjListTask.callback = callback;
    }

    @Override
    protected IYYCheckPjResult<IYYCheckPjBean> runRequest(String... params) throws ServiceExecuteException,
            ServiceResultException, ServiceNetworkFailedException {
        // Takes no input; the task is executed with no params.
        return yypjService.getYypjList();
    }

    @Override
    protected void onSuccess(ResponseObject<IYYCheckPjResult<IYYCheckPjBean>> result) {
        // Neither outcome checks for null, so a callback must be set before the task finishes.
        callback.onLoaded(result.getData());
    }

    @Override
    protected void onFailure(ResponseObject<IYYCheckPjResult<IYYCheckPjBean>> result) {
        callback.onLoadFailed();
    }


    public interface YypjListCallback {
        void onLoaded(IYYCheckPjResult<IYYCheckPjBean> beans);
        void onLoadFailed();
    }
}
