package com.zenmetec.app.ui.utils.verify;

import com.zenmetec.app.ui.utils.callback.RequestDialogProvider;

/**
 * 验证码请求的对话框处理：请求期间显示不可取消的请求对话框
 */
public class VerifyCodeHandler extends RequestDialogProvider {
}
