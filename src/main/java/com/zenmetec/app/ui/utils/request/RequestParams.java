package com.zenmetec.app.ui.utils.request;

import com.zenmetec.app.ui.utils.callback.RequestDialogProvider;

/**
 * 请求参数：请求期间显示不可取消的请求对话框
 */
public class RequestParams extends RequestDialogProvider {
}
