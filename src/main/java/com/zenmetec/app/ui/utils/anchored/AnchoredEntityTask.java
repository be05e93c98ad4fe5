/*
 * Runs a background query for the transport companies linked to one identifier and passes the
 * outcome to a caller-supplied Callback. The constructor gets an AnchoredDrvManager from
 * Manager.INSTANCE and stores the callback. runRequest calls that manager with the first string
 * parameter. The onSuccess and onFailure overrides forward the ResponseObject to the callback
 * unchanged.
 */
package com.zenmetec.app.ui.utils.anchored;

import android.content.Context;

import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.user.AnchoredDrvManager;
import com.zenmetec.app.services.entity.user.AnchoredTranspcorepsEntity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;

import java.util.List;

/**
 * 描述: 查询 AnchoredTranspcorepsEntity 列表的异步任务类(AnchoredEntityTask)
 * 传入参数：
 * <String, Integer, List<AnchoredTranspcorepsEntity>> params1: 传入的参数，类型；
 * params2: 进度提示信息的类型；
 * params3: 返回值的类型。
 */

public class AnchoredEntityTask extends BaseAsyncTask<String, Integer, List<AnchoredTranspcorepsEntity>> {

    private AnchoredDrvManager service;

    /**
     * Never null-checked before use, so the constructor must receive a non-null Callback.
     */
    private Callback listener;

    public interface Callback {

        void onSuccess(ResponseObject<List<AnchoredTranspcorepsEntity>> result);

        void onFailure(ResponseObject<List<AnchoredTranspcorepsEntity>> result);
    }

    public AnchoredEntityTask(Context context, Callback listener) {
        super(context);
        this.service = Manager.INSTANCE.create(AnchoredDrvManager.class);
        this.listener = listener;
    }

    @Override
    protected List<AnchoredTranspcorepsEntity> runRequest(String ... params) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
        // At least one parameter must be passed, since only params[0] is read; any further
        // parameters are ignored.
        return service.queryLinkedTranspcorps(params[0]);
    }

    @Override
    protected void onSuccess(ResponseObject<List<AnchoredTranspcorepsEntity>> result) {
        listener.onSuccess(result);
    }

    @Override
    protected void onFailure(ResponseObject<List<AnchoredTranspcorepsEntity>> result) {
        listener.onFailure(result);
    }
}
