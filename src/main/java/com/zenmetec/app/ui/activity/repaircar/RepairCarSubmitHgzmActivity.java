/*
 * Shows the summary of a certificate reissue request and submits it with an SMS code. onCreate
 * reads the RepairCarEntity from the "entity" extra, creates the BhlCertManager, registers the
 * finish receiver, starts the user info load and calls initViews. initViews shows the plate,
 * reason and gbf fee and adds either the pickup point details or an AddressResultLayout whose
 * express fee is fetched through GetExpressFeeTask.fetchExpressFee. The business code "1005" is
 * fixed for the fee lookup and the code request. onUserInfoLoaded supplies the mobile number that
 * getVerifyCode needs, and submit runs SubmitTask, which sends mail or pickup details to saveFlow
 * depending on whether qjfs is "yzjd".
 */
package com.zenmetec.app.ui.activity.repaircar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.vehicle.BhlCertManager;
import com.zenmetec.app.serverservices.entity.user.IUserInfo;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfBroadcastReceiver;
import com.zenmetec.app.ui.entity.repaircar.RepairCarEntity;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.FormUtils;
import com.zenmetec.app.ui.utils.GetUserInfoTask;
import com.zenmetec.app.ui.utils.HtmlColorUtils;
import com.zenmetec.app.ui.utils.SubmitCodeTask;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.address.GetExpressFeeTask;
import com.zenmetec.app.ui.utils.callback.NoDialogProvider;
import com.zenmetec.app.ui.utils.callback.PersistentDialogProvider;
import com.zenmetec.app.ui.view.AddressResultLayout;

import org.apache.commons.lang.StringUtils;

/**
 * 补领合格证 提交申请页面
 */
public class RepairCarSubmitHgzmActivity extends ActionBarActivity
        implements ShouldFinishSelfBroadcastReceiver.FinishListener, TitleFragment.RightButtonHost,
        GetUserInfoTask.UserInfoCallback {
    /**
     * 显示信息
     */
    private TextView plateNumberView, businessView, feeView, feeLabelView;
    /**
     * 业务参数
     */
    RepairCarEntity entity;
    /**
     * 获取验证码
     */
    private EditText mobileEditText;
    /**
     * Handed to SubmitCodeTask together with the page when a code is requested.
     */
    private TextView getCodeButton;
    private SubmitCodeTask verifyCodeTask;
    /**
     * 数据模型
     */
    private BhlCertManager repairService;

    /**
     * ----------------------------------------------------------------------------------
     * 关闭Activity的相关设置
     */
    private ShouldFinishSelfBroadcastReceiver finishReceiver;
    /**
     * 提交申请任务
     */
    private SubmitTask submitTask;
    /**
     * Null until onUserInfoLoaded gets a non-empty number; getVerifyCode refuses to run while it
     * is null.
     */
    private String mobile = null;
    /**
     * 显示自取网点或邮寄地址的容器
     */
    private LinearLayout addressContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.repair_car_submit_hgzm);
        // The extra must hold a non-null RepairCarEntity, since initViews and SubmitTask read
        // everything from it.
        this.entity = (RepairCarEntity) getIntent().getSerializableExtra("entity");
        repairService = Manager.INSTANCE.create(BhlCertManager.class);
        // The returned receiver is kept so onDestroy can unregister it.
        this.finishReceiver = ShouldFinishSelfBroadcastReceiver.register(this, this);
        GetUserInfoTask.loadUserInfo(this, this);
        // Runs after entity is set because every displayed value comes from it.
        initViews();
    }

    private void initViews() {
        mobileEditText = (EditText) findViewById(R.id.mobile_verify_et);
        plateNumberView = (TextView) findViewById(R.id.repair_car_hphm);
        businessView = (TextView) findViewById(R.id.repair_car_sqyw_tv);
        feeView = (TextView) findViewById(R.id.repair_car_gbf);
        // 获取验证码按钮
        getCodeButton = (TextView) findViewById(R.id.hqyzm_tv);
        addressContainer = (LinearLayout) findViewById(R.id.repair_hgzm_ckzq_or_yjdz_layout);

        plateNumberView.setText(entity.getVehicleInfo().getHphm());
        businessView.setText(entity.getYwlxEntity().getYwyyValue());
        // gbf is shown as the raw string plus "元", with null turned into an empty string, so no
        // parsing can fail here.
        feeView.setText(Html.fromHtml(HtmlColorUtils.colorText("#ff0000",
                FormUtils.nullToEmpty(entity.getCheckVehStatusEntity().getGbf()) + "元")));

        // A qjfs of "ckzq" shows the pickup point; any other value shows the mailing address and
        // fetches its express fee.
        if (entity.getQjfs().equals("ckzq")) {
            // “yzjd”表示邮政递送
            // “ckzq”表示窗口自取
            View view = View.inflate(this, R.layout.repair_car_submit_ckzq_layout, null);
            TextView zqwdInfo = (TextView) view.findViewById(R.id.zqwd_info_tv);
            TextView zqwdName = (TextView) view.findViewById(R.id.zqwd_name_tv);
            TextView zqwdAddress = (TextView) view.findViewById(R.id.zqwd_address_tv);
            TextView zqwdMobile = (TextView) view.findViewById(R.id.zqwd_mobile_tv);

            zqwdInfo.setText(R.string.zqwd1);
            zqwdName.setText(FormUtils.nullToEmpty(entity.getPointAddressEntity().getWdmc()));
            zqwdAddress.setText("地址：" + FormUtils.nullToEmpty(entity.getPointAddressEntity().getLxdz()));
            zqwdMobile.setText("电话：" + FormUtils.nullToEmpty(entity.getPointAddressEntity().getLxdh()));

            addressContainer.addView(view);
        }
        else {
            // Kept only as a local; HgzmFeeCallback receives it so the fee result can be shown on
            // this layout.
            AddressResultLayout resultLayout = new AddressResultLayout(this);
            addressContainer.addView(resultLayout);
            resultLayout.setTitle(getString(R.string.yzjd)).setReceiverInfo(
                    entity.getAddressResultEntity());
            // 获取快递费

            GetExpressFeeTask.fetchExpressFee(this, new HgzmFeeCallback(this, resultLayout),
                    entity.getAddressResultEntity().getDqcs(), "", entity.getAddressResultEntity().getDqsfxzqh(),
                    entity.getVehicleInfo().getFzjg(), "1", "1005");
        }
    }

    /**
     * Stops with a toast while mobile is unknown; otherwise requests a code for business "1005"
     * with no dialog.
     */
    public void getVerifyCode(View view) {
        if (mobile == null) {
            ToastUtils.showToastResource(this, R.string.get_user_mobile_fail);
            return;
        }

        verifyCodeTask = new SubmitCodeTask(this, getCodeButton);
        verifyCodeTask.setDialogProvider(new NoDialogProvider());
        verifyCodeTask.execute(mobile, "1005", "1", entity.getVehicleInfo().getFzjg());
    }

    /**
     * An empty code shows a red error and stops; otherwise it becomes params[0] of SubmitTask.
     */
    public void submit(View view) {
        String code = mobileEditText.getText().toString();
        if (StringUtils.isEmpty(code)) {
            FormUtils.showRedErrorRes(this, mobileEditText, R.string.input_verify_code);
            return;
        }

        submitTask = new SubmitTask(this);
        submitTask.setDialogProvider(new PersistentDialogProvider());
        submitTask.execute(code);
    }

    @Override
    protected void onDestroy() {
        // Cancels the submit, user info, code and fee work and unregisters the receiver from
        // onCreate.
        super.onDestroy();
        TaskUtils.cancelTask(submitTask);
        GetUserInfoTask.cancelLoad();
        TaskUtils.cancelTask(verifyCodeTask);
        unregisterReceiver(finishReceiver);

        GetExpressFeeTask.cancelFetch();
    }

    @Override
    public String getTitleText() {
        return getString(R.string.title_expire_5);
    }

    @Override
    public void onUserInfoLoaded(IUserInfo info) {
        // A null info or empty number leaves mobile null, so code requests stay blocked.
        if (info != null && StringUtils.isNotEmpty(info.getSjhm())) {
            this.mobile = info.getSjhm();
        }
    }

    public void toRight(View v) {
        ShouldFinishSelfBroadcastReceiver.send(this);
    }

    @Override
    public void addRightButton(View rightLayout) {
        TitleFragment.addRightImageButton(this, R.drawable.home_back, rightLayout);
    }

    @Override
    public void onFinish2() {
        finish();
    }

    /**
     * Sends the request in the background; params[0] is the verification code.
     */
    class SubmitTask extends BaseAsyncTask<String, Integer, String> {

        public SubmitTask(Context context) {
            super(context);
        }

        @Override
        protected String runRequest(String... params)
                throws ServiceExecuteException, ServiceResultException,
                ServiceNetworkFailedException {
            // Only "yzjd" counts as mail; any other qjfs value is submitted as pickup with the
            // point's code.
            boolean isYzjd = entity.getQjfs().equals("yzjd");
            // Mail sends "1" with the address sequence number and an empty point code; pickup
            // sends "0" with an empty sequence number and the point code.
            return repairService.saveFlow(
                    entity.getVehicleInfo().getFzjg(),// 车辆发证机关
                    entity.getVehicleInfo().getXh(),// 车辆序号
                    isYzjd ? "1" : "0",// 是否邮寄（1是 0否）
                    entity.getAppsqyyEntity().getYwyyKey(),// 申请原因
                    isYzjd ? entity.getAddressResultEntity().getSxh() : "",// 地址顺序号
                    entity.getCheckVehStatusEntity().getYwlx(),// 业务类型
                    entity.getYwlxEntity().getYwyyKey(),
                    isYzjd ? "" : entity.getPointAddressEntity().getWddm(),// 网点代码
                    params[0]);
        }

        @Override
        protected void onSuccess(ResponseObject<String> result) {
            // The returned data becomes the serial number carried to the success page.
            entity.setSerialNumber(result.getData());
            // Here the broadcast goes out before the success page starts and before this page
            // finishes itself.
            ShouldFinishSelfBroadcastReceiver.send(RepairCarSubmitHgzmActivity.this);
            startActivity(new Intent(RepairCarSubmitHgzmActivity.this,
                    RepairCarSuccessActivity.class).putExtra("entity", entity));
            finish();
        }

        @Override
        protected void onFailure(ResponseObject<String> result) {
            // Shows the server's message and leaves the page open for another try.
            ToastUtils.showToast(RepairCarSubmitHgzmActivity.this, result.getMessage());
        }

        @Override
        protected void onRequestCancelled() {
            super.onRequestCancelled();
        }
    }
}
