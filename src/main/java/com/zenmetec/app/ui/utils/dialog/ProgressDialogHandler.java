package com.zenmetec.app.ui.utils.dialog;

import com.zenmetec.app.ui.utils.callback.RequestDialogProvider;

/**
 * 进度对话框处理：请求期间显示不可取消的请求对话框
 */
public class ProgressDialogHandler extends RequestDialogProvider {
}
