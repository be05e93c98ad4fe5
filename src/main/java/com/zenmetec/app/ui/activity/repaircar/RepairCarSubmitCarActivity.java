/*
 * Shows the summary of a number plate replacement request and submits it once the user types an
 * SMS code. onCreate reads the RepairCarEntity passed under the "entity" extra, picks businessCode
 * from its reason key, registers the finish receiver, starts the user info load and builds the
 * screen. initViews derives fee and the flags isTempPlate, tempPlateByAddress, feeDue and
 * pickupAtPoint. It then adds a pickup point view or an AddressResultLayout for the plate, and,
 * for a temporary plate, a second one, starting an express fee lookup for each mailed item.
 * getVerifyCode needs the mobile number that onUserInfoLoaded stores, and submit passes the typed
 * code to SubmitTask, which maps the entity onto the arguments of saveNumberPlateFlow.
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
import com.zenmetec.app.manager.vehicle.VehNumberPlateManager;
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
 * 补换领号牌 提交申请页面
 */
public class RepairCarSubmitCarActivity extends ActionBarActivity
        implements ShouldFinishSelfBroadcastReceiver.FinishListener, TitleFragment.RightButtonHost,
        GetUserInfoTask.UserInfoCallback {
    /**
     * 总费用 默认0,这里取得一开始需要的费用，剩余的费用根据业务特性再统计
     */
    private int totalFee = 0;
    /**
     * 是否需要交费
     */
    boolean feeDue = false;
    /**
     * 是否窗口自取
     */
    boolean pickupAtPoint = false;
    /**
     * 临时号牌邮寄时额外计入的费用
     */
    int supplementFee = 0;
    /**
     * 快递费或者邮保费
     */
    int extraFee = 0;
    /**
     * 显示信息
     */
    private TextView plateNumberView, businessView, feeView;
    /**
     * 业务参数
     */
    RepairCarEntity entity;
    /**
     * 获取验证码
     */
    private EditText verifyCodeEditText;
    /**
     * Handed to SubmitCodeTask, so the code request task can act on the button it was started
     * from.
     */
    private TextView getCodeButton;
    private SubmitCodeTask verifyCodeTask;

    /**
     * 数据模型
     */
    private VehNumberPlateManager repairService;
    /**
     * 是否是临时车牌
     */
    private boolean isTempPlate;
    /**
     * 临时车牌是通过地址递送
     */
    private boolean tempPlateByAddress;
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
     * Base amount shown in feeView: gbf alone, or gbf plus lpgbg for a temporary plate; it is
     * added to totalFee once in initViews.
     */
    private int fee = 0;
    /**
     * Set once in onCreate and sent unchanged with both express fee lookups, the code request and
     * the final submission.
     */
    private String businessCode = "";
    /**
     * Stays null until onUserInfoLoaded receives a non-empty number; getVerifyCode refuses to run
     * while it is null.
     */
    private String mobile = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.repair_car_submit_car);

        // The extra must hold a non-null RepairCarEntity; every later step reads from it, and the
        // next line would throw otherwise.
        entity = (RepairCarEntity) getIntent().getSerializableExtra("entity");

        // The reason key is compared ignoring case, so "A" or "a" gives "1002" and any other
        // value, null included, gives "1012".
        if ("A".equalsIgnoreCase(entity.getYwlxEntity().getYwyyKey())) {
            businessCode = "1002";
        }
        else {
            businessCode = "1012";
        }
        repairService = Manager.INSTANCE.create(VehNumberPlateManager.class);

        // The returned receiver is kept so onDestroy can unregister the same instance.
        this.finishReceiver = ShouldFinishSelfBroadcastReceiver.register(this, this);

        // The load runs asynchronously, so mobile may still be null if the user asks for a code
        // right away.
        GetUserInfoTask.loadUserInfo(this, this);

        // Must come after entity is read, because every view value and fee is derived from it.
        initViews();
    }

    private void initViews() {
        verifyCodeEditText = (EditText) findViewById(R.id.mobile_verify_et);

        plateNumberView = (TextView) findViewById(R.id.repair_car_hphm);
        businessView = (TextView) findViewById(R.id.repair_car_sqyw_tv);
        feeView = (TextView) findViewById(R.id.repair_car_gbf);
        // 获取验证码按钮
        getCodeButton = (TextView) findViewById(R.id.hqyzm_tv);

        addressContainer = (LinearLayout) findViewById(
                R.id.repair_car_submit_car_qujianfangshi_layout);

        plateNumberView.setText(entity.getVehicleInfo().getHphm());
        businessView.setText(entity.getYwlxEntity().getYwyyValue());
        String vehsflp = entity.getCheckVehStatusEntity().getVehsflp();
        // Both flags must be "1"; a plate with vehsflp "1" and isTempHphm "0" counts as an
        // original plate.
        isTempPlate = "1".equals(vehsflp) && "1".equals(entity.getIsTempHphm());
        // The && short-circuit means getLsqjfs is only read for temporary plates; for them a null
        // value would throw here.
        tempPlateByAddress = isTempPlate && entity.getLsqjfs().equals("yzjd");

        if (isTempPlate) {
            // Both values are parsed as integers, e.g. gbf "10" and lpgbg "5" give 15; a null or
            // non-numeric string throws NumberFormatException and onCreate fails.
            this.fee = Integer.valueOf(entity.getCheckVehStatusEntity().getGbf()).intValue()
                    + Integer.valueOf(entity.getCheckVehStatusEntity().getLpgbg()).intValue();
        }
        else {
            this.fee = Integer.valueOf(entity.getCheckVehStatusEntity().getGbf());
        }

        // totalFee starts at 0, so right after this line it equals fee; refreshFee adds the later
        // amounts to it.
        totalFee += fee;

        // A fee is due for every case except a temporary plate sent by mail, which may still set
        // feeDue below when picked up.
        if (!tempPlateByAddress) {
            feeDue = true;
        }

        // Shows only fee, not totalFee, so express charges never appear in this view.
        feeView.setText(Html.fromHtml(
                HtmlColorUtils.colorText("#ff0000", FormUtils.nullToEmpty(String.valueOf(this.fee)) + "元")));

        // qjfs decides how the main plate is delivered: the pickup point view here, otherwise a
        // mailing address layout.
        if (entity.getQjfs().equals("ckzq")) {
            // “yzjd”表示邮政递送
            // “ckzq”表示窗口自取
            pickupAtPoint = true;

            View view = View.inflate(this, R.layout.repair_car_submit_ckzq_layout, null);
            TextView zqwdInfo = (TextView) view.findViewById(R.id.zqwd_info_tv);
            TextView zqwdName = (TextView) view.findViewById(R.id.zqwd_name_tv);
            TextView zqwdAddress = (TextView) view.findViewById(R.id.zqwd_address_tv);
            TextView zqwdMobile = (TextView) view.findViewById(R.id.zqwd_mobile_tv);

            zqwdInfo.setText(R.string.phzqwd);
            zqwdName.setText(FormUtils.nullToEmpty(entity.getPointAddressEntity().getWdmc()));
            zqwdAddress.setText("地址：" + FormUtils.nullToEmpty(entity.getPointAddressEntity().getLxdz()));
            zqwdMobile.setText("电话：" + FormUtils.nullToEmpty(entity.getPointAddressEntity().getLxdh()));

            addressContainer.addView(view);
        }
        else {

            // addressLayout is only assigned in this branch, so it stays null for pickup; later
            // uses check for null.
            addressLayout = new AddressResultLayout(this);
            addressContainer.addView(addressLayout);
            addressLayout.setTitle(getString(R.string.phyzjd)).setReceiverInfo(
                    entity.getAddressResultEntity());
            // 获取快递费
            expressFeeTask = new GetExpressFeeTask(this).setListener(
                    new SubmitCarFeeCallback(this));


            // Both calls send the same arguments except the second, which is "2" for an original
            // plate with vehsflp "1" and "" otherwise.
            if ("1".equals(vehsflp) && "0".equals(entity.getIsTempHphm())
            ) {
                expressFeeTask.execute(
                        entity.getAddressResultEntity().getDqcs(),
                        "2",
                        entity.getAddressResultEntity().getDqsfxzqh(),
                        entity.getVehicleInfo().getFzjg(),
                        "1", businessCode);

            }
            else {
                expressFeeTask.execute(entity.getAddressResultEntity().getDqcs(), "",
                        entity.getAddressResultEntity().getDqsfxzqh(),
                        entity.getVehicleInfo().getFzjg(),
                        "1", businessCode);
            }
        }

        // Same test as isTempPlate: the temporary plate gets its own delivery section.
        if ("1".equals(vehsflp) && "1".equals(entity.getIsTempHphm())
                ) {


            // A temporary plate picked up at a point marks the fee as due and shows the separate
            // temporary pickup point.
            if (entity.getLsqjfs().equals("ckzq")) {
                // “yzjd”表示邮政递送
                // “ckzq”表示窗口自取
                feeDue = true;
                View view = View.inflate(this, R.layout.repair_car_submit_ckzq_layout, null);
                TextView zqwdInfo = (TextView) view.findViewById(R.id.zqwd_info_tv);
                TextView zqwdName = (TextView) view.findViewById(R.id.zqwd_name_tv);
                TextView zqwdAddress = (TextView) view.findViewById(R.id.zqwd_address_tv);
                TextView zqwdMobile = (TextView) view.findViewById(R.id.zqwd_mobile_tv);

                zqwdInfo.setText(R.string.lsphzqwd);
                zqwdName.setText(FormUtils.nullToEmpty(entity.getLsPointAddressEntity().getWdmc()));
                zqwdAddress.setText("地址：" + FormUtils.nullToEmpty(
                        entity.getLsPointAddressEntity().getLxdz()));
                zqwdMobile.setText("电话："
                        + FormUtils.nullToEmpty(entity.getLsPointAddressEntity().getLxdh()));

                addressContainer.addView(view);
            }
            else {

                // lsAddressLayout is only created here; refreshFee's temporary branch uses it
                // without a null check.
                lsAddressLayout = new AddressResultLayout(this);
                addressContainer.addView(lsAddressLayout);
                lsAddressLayout.setTitle(getString(R.string.lshpyjdz)).setReceiverInfo(
                        entity.getLsAddressResultEntity());
                // 获取临时号牌的快递费
                lsExpressFeeTask = new GetExpressFeeTask(this).setListener(
                        new SubmitCarLsFeeCallback(this));
                // Passes "1" as the second argument, unlike the plate lookup above, and reads the
                // temporary plate's own address.
                lsExpressFeeTask.execute(
                        entity.getLsAddressResultEntity().getDqcs(),
                        "1",
                        entity.getLsAddressResultEntity().getDqsfxzqh(),
                        entity.getVehicleInfo().getFzjg(),
                        "1", businessCode);
            }
        }

        // 临时号牌邮寄时，号牌邮寄地址不显示合计行
        if (tempPlateByAddress) {
            // addressLayout is null when the plate itself is picked up, so the check is needed.
            if (addressLayout != null) {
                addressLayout.setSumRowVisible(false);
            }
        }

    }

    AddressResultLayout addressLayout;// 号牌邮寄地址
    AddressResultLayout lsAddressLayout;// 临时号牌邮寄地址
    private GetExpressFeeTask expressFeeTask;
    private GetExpressFeeTask lsExpressFeeTask;// 临时号牌快递费
    private LinearLayout addressContainer;

    /**
     * Stops with a toast while mobile is unknown; otherwise requests a code for businessCode with
     * no dialog, using the vehicle's fzjg.
     */
    public void getVerifyCode(View view) {
        if (mobile == null) {
            ToastUtils.showToastResource(this, R.string.get_user_mobile_fail);
            return;
        }

        verifyCodeTask = new SubmitCodeTask(this, getCodeButton);
        verifyCodeTask.setDialogProvider(new NoDialogProvider());
        verifyCodeTask.execute(mobile, businessCode, "1", entity.getVehicleInfo().getFzjg());
    }

    /**
     * 快递费或者邮保费获取后刷新费用显示
     */
    final void refreshFee() {
        // Returns without change unless both feeDue and pickupAtPoint are true.
        if (!feeDue || !pickupAtPoint) {
            return;
        }

        if (tempPlateByAddress) {

            if (addressLayout != null) {
                addressLayout.setSumRowVisible(false);
            }
            // totalFee is increased in place, e.g. 15 + supplementFee 10 + extraFee 12 gives 37,
            // which is shown as the second price.
            totalFee = totalFee + supplementFee + extraFee;
            lsAddressLayout.setSecondPrice(String.valueOf(totalFee));

        }
        else {
            // 工本费、邮费
            totalFee = totalFee + extraFee;
            // Null when the plate is picked up, so the sum only reaches a mailing layout that
            // exists.
            if (addressLayout != null) {
                addressLayout.setSecondPrice(String.valueOf(totalFee));
            }
        }
    }

    /**
     * An empty code shows a red error on the field and stops; otherwise the code becomes params[0]
     * of SubmitTask under a persistent dialog.
     */
    public void submit(View view) {
        String code = verifyCodeEditText.getText().toString();
        if (StringUtils.isEmpty(code)) {
            FormUtils.showRedErrorRes(this, verifyCodeEditText, R.string.input_verify_code);
            return;
        }

        submitTask = new SubmitTask(this);
        submitTask.setDialogProvider(new PersistentDialogProvider());
        submitTask.execute(code);
    }

    /**
     * Cancels every task this page may have started and unregisters the receiver registered in
     * onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        TaskUtils.cancelTask(submitTask);
        GetUserInfoTask.cancelLoad();
        TaskUtils.cancelTask(verifyCodeTask);
        unregisterReceiver(finishReceiver);
        TaskUtils.cancelTask(expressFeeTask);
        TaskUtils.cancelTask(lsExpressFeeTask);
    }

    @Override
    public String getTitleText() {
        return getString(R.string.title_expire_5);
    }

    /**
     * A null info or empty number leaves mobile unchanged, so getVerifyCode keeps refusing.
     */
    @Override
    public void onUserInfoLoaded(IUserInfo info) {
        if (info != null && StringUtils.isNotEmpty(info.getSjhm())) {
            this.mobile = info.getSjhm();
        }
    }

    @Override
    public void addRightButton(View rightLayout) {
        TitleFragment.addRightImageButton(this, R.drawable.home_back, rightLayout);
    }

    /**
     * Broadcasts to every page registered for it, this one included via onFinish2.
     */
    public void toRight(View v) {
        ShouldFinishSelfBroadcastReceiver.send(this);
    }

    @Override
    public void onFinish2() {
        finish();
    }

    /**
     * Runs the submission; params[0] is the verification code typed in submit.
     */
    class SubmitTask extends BaseAsyncTask<String, Integer, String> {

        public SubmitTask(Context context) {
            super(context);
        }

        @Override
        protected String runRequest(String... params)
                throws ServiceExecuteException, ServiceResultException,
                ServiceNetworkFailedException {
            // Every argument starts as "", which is what the request receives for any part not in
            // play.
            String tempFlag = "";
            String lsFlag = "";
            String lsSxh = "";
            String lsWddm = "";
            String addrFlag = "";
            String addrSxh = "";
            String addrWddm = "";

            // 临时牌照标志 1：临时 0：原牌照
            if ("1".equals(entity.getCheckVehStatusEntity().getVehsflp()) &&
                    "1".equals(entity.getIsTempHphm())) {
                // tempFlag is "1" for a temporary plate, "0" for an original plate with vehsflp
                // "1", and stays "" when vehsflp is not "1".
                tempFlag = "1";
            }
            else if ("1".equals(entity.getCheckVehStatusEntity().getVehsflp()) &&
                    !"1".equals(entity.getIsTempHphm())) {
                tempFlag = "0";
            }

            // 临时车牌 领取方式是邮政递送
            if ("1".equals(entity.getCheckVehStatusEntity().getVehsflp()) &&
                    "1".equals(entity.getIsTempHphm()) && entity.getLsqjfs().equals("yzjd")) {
                // A mailed temporary plate sends lsFlag "1" with its address sequence number and
                // leaves lsWddm empty.
                lsFlag = "1";
                lsSxh = entity.getLsAddressResultEntity().getSxh();
            }
            // 临时车牌 领取方式是窗口自取
            else if ("1".equals(entity.getCheckVehStatusEntity().getVehsflp()) &&
                    "1".equals(entity.getIsTempHphm()) &&
                    "1".equals(entity.getCheckVehStatusEntity().getPzywsfzq()) && entity.getLsqjfs()
                    .equals("ckzq")) {
                /* 是否进行领取 0是自取 1是邮政递送 */
                lsFlag = "0";
                // The pickup case also requires pzywsfzq "1"; otherwise lsFlag and both temporary
                // fields stay empty.
                lsWddm = entity.getLsPointAddressEntity().getWddm();/* 网点代码 */
            }

            // Each flag gates one plate delivery mode: vehhpnfyj for mailing, vehhpzq for pickup.
            boolean hpnfyjFlag =
                    "1".equals(entity.getCheckVehStatusEntity().getVehhpnfyj());

            boolean hpzqFlag =
                    "1".equals(entity.getCheckVehStatusEntity().getVehhpzq());

            // Mailing sends addrFlag "1" with the address sequence number.
            if (hpnfyjFlag && entity.getQjfs().equals("yzjd")) {
                addrFlag = "1";
                addrSxh =
                        entity.getAddressResultEntity().getSxh(); // 地址顺序号
            }

            // qjfs cannot equal both values, so at most one of the two blocks sets addrFlag.
            if (hpzqFlag && entity.getQjfs().equals("ckzq")) {
                addrFlag = "0";
                addrWddm =
                        entity.getPointAddressEntity().getWddm();
            }

            // Arguments are positional and follow the order the manager method expects; params[0]
            // is the code and businessCode comes last.
            return repairService.saveNumberPlateFlow(
                    entity.getVehicleInfo().getXh(),
                    entity.getVehicleInfo().getFzjg(),
                    tempFlag,
                    lsFlag,
                    lsSxh,
                    lsWddm,
                    addrFlag,
                    addrSxh,
                    addrWddm,
                    entity.getAppsqyyEntity().getYwyyKey(),
                    entity.getCheckVehStatusEntity().getYwlx(),
                    entity.getYwlxEntity().getYwyyKey(),
                    params[0], businessCode);
        }

        @Override
        protected void onSuccess(ResponseObject<String> result) {
            // The returned data is stored as the serial number before the entity is passed on to
            // the success page.
            entity.setSerialNumber(result.getData());
            startActivity(new Intent(RepairCarSubmitCarActivity.this,
                    RepairCarSuccessActivity.class).
                    putExtra("entity", entity));
            finish();
            // Sent after finish so other pages registered for the broadcast close as well.
            ShouldFinishSelfBroadcastReceiver.send(RepairCarSubmitCarActivity.this);
        }

        @Override
        protected void onFailure(ResponseObject<String> result) {
            // Shows the server's message and keeps the page open so the user can retry.
            ToastUtils.showToast(RepairCarSubmitCarActivity.this, result.getMessage());
        }

        @Override
        protected void onRequestCancelled() {
            super.onRequestCancelled();
        }
    }
}
