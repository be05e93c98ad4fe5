/*
 * Edits the contact details bound to one vehicle. The VehicleInfo arrives wrapped in a Bean under
 * "entity" and fills the owner, plate type, plate, mobile and confirm-mobile views plus the email
 * and postal code fields. The user requests a code for the account phone through VerifyCodeTask,
 * then save validates the form, builds updateParam and runs SaveContactTask with the code. On
 * success a notice dialog's confirm button broadcasts finish and closes this screen. While the
 * screen is open, a "user_info_changed" broadcast refreshes the mobile view from the login
 * session.
 */
package com.zenmetec.app.ui.activity.contact;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenmetec.app.common.auth.AuthSession;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.common.utils.PhoneUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.impl.user.UserVehicleManager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.serverservices.entity.user.IUserLoginResult;
import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.services.entity.vehicle.UpdateUserBoundVehParam;
import com.zenmetec.app.services.entity.vehicle.VehicleInfo;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.mine.ChangePhoneNumberUnbindActivity;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.entity.Bean;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.FormUtils;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.VerifyCodeTask;
import com.zenmetec.app.ui.utils.callback.RequestDialogProvider;

import org.apache.commons.lang.StringUtils;

/**
 * 更改车辆联系信息
 */
public class ModifyContactActivity extends ActionBarActivity {
    private TextView carOwnerView;
    private TextView carTypeView;
    private TextView plateView;
    private TextView mobileView;
    private TextView mobileConfirmView;
    private EditText emailEdit;
    private EditText postalCodeEdit;
    private EditText addressEdit;
    private TextView noticeView;
    private TextView getCodeButton;
    private EditText verifyCodeEdit;

    /** 车辆 */
    private VehicleInfo vehicleInfo;
    /**
     * Both task references are kept so that a repeated click can cancel the previous run and
     * onDestroy can cancel whichever task is still active.
     */
    private VerifyCodeTask verifyCodeTask;
    private SaveContactTask saveTask;
    /**
     * This is the handoff between save, which builds the value on the UI thread, and
     * SaveContactTask.runRequest, which reads it in the background.
     */
    private UpdateUserBoundVehParam updateParam;

    private UserVehicleManager contactService;

    /**
     * The action string must match the one used by whoever broadcasts a change to the user's info.
     */
    private IntentFilter userInfoFilter = new IntentFilter("user_info_changed");

    private UserInfoChangedReceiver userInfoReceiver = new UserInfoChangedReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.modify_car_contact);

        contactService = Manager.INSTANCE.create(UserVehicleManager.class);

        // Assumes the extra is a Bean holding a VehicleInfo, as
        // BindCarListActivity.openContactPage puts it; if the extra is absent, the getObj call
        // throws NullPointerException.
        vehicleInfo = (VehicleInfo) ((Bean) getIntent().getSerializableExtra("entity")).getObj();
        // initViews must come first, because fillFields writes into the views it looks up.
        initViews();
        fillFields();

        // Registered only after the views exist, because the receiver writes to mobileView; the
        // matching unregister is in onDestroy.
        registerReceiver(userInfoReceiver, userInfoFilter);
    }

    /**
     * 获取验证码
     */
    public void getVerifyCode(View v) {
        // The code is requested for the account's phone number, not for the number currently shown
        // in mobileView.
        String mobile = AppUserContext.getPhoneNumber();

        TaskUtils.cancelTask(verifyCodeTask);
        // The tapped view is handed to VerifyCodeTask as a TextView, so the button must be a
        // TextView.
        verifyCodeTask = new VerifyCodeTask(this, (TextView) v);
        // Uses the same "1011" value that BindCarListActivity passes to
        // ProtocolActivity.createIntent.
        verifyCodeTask.execute(mobile, "1011");
    }

    /**
     * 给输入框赋值
     */
    private void fillFields() {
        // With a null vehicleInfo, every field keeps its layout default; addressEdit is never
        // filled here, so the address always has to be typed.
        if (vehicleInfo != null) {
            carOwnerView.setText(vehicleInfo.getSyr());
            carTypeView.setText(vehicleInfo.getHpzlStr());
            plateView.setText(vehicleInfo.getHphm());
            mobileView.setText(vehicleInfo.getSjhm());
            // The confirm field shows the account phone, while mobileView shows the number stored
            // on the vehicle.
            mobileConfirmView.setText(AppUserContext.getPhoneNumber());
            emailEdit.setText(vehicleInfo.getDzyx());
            postalCodeEdit.setText(vehicleInfo.getYzbm1());
        }
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        carOwnerView = (TextView) findViewById(R.id.car_syr_tv);
        carTypeView = (TextView) findViewById(R.id.car_hpzl_tv);
        plateView = (TextView) findViewById(R.id.car_hphm_tv);
        mobileView = (TextView) findViewById(R.id.contact_mobile_et);
        mobileConfirmView = (TextView) findViewById(R.id.contact_mobile_et2);
        emailEdit = (EditText) findViewById(R.id.contact_email_et);
        postalCodeEdit = (EditText) findViewById(R.id.contact_code_et);
        addressEdit = (EditText) findViewById(R.id.contact_address_et);

        noticeView = (TextView) findViewById(R.id.modify_contact_notice);
        // The notice resource is parsed as HTML, so any markup in the string is rendered rather
        // than shown as text.
        noticeView.setText(Html.fromHtml(getString(R.string.modify_car_contact_notice)));
        verifyCodeEdit = (EditText) findViewById(R.id.mobile_verify_et);
        getCodeButton = (TextView) findViewById(R.id.hqyzm_tv);
    }

    /**
     * 点击事件响应
     */
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
        // Only the notice view has a branch here; every other id reaching this handler does
        // nothing.
        case R.id.modify_contact_notice:
	            Intent intent = new Intent(this, ChangePhoneNumberUnbindActivity.class);
	            startActivity(intent);
            
            break;
        default:
            break;
        }
    }

    /**
     * 保存，调用接口更改车辆联系信息
     */
    public void save(View v) {
        String hpzl = vehicleInfo.getHpzl();
        String hphm = (String) plateView.getText();
        String mobile = mobileView.getText().toString();

        // An invalid mobile number only shows a toast and, unlike the later checks, does not mark
        // a field red.
        if (!PhoneUtils.isMobileNumber(mobile)) {
            ToastUtils.showToastResource(this, R.string.input_phone);
        }
        else {
            String email = emailEdit.getText().toString();

            // Email is optional: an empty value passes, while a non-empty value must pass isEmail.
            if (!StringUtils.isEmpty(email) && !PhoneUtils.isEmail(email)) {
                FormUtils.showRedErrorRes(this, emailEdit, R.string.wrong_emial);
                return;
            }

            String code = postalCodeEdit.getText().toString();

            // The postal code must be exactly six characters, so "12345" fails and "123456"
            // passes; the characters themselves are not checked.
            if (StringUtils.isBlank(code) || code.length() != 6) {
                FormUtils.showRedErrorRes(this, postalCodeEdit, R.string.wrong_postal_code);
                return;
            }

            String address = addressEdit.getText().toString();
            // A blank address fails, and so does a short one: "abcd" has four characters and
            // fails, while "abcde" passes.
            if (StringUtils.isBlank(address) || address.length() < 5) {
                FormUtils.showRedErrorRes(this, addressEdit, R.string.empty_address);
                return;
            }

            String verifyCode = verifyCodeEdit.getText().toString();
            // Only emptiness is checked, so a code made of spaces reaches the server.
            if (StringUtils.isEmpty(verifyCode)) {
                FormUtils.showRedErrorRes(this, verifyCodeEdit, R.string.input_verify_code);
                return;
            }

            // The parameter is built only after every check passes, so a failed validation leaves
            // the previous updateParam untouched.
            updateParam = new UpdateUserBoundVehParam(hpzl, hphm, email, mobile, code, address);
            TaskUtils.cancelTask(saveTask);
            saveTask = new SaveContactTask(this);
            saveTask.setDialogProvider(new RequestDialogProvider());
            // Only the verification code travels as a task argument; the rest of the form reaches
            // runRequest through updateParam.
            saveTask.execute(verifyCode);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling both tasks here stops their callbacks from being delivered against a
        // destroyed screen.
        TaskUtils.cancelTask(verifyCodeTask);
        TaskUtils.cancelTask(saveTask);
        unregisterReceiver(userInfoReceiver);
    }

    class UserInfoChangedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The new number is read from AuthSession, whose state data must be an
            // IUserLoginResult or the cast throws.
            mobileView.setText(((IUserLoginResult) AuthSession.getInstance().getState().getData()).getUserinfo().getSjhm());
        }

    }

    /**
     * 保存修改车辆联系信息任务
     */
    public class SaveContactTask extends BaseAsyncTask<String, Integer, String> {
        /**
         * The context is the activity passed in save, and FinishOnConfirmListener also uses it to
         * send the finish broadcast.
         */
        Context context;

        /** 所属界面 */
        final ModifyContactActivity activity = ModifyContactActivity.this;

        public SaveContactTask(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        protected String runRequest(String... params) throws ServiceExecuteException, ServiceResultException,
                ServiceNetworkFailedException {
            // Runs in the background and returns the service's string result.
            return contactService.updateBoundVehicle(updateParam, params[0]);
        }

        @Override
        protected void onSuccess(ResponseObject<String> result) {
            String msg = getString(R.string.save_succeed);
            String submit = getString(R.string.confirm);
            // The confirm listener receives this task so it can reach both its context and its
            // owning activity; the dialog's remaining arguments are left null.
            DialogManager.getInstance().showNoticeDialog(context, msg, submit, new FinishOnConfirmListener(this), null, null);
        }

        @Override
        protected void onFailure(ResponseObject<String> result) {
            // On failure the screen stays open and only the server's message is shown.
            ToastUtils.showToast(ModifyContactActivity.this, result.getMessage());
        }

        @Override
        protected void onCancelCleanup() {
            super.onCancelCleanup();
        }

    }

    @Override
    public String getTitleText() {
        // The title is a fixed string resource, unlike BindCarListActivity, whose title comes from
        // an intent extra.
        return getString(R.string.modify_veh_contact);
    }
}
