/*
 * Starts print-related requests to ProcessService and reports every outcome to one shared
 * PrintCallback. Success passes the response data; failure passes the response message. startPrint
 * chooses between getPreaprint (task 1) and getYqPrint (task 2), and startAcceptance runs
 * getAcceptanceCert. Each kind of request keeps its own field, and starting one cancels only the
 * earlier task of that kind. Failures go to the callback rather than a toast, so with no callback
 * set nothing is shown. The static ProcessService is built by the first constructor call.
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
import com.zenmetec.app.serverservices.entity.IProcessPreaprintResult;
import com.zenmetec.app.serverservices.entity.IProcessYqPrintResult;
import com.zenmetec.app.services.entity.AcceptanceCertResult;
import com.zenmetec.app.ui.utils.BaseAsyncTask;

public class ProcessPrintTask {

    private static ProcessService service;

    private PreprintTask preprintTask;
    private YqPrintTask yqPrintTask;
    private AcceptanceTask acceptanceTask;
    /**
     * Shared by all three task kinds. onSuccess therefore receives an Object whose type depends on
     * which request finished: IProcessPreaprintResult, IProcessYqPrintResult or
     * AcceptanceCertResult.
     */
    private PrintCallback callback;

    public interface PrintCallback{
        void onSuccess(Object object);
        void onFailure(String message);
    }

    public ProcessPrintTask() {
        if(service==null){
            service = Manager.INSTANCE.create(ProcessService.class);
        }
    }

    public PrintCallback getCallback() {
        return callback;
    }

    public void setCallback(PrintCallback callback) {
        this.callback = callback;
    }

    /**
     * Task 1 sends sfzmhm and bhs; task 2 sends sfzmhm and sfzmmc. The unused string is ignored in
     * each case, and any other task value does nothing.
     */
    public void startPrint(int task, Context context, String sfzmhm, String sfzmmc, String bhs){
        if(task == 1){
            TaskUtils.cancelTask(preprintTask);
            preprintTask = new PreprintTask(context);
            preprintTask.execute(sfzmhm,bhs);
        }else if(task ==2){
            TaskUtils.cancelTask(yqPrintTask);
            yqPrintTask = new YqPrintTask(context);
            yqPrintTask.execute(sfzmhm,sfzmmc);
        }
    }

    public void startAcceptance(Context context,String sfzmhm, String sfzmmc){
        TaskUtils.cancelTask(acceptanceTask);
        acceptanceTask = new AcceptanceTask(context);
        acceptanceTask.execute(sfzmhm,sfzmmc);
    }

    /**
     * These codes differ from startPrint's. 0 cancels both print tasks but not the acceptance
     * task, 3 cancels only the acceptance task, and other values do nothing.
     */
    public void cancelPrint(int task){
        if(task==0){
            TaskUtils.cancelTask(preprintTask);
            TaskUtils.cancelTask(yqPrintTask);
        }else if(task == 1){
            TaskUtils.cancelTask(preprintTask);
        }else if(task == 2){
            TaskUtils.cancelTask(yqPrintTask);
        }else if(task == 3){
            TaskUtils.cancelTask(acceptanceTask);
        }
    }

    class PreprintTask extends BaseAsyncTask<String,Integer,IProcessPreaprintResult>{

        public PreprintTask(Context context) {
            super(context);
        }

        @Override
        protected IProcessPreaprintResult runRequest(String... strings) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
            return service.getPreaprint(strings[0],strings[1]);
        }

        @Override
        protected void onSuccess(ResponseObject<IProcessPreaprintResult> result) {
            // The callback is read when the request completes, so replacing it after a start
            // redirects the result to the new callback.
            if(callback!=null)
                callback.onSuccess(result.getData());
        }

        @Override
        protected void onFailure(ResponseObject<IProcessPreaprintResult> result) {
            if(callback!=null)
                callback.onFailure(result.getMessage());
        }
    }

    class YqPrintTask extends BaseAsyncTask<String,Integer,IProcessYqPrintResult>{

        public YqPrintTask(Context context) {
            super(context);
        }

        @Override
        protected IProcessYqPrintResult runRequest(String... strings) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
            return service.getYqPrint(strings[0],strings[1]);
        }

        @Override
        protected void onSuccess(ResponseObject<IProcessYqPrintResult> result) {
            if(callback!=null)
                callback.onSuccess(result.getData());
        }

        @Override
        protected void onFailure(ResponseObject<IProcessYqPrintResult> result) {
            if(callback!=null)
                callback.onFailure(result.getMessage());
        }
    }

    class AcceptanceTask extends BaseAsyncTask<String,Integer,AcceptanceCertResult>{
        public AcceptanceTask(Context context) {
            super(context);
        }

        @Override
        protected AcceptanceCertResult runRequest(String... strings) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
            return service.getAcceptanceCert(strings[0],strings[1]);
        }

        @Override
        protected void onSuccess(ResponseObject<AcceptanceCertResult> result) {
            if(callback!=null)
                callback.onSuccess(result.getData());
        }

        @Override
        protected void onFailure(ResponseObject<AcceptanceCertResult> result) {
            if(callback!=null)
                callback.onFailure(result.getMessage());
        }
    }

}
