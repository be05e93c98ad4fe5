/*
 * Shows the vehicle and owner details of a plate change for confirmation, then submits them. The
 * incoming extra is a Bean wrapping the ChangeVehEntity, and its one part fills the text views.
 * onCommit runs ConfirmTask, which calls VehicleChangeService.commit and acts on the type of data
 * returned. A HuanPaiTwoBean closes the earlier screens and moves on to CheckShortMessageActivity
 * with the entity. A failure with code B100637 shows a dialog that closes this screen.
 */
package com.zenmetec.app.ui.activity.chooseplate.changeplate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.common.utils.StringMasker;
import com.zenmetec.app.communication.ResponseCode;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.service.plate.VehicleChangeService;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.services.entity.vehicle.changeplate.HuanPaiOneBean;
import com.zenmetec.app.services.entity.vehicle.changeplate.HuanPaiThreeBean;
import com.zenmetec.app.services.entity.vehicle.changeplate.HuanPaiTwoBean;
import com.zenmetec.app.services.entity.vehicle.changeplate.HuanPaiZeroBean;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfBroadcastReceiver;
import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.entity.Bean;
import com.zenmetec.app.ui.entity.changeplate.ChangeVehEntity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;

public class ChangeDetailConfirmActivity extends ActionBarActivity {

    private ChangeVehEntity vehEntity;
    private ConfirmTask confirmTask;
    private TextView issuingAuthorityTv,
                     plateTypeTv,
                     plateHeadTv,
                     brandModelTv,
                     vinTv,
                     ownerTv,
                     idTypeTv,
                     idNumberTv,
                     phoneTv;
    
    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.commit_change_veh_info);
        loadEntity();
        bindViews();
    }
    
    
    private void loadEntity() {
        // Unlike the other screens in the flow, this one receives a Bean wrapper and unwraps the
        // entity with getObj.
        vehEntity = (ChangeVehEntity) ((Bean) getIntent().getSerializableExtra("entity")).getObj();
    }

    
    private void bindViews() {
        issuingAuthorityTv = (TextView) findViewById(R.id.pzffjg_tv);
        plateTypeTv = (TextView) findViewById(R.id.hpzl_tv);
        plateHeadTv = (TextView) findViewById(R.id.kxhpt_tv);
        brandModelTv = (TextView) findViewById(R.id.clpp_tv);
        vinTv = (TextView) findViewById(R.id.clsbdh_tv);
        ownerTv = (TextView) findViewById(R.id.syr_tv);
        idTypeTv = (TextView) findViewById(R.id.zjlx_tv);
        idNumberTv = (TextView) findViewById(R.id.zjhm_tv);
        phoneTv = (TextView) findViewById(R.id.sjhm_tv);
        // The plate head is set whenever the one part exists, even when its person part is null.
        if (vehEntity != null && vehEntity.one != null) {
            if (vehEntity.one.person != null) {
                issuingAuthorityTv.setText(vehEntity.one.person.bmmc);
                plateTypeTv.setText(vehEntity.one.person.hpzlStr);
                // String.valueOf and StringBuilder.append turn a null brand or model into the text
                // "null", e.g. clpp "X" with a null clxh gives "X/null".
                brandModelTv.setText(new StringBuilder(String.valueOf(vehEntity.one.person.clpp)).append("/")
                                                                                 .append(vehEntity.one.person.clxh)
                                                                                 .toString());
                vinTv.setText(vehEntity.one.person.clsbdh);
                ownerTv.setText(vehEntity.one.person.syr);
                idTypeTv.setText(vehEntity.one.person.sfzmmc);
                idNumberTv.setText(vehEntity.one.person.sfzmhm);
                // The phone number goes through StringMasker.maskMiddle instead of being shown
                // raw.
                phoneTv.setText(StringMasker.maskMiddle(vehEntity.one.person.sjhm));
            }
            plateHeadTv.setText(vehEntity.one.hpt);
        }
    }


    @Override
    public String getTitleText() {
        return "确认信息";
    }
    
    /**
     * 确认信息提交
     * @param view
     */
    public void onCommit(View view) {
        // Cancels an earlier commit so repeated taps do not submit twice at once.
        TaskUtils.cancelTask(confirmTask);
        confirmTask = new ConfirmTask(this);
        confirmTask.execute();
    } 
    
    class ConfirmTask extends BaseAsyncTask<String, Integer, Object> {
        /**
         * Created when the task is constructed, so every commit tap gets a new service instance.
         */
        private VehicleChangeService service = Manager.INSTANCE.create(VehicleChangeService.class);
        
        public ConfirmTask(Context context) {
            super(context);
        }

        @Override
        protected Object runRequest(String... params)
                throws ServiceExecuteException,
                       ServiceResultException,
                       ServiceNetworkFailedException {
            // commit takes no arguments; execute is called without parameters.
            return service.commit();
        }

        @Override
        protected void onSuccess(ResponseObject<Object> resp) {
            // A null response or null data is ignored without any message.
            if (resp != null && resp.getData() != null) {
                Object data = resp.getData();
                if (data instanceof HuanPaiZeroBean) {
                    // A zero-stage result means the selection window has not opened yet, so a
                    // notice dialog is shown and the user stays on this screen.
                    DialogManager.getInstance().showNoticeDialog(context, "换发号牌选号时间未到。", "确定", null, null, null);
                } else if (data instanceof HuanPaiOneBean) {
                    
                } else if (data instanceof HuanPaiTwoBean) {
                    // Broadcasts through ShouldFinishSelfBroadcastReceiver, the same receiver
                    // ChangeChooseCityActivity registers to finish itself, before moving to the
                    // SMS step.
                    ShouldFinishSelfBroadcastReceiver.send(context);
                    Intent intent = new Intent(context, CheckShortMessageActivity.class);
                    if (vehEntity != null) {
                        // The two-stage result is stored in the shared entity so the next screen
                        // receives every stage gathered so far.
                        vehEntity.two = (HuanPaiTwoBean) data;
                        intent.putExtra("entity", vehEntity);
                    }
                    context.startActivity(intent);
                    // Finishing here keeps Back on the next screen from returning to the confirm
                    // page.
                    finish();
                } else if (data instanceof HuanPaiThreeBean) {
                }
            }
        }

        @Override
        protected void onFailure(ResponseObject<Object> resp) { 
            if (resp != null) {
                // Codes are compared as strings against the enum constant's name.
                if (TextUtils.equals(resp.getCode(), ResponseCode.B100637.name())) {
                    // The dialog's button runs ConfirmClickListener, which closes this screen.
                    DialogManager.getInstance().showMessageDialog(context, "提示", resp.getMessage(), "确定", new ConfirmClickListener(this), null, null);
                } else {
                    // An empty server message falls back to the generic "服务错误" text.
                    ToastUtils.show(context, TextUtils.isEmpty(resp.getMessage())?"服务错误":resp.getMessage());
                }
            }
        }
    }


    class ConfirmClickListener implements DialogButtonListener {
        private ConfirmTask task;
        public ConfirmClickListener(ConfirmTask task) {
            this.task = task;
        }
        @Override
        public boolean onClick(View v) {
            // Any click on the dialog button finishes the whole activity.
            finish();
            return true;
        }
    }
}
