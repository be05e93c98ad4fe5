package com.zenmetec.app.ui.utils.params;

import com.zenmetec.app.ui.utils.callback.RequestDialogProvider;

/**
 * 预约请求参数：请求期间显示不可取消的请求对话框
 */
public class AppointmentParams extends RequestDialogProvider {
}
