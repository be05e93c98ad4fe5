/*
 * Collects and checks the seller, certificate, invoice and address details for choosing a plate
 * for a second-hand vehicle transfer, then submits them for vehicle verification. onCreate takes
 * an XhTotalEntity from the "entity" extra. When that entity carries defaultContactResult.vehInfo,
 * fillVehicleInfo prefills the form from it and shows the selection time window. onCommit checks
 * the fields in a fixed order, stops at the first failure with a toast, copies the values into a
 * VehIdentifyCheckParam and runs VehicleCheckTask. On success the result is stored in
 * totalEntity.allInfoBean and the entity is handed to UploadVehInvoiceActivity. A finish broadcast
 * can close the screen, and the title bar's right button opens PickNumberReleaseActivity.
 */
package com.zenmetec.app.ui.activity.chooseplate.secondhand;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.common.utils.PhoneUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.business.plate.PreselectionService;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.services.entity.vehicle.VehIdentifyCheckParam;
import com.zenmetec.app.services.entity.vehicle.VehxhAllInfoBean;
import com.zenmetec.app.services.entity.vehicle.VehxhInfoBean;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.chooseplate.UploadVehInvoiceActivity;
import com.zenmetec.app.ui.activity.chooseplate.XhTotalEntity;
import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfBroadcastReceiver;
import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.picknumber.PickNumberReleaseActivity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.view.TextStyleUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.http.util.TextUtils;

/**
 * 旧车过户选号页面
 */
public class ChooseShPlateActivity extends ActionBarActivity implements View.OnClickListener
        , ShouldFinishSelfBroadcastReceiver.FinishListener, TitleFragment.TitleCallback {

    private EditText certNoEdit; //登记证书编号
    EditText vehicleIdEdit; // 车辆识别代号
    TextView voucherTypeText; //卖方身份证明名称
    private EditText sellerIdEdit;//卖方身份证明号码
    private EditText sellerNameEdit; //卖方姓名
    private EditText invoiceCodeEdit; //发票代码
    private EditText invoiceNoEdit;//发票号码
    private EditText addressEdit; //住所地址
    private EditText mailAddressEdit; //邮件地址
    private EditText postCodeEdit; //邮政编码
    private EditText landlineEdit; //固定电话
    private EditText emailEdit; //电子信箱

    private VehxhInfoBean vehInfo; //车辆，人员，保险等部分信息
    /**
     * Set only when the extra is an XhTotalEntity; otherwise it stays null, so no prefill or timer
     * is shown and a successful check forwards null.
     */
    private XhTotalEntity totalEntity; //跟整个选号业务相关的实体

    private TextView timerText;  //计时器
    private PreselectionService identifyService; //选号业务查询

    private VehicleCheckTask checkTask;

    private ShouldFinishSelfBroadcastReceiver finishReceiver;//外部需要关闭自己的监听
    /**
     * Each entry starts with a one-letter code followed by the type name; onCommit sends only that
     * letter, so "C军官证" becomes "C".
     */
    private final String[] voucherTypes = {"A居民身份证", "B组织机构代码证书", "C军官证", "D士兵证",
            "E军官离退休证", "F境外人员身份证明", "G外交人员身份证明", "H居民户口簿", "J单位注销证明", "K居住暂住证明",
            "L驻华机构证明", "M临时居民身份证", "N统一社会信用代码", "P个体工商户营业执照注册号"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_plate_second_hand);
        identifyService = Manager.INSTANCE.create(PreselectionService.class);
        // Registered here and unregistered in onDestroy; the receiver calls onFinish2 to close
        // this screen.
        finishReceiver = ShouldFinishSelfBroadcastReceiver.register(this, this);
        Serializable param = getIntent().getSerializableExtra("entity");
        if (param != null && param instanceof XhTotalEntity) {
            totalEntity = (XhTotalEntity) param;
        }
        initViews();
        fillVehicleInfo();
    }

    /**
     * 初始化页面
     */
    private void initViews() {
        // The marked labels match the fields that onCommit requires; the mail address, landline
        // and email labels are not marked, and those fields are optional.
        TextStyleUtils.appendRequiredMark((TextView) findViewById(R.id.djzsbh_tv_));
        TextStyleUtils.appendRequiredMark((TextView) findViewById(R.id.vehicle_id_no_name));
        TextStyleUtils.appendRequiredMark((TextView) findViewById(R.id.mfsfzmmc_tv_));
        TextStyleUtils.appendRequiredMark((TextView) findViewById(R.id.mfsfzmhm_tv_));
        TextStyleUtils.appendRequiredMark((TextView) findViewById(R.id.mfxm_tv_));
        TextStyleUtils.appendRequiredMark((TextView) findViewById(R.id.fpdm_tv_name));
        TextStyleUtils.appendRequiredMark((TextView) findViewById(R.id.fphm_tv_name));
        TextStyleUtils.appendRequiredMark((TextView) findViewById(R.id.yzbm_tv_name));
        TextStyleUtils.appendRequiredMark((TextView) findViewById(R.id.zsdz_tv_name));

        certNoEdit = (EditText) findViewById(R.id.djzsbh_et);
        certNoEdit.requestFocus();
        vehicleIdEdit = (EditText) findViewById(R.id.id_no_et);
        voucherTypeText = (TextView) findViewById(R.id.mfsfzmmc_tv);
        sellerIdEdit = (EditText) findViewById(R.id.mfsfzmhm_et);
        sellerNameEdit = (EditText) findViewById(R.id.mfxm_et);
        invoiceCodeEdit = (EditText) findViewById(R.id.fpdm_et);
        invoiceNoEdit = (EditText) findViewById(R.id.fphm_et);
        addressEdit = (EditText) findViewById(R.id.zsdz_et);
        mailAddressEdit = (EditText) findViewById(R.id.yjdz_et);
        postCodeEdit = (EditText) findViewById(R.id.yzbm_et);
        landlineEdit = (EditText) findViewById(R.id.gddh_et);
        emailEdit = (EditText) findViewById(R.id.dzxx_et);
        timerText = (TextView) findViewById(R.id.choose_plate_timer);

        voucherTypeText.setOnClickListener(this);
        vehicleIdEdit.addTextChangedListener(new VehicleIdTextWatcher(this));
    }

    /**
     * 填充车辆信息
     */
    private void fillVehicleInfo() {
        // If any link in this chain is null, prefill and the timer are both skipped, and vehInfo
        // stays null, so onCommit has no object to write the VIN back into.
        if (totalEntity != null && totalEntity.defaultContactResult != null && totalEntity.defaultContactResult.vehInfo != null) {
            vehInfo = totalEntity.defaultContactResult.vehInfo;
            // Only non-empty values overwrite a field; a null or empty value leaves the field as
            // the layout defines it.
            if (!TextUtils.isEmpty(vehInfo.clsbdh)) {
                vehicleIdEdit.setText(vehInfo.clsbdh);
            }
            if (!TextUtils.isEmpty(vehInfo.fpdm)) {
                invoiceCodeEdit.setText(vehInfo.fpdm);
            }
            if (!TextUtils.isEmpty(vehInfo.fphm)) {
                invoiceNoEdit.setText(vehInfo.fphm);
            }
            if (!TextUtils.isEmpty(vehInfo.zsxxdz)) {
                addressEdit.setText(vehInfo.zsxxdz);
            }
            if (!TextUtils.isEmpty(vehInfo.zzxxdz)) {
                mailAddressEdit.setText(vehInfo.zzxxdz);
            }
            if (!TextUtils.isEmpty(vehInfo.yzbm)) {
                postCodeEdit.setText(vehInfo.yzbm);
            }
            if (!TextUtils.isEmpty(vehInfo.lxdh)) {
                landlineEdit.setText(vehInfo.lxdh);
            }
            if (!TextUtils.isEmpty(vehInfo.dzyx)) {
                emailEdit.setText(vehInfo.dzyx);
            }
            // This is the only call to showTimer, so the time window appears only when vehInfo was
            // present.
            showTimer();
        }
    }

    /**
     * 显示选号时间区间
     */
    private void showTimer() {
        if (totalEntity != null && totalEntity.one != null) {
            String beginTime = totalEntity.one.beginTime;
            String endTime = totalEntity.one.endTime;
            // The begin and end times are put into the string resource, and the result is rendered
            // as HTML.
            timerText.setText(Html.fromHtml(getString(R.string.choose_timer, beginTime, endTime)));
        }
    }

    /**
     * 选择身份证明名称
     */
    public void selVoucherType() {
        List<DialogManager.DialogItem> list = new ArrayList<>();
        // The current text marks an item as selected only when the trimmed text exactly equals
        // that item's full label.
        String currentType = voucherTypeText.getText().toString();
        if (!TextUtils.isEmpty(currentType)) {
            for (String type : voucherTypes) {
                boolean selected = false;
                if (currentType.trim().equals(type)) {
                    selected = true;
                }
                list.add(new DialogManager.DialogItem(type, selected));
            }
        } else {
            for (String type : voucherTypes) {
                list.add(new DialogManager.DialogItem(type, false));
            }
        }
        final List<DialogManager.DialogItem> items = list;
        DialogManager.getInstance().showItemDialog(this, "身份证明名称", list, new DialogButtonListener() {
            @Override
            public boolean onClick(View v) {
                // The clicked view's id is used as the position in items, so the dialog must give
                // each row its index as its id.
                voucherTypeText.setText(items.get(v.getId()).text);
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending check so its callbacks cannot open a screen after this one is gone,
        // and releases the receiver registered in onCreate.
        TaskUtils.cancelTask(checkTask);
        unregisterReceiver(finishReceiver);
    }

    @Override
    public String getTitleText() {
        return getString(R.string.title_choose_plate_6);
    }

    public void onShowImg(View v) {
    }

    /**
     * 提交
     *
     * @param v
     */
    public void onCommit(View v) {
        // Checks run in on-screen order; the first failure shows a toast and nothing is sent.
        if (TextUtils.isEmpty(certNoEdit.getText().toString())) {
            ToastUtils.show(this, "请填写登记证书编号");
            return;
        }
        String vehIdCode = vehicleIdEdit.getText().toString();
        // isBlank rejects input that is only spaces, but the length check counts the untrimmed
        // text, so 16 letters plus a space passes as 17.
        if (StringUtils.isBlank(vehIdCode)) {
            ToastUtils.show(this, "请填写车辆识别代号");
            return;
        }
        if (vehIdCode.length() != 17) {
            ToastUtils.show(this, "车辆识别代号必须为17个字符");
            return;
        }
        if (TextUtils.isEmpty(voucherTypeText.getText().toString())) {
            ToastUtils.show(this, "请选择卖方身份证明名称");
            return;
        }
        if (TextUtils.isEmpty(sellerIdEdit.getText().toString())) {
            ToastUtils.show(this, "请填写卖方身份证明号码");
            return;
        }
        if (TextUtils.isEmpty(sellerNameEdit.getText().toString())) {
            ToastUtils.show(this, "请填写卖方单位名称/个人姓名");
            return;
        }
        if (TextUtils.isEmpty(invoiceCodeEdit.getText().toString())) {
            ToastUtils.show(this, "请填写发票代码");
            return;
        }
        // Lengths count characters, not digits: the invoice code needs exactly 12, the invoice
        // number 8 and the postcode 6.
        if (invoiceCodeEdit.getText().toString().length() != 12) {
            ToastUtils.show(this, "发票代码必须为12个字符");
            return;
        }
        if (TextUtils.isEmpty(invoiceNoEdit.getText().toString())) {
            ToastUtils.show(this, "请填写发票号码");
            return;
        }
        if (invoiceNoEdit.getText().toString().length() != 8) {
            ToastUtils.show(this, "发票号码必须为8个字符");
            return;
        }
        if (TextUtils.isEmpty(addressEdit.getText().toString())) {
            ToastUtils.show(this, "请填写住所地址");
            return;
        }

        if (TextUtils.isEmpty(postCodeEdit.getText().toString())) {
            ToastUtils.show(this, "请填写邮政编码");
            return;
        }
        if (postCodeEdit.getText().toString().length() != 6) {
            ToastUtils.show(this, "邮政编码必须为6位");
            return;
        }
        // Email is optional and is checked for format only when something was typed.
        if (!TextUtils.isEmpty(emailEdit.getText().toString())) {
            if (!PhoneUtils.isEmail(emailEdit.getText().toString())) {
                ToastUtils.show(this, "请填写正确的电子邮箱");
                return;
            }
        }
        if (vehInfo != null) {
            // vehInfo is the same object held inside totalEntity, so the edited VIN travels with
            // the entity to the next screen.
            vehInfo.clsbdh = vehIdCode;
        }
        VehIdentifyCheckParam param = new VehIdentifyCheckParam(vehIdCode);
        param.fpdm = invoiceCodeEdit.getText().toString();
        param.fphm = invoiceNoEdit.getText().toString();
        param.zsxxdz = addressEdit.getText().toString();
        param.zzxxdz = mailAddressEdit.getText().toString();
        param.yzbm = postCodeEdit.getText().toString();
        param.lxdh = landlineEdit.getText().toString();
        param.dzyx = emailEdit.getText().toString();

        param.djzsbh = certNoEdit.getText().toString();
        // Safe to cut because the type was checked as non-empty above; it sends only the leading
        // letter code, for example "A".
        param.mfsfzmmc = voucherTypeText.getText().toString().substring(0, 1);
        param.mfsfzmhm = sellerIdEdit.getText().toString();
        param.mfxm = sellerNameEdit.getText().toString();

        // Cancels any earlier check still running, so that only the latest submission can open the
        // upload screen.
        TaskUtils.cancelTask(checkTask);
        checkTask = new VehicleCheckTask(this);
        checkTask.execute(param);
    }

    @Override
    public void addRightButton(View v) {
        // Puts a text button on the right of the title bar; tapping it calls toRight.
        TitleFragment.addRightTextRes(this, R.string.preselection_hdgb, v);
    }

    public void toRight(View v) {
        Intent intent = new Intent(this, PickNumberReleaseActivity.class);
        startActivity(intent);
    }

    @Override
    public void onFinish2() {
        // Called by the finish broadcast receiver registered in onCreate.
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the ID-type label is given this listener in initViews; any other id is ignored.
        switch (v.getId()) {
            case R.id.mfsfzmmc_tv://选择身份证明类型
                selVoucherType();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 车辆合法性验证
     */
    private class VehicleCheckTask extends BaseAsyncTask<VehIdentifyCheckParam, Integer, VehxhAllInfoBean> {
        public VehicleCheckTask(Context context) {
            super(context);
        }

        @Override
        protected VehxhAllInfoBean runRequest(VehIdentifyCheckParam... params)
                throws ServiceExecuteException, ServiceResultException,
                ServiceNetworkFailedException {
            return identifyService.checkVehIdentify(params[0]);
        }

        @Override
        protected void onSuccess(ResponseObject <VehxhAllInfoBean> result) {
            if (totalEntity != null) {
                // The server result is kept on the shared entity so the next screen can read it;
                // with no entity, the result is dropped.
                totalEntity.allInfoBean = result.getData();
            }
            Intent imgIntent = new Intent(ChooseShPlateActivity.this, UploadVehInvoiceActivity.class);
            imgIntent.putExtra("entity", totalEntity);
            // This screen is not finished, so Back from the upload screen returns to the filled
            // form.
            startActivity(imgIntent);
        }

        @Override
        protected void onFailure(ResponseObject <VehxhAllInfoBean> result) {
            // Shows the server message, or a generic error text when that message is null or
            // empty.
            ToastUtils.show(context, TextUtils.isEmpty(result.getMessage()) ? "服务错误" : result.getMessage());
        }
    }
}
