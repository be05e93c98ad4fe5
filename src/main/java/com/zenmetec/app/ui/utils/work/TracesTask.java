/*
 * Fetches the trace list for one key from ProcessService and passes it to a TracesListener,
 * showing a toast with the message on failure. The constructor is private, so tasks are created
 * only through startTraces. startTraces cancels the task held in the static instance field before
 * starting a new one, so at most one trace request started this way is live in the process.
 * cancelTraces cancels the current task.
 */
package com.zenmetec.app.ui.utils.work;

import android.content.Context;

import com.zenmetec.app.process.ProcessService;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.serverservices.entity.IGetProcessTracesBean;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;

import java.util.List;

public class TracesTask extends BaseAsyncTask<String,Integer,List<IGetProcessTracesBean>> {

    private static ProcessService service;

    private TracesListener listener;

    /**
     * Holds the most recent task from startTraces. It is not cleared on completion, so
     * cancelTraces may target a task that has already finished.
     */
    private static TracesTask instance = null;

    public interface TracesListener{
        void onTracesLoaded(List<IGetProcessTracesBean> traces);
    }

    private TracesTask(Context context) {
        super(context);
        if(service == null){
            service = Manager.INSTANCE.create(ProcessService.class);
        }
    }

    @Override
    protected List<IGetProcessTracesBean> runRequest(String... strings) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
        return service.getProcessTraces(strings[0]);
    }

    @Override
    protected void onSuccess(ResponseObject<List<IGetProcessTracesBean>> result) {
        if(listener!=null){
            listener.onTracesLoaded(result.getData());
        }
    }

    @Override
    protected void onFailure(ResponseObject<List<IGetProcessTracesBean>> result) {
        ToastUtils.showToast(context,result.getMessage());
    }

    public TracesListener getListener() {
        return listener;
    }

    public void setListener(TracesListener listener) {
        this.listener = listener;
    }

    public static void startTraces(Context context, TracesListener tracesListener,String... strings){
        TaskUtils.cancelTask(instance);

        instance = new TracesTask(context);
        instance.setListener(tracesListener);
        // Only strings[0] is sent. Extra arguments are ignored, and an empty array throws
        // ArrayIndexOutOfBoundsException.
        instance.execute(strings[0]);
    }

    public static void cancelTraces(){
        TaskUtils.cancelTask(instance);
    }

}
