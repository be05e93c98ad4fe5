/*
 * Verification-code form: a TableLayout holding the code input, a label showing the phone number
 * and a get-code button whose clicks go to a VerificationCodeClickListener built with this layout.
 * Callers set the request values with setPhoneAndFeatureId or setPhoneFeatureAndExtra, and read
 * the typed code with getCode. stopCountDown cancels the task, and disableInput also locks the
 * form. The phone, feature and extra fields and countDownTimer are package-private, so other
 * classes in this package can read and set them.
 */
package com.zenmetec.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.utils.FormUtils;
import com.zenmetec.app.ui.utils.SubmitCodeTask;

import org.apache.commons.lang.StringUtils;

/**
 * 获取验证码布局封装
 */
public class VerificationCodeLayout extends TableLayout {
    
    /**验证码编辑框*/
    private EditText codeEditText;
    
    /**获取验证码或倒数计时*/
    private TextView getCodeButton;
    
    /**当前手机号码*/
    String phone;
    
    /**当前特征值*/
    String featureId;
    
    /**当前特征代码*/
    String featureCode;
    
    /**额外的请求参数信息*/
    String extraInfo;
    
    /**手机号码提示*/
    private TextView phoneView;
    
    /**
     * Null until assigned; disableInput and stopCountDown both act on it.
     */
    SubmitCodeTask countDownTimer;
    
    public VerificationCodeLayout(Context context) {
        super(context);
    }

    public VerificationCodeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }
    
    /**
     * 绑定控件和事件
     */
    private void bindViews() {
        codeEditText = (EditText) findViewById(R.id.code_et);
        phoneView = (TextView) findViewById(R.id.get_code_phone_tv);
        getCodeButton = (TextView) findViewById(R.id.get_code_tv);
        getCodeButton.setOnClickListener(new VerificationCodeClickListener(this));
    }
    
    public void disableInput(){
        // Cancels any pending request, disables the input, then resets the button to its get-code
        // label and disables it. Each view is null-checked, so this also runs before inflation
        // without failing.
        if (countDownTimer != null ){
            countDownTimer.cancelRequest();
        }
        if (codeEditText != null) {
            codeEditText.setEnabled(false);       
        }
        if (getCodeButton != null) {
            getCodeButton.setText(R.string.get_verify_code);
            getCodeButton.setEnabled(false);
        }
    }
    
    /**
     * 取消倒计时
     */
    public void stopCountDown(){
        // Unlike disableInput, this only cancels the task and leaves the input and the button
        // enabled.
        TaskUtils.cancelTask(countDownTimer);
    }

    /**
     * @return the featureId
     */
    public String getFeatureId() {
        return featureId;
    }

    /**
     * @param featureId the featureId to set
     */
    public void setFeatureId(String featureId) {
        this.featureId = featureId;
    }
    
    /**
     * 获取验证码
     */
    public String getCode() {
        // Needs inflation to have bound codeEditText; returns an empty string when nothing has
        // been typed.
        return this.codeEditText.getText().toString();
    }
    
    public void setCodeEmptyNotice(){
        // Shows the red error on the code field, then requests focus for the layout itself.
        FormUtils.showRedErrorRes( getContext(), codeEditText, R.string.input_verify_code);
        this.requestFocus();
    }

    /**
     * @return the phone
     */
    public String getPhone() {
        return phone;
    }

    /**
     * @param phone the phone to set
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }
    
    /**
     * 设置当前手机号和特征值
     */
    public void setPhoneAndFeatureId(String phone, String featureId){
        this.setPhone(phone);
        this.setFeatureId(featureId);
        // Clears extraInfo, so a value left by an earlier setPhoneFeatureAndExtra call is not
        // reused.
        this.extraInfo = "";
        // featureCode is the first character of featureId, so A123 gives A; a blank featureId
        // leaves the earlier featureCode in place.
        if (StringUtils.isNotBlank(featureId)){
            this.featureCode = featureId.substring(0, 1);
        }
        phoneView.setText(phone);
    }
    
    /**
     * 设置验证码获取参数
     */
    public void setPhoneFeatureAndExtra(String phone, String featureId, String extraInfo) {
        this.setPhone(phone);
        this.setFeatureId(featureId);
        // Same as setPhoneAndFeatureId, except that extraInfo comes from the caller.
        this.extraInfo = extraInfo;
        if (StringUtils.isNotBlank(featureId)){
            this.featureCode = featureId.substring(0, 1);
        }
        phoneView.setText(phone);
    }
    
    /**
     * 设置验证码按钮是否可用
     */
    public void setEnable(boolean one){
    	// Only toggles the button; the code input keeps its current state.
    	getCodeButton.setEnabled(one);
    }
}
