/*
 * Lets a signed-in user confirm their login password before setting the gesture lock again. The
 * password is typed on a custom soft keyboard, whose callbacks (onDelete, onDeleteLongPress,
 * keyBoardKeyClick) edit the single password field at its cursor. onNext compares the typed text
 * with the password in the user log found for the saved username. On a match it opens
 * GestureLockActivity and closes this screen. The header shows the saved username masked, and the
 * avatar loads from the profile URL.
 */
package com.zenmetec.app.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenmetec.app.common.utils.StringMasker;
import com.zenmetec.app.services.entity.user.UserLogEntity;
import com.zenmetec.app.services.user.FetchProfileService;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.manager.UserLogDao;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.GestureLockActivity;
import com.zenmetec.app.ui.dialog.input.SoftKeyboardDialog;
import com.zenmetec.app.ui.utils.FormUtils;
import com.zenmetec.app.ui.view.CircleImageView;

import org.apache.commons.lang.StringUtils;

public class ChangeGestureLockActivity extends ActionBarActivity implements SoftKeyboardDialog.SoftKeyboardListener {

    private TextView identityTextView;
    private EditText passwordEditText;
    private CircleImageView avatarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_gesture_lock);
        // init runs before any AppPreferences.getInstance() call in this class.
        AppPreferences.init(this);
        // Views must be bound before the keyboard dialog below, because that dialog receives
        // passwordEditText.
        initViews();
        new SoftKeyboardDialog(this, passwordEditText, this, false);
        String username = AppPreferences.getInstance().getUsername();
        // A blank saved username leaves the identity text as it is in the layout.
        if (!StringUtils.isBlank(username)) {
            identityTextView.setText(StringMasker.maskIdCard(username));
        }
        ImageLoader.getInstance().displayImage(FetchProfileService.getProfileUrl(), avatarView);
    }

    private void initViews() {
        identityTextView = (TextView) findViewById(R.id.identity_tv);
        passwordEditText = (EditText) findViewById(R.id.password_edit);
        avatarView = (CircleImageView) findViewById(R.id.avatar_image);
    }

    @Override
    public String getTitleText() {
        return getString(R.string.gesture_password_change);
    }

    public void onNext(View v) {
        String password = passwordEditText.getText().toString();
        // Empty input only flags the field, and no user lookup is made.
        if (TextUtils.isEmpty(password)) {
            FormUtils.showRedErrorRes(ChangeGestureLockActivity.this, passwordEditText, R.string.input_pwd);
        } else {
            UserLogEntity user = UserLogDao.findUserLog(this, AppPreferences.getInstance().getUsername());
            // When no user log exists for the saved username, only an error is logged and the
            // screen gives the user no feedback.
            if (user != null) {
                // This is an exact, case-sensitive string comparison with the stored value, and
                // any mismatch flags the field.
                if (password.equals(user.getPassword())) {
                    startGestureSetting();
                } else {
                    FormUtils.showRedErrorRes(ChangeGestureLockActivity.this, passwordEditText, R.string.wrong_pwd);
                }
            } else {
                Log.e(ChangeGestureLockActivity.class.getSimpleName(), "user is null");
            }
        }
    }

    private void startGestureSetting() {
        // Both boolean extras are passed as true for GestureLockActivity to read. finish() removes
        // this screen from the back stack, so Back does not return to the password check.
        startActivity(new Intent(this, GestureLockActivity.class).putExtra("is_first_setting", true).putExtra("isSetting", true));
        finish();
    }


    @Override
    public void onDelete(int resId) {
        // Removes the one character before the cursor. In "abcd" with the cursor at 2, "b" is
        // removed; with the cursor at 0 nothing happens.
        int index = passwordEditText.getSelectionStart();
        if (index > 0) {
            passwordEditText.getText().delete(index - 1, index);
        }
    }

    @Override
    public void onDeleteLongPress(int resId) {
        // A long press clears the whole field, and resId is ignored because there is only one
        // field.
        passwordEditText.setText("");
    }

    @Override
    public void keyBoardKeyClick(View v) {
        CharSequence codes = ((TextView) v).getText();
        int index = passwordEditText.getSelectionStart();
        // The key text is inserted at the cursor when the cursor lies inside the text, and
        // appended otherwise. In "abc" with the cursor at 1, "x" gives "axbc"; with the cursor at
        // 3 (the end), it appends to give "abcx".
        if (index >= 0 && index < passwordEditText.getText().toString().length()) {
            passwordEditText.getEditableText().insert(index, codes);
        } else {
            passwordEditText.append(codes);
        }
    }
}
