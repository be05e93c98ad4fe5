/*
 * Runs one of two ProcessService requests, chosen by an integer type, and reports results through
 * one ResultCallback. Type 1 runs ProcessTask (getProcess) and type 2 runs IllegalTask
 * (getIllegalProcess). Each type keeps one task field, and starting a type cancels and replaces
 * its previous task, leaving the other type untouched. The inner tasks read the outer callback
 * when they finish, so setCallback still takes effect if called after a start. Failures show a
 * toast and never reach the callback.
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
import com.zenmetec.app.serverservices.entity.IGetProcessResult;
import com.zenmetec.app.services.entity.WorkIllegalResult;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;

public class GetWorkTask {

    private ProcessTask processTask;
    private IllegalTask illegalTask;
    private Context context;
    private ProcessService service;

    private ResultCallback callback;

    public interface ResultCallback{

        /**
         * type is 1 when result is an IGetProcessResult from ProcessTask and 2 when it is a
         * WorkIllegalResult from IllegalTask; the receiver casts result by type.
         */
        void onResult(int type,Object result);

    }

    public GetWorkTask(Context context) {
        this.context = context;
        service = Manager.INSTANCE.create(ProcessService.class);
    }

    /**
     * Any type other than 1 or 2 does nothing. For type 2 only wwlsh is sent, and ywze and sfzmhm
     * are ignored.
     */
    public void startProcessTask(int type, String wwlsh, String ywze,String sfzmhm){
        if(type == 1) {
            TaskUtils.cancelTask(processTask);
            processTask = new ProcessTask(context);

            processTask.execute(wwlsh, ywze,sfzmhm);
        }else if(type== 2){

            TaskUtils.cancelTask(illegalTask);
            illegalTask = new IllegalTask(context);

            illegalTask.execute(wwlsh);
        }
    }

    /**
     * Same dispatch as startProcessTask, except that for type 1 only two strings go to execute,
     * which changes how runRequest maps them.
     */
    public void startProcessTaskNoExtra(int type, String wwlsh, String sfzmhm){
        if(type == 1) {
            TaskUtils.cancelTask(processTask);
            processTask = new ProcessTask(context);

            processTask.execute(wwlsh,sfzmhm);
        }else if(type== 2){

            TaskUtils.cancelTask(illegalTask);
            illegalTask = new IllegalTask(context);

            illegalTask.execute(wwlsh);
        }
    }

    /**
     * Type 1 or 2 cancels only that task; any other value, such as 0, cancels both.
     */
    public void cancelTasks(int type){
       if(type == 1){
            TaskUtils.cancelTask(processTask);
        }else if(type == 2){
            TaskUtils.cancelTask(illegalTask);
        }else{
            TaskUtils.cancelTask(processTask);
            TaskUtils.cancelTask(illegalTask);
        }
    }

    class ProcessTask extends BaseAsyncTask<String,Integer,IGetProcessResult> {

        public ProcessTask(Context context) {
            super(context);
        }

        @Override
        protected IGetProcessResult runRequest(String... strings) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
            // The argument count picks the mapping. Three strings from startProcessTask give
            // getProcess(wwlsh, ywze, sfzmhm). Two strings from startProcessTaskNoExtra give
            // getProcess(wwlsh, sfzmhm, null), so sfzmhm lands in the second position.
            if(strings.length == 3){
                return service.getProcess(strings[0],strings[1],strings[2]);
            }else{
                return service.getProcess(strings[0],strings[1],null);
            }
        }

        @Override
        protected void onSuccess(ResponseObject<IGetProcessResult> iGetProcessResult) {
            if(callback!=null){
                // Passes type 1 so the shared callback can tell this result apart from
                // IllegalTask's result, which uses 2.
                callback.onResult(1,iGetProcessResult.getData());
            }
        }

        @Override
        protected void onFailure(ResponseObject<IGetProcessResult> iGetProcessResult) {
            ToastUtils.showToast(context,iGetProcessResult.getMessage());
        }
    }

    class IllegalTask extends BaseAsyncTask<String,Integer,WorkIllegalResult>{

        public IllegalTask(Context context) {
            super(context);
        }

        @Override
        protected WorkIllegalResult runRequest(String... strings) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
            return service.getIllegalProcess(strings[0]);
        }

        @Override
        protected void onSuccess(ResponseObject<WorkIllegalResult> workIllegalResult) {
            if(callback!=null){
                callback.onResult(2,workIllegalResult.getData());
            }
        }

        @Override
        protected void onFailure(ResponseObject<WorkIllegalResult> workIllegalResult) {
            ToastUtils.showToast(context,workIllegalResult.getMessage());
        }
    }

    public ResultCallback getCallback() {
        return callback;
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

}
