/*
 * Loads a list of GetProcessBean records from ProcessService using two string arguments and passes
 * them to a ResultListener; on failure it shows a toast with the server message. An instance also
 * works as a launcher. queryWorkList and queryWorkListAlt each build a fresh GetWorkListTask,
 * cancel the task previously started from the same slot, and run the new one. All instances share
 * one ProcessService, created lazily.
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
import com.zenmetec.app.services.entity.GetProcessBean;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;

import java.util.List;

public class GetWorkListTask extends BaseAsyncTask<String,Integer,List<GetProcessBean>>{

    /**
     * These are two independent slots. Starting a query in one slot cancels only that slot's
     * earlier task, so both query methods can have a request in flight at once.
     */
    private GetWorkListTask firstTask = null;
    private GetWorkListTask secondTask = null;
    private ResultListener listener;

    /**
     * Static, so the first constructor call creates it and every later instance reuses it.
     */
    private static ProcessService service;
    public GetWorkListTask(Context context) {
        super(context);
        if(service == null){
            service = Manager.INSTANCE.create(ProcessService.class);
        }
    }

    @Override
    protected List<GetProcessBean> runRequest(String... strings) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
        // strings[0] and strings[1] are the two values the query methods pass to execute. A call
        // with fewer than two arguments throws ArrayIndexOutOfBoundsException here.
        return service.getProcesses(strings[0],strings[1]);
    }

    @Override
    protected void onSuccess(ResponseObject<List<GetProcessBean>> result) {
        // With no listener set, a successful result is dropped and nothing is shown.
        if(listener!=null){
            listener.onWorkListLoaded(result.getData());
        }
    }

    @Override
    protected void onFailure(ResponseObject<List<GetProcessBean>> result) {
        ToastUtils.showToast(context,result.getMessage());
    }

    public ResultListener getListener() {
        return listener;
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public void queryWorkList(Context context, ResultListener listener, String sfzmhm, String sfzmmc){

        TaskUtils.cancelTask(firstTask);

        // The listener is set on the new child task, not on this launcher, so this instance's own
        // listener field is left unchanged.
        firstTask = new GetWorkListTask(context);
        firstTask.setListener(listener);
        firstTask.execute(sfzmhm,sfzmmc);
    }

    public void queryWorkListAlt(Context context, ResultListener listener, String sfzmhm, String sfzmmc){

        TaskUtils.cancelTask(secondTask);

        secondTask = new GetWorkListTask(context);
        secondTask.setListener(listener);
        secondTask.execute(sfzmhm,sfzmmc);

    }

    public void cancelQueries(){
        TaskUtils.cancelTask(firstTask);
        TaskUtils.cancelTask(secondTask);
    }

    public interface ResultListener{
        void onWorkListLoaded(List<GetProcessBean> result);
    }

}
