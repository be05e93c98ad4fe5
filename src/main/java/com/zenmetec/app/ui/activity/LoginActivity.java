/*
 * Logs a user in with an ID number or account name and a password typed through a custom soft
 * keyboard. login() checks the input, then either uploads device info first, handing the
 * credentials to DeviceInfoLoginCallback, or calls loginManager.login directly; loginListener
 * receives results from onCreate until onDestroy. The account field only shows a masked value, so
 * idNumber holds the real account that login() sends. A captcha is required once failedCount
 * reaches 3. A drop-down lists saved accounts from UserLogDao, and the visitor entry asks for an
 * area first when none is saved.
 */
package com.zenmetec.app.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenmetec.app.common.event.Listener;
import com.zenmetec.app.common.utils.PhoneUtils;
import com.zenmetec.app.common.utils.StringMasker;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.UserLogDao;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.user.LoginManager;
import com.zenmetec.app.serverservices.entity.IVersionUpdateResult;
import com.zenmetec.app.services.WriteDeviceInfoService;
import com.zenmetec.app.services.entity.user.UserLogEntity;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.findpwd.FindPwdFirstStepActivity;
import com.zenmetec.app.ui.activity.register.RegisterActivity;
import com.zenmetec.app.ui.activity.register.SelAreaActivity;
import com.zenmetec.app.ui.dialog.RequestDialog;
import com.zenmetec.app.ui.dialog.input.SoftKeyboardDialog;
import com.zenmetec.app.ui.listener.MaskTransformationMethod;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.FormUtils;
import com.zenmetec.app.ui.utils.ScreenUtils;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.UpdateUtils;
import com.zenmetec.app.ui.utils.callback.NoDialogProvider;
import com.zenmetec.app.ui.view.area.AreaSelType;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class LoginActivity extends BaseActivity implements View.OnClickListener, SoftKeyboardDialog.SoftKeyboardListener {

    private static final long TIMEOUT_MS = 20 * 1000;

    public static boolean autoLogin = false;

    public static boolean rememberAccount = false;

    /**
     * 请求选择地区
     */
    public static final int REQUEST_AREA = 1;

    private TextView tipText;

    private CaptchaTask captchaTask;

    RequestDialog requestDialog;

    PopupWindow userPopup;

    BaseAdapter userAdapter;

    IVersionUpdateResult versionUpdateResult;

    EditText idCardEdit;

    EditText passwordEdit;

    private EditText verifyCodeEdit;

    private ImageView captchaImage;

    LoginManager loginManager;

    View verifyLayout;

    ImageView downUsersView;

    private RelativeLayout bannerLayout;

    /**
     * Unmasked account used by login and forgetPwd; the edit field shows only the masked form from
     * maskOrEmpty, so its text is never read back for login.
     */
    String idNumber;

    /**
     * Once this reaches 3, login() refuses to send a request without a captcha.
     */
    int failedCount = 0;

    boolean hasSavedAccount = false;

    boolean loginPending = false;

    /**
     * 登录的事件监听器
     */
    private Listener loginListener = new LoginEventListener(this);

    /**
     * Backing list for the popup adapter; onClick refills it in place so the adapter, created
     * once, sees the current entries.
     */
    List<UserLogEntity> userLogs = new ArrayList<UserLogEntity>();

    long touchDownTime = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.login);

        AppPreferences.init(this);
        // These two preferences are reset every time the login screen is created.
        AppPreferences.getInstance().setRememberPwd(true);
        AppPreferences.getInstance().setSidEnable(false);
        idNumber = getIntent().getStringExtra("sfzmhm");
        loginManager = Manager.INSTANCE.create(LoginManager.class);
        // The listener is registered before any login request can be sent, so no result arrives
        // without a receiver.
        loginManager.addRequest(loginListener);
        initViews();
        // Created once and reused by each direct login attempt.
        requestDialog = new RequestDialog(this);
        requestDialog.setMessage("正在登录...");
        new UpdateUtils(this).checkVersion(false, false);
    }

    private void initViews() {
        tipText = (TextView) findViewById(R.id.tsxx);
        // A platform hint is shown when one is saved; otherwise the tip line is hidden completely.
        if (StringUtils.isNotBlank(AppPreferences.getInstance().getPlatformHint())) {
        	tipText.setText(AppPreferences.getInstance().getPlatformHint());
        }else{
        	tipText.setVisibility(View.GONE);
        }
        idCardEdit = (EditText) findViewById(R.id.sfzmhm_edit);
        // Masks the displayed account characters; the real value is kept in idNumber.
        idCardEdit.setTransformationMethod(new MaskTransformationMethod());
        verifyLayout = findViewById(R.id.verify_layout);
        passwordEdit = (EditText) findViewById(R.id.password_edit);
        downUsersView = (ImageView) findViewById(R.id.down_users_iv);
        downUsersView.setOnClickListener(this);
        // Attaches the custom keyboard to the password field, with this activity receiving its
        // key, delete and long-press callbacks.
        new SoftKeyboardDialog(this, passwordEdit, this, true);
        verifyCodeEdit = (EditText) findViewById(R.id.verification_code_edit);
        captchaImage = (ImageView) findViewById(R.id.verification_code_image);
        bannerLayout = (RelativeLayout) findViewById(R.id.login_banner_layout);
        bannerLayout.setOnTouchListener(bannerTouchListener);

        // 设置现实广告容器的大小
        int width = ScreenUtils.getScreenWidthPixels(this);
        // Keeps the banner at a 720:323 ratio of the screen width; for example, 1080 px wide gives
        // 1080*323/720 = 484 after integer division.
        int height = width * 323 / 720;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
        bannerLayout.setLayoutParams(lp);

        // A saved username fills idNumber only when the caller did not pass one, because
        // defaultIfBlank keeps a non-blank extra.
        if (AppPreferences.getInstance().isLoggedIn()) {// 当前用户已经登陆过
            hasSavedAccount = true;
            idNumber = StringUtils.defaultIfBlank(idNumber, AppPreferences.getInstance().getUsername());
            idCardEdit.setText(maskOrEmpty(AppPreferences.getInstance().getUsername()));
        }
        // An account passed in by the calling screen is shown masked and marks the screen as
        // having an account.
        if (StringUtils.isNotBlank(idNumber)) {// 其他页面跳转过来，携带身份证号码
            hasSavedAccount = true;
            idCardEdit.setText(maskOrEmpty(idNumber));
        }
        // Added after the prefill above, so setting the masked text does not trigger the watcher.
        idCardEdit.addTextChangedListener(new LoginAccountTextWatcher(this));
        updateUserButton();

    }

    /**
     * 初始化用户下拉按钮的可见性 有历史登录用户时按钮可见，隐藏时按钮不见
     */
    final void updateUserButton() {
        // The drop-down arrow is shown only when at least one saved account exists; null and empty
        // results both hide it.
        List<UserLogEntity> userLogList = UserLogDao.queryUserLogs(this, false);
        if (userLogList == null || userLogList.size() == 0) {
            downUsersView.setVisibility(View.GONE);
        } else {
            downUsersView.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("DefaultLocale")
    public void login(View v) {

        // 获取交互请求信息
        String sfzmhm = idNumber;
        String password = passwordEdit.getText().toString();
        String captcha = verifyCodeEdit.getText().toString();

        // 身份证号
        if (StringUtils.isEmpty(sfzmhm)) {
            FormUtils.showRedErrorRes(this, idCardEdit, R.string.input_sfz);
            return;
        } else {
            // The first character picks the rule. A digit means an ID number, which must pass the
            // province check after uppercasing; anything else must be a letter, so "#abc" is
            // rejected.
            String first = sfzmhm.substring(0, 1);
            if (StringUtils.isNumeric(first)) {
                if (!PhoneUtils.containsProvince(sfzmhm.toUpperCase())) {
                    ToastUtils.showToast(this, "请输入正确的身份证明号码");
                    return;
                }
            } else {
                if (!StringUtils.isAlpha(first)) {
                    ToastUtils.showToast(this, "请输入正确账号");
                    return;
                }
            }
        }

        // 密码
        if (StringUtils.isEmpty(password)) {
            FormUtils.showRedErrorRes(this, passwordEdit, R.string.input_pwd);
            return;
        }

        // 验证码
        if (failedCount >= 3) {
            // The captcha becomes mandatory only from the third failed login; before that an empty
            // captcha is sent as is.
            if (StringUtils.isEmpty(captcha)) {
                FormUtils.showRedError(this, verifyCodeEdit, "请输入验证码!");
                return;
            }
        }

        // If device info has not been uploaded yet, the upload runs first and its callback
        // receives the account, password and captcha for the login.
        if (!AppPreferences.getInstance().isDeviceInfoUploadFirst()) {
            WriteDeviceInfoService deviceInfoService = new WriteDeviceInfoService("DEVICE");
            deviceInfoService.setCallback(new DeviceInfoLoginCallback(this, sfzmhm, password, captcha));
            deviceInfoService.upload(AppPreferences.getInstance().getBaiduUserId(), AppPreferences.getInstance().getBaiduChannelId());
        } else {
            // Direct path: the dialog is shown, then the account is sent uppercased, matching the
            // form used in the province check.
            requestDialog.setTitle("正在登录...");
            requestDialog.show();
            // 请求登录
            loginManager.login(sfzmhm.toUpperCase(), password, captcha);
        }
    }

    /**
     * 刷新验证码
     */
    public void changeCode(View v) {
        // Any running captcha task is cancelled before a new one starts.
        TaskUtils.cancelTask(captchaTask);
        captchaTask = new CaptchaTask(this);
        // The captcha is fetched without a progress dialog.
        captchaTask.setDialogProvider(new NoDialogProvider());
        captchaTask.execute();
    }

    /**
     * 忘记密码
     */
    public void forgetPwd(View v) {
        // Passes the unmasked account, not the masked text from the field.
        startActivity(new Intent(this, FindPwdFirstStepActivity.class).putExtra("username", idNumber));
    }

    /**
     * 先注册后登录
     */
    public void register(View v) {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    @Override
    protected void onDestroy() {

        // The listener is removed and the captcha task is cancelled before the activity finishes
        // tearing down.
        loginManager.removeRequest(loginListener);
        TaskUtils.cancelTask(captchaTask);
        super.onDestroy();
    }

    @Override
    public void keyBoardKeyClick(View inputView) {
        int start;
        TextView view = (TextView) inputView;
        CharSequence input = view.getText();

        start = passwordEdit.getSelectionStart();
        // Typing clears any error marker that login() placed on the field.
        passwordEdit.setError(null);
        // A cursor at the end or unset (-1) appends; otherwise the key is inserted at the cursor.
        // For example, with "abc" and the cursor at 1, "x" gives "axbc".
        if (start < 0 || start >= passwordEdit.getText().toString().length()) {
            passwordEdit.append(input);
        } else {
            passwordEdit.getEditableText().insert(start, input);
        }
    }

    @Override
    public void onDelete(int type) {
        int start = passwordEdit.getSelectionStart();
        // Deletes the one character before the cursor; at position 0 nothing happens.
        if (start > 0) {
            passwordEdit.getText().delete(start - 1, start);
        }
    }

    @Override
    public void onDeleteLongPress(int type) {
        // A long press on delete clears the whole password.
        passwordEdit.setText("");
    }

    private void initUserPopup() {
        // The popup is built only once and reused. Width -1 is MATCH_PARENT and height is 300 px.
        // The background drawable lets outside touches dismiss it.
        if (userPopup == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.common_listview, null);
            RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.common_layout);
            layout.setBackgroundColor(getResources().getColor(R.color.white));
            ListView listView = (ListView) view.findViewById(R.id.common_listview);
            listView.setBackgroundColor(getResources().getColor(R.color.white));
            userAdapter = new UserLogAdapter(this, this, userLogs);
            listView.setAdapter(userAdapter);
            userPopup = new PopupWindow(view, -1, 300, true);
            userPopup.setAnimationStyle(R.style.PopupWindowStyle);
            userPopup.setBackgroundDrawable(new BitmapDrawable());
            userPopup.setOnDismissListener(new LoginPopupDismissListener(this));
            userPopup.setFocusable(true);
            userPopup.setTouchable(true);
            userPopup.setOutsideTouchable(true);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.down_users_iv) {
            // Saved accounts are queried again on every tap, so the list reflects the current
            // stored entries.
            List<UserLogEntity> users = UserLogDao.queryUserLogs(this, false);
            if (users == null || users.size() == 0) {
                ToastUtils.showToastWithDuration(this, getString(R.string.no_other_can_login), Toast.LENGTH_LONG);
                return;
            }
            userLogs.clear();
            userLogs.addAll(users);

            initUserPopup();
            // Each tap toggles the popup; opening it also switches the arrow to point up.
            if (userPopup != null && userPopup.isShowing()) {
                userPopup.dismiss();
            } else {
                userPopup.showAsDropDown(idCardEdit, 0, 10);
                // 按钮换成向上的
                downUsersView.setImageDrawable(getResources().getDrawable(R.drawable.up));
            }
        } else if (id == R.id.vistor_imageView) {
            // Visitor entry: if either saved area value is empty, the user picks an area first via
            // REQUEST_AREA; otherwise the main tabs open in visitor mode.
            if (StringUtils.isEmpty(AppPreferences.getInstance().getGpsYm()) || StringUtils.isEmpty(AppPreferences.getInstance().getGpsFzjg())) {
                startActivityForResult(new Intent(this, SelAreaActivity.class), REQUEST_AREA);
            } else {
                MainTabHostActivity.launch(this, true);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        confirmExit(true);
    }

    /**
     * 获得验证码的异步任务
     */
    class CaptchaTask extends BaseAsyncTask<Void, Integer, Bitmap> {

        /**
         * Loads the captcha image: runRequest fetches the bitmap and onSuccess puts it in
         * captchaImage; a failure leaves the current image as it is.
         */
        public CaptchaTask(Context context) {
            super(context);
        }

        @Override
        protected Bitmap runRequest(Void... params) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
            return loginManager.getCaptchaBitmap();
        }

        @Override
        protected void onSuccess(ResponseObject<Bitmap> result) {
            captchaImage.setImageBitmap(result.getData());
        }

        @Override
        protected void onFailure(ResponseObject<Bitmap> responseObject) {
        }
    }

    String maskOrEmpty(String sfzmhm) {
        // Blank input, including null, gives an empty string instead of a masked value.
        return !StringUtils.isBlank(sfzmhm) ? StringMasker.maskIdCard(sfzmhm) : "";
    }

    /**
     * Field initializers run before onCreate, so this listener is already set when initViews
     * attaches it to the banner.
     */
    private View.OnTouchListener bannerTouchListener = new LoginTouchListener(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for REQUEST_AREA that carries an AreaSelType saves the city, code and
        // host URL, then opens the main tabs in visitor mode; any other result changes nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_AREA && data != null) {
            Object data_obj = data.getSerializableExtra("entity");
            if (data_obj instanceof AreaSelType) {
                AreaSelType entity = (AreaSelType) data_obj;
                AppPreferences.getInstance().setGpsCity(PhoneUtils.formatCity(entity.name));
                AppPreferences.getInstance().setGpsFzjg(entity.fzjg);
                AppPreferences.getInstance().setGpsYm(entity.hostUrl);
                MainTabHostActivity.launch(this, true);
                finish();
            }
        }
    }

}
