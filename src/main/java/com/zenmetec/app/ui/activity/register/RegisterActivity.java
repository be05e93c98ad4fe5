/*
 * First registration screen for individual users: it collects document type and number, name,
 * mobile, optional email, city and password, checks them in order, then sends them to the
 * registration service. onCreate sets up the layout, title fragment and views and registers a
 * receiver for the mobile-update broadcast; onDestroy unregisters it and cancels any running task.
 * The city chosen in the area picker comes back through onActivityResult and fills cityHostUrl and
 * issuingAuthority, both of which nextStep requires. nextStep keeps mobile and voucherNo in fields
 * because RegisterTask.onSuccess reads them again to open the second step.
 */
package com.zenmetec.app.ui.activity.register;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.common.utils.PhoneUtils;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.entity.RegisterEntity;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.user.RegisterManager;
import com.zenmetec.app.services.entity.user.RegistUserParam;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.BaseActivity;
import com.zenmetec.app.ui.activity.WebViewActivity;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.listener.MaskTransformationMethod;
import com.zenmetec.app.ui.listener.PasswordStrengthWatcher;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.FormUtils;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.PersistentDialogProvider;
import com.zenmetec.app.ui.view.area.AreaSelType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.http.util.TextUtils;

/**
 * <p>Description:注册第一步界面 </p>
 */
public class RegisterActivity extends BaseActivity {

    /**
     * Request codes for startActivityForResult; REQUEST_AREA marks the city picker result that
     * onActivityResult reads.
     */
    public static final int REQUEST_VOUCHER = 1;//证件类型
    public static final int REQUEST_AREA = 2;//地点

    private RegisterManager registerService;
    TextView voucherTypeText;
    private TextView cityText;
    private EditText voucherNoEdit;
    /**
     * 姓名
     */
    EditText nameEdit;
    /**
     * 手机号码
     */
    EditText mobileEdit;
    private EditText emailEdit;
    private EditText passwordEdit;
    private EditText confirmPasswordEdit;
    private TextView weakPwdText;
    private TextView middlePwdText;
    private TextView strongPwdText;
    private RegisterTask registerTask;
    private CheckBox agreeCheckBox;
    private TextView agreeText;
    /**
     * 选择的城市的服务地址
     */
    private String cityHostUrl;
    /**
     * 发证机关
     */
    private String issuingAuthority;
    private String mobile;
    /**
     * 证件号码
     */
    private String voucherNo;
    /**
     * nameLayout, secondNameEdit and the other package-visible views can be reached by the
     * listener classes in this package that receive this activity.
     */
    RelativeLayout nameLayout;
    /**
     * 姓名复选框
     */
    private CheckBox nameCheckBox;
    EditText secondNameEdit;
    /**
     * Each entry begins with a one-letter code; only that letter is sent on, and an "A" prefix
     * triggers the ID card number check in nextStep.
     */
    private final String[] voucherTypes = new String[]{"A居民身份证", "C军官证", "D士兵证", "E军官离退休证", "F境外人员身份证明", "G外交人员身份证明"};
    
    /**
     * Created with the activity so it exists before onCreate registers it for the
     * UPDATE_MOBILE_BROADCAST action.
     */
    private BroadcastReceiver mobileUpdateReceiver = new MobileUpdateReceiver(this);
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
        // RegisterTask calls registerUser on this instance, obtained from the shared Manager
        // singleton.
        registerService = Manager.INSTANCE.create(RegisterManager.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", "个人用户注册");
        TitleFragment titleFragment = TitleFragment.newInstance(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.title_framelayout, titleFragment).commit();
        initViews();
        // Paired with unregisterReceiver in onDestroy; both must stay, or the receiver outlives
        // the activity.
        registerReceiver(mobileUpdateReceiver, new IntentFilter("UPDATE_MOBILE_BROADCAST"));
	}

    private void initViews() {
        agreeText = (TextView)findViewById(R.id.i_agree_tv);
        agreeText.setText(Html.fromHtml("<font color=#666666>我同意</font><font color=#2c66a8>《交通安全综合服务管理平台服务协议》</font>"));
        voucherTypeText = (TextView)findViewById(R.id.register_voucher_tv);
        // Preselects the first document type, so the dialog in selVoucherType first opens with
        // that entry marked.
        voucherTypeText.setText(voucherTypes[0]);
        cityText = (TextView)findViewById(R.id.register_city_tv);
        voucherNoEdit = (EditText)findViewById(R.id.register_voucher_no_edit);
        // Masks the document number on screen only; getText still returns the typed characters
        // that nextStep validates and sends.
        voucherNoEdit.setTransformationMethod(new MaskTransformationMethod());
        nameEdit = (EditText)findViewById(R.id.register_name_edit);
        passwordEdit = (EditText)findViewById(R.id.register_login_pwd_et);
        weakPwdText = (TextView)findViewById(R.id.find_pwd_weak);
        middlePwdText = (TextView)findViewById(R.id.find_pwd_middle);
        strongPwdText = (TextView)findViewById(R.id.find_pwd_strong);
        // Updates the three strength labels as the password changes; nextStep later applies
        // PasswordStrengthWatcher.isValidPassword to the same text.
        TextWatcher textWatcher = new PasswordStrengthWatcher(weakPwdText, middlePwdText, strongPwdText);
        passwordEdit.addTextChangedListener(textWatcher);
        confirmPasswordEdit = (EditText)findViewById(R.id.register_confirm_pwd_edit);
        mobileEdit = (EditText)findViewById(R.id.register_mobile_edit);
        emailEdit = (EditText)findViewById(R.id.register_email_edit);
        agreeCheckBox = (CheckBox)findViewById(R.id.i_agree);

        nameLayout = (RelativeLayout)findViewById(R.id.register_name_layout);
        
        secondNameEdit = (EditText)findViewById(R.id.register_name2_edit);
        nameCheckBox = (CheckBox)findViewById(R.id.name_checkbox);
        nameCheckBox.setOnCheckedChangeListener(new NameCheckedListener(this));
    }

    public void iAgree(View view) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", AppConfig.asUrl + "/m/static/page/12123.html");
        intent.putExtra("title", "服务协议");
        startActivity(intent);
    }

    public void selCity(View view) {
        // The picked area comes back in onActivityResult under REQUEST_AREA.
        startActivityForResult(new Intent(this, SelAreaActivity.class), REQUEST_AREA);
    }

    public void selVoucherType(View view) {
        // Builds one item per document type and marks as selected the one equal to the trimmed
        // current label; with an empty label none is marked.
        List<DialogManager.DialogItem> list = new ArrayList<DialogManager.DialogItem>();
        String value = voucherTypeText.getText().toString();
        boolean isSelected;
        if (!TextUtils.isEmpty(value)) {
            for (String voucherType : voucherTypes) {
                isSelected = value.trim().equals(voucherType);
                list.add(new DialogManager.DialogItem(voucherType, isSelected));
            }
        } else {
            for (String voucherType : voucherTypes) {
                isSelected = false;
                list.add(new DialogManager.DialogItem(voucherType, isSelected));
            }
        }
        // The same item list goes to VoucherTypeSelectListener so it can match the choice the
        // dialog reports.
        DialogManager.getInstance().showItemDialog(this, "证件类型", list
            , new VoucherTypeSelectListener(this, list));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the earlier city, host and issuing authority unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_AREA && data != null) {
            Serializable param = data.getSerializableExtra("entity");
            // The instanceof test also rejects a missing extra, since null is never an instance.
            if (param instanceof AreaSelType) {
                AreaSelType selType = (AreaSelType)param;
                cityHostUrl = selType.hostUrl;
                issuingAuthority = selType.fzjg;
                if (selType.name != null) {
                    if (selType.name.trim().contains(" ")) {
                        // When the name has a space, only the second space-separated part is
                        // displayed; e.g. "X Y" shows "Y", while host and issuing authority come
                        // from the full selection.
                        cityText.setText(selType.name.split(" ")[1]);
                    } else {
                        cityText.setText(selType.name);
                    }
                }
            }
        }
    }

    /**
     * Checks fields top to bottom and stops at the first failure, with an inline error on the
     * field or a toast, so one problem shows at a time.
     */
    public void nextStep(View view) {
        String voucherType = voucherTypeText.getText().toString();
        if (StringUtils.isEmpty(voucherType)) {
            ToastUtils.showToastResource(this, R.string.click4selzjlx);
            return;
        }
        voucherNo = voucherNoEdit.getText().toString();
        if (StringUtils.isEmpty(voucherNo)) {
            FormUtils.showRedErrorRes(this, voucherNoEdit, R.string.input_voucher_no);
            return;
        }
        voucherNo = voucherNo.trim();
        // Only types whose code starts with "A" get the ID card check; other document numbers only
        // need to be non-empty.
        if (voucherType.startsWith("A")) {
            if (!PhoneUtils.isValidIdCard(voucherNo)) {
                FormUtils.showRedErrorRes(this, voucherNoEdit, R.string.input_voucher_no_wrong);
                return;
            }
        }
        String name = nameEdit.getText().toString();
        if (StringUtils.isEmpty(name)) {
            FormUtils.showRedErrorRes(this, nameEdit, R.string.input_real_name);
            return;
        }
        name = name.trim();
        // Unifies name separators to "·": bullets, ASCII and full-width commas and full stops; the
        // dot is escaped because replaceAll takes a regex. E.g. "X.Y" becomes "X·Y".
        name = name.replaceAll("●", "·").replaceAll("•", "·").replaceAll(",", "·");
        name = name.replaceAll("\\.", "·").replaceAll("。", "·").replaceAll("，", "·");

        mobile = mobileEdit.getText().toString();
        if (StringUtils.isEmpty(mobile)) {
            FormUtils.showRedErrorRes(this, mobileEdit, R.string.input_mobile);
            return;
        }
        mobile = mobile.trim();
        if (!PhoneUtils.isValidPhone(mobile)) {
            FormUtils.showRedErrorRes(this, mobileEdit, R.string.wrong_phone);
            return;
        }
        String email = emailEdit.getText().toString();
        // Email is optional: an empty field skips validation and is passed on unchanged.
        if (StringUtils.isNotEmpty(email)) {
            email = email.trim();
            if (!PhoneUtils.isValidEmail(email)) {
                FormUtils.showRedErrorRes(this, emailEdit, R.string.wrong_emial);
                return;
            }
        }
        if (StringUtils.isEmpty(cityText.getText().toString())) {
            ToastUtils.showToastResource(this, R.string.click_4_sel_city_null);
            return;
        }
        // City text alone is not enough; the picker must also have set issuingAuthority, which
        // onSuccess cuts to its first character.
        if (StringUtils.isBlank(issuingAuthority)) {
            ToastUtils.showToastResource(this, R.string.click_4_sel_city_error);
            return;
        }
        String pwd = passwordEdit.getText().toString();
        // The password must be non-empty, at least 6 characters, free of spaces and accepted by
        // isValidPassword, tested in that order; e.g. "abc12" fails on length before strength is
        // checked.
        if (StringUtils.isEmpty(pwd)) {
            FormUtils.showRedErrorRes(this, passwordEdit, R.string.input_pwd);
            return;
        } else if (pwd.length() < 6) {
            FormUtils.showRedErrorRes(this, passwordEdit, R.string.input_last_8);
            return;
        } else if (pwd.contains(" ")) {
            FormUtils.showRedErrorRes(this, passwordEdit, R.string.input_pwd_noBlank);
            return;
        }
        if (!PasswordStrengthWatcher.isValidPassword(pwd)) {
            FormUtils.showRedErrorRes(this, passwordEdit, R.string.input_pwd_fail);
            return;
        }
        String confirmPwd = confirmPasswordEdit.getText().toString();
        if (StringUtils.isEmpty(confirmPwd)) {
            FormUtils.showRedErrorRes(this, confirmPasswordEdit, R.string.input_confirm_pwd);
            return;
        } else if (!pwd.equals(confirmPwd)) {
            FormUtils.showRedErrorRes(this, confirmPasswordEdit, R.string.both_pwd_not_same);
            return;
        }
        if (!agreeCheckBox.isChecked()) {
            ToastUtils.showToastResource(this, R.string.i_agree_box);
            return;
        }

        // Without a host from the area picker nothing is sent and the city error toast appears
        // instead.
        if (!TextUtils.isEmpty(cityHostUrl)) {
            // Overwrites the application-wide static AppConfig.apiUrl with the chosen city's host
            // before the task starts; the value remains after this screen closes.
            AppConfig.apiUrl = cityHostUrl;
            registerTask = new RegisterTask(this);
            RegisterEntity registerEntity = new RegisterEntity();
            // The type code is the label's first letter and the document number is upper-cased;
            // onSuccess repeats the same forms for the second step.
            RegistUserParam param = new RegistUserParam(voucherType.substring(0, 1)
                , voucherNo.toUpperCase()
                , pwd
                , pwd
                , name
                , mobile
                , email
                , issuingAuthority
            );
            // When the normalized name contains a separator, its first two parts overwrite the
            // name fields; e.g. "X·Y" sets xm to "X" and xm1 to "Y".
            if (name != null && name.contains("·")) {
                String[] names = name.split("·");
                if (names != null && names.length > 1) {
                    param.setXm(names[0]);
                    param.setXm1(names[1]);
                }
            }
            registerEntity.userParam = param;
            registerTask.setDialogProvider(new PersistentDialogProvider());
            // Kept in a field so onDestroy can cancel it; each tap that passes validation replaces
            // the reference with a new task.
            registerTask.execute(registerEntity);
        } else {
            ToastUtils.showToastResource(this, R.string.click_4_sel_city_error);
        }
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the most recent RegisterTask through TaskUtils; registerTask is still null if
		// nextStep never reached the request.
		TaskUtils.cancelTask(registerTask);
        if (mobileUpdateReceiver != null) {
            unregisterReceiver(mobileUpdateReceiver);
        }
    }

    /**
     * <p>Description:注册第一步异步方法</p>
     */
    class RegisterTask extends BaseAsyncTask<RegisterEntity, Integer, Boolean> {

        public RegisterTask(Context context) {
            super(context);
        }

        @Override
        protected Boolean runRequest(RegisterEntity... params) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
            // Sends only the first entity; nextStep always passes exactly one.
            return registerService.registerUser(params[0]);
        }

        @Override
        protected void onSuccess(ResponseObject<Boolean> result) {
            // Opens the second step with a string map taken from fields nextStep stored: mobile,
            // the type letter, the upper-cased number, the issuing authority's first character and
            // the full authority; HashMap is Serializable, so it fits in the intent extra.
            Intent intent = new Intent(RegisterActivity.this, RegisterSecondStepActivity.class);
            HashMap<String, String> param = new HashMap<String, String>();
            param.put("mobile", mobile);
            param.put("sfzmmc", voucherTypeText.getText().toString().substring(0, 1));
            param.put("sfzmhm", voucherNo.toUpperCase());
            param.put("hpt", issuingAuthority.substring(0, 1));
            param.put("fzjg", issuingAuthority);
            intent.putExtra("entity", param);
            startActivity(intent);
        }

        @Override
        protected void onFailure(ResponseObject<Boolean> result) {
            // Shows the response message and keeps the form filled so the user can correct and
            // resubmit.
            ToastUtils.showToast(RegisterActivity.this, result.getMessage());
        }

        @Override
        protected void onRequestCancelled() {
            super.onRequestCancelled();
        }
    }

}
