/*
 * Fetches two kinds of bitmap through a QrcodeManager on background tasks and reports each result
 * to one shared listener. Each load method cancels the still-running task of its kind and starts a
 * new one with userId and key. The inner tasks call the service created in the constructor, then
 * the listener. Primary and secondary loads can run at the same time, but both report through the
 * same onLoaded and onError callbacks, so the callback alone does not say which kind arrived.
 */
package com.zenmetec.app.ui.utils.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.service.QrcodeManager;
import com.zenmetec.app.ui.utils.BaseAsyncTask;

/**
 * 图片下载器
 */
public class BitmapLoader {
    
    private QrcodeManager service;
    
    /**
     * At most one task of each kind is tracked; a new load cancels the old task before replacing
     * the reference.
     */
    private PrimaryBitmapTask primaryTask;
    private SecondaryBitmapTask secondaryTask;
    
    public BitmapLoader() {
        // Created once per loader and used by both task kinds.
        service = Manager.INSTANCE.create(QrcodeManager.class);
    }
    
    /**
     * 下载图片，仅在 type 为 1 时执行
     */
    public void loadPrimary(Context context, int type, String userId, String key) {
        // Any type other than 1 does nothing: no task is started and the listener is not called.
        switch (type) {
            case 1:
            // The earlier task is cancelled before the field is overwritten; otherwise its
            // reference would be lost and it could no longer be cancelled.
            TaskUtils.cancelTask(primaryTask);
            primaryTask = new PrimaryBitmapTask(context);
            primaryTask.execute(userId, key); 
            break;

        default:
            break;
        }
    }
    
    /**
     * 下载第二种图片
     */
    public void loadSecondary(Context context, String userId, String key) {
        // There is no type check here, so every call restarts the secondary load.
        TaskUtils.cancelTask(secondaryTask);
        secondaryTask = new SecondaryBitmapTask(context);
        secondaryTask.execute(userId, key);
    }
    
    
    /** 取消请求 */
    public void cancel(int type) {
        // Type 1 cancels the primary task and type 2 the secondary one; other values are ignored.
        switch (type) {
            case 1:
                TaskUtils.cancelTask(primaryTask);
                break;
                
            case 2:
                TaskUtils.cancelTask(secondaryTask);
                break;

            default:
                break;
        }
    }
    
    /**
     * Read when a task finishes, not when it starts, so a listener set after a load began still
     * receives that result. A null listener suppresses all callbacks.
     */
    private BitmapListener listener;
    
    public void setListener(BitmapListener listener) {
        this.listener = listener;
    }
    
    /**
     * Non-static inner class, so it reads the outer loader's service and listener fields directly.
     */
    class PrimaryBitmapTask extends BaseAsyncTask<String, Integer, Bitmap> {
        
        public PrimaryBitmapTask(Context context) {
            super(context);
        }

        @Override
        protected Bitmap runRequest(String... params) throws ServiceExecuteException,
            ServiceResultException, ServiceNetworkFailedException {
            // params[0] is the userId and params[1] the key, in the order loadPrimary passes them
            // to execute.
            return service.getAcceptanceCertPic(params[0], params[1]);
        }

        @Override
        protected void onSuccess(ResponseObject<Bitmap> responseResult) {
            if (listener != null) {
                listener.onLoaded(responseResult.getData());
            }
        }

        @Override
        protected void onFailure(ResponseObject<Bitmap> responseResult) {
            if (listener != null) {
                listener.onError(responseResult.getMessage());
            }
        }
        
    }
    
    class SecondaryBitmapTask extends BaseAsyncTask<String, Integer, Bitmap> {

        public SecondaryBitmapTask(Context context) {
            super(context);
        }

        @Override
        protected Bitmap runRequest(String... params) throws ServiceExecuteException,
            ServiceResultException, ServiceNetworkFailedException {
            // Same argument order as the primary task, but requests a different image from the
            // service.
            return service.getPreprintQrcode(params[0], params[1]);
        }

        @Override
        protected void onSuccess(ResponseObject<Bitmap> responseResult) {
            if (listener != null) {
                listener.onLoaded(responseResult.getData());
            }
        }

        @Override
        protected void onFailure(ResponseObject<Bitmap> responseResult) {
            if (listener != null) {
                listener.onError(responseResult.getMessage());
            }
        }
    }
    
    public interface BitmapListener {
        void onLoaded(Bitmap bitmap);
        
        void onError(String msg);
    }
}
