/*
 * Loads the current user's information for the username kept in preferences and hands it to a
 * UserInfoCallback; a failure only shows the server message as a toast. loadUserInfo cancels the
 * task it started last and runs a new one, tracked in the static currentTask. The UserManager is a
 * static shared by all instances, created on first construction and replaceable through
 * setUserApi.
 */
package com.zenmetec.app.ui.utils;

import android.content.Context;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.user.UserManager;
import com.zenmetec.app.serverservices.entity.user.IUserInfo;
import com.zenmetec.app.support.AppPreferences;

/**
 * <b>Class:</b> GetUserInfoTask <br>
 * <b>Description:</b><br>
 * 获取当前用户信息。如果请求失败，则会显示一个toast。
 * 如果请求成功，会触发一个回调通知信息结果返回。
 * 
 */
public class GetUserInfoTask extends BaseAsyncTask<String, Integer, IUserInfo> {

    private static GetUserInfoTask currentTask = null;

    /**
     * Static, so setUserApi changes the manager for every task, and the constructor creates one
     * only while it is still null.
     */
    private static UserManager userApi;

    /**
     * 构造函数
     * @param context 当前activity对象
     */
    public GetUserInfoTask(Context context) {
        super(context);
        // Set up before runRequest reads the username through AppPreferences.getInstance.
        AppPreferences.init(context);
        if (userApi == null) {
            userApi = Manager.INSTANCE.create(UserManager.class);
        }
    }

    @Override
    protected IUserInfo runRequest(String... params) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
        // 有两个参数时，把第二个参数一并传给服务端
        IUserInfo result = null;
        // The username always comes from preferences, and params[0] is never read. For example,
        // execute("u", "x") sends "x" as the second argument, while execute("u") sends null.
        if (params.length == 2) {
            result = userApi.getUserInfo(AppPreferences.getInstance().getUsername(), params[1]);
        } else {
            result = userApi.getUserInfo(AppPreferences.getInstance().getUsername(), null);
        }
        return result;
    }

    @Override
    protected void onSuccess(ResponseObject<IUserInfo> response) {
        if (callback != null) {
            callback.onUserInfoLoaded(response.getData());
        }
    }

    @Override
    protected void onFailure(ResponseObject<IUserInfo> response) {
        // Uses the context field inherited from BaseAsyncTask.
        ToastUtils.showToast(context, response.getMessage());
    }

    public UserManager getUserApi() {
        return userApi;
    }

    public void setUserApi(UserManager userApi) {
        GetUserInfoTask.userApi = userApi;
    }

    public UserInfoCallback getCallback() {
        return callback;
    }

    public void setCallback(UserInfoCallback callback) {
        this.callback = callback;
    }

    /**
     * 获取用户信息回调函数
     */
    public interface UserInfoCallback {
        /**
         * 触发回调
         * @param info 当前用户信息
         */
        void onUserInfoLoaded(IUserInfo info);
    }

    private UserInfoCallback callback;

    /**
     * 加载用户信息
     * @param context 当前activity对象
     * @param callback 用户信息回调函数
     */
    public static void loadUserInfo(Context context, UserInfoCallback callback) {
        // 取消前一个任务，创建一个新的执行
        TaskUtils.cancelTask(currentTask);
        currentTask = new GetUserInfoTask(context);
        currentTask.setCallback(callback);
        // Passes one parameter, so runRequest takes the null-argument branch.
        currentTask.execute(AppPreferences.getInstance().getUsername());
    }

    /**
     * 取消加载用户信息
     */
    public static void cancelLoad() {
        TaskUtils.cancelTask(currentTask);
    }
}
