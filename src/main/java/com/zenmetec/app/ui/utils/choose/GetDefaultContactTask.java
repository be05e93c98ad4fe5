/*
 * Fetches the default contact for plate selection and stores it on an XhTotalEntity supplied
 * through setEntity. It then opens the new-car or second-hand plate-info screen, chosen by the
 * static XuanHaoManager.businessType. runRequest writes params[0] into the static
 * XuanHaoManager.systemCode before the request. If the host context is ProtocolActivity, that
 * screen is finished before the next one starts.
 */
package com.zenmetec.app.ui.utils.choose;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.vehicle.XuanHaoManager;
import com.zenmetec.app.services.entity.vehicle.VehXHDefaultContactResult;
import com.zenmetec.app.ui.activity.carplate.VehPlateInfoActivity;
import com.zenmetec.app.ui.activity.chooseplate.ProtocolActivity;
import com.zenmetec.app.ui.activity.chooseplate.XhTotalEntity;
import com.zenmetec.app.ui.activity.chooseplate.secondhand.VehShPlateInfoActivity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;

/**
 * 描述: 获取默认联系方式 异步任务类(GetDefaultContactTask.java)
 * 传入参数 <params1,  params2, params3>:
 * params1: 传入的参数，类型；
 * params2: 进度提示信息的类型；
 * params3: 返回值的类型。
 */

public class GetDefaultContactTask extends BaseAsyncTask<String, Integer, VehXHDefaultContactResult> {

    private XuanHaoManager service;

    /**
     * Must be set before the task succeeds; onSuccess writes into it without a null check.
     */
    private XhTotalEntity entity;

    public GetDefaultContactTask(Context context) {
        super(context);
        this.service = Manager.INSTANCE.create(XuanHaoManager.class);
    }

    public void setEntity(XhTotalEntity entity) {
        this.entity = entity;
    }

    @Override
    protected VehXHDefaultContactResult runRequest(String ... params) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
        // Written to the shared static before the request, just as in the index check task.
        XuanHaoManager.systemCode = params[0];
        return service.getDefaultContact();
    }

    @Override
    protected void onSuccess(ResponseObject<VehXHDefaultContactResult> result) {
        if (result == null || result.getData() == null) {
            return;
        }
        // Mutates the caller's entity in place, so the caller's reference also sees the contact
        // result.
        entity.defaultContactResult = result.getData();

        Intent intent = new Intent();
        // Only "1001" leads to the new-car screen; any other value, including null, leads to the
        // second-hand screen.
        if(TextUtils.equals(XuanHaoManager.businessType, "1001"))
        {
            intent.setClass(context, VehPlateInfoActivity.class);
        }
        else{
            intent.setClass(context,VehShPlateInfoActivity.class);
        }
        intent.putExtra("entity", entity);

        if(null != intent) {
            // Closes the protocol screen when it launched this task, so it is not left beneath the
            // info screen.
            if (context instanceof ProtocolActivity) {
                ((ProtocolActivity) context).finish();
            }
            context.startActivity(intent);
        }
    }

    @Override
    protected void onFailure(ResponseObject<VehXHDefaultContactResult> result) {
        ToastUtils.showToast(context, result.getMessage());
    }

}
