package com.zenmetec.app.ui.utils.handler;

import com.zenmetec.app.ui.utils.callback.RequestDialogProvider;

/**
 * 默认的任务对话框处理：请求期间显示不可取消的请求对话框
 */
public class DefaultTaskHandler extends RequestDialogProvider {
}
