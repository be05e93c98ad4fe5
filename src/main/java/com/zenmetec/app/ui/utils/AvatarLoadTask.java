/*
 * Loads an avatar image in the background and shows it in the given ImageView. runRequest calls
 * UserManager.fetchStub with the first parameter and returns its String result. onSuccess passes
 * the response data to ImageLoader as the image URI, then hands the same string to the optional
 * ResultCallback. The constructor sets a NoDialogProvider as the task's dialog provider and gets
 * the UserManager from Manager.INSTANCE.
 */
package com.zenmetec.app.ui.utils;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.user.UserManager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.utils.callback.NoDialogProvider;

public class AvatarLoadTask extends BaseAsyncTask<String, Integer, String> {

    private UserManager service;

    private ImageView imageView;

    private ResultCallback callback;

    public interface ResultCallback {
        void onResult(String path);
    }

    public AvatarLoadTask(Context context, ImageView imageView) {
        super(context);
        setDialogProvider(new NoDialogProvider());
        this.imageView = imageView;
        // The service comes from the shared Manager.INSTANCE factory and is created once per task,
        // so each new task gets its own reference.
        service = Manager.INSTANCE.create(UserManager.class);
    }

    @Override
    protected void onSuccess(ResponseObject<String> response) {
        // The returned data is used directly as the image URI, with head02 set for the empty-URI,
        // failure and loading images.
        ImageLoader.getInstance().displayImage(response.getData(), imageView, new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.head02).showImageOnFail(R.drawable.head02).showImageOnLoading(R.drawable.head02).build());
        // The callback is optional. It is only notified if setCallback ran before the response
        // arrived, and it fires after displayImage has been called.
        if (null != callback) {
            callback.onResult(response.getData());
        }
    }

    @Override
    protected void onFailure(ResponseObject<String> response) {

    }

    @Override
    protected String runRequest(String... params) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
        // The task must be run with at least one parameter; with none, params[0] throws
        // ArrayIndexOutOfBoundsException.
        String path = service.fetchStub(params[0]);
        return path;
    }

    public ResultCallback getCallback() {
        return callback;
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }
}
