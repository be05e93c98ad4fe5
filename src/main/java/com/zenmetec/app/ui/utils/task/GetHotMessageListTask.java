/*
 * Loads recommended hot messages in the background and forwards both success and failure responses
 * to a listener. start cancels the previous task, replaces the shared static listener, and
 * installs a NoDialogProvider. It then executes with an empty first argument and the message type.
 * cancel stops whichever task start created last.
 */
package com.zenmetec.app.ui.utils.task;

import android.content.Context;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.recommend.RecommendManager;
import com.zenmetec.app.services.entity.HotRecResult;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.callback.NoDialogProvider;

import java.util.List;

public class GetHotMessageListTask extends BaseAsyncTask<String, Integer, List<HotRecResult>> {

    private RecommendManager service;

    /**
     * Static, so setting it for a new task also changes the listener any earlier task would call.
     * It must be non-null, because onSuccess and onError call it without a check.
     */
    private static HotMessageListener listener;

    private static GetHotMessageListTask instance = null;

    String pageIndex = "0";

    public GetHotMessageListTask(Context context) {
        super(context);
    }

    @Override
    protected List<HotRecResult> runRequest(String... params) throws ServiceExecuteException,
            ServiceResultException, ServiceNetworkFailedException {

        if (service == null) {
            // Created lazily and kept for this task instance only.
            service = Manager.INSTANCE.create(RecommendManager.class);
        }

        return service.getRecommendList(params[0], params[1]);
    }

    @Override
    protected void onSuccess(ResponseObject<List<HotRecResult>> responseResult) {
        // Both outcomes reach the listener with the full response, unlike the accident tasks,
        // which only toast failures.
        listener.onSuccess(responseResult);
    }

    @Override
    protected void onFailure(ResponseObject<List<HotRecResult>> responseResult) {
        listener.onError(responseResult);
    }

    private void setListener(HotMessageListener callback) {
        listener = callback;
    }

    /**
     * 获取热点信息列表，首个请求参数固定为空串
     */
    public static void start(Context context, HotMessageListener callback, String pageIndex,
            String messageType) {
        TaskUtils.cancelTask(instance);
        instance = new GetHotMessageListTask(context);
        instance.setListener(callback);
        // Set before execute, so the task starts with this provider already in place.
        instance.setDialogProvider(new NoDialogProvider());
        // The request sends an empty string and messageType, which runRequest reads as params[0]
        // and params[1].
        instance.execute("",messageType);
    }

    public interface HotMessageListener {
        void onSuccess(ResponseObject<List<HotRecResult>> responseResult);

        void onError(ResponseObject<List<HotRecResult>> responseResult);
    }

    public static void cancel() {
        TaskUtils.cancelTask(instance);
    }

}
