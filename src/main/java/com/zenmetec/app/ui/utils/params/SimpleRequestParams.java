package com.zenmetec.app.ui.utils.params;

import com.zenmetec.app.ui.utils.callback.NoDialogProvider;

/**
 * 简单请求参数：请求期间不显示对话框
 */
public class SimpleRequestParams extends NoDialogProvider {
}
