package com.zenmetec.app.ui.utils.progress;

import com.zenmetec.app.ui.utils.callback.RequestDialogProvider;

/**
 * 进度提示：请求期间显示不可取消的请求对话框
 */
public class ProgressIndicator extends RequestDialogProvider {
}
