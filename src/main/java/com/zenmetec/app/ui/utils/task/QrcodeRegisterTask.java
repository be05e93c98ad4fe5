/*
 * Submits a NetSysuser to the QR code registration service in the background and shows the outcome
 * as a toast: the returned string on success, the message on failure. It has no static starter, so
 * callers construct it and call execute themselves.
 */
package com.zenmetec.app.ui.utils.task;

import android.content.Context;

import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.service.QrcodeManager;
import com.zenmetec.app.services.entity.user.register.NetSysuser;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;

/**
 * 二维码提交服务器注册
 */
public class QrcodeRegisterTask extends BaseAsyncTask<NetSysuser, Integer, String> {

    private QrcodeManager service;

    public QrcodeRegisterTask(Context context) {
        super(context);
        // The field is always null at this point in a new object, so each task creates its own
        // service.
        if (service == null) {
            service = Manager.INSTANCE.create(QrcodeManager.class);
        }
    }

    @Override
    protected String runRequest(NetSysuser... params) throws ServiceExecuteException,
            ServiceResultException, ServiceNetworkFailedException {
        // Only the first argument is sent, so execute must be given at least one NetSysuser.
        return service.registerQrcode(params[0]);
    }

    @Override
    protected void onSuccess(ResponseObject<String> responseResult) {
        // The returned data string itself becomes the toast text.
        ToastUtils.showToast(context, responseResult.getData());
    }

    @Override
    protected void onFailure(ResponseObject<String> responseResult) {
        ToastUtils.showToast(context, responseResult.getMessage());
    }
}
