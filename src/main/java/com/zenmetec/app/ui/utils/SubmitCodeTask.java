/*
 * Sends a verification-code request without a progress dialog. On success it shows the server's
 * text as a toast, starts a countdown on the given TextView, and then notifies an optional
 * CountdownListener. The view is re-enabled when a response arrives or the task is cancelled, and
 * cancelRequest() stops both the request and any running countdown.
 */
package com.zenmetec.app.ui.utils;

import android.content.Context;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.service.YzmManager;
import com.zenmetec.app.ui.utils.callback.NoDialogProvider;

public class SubmitCodeTask extends BaseAsyncTask<String, Integer, String> {

    private VerifyCodeTimer countdownTimer;
    private TextView textView;

    /**
     * Notified only after a successful response, once the countdown has started; it is not called
     * on failure or cancellation.
     */
    public interface CountdownListener {
        void onCompleted();
    }

    private CountdownListener listener;

    public SubmitCodeTask(Context context, TextView textView) {
        super(context);
        this.textView = textView;
        setDialogProvider(new NoDialogProvider());
    }

    @Override
    protected void handleResponse(ResponseObject<String> response) {
        textView.setEnabled(true);
        super.handleResponse(response);
    }

    @Override
    protected String runRequest(String... params) throws ServiceNetworkFailedException, ServiceExecuteException, ServiceResultException {
        // Four parameters choose the contact variant. Any other count reads only params[0] and
        // params[1].
        if (params.length == 4) {
            return Manager.INSTANCE.create(YzmManager.class).getYzmMessageWithContact(params[0], params[1], params[2], params[3]);
        } else {
            return Manager.INSTANCE.create(YzmManager.class).getYzmMessage(params[0], params[1]);
        }
    }

    @Override
    protected void onSuccess(ResponseObject<String> response) {
        if (response != null) {
            // 显示服务端传回的提示信息
            ToastUtils.showToast(context, response.getData());
            countdownTimer = new VerifyCodeTimer(textView);
            countdownTimer.start();

            // The listener is optional; when none is set, the success path ends after the timer
            // starts.
            if (listener != null) {
                listener.onCompleted();
            }
        }
    }

    @Override
    protected void onFailure(ResponseObject<String> response) {
        ToastUtils.showToast(context, response.getMessage());
    }

    @Override
    protected void onCancelCleanup() {
        super.onCancelCleanup();
        if (textView != null) {
            textView.setEnabled(true);
        }
    }

    public void cancelRequest() {
        // If no success has happened yet, the timer field is null and only the task is cancelled.
        TaskUtils.cancelTask(this);
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    public void setListener(CountdownListener listener) {
        this.listener = listener;
    }
}
