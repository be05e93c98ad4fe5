/*
 * Fetches the user's most recent driving-licence study record through UserManager and hands it to
 * a DrvLearningCallback. Null data on success shows the no-data toast instead, and a failure only
 * shows the server message without telling the callback.
 */
package com.zenmetec.app.ui.utils;

import android.content.Context;

import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.user.UserManager;
import com.zenmetec.app.services.entity.user.DrvLearningCertInfo;
import com.zenmetec.app.ui.R;

/**
 * <b>Class:</b> GetDrvLearningInfoTask<br>
 * <b>Description:</b><br>
 * 获取最近一次驾驶证学习情况。
 */
public class GetDrvLearningInfoTask extends BaseAsyncTask<String, Integer, DrvLearningCertInfo> {

    private UserManager api;

    /**
     * Shadows the public context field of BaseAsyncTask; the constructor sets both to the same
     * object.
     */
    private Context context;

    /**
     * 构造函数
     * @param context 当前activity对象 
     */
    public GetDrvLearningInfoTask(Context context) {
       super(context);
       this.context = context;
       // api is an instance field with no initializer, so it is always null here and every task
       // creates its own UserManager.
       if (api == null) {
           api = Manager.INSTANCE.create(UserManager.class);
       }
    }

    @Override
    protected DrvLearningCertInfo runRequest(String... params) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
        // The params passed to execute are ignored.
        return api.getLearnDriveCertInfo();
    }

    @Override
    protected void onSuccess(ResponseObject<DrvLearningCertInfo> response) {
      if (response.getData() == null) {
          ToastUtils.showToast(context, context.getResources().getString(R.string.no_data));
      } else {
          // Without a callback, the loaded record is dropped.
          if (callback != null) {
              callback.onInfoLoaded(response.getData());
          }
      }
    }

    @Override
    protected void onFailure(ResponseObject<DrvLearningCertInfo> response) {
      ToastUtils.showToast(context, response.getMessage());
    }

    private DrvLearningCallback callback;

    public DrvLearningCallback getCallback() {
        return callback;
    }

    public void setCallback(DrvLearningCallback callback) {
        this.callback = callback;
    }
    
    /**
     * 最近一次驾驶证学习情况回调函数。
     */
    public interface DrvLearningCallback {


    	/**
         * 在最近一次驾驶证学习情况结果返回时调用。
         * @param result 最近一次驾驶证学习情况结果
         */
    	void onInfoLoaded(DrvLearningCertInfo result);
    }
}
