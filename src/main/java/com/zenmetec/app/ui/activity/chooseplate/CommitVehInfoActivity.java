/*
 * Shows the vehicle, owner and certificate details for confirmation, then submits them with an
 * invoice image path to VehicleService.commitVehInfo. initViews fills the text views from
 * entity.allInfoBean and its vehinfo, and fills the timer from entity.one. onCommit cancels any
 * earlier CommitTask and starts a new one, and onSuccess branches on the response type. A
 * XuanHaoZeroBean shows a notice whose confirm button closes the screen. A XuanHaoTwoBean is
 * stored in the entity, which is passed on to CheckShotMessageActivity before related screens are
 * told to finish. On failure, code B100637 shows a message dialog that closes the screen on
 * confirm, and any other failure shows a toast.
 */
package com.zenmetec.app.ui.activity.chooseplate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseCode;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.api.vehicle.VehicleService;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.services.entity.vehicle.XuanHaoOneBean;
import com.zenmetec.app.services.entity.vehicle.XuanHaoThreeBean;
import com.zenmetec.app.services.entity.vehicle.XuanHaoTwoBean;
import com.zenmetec.app.services.entity.vehicle.XuanHaoZeroBean;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfBroadcastReceiver;
import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.picknumber.PickNumberReleaseActivity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;

/**
 * 车辆信息提交
 *
 */
public class CommitVehInfoActivity extends ActionBarActivity implements ShouldFinishSelfBroadcastReceiver.FinishListener, TitleFragment.TitleListener {

    /**
     * Kept so a new submission and onDestroy can cancel the previous task.
     */
    private CommitTask submitTask;
    private VehicleService service;
    /**
     * Read from the "entity" extra; onSuccess writes zero or two into it before passing it on.
     */
    private XhTotalEntity entity;
    //结束页面广播
    private ShouldFinishSelfBroadcastReceiver shouldFinishReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commit_veh_info);
        service = Manager.INSTANCE.create(VehicleService.class);
        shouldFinishReceiver = ShouldFinishSelfBroadcastReceiver.register(this, this);
        entity = (XhTotalEntity) getIntent().getSerializableExtra("entity");
        initData();
        initViews();
    }

    private void initData() {
    }

    private void initViews() {
        if (entity != null) {

            // When allInfoBean is null, every detail view keeps its layout text, but the timer is
            // still filled.
            if (entity.allInfoBean!=null){
                TextView pzffjgTV = (TextView) findViewById(R.id.pzffjg_tv);//凭证发放机关
                setTextIfPresent(pzffjgTV, entity.allInfoBean.getBmmc());

                TextView kxhptTV = (TextView) findViewById(R.id.kxhpt_tv);//可选号牌头
                setTextIfPresent(kxhptTV, entity.allInfoBean.getHpt());

                TextView zjlxTV = (TextView) findViewById(R.id.zjlx_tv);//证件类型
                setTextIfPresent(zjlxTV, entity.allInfoBean.getSfzmmc());

                TextView zjhmTV = (TextView) findViewById(R.id.zjhm_tv);//证件号码
                setTextIfPresent(zjhmTV, entity.allInfoBean.getSfzmhm());

                TextView syrTV = (TextView) findViewById(R.id.syr_tv);//所有人
                setTextIfPresent(syrTV, entity.allInfoBean.getXm());

                TextView sjhmTV = (TextView) findViewById(R.id.sjhm_tv);//手机号码
                setTextIfPresent(sjhmTV, entity.allInfoBean.getSjhm());

                // The vehicle and address fields need vehinfo; without it only the owner fields
                // above are filled.
                if (entity.allInfoBean.getVehinfo()!=null) {
                    TextView hpzlTV = (TextView) findViewById(R.id.hpzl_tv);//号牌种类
                    setTextIfPresent(hpzlTV, entity.allInfoBean.getVehinfo().hpzlStr);

                    TextView gcjkTV = (TextView) findViewById(R.id.gcjk_tv);//国产进口
                    // The import/domestic view shows vehinfo.getClzlStr().
                    setTextIfPresent(gcjkTV, entity.allInfoBean.getVehinfo().getClzlStr());

                    TextView zsmcTV = (TextView) findViewById(R.id.zsmc_tc);//证书名称
                    setTextIfPresent(zsmcTV, entity.allInfoBean.getVehinfo().getZsmcStr());

                    TextView hgzbhTV = (TextView) findViewById(R.id.hgzbh_tv);//证书编号
                    setTextIfPresent(hgzbhTV, entity.allInfoBean.getVehinfo().zsbh);

                    TextView clppTV = (TextView) findViewById(R.id.clpp_tv);//车辆品牌
                    setTextIfPresent(clppTV, entity.allInfoBean.getVehinfo().clpp);

                    TextView clxhTV = (TextView) findViewById(R.id.clxh_tv);//车辆型号
                    setTextIfPresent(clxhTV, entity.allInfoBean.getVehinfo().clxh);


                    TextView clsbdhTV = (TextView) findViewById(R.id.clsbdh_tv);//车辆识别代号
                    setTextIfPresent(clsbdhTV, entity.allInfoBean.getVehinfo().clsbdh);


                    TextView zsdzTV = (TextView) findViewById(R.id.zsdz_tv);//住所地址
                    setTextIfPresent(zsdzTV, entity.allInfoBean.getVehinfo().zsxxdz);

                    TextView yzbmTV = (TextView) findViewById(R.id.yzbm_tv);//邮编
                    setTextIfPresent(yzbmTV, entity.allInfoBean.getVehinfo().yzbm);
                }
            }

            // showTimer writes to this view without a null check, unlike setTextIfPresent.
            TextView timerTV = (TextView) findViewById(R.id.choose_plate_timer);//选号时间
            showTimer(timerTV);
        }
    }

    /**
     * Uses android.text.TextUtils here; null or empty text leaves the view unchanged.
     */
    private void setTextIfPresent(TextView tv, String content) {
        if (tv == null || TextUtils.isEmpty(content)) return;
        tv.setText(content);
    }

    private void showTimer(TextView tv) {
        // No "one" result means the timer view keeps its layout text.
        if (entity == null || entity.one == null) return;
        String beginTime = entity.one.beginTime;
        String endTime = entity.one.endTime;
        // beginTime and endTime are formatted into R.string.choose_timer, and the result is parsed
        // as HTML so markup in the resource is rendered.
        tv.setText(Html.fromHtml(getString(R.string.choose_timer, beginTime, endTime)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any submission started by onCommit before the receiver is unregistered.
        TaskUtils.cancelTask(submitTask);
        //注销页面结束广播
        unregisterReceiver(this.shouldFinishReceiver);
    }

    @Override
    public String getTitleText() {
        return "确认信息";
    }

    public void onCommit(View v) {
        // Without an invoice file nothing is sent, and a toast about the invoice image file is
        // shown.
        if(entity == null || entity.filePath == null){
            ToastUtils.show(this,"发票图片文件出错");
        }else {
            // The previous task is cancelled first, so at most one submission is tracked at a
            // time.
            TaskUtils.cancelTask(submitTask);
            submitTask = new CommitTask(this);
            // params[0] is null and params[1] is the file's absolute path; runRequest forwards
            // them to commitVehInfo in that order.
            submitTask.execute(null, entity.filePath.getAbsolutePath());
        }

    }

    @Override
    public void addRightButton(View convertView) {
        TitleFragment.addRightTextRes(this, R.string.preselection_hdgb, convertView);
    }

    public void toRight(View view) {
        startActivity(new Intent(this, PickNumberReleaseActivity.class));
    }

    @Override
    public void onFinish2() {
        finish();
    }

    class CommitTask extends BaseAsyncTask<String, Integer, Object> {

        public CommitTask(Context context) {
            super(context);
        }

        @Override
        protected Object runRequest(String... params) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
            // Runs inside BaseAsyncTask, which receives the declared service exceptions; the
            // result arrives in onSuccess or onFailure.
            return service.commitVehInfo(params[0],params[1]);
        }

        @Override
        protected void onSuccess(ResponseObject<Object> result) {
            // A null result or null data leaves the screen as it is.
            if(result !=null&&result.getData()!=null){
                Object response = result.getData();

                // Each response type is tested in turn; XuanHaoOneBean and XuanHaoThreeBean match
                // but trigger no action.
                if(response instanceof XuanHaoZeroBean){
                    entity.zero = (XuanHaoZeroBean) response;
                    DialogManager.getInstance().showNoticeDialog(context, "未到选号业务开始时间，暂时无法进行选号。", "确定", new ZeroTimeConfirmListener(this), null, null);
                }else if (response instanceof XuanHaoOneBean){

                }else if(response instanceof XuanHaoTwoBean){
                    // The entity is serialized into the intent, so the next screen gets its own
                    // copy that already includes the new two result.
                    entity.two = (XuanHaoTwoBean) response;
                    Intent intent = new Intent(context,CheckShotMessageActivity.class);
                    intent.putExtra("entity",entity);
                    context.startActivity(intent);
                    //广播结束相关页面
                    ShouldFinishSelfBroadcastReceiver.send(CommitVehInfoActivity.this);
                    finish();
                }else if(response instanceof XuanHaoThreeBean){

                }
            }
        }

        @Override
        protected void onFailure(ResponseObject<Object> result) {
            if(result != null){
                //返回码为B100637时弹框提示
                if(TextUtils.equals(result.getCode(), ResponseCode.B100637.name())){
                    DialogManager.getInstance().showMessageDialog(context, "提示", result.getMessage(), "确定", new RetryConfirmListener(this), null, null);
                }else {
                    // Falls back to the fixed error text when the server message is null or empty.
                    ToastUtils.show(context, TextUtils.isEmpty(result.getMessage()) ? "服务错误" : result.getMessage());
                }
            }
        }
    }

    /**
     * Confirming the not-yet-open notice closes this screen.
     */
    class ZeroTimeConfirmListener implements DialogButtonListener {
        private CommitTask task;
        public ZeroTimeConfirmListener(CommitTask task) {
            this.task = task;
        }
        @Override
        public boolean onClick(View v) {
            finish();
            return true;
        }
    }

    /**
     * Confirming the B100637 message closes this screen rather than retrying.
     */
    class RetryConfirmListener implements DialogButtonListener {
        private CommitTask task;
        public RetryConfirmListener(CommitTask task) {
            this.task = task;
        }
        @Override
        public boolean onClick(View v) {
            finish();
            return true;
        }
    }
}
