/*
 * Fetches plate-selection index data for a system code and acts on the runtime type of the
 * returned bean. It either hands a one-field XhTotalEntity to an optional listener or opens the
 * next screen. runRequest writes params[0] into the static XuanHaoManager.systemCode before the
 * request. openProtocol later reads that static together with XuanHaoManager.businessType, which
 * this code never sets. The listener only replaces navigation for zero and two results, so
 * setListener matters only for those cases.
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
import com.zenmetec.app.services.entity.vehicle.XuanHaoFourBean;
import com.zenmetec.app.services.entity.vehicle.XuanHaoOneBean;
import com.zenmetec.app.services.entity.vehicle.XuanHaoThreeBean;
import com.zenmetec.app.services.entity.vehicle.XuanHaoTwoBean;
import com.zenmetec.app.services.entity.vehicle.XuanHaoZeroBean;
import com.zenmetec.app.ui.activity.carplate.VehPlateConfirmActivity;
import com.zenmetec.app.ui.activity.carplate.VehPlateFinishActivity;
import com.zenmetec.app.ui.activity.carplate.VehPlateInfoActivity;
import com.zenmetec.app.ui.activity.carplate.VehUploadInvoiceActivity;
import com.zenmetec.app.ui.activity.chooseplate.ProtocolActivity;
import com.zenmetec.app.ui.activity.chooseplate.XhTotalEntity;
import com.zenmetec.app.ui.activity.chooseplate.secondhand.VehShPlateInfoActivity;
import com.zenmetec.app.ui.entity.Bean;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;

/**
 * 描述: 检查选号业务是否通过检查 异步任务类(CheckXhIndexTask)
 * 传入参数:
 * <String, Integer, Object> params1: 传入的参数，类型；
 * params2: 进度提示信息的类型；
 * params3: 返回的结果类型
 */

public class CheckXhIndexTask extends BaseAsyncTask<String, Integer, Object> {

    private XuanHaoManager service;

    /**
     * Optional; while null, zero and two results open VehPlateConfirmActivity instead of being
     * handed back.
     */
    private XhEntityListener listener;

    public static interface XhEntityListener {
        public void onEntityReady(XhTotalEntity entity);
    }

    public CheckXhIndexTask(Context context) {
        super(context);
        this.service = Manager.INSTANCE.create(XuanHaoManager.class);
    }

    @Override
    protected Object runRequest(String ... params) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
        // Written to the shared static before the request so that openProtocol can later pass the
        // same code to ProtocolActivity.
        XuanHaoManager.systemCode = params[0];
        return service.getIndexInfo();
    }

    @Override
    protected void onSuccess(ResponseObject<Object> result) {
        Intent intent = null;
        // A null response or null data ends silently: no screen opens and the listener is not
        // called.
        if (null == result ||null == result.getData()) {
            return;
        }
        // Exactly one field of the entity is filled, chosen by the concrete class of the returned
        // data.
        XhTotalEntity entity = new XhTotalEntity();
        if (result.getData() instanceof XuanHaoZeroBean) {
            entity.zero = (XuanHaoZeroBean)result.getData();
            // With a listener set, the entity is delivered and the method returns, so no activity
            // starts.
            if(null != listener){
                listener.onEntityReady(entity);
                return;
            }
            intent = new Intent(context, VehPlateConfirmActivity.class);
        } else if (result.getData() instanceof XuanHaoOneBean) {
            entity.one = (XuanHaoOneBean)result.getData();
            // A one result starts ProtocolActivity itself, so intent stays null and the launch
            // block below is skipped.
            openProtocol(entity);
        } else if (result.getData() instanceof XuanHaoTwoBean) {
            entity.two = (XuanHaoTwoBean)result.getData();
            if(null != listener){
                listener.onEntityReady(entity);
                return;
            }
            intent = new Intent(context, VehPlateConfirmActivity.class);
        } else if (result.getData() instanceof XuanHaoThreeBean){
            entity.three = (XuanHaoThreeBean)result.getData();
            intent = new Intent(context, VehPlateFinishActivity.class);
        }else if (result.getData() instanceof XuanHaoFourBean){
            entity.four = (XuanHaoFourBean)result.getData();
            intent = new Intent(context, VehUploadInvoiceActivity.class);
        }

        // Data of any other type also leaves intent null, so nothing opens.
        if (null != intent) {
            // Passed directly here, whereas openProtocol wraps the entity in a Bean.
            intent.putExtra("entity", entity);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onFailure(ResponseObject<Object> result) {
        // Shows the server message as a toast; result is dereferenced without a null check.
        ToastUtils.showToast(context, result.getMessage());
    }

    private void openProtocol(XhTotalEntity entity) {
        // setClass sets the component to ProtocolActivity, whatever createIntent put in the
        // intent.
        Intent intent = ProtocolActivity.createIntent(false, XuanHaoManager.systemCode, XuanHaoManager.businessType);
        intent.setClass(context, ProtocolActivity.class);
        String title = "新车注册登记选号业务须知";
        // TextUtils.equals tolerates null, so a null businessType takes the second-hand branch but
        // keeps the new-car title. For example, "1022" gives VehShPlateInfoActivity with the
        // transfer-in title.
        if (TextUtils.equals(XuanHaoManager.businessType, "1001")) {
            intent.putExtra("class", VehPlateInfoActivity.class);
        }
        else {
            intent.putExtra("class", VehShPlateInfoActivity.class);
            if ("1021".equals(XuanHaoManager.businessType)) {
                title = "二手车转移登记选号业务须知";
            }
            else if ("1022".equals(XuanHaoManager.businessType)) {
                title = "二手车转入业务选号业务须知";
            }
        }
        intent.putExtra("title", title);
        intent.putExtra("entity", new Bean(entity));
        context.startActivity(intent);
    }

    /**
     * Must be called before the task succeeds to affect routing.
     */
    public void setListener(XhEntityListener listener){
        this.listener = listener;
    }
}
