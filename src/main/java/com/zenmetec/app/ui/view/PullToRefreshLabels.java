/*
 * Fills in a pull-to-refresh widget's pull, release and refreshing labels from string resources,
 * based on its mode. It can also set the last-updated label to the current date and time.
 * setLabels reads the mode when it is called, so the mode must be set first. For any mode other
 * than PULL_FROM_START, PULL_FROM_END or BOTH, it only prints a stack trace and leaves the labels
 * as they are.
 */
package com.zenmetec.app.ui.view;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zenmetec.app.ui.R;

/**
 * 下拉刷新控件的提示文字设置工具
 */
public class PullToRefreshLabels {

	/**
	 * 根据刷新模式设置提示文字
	 * @param context 上下文
	 * @param pullToRefresh 下拉刷新控件
	 */
	public static void setLabels(PullToRefreshBase<? extends View> pullToRefresh, Context context) {
		PullToRefreshBase.Mode mode = pullToRefresh.getMode();
		if (mode == PullToRefreshBase.Mode.PULL_FROM_START) {
			// The proxy with no arguments sets these labels on every loading layout.
			pullToRefresh.getLoadingLayoutProxy().setPullLabel(context.getString(R.string.pull_to_refresh_xlsx));
			pullToRefresh.getLoadingLayoutProxy().setRefreshingLabel(context.getString(R.string.pull_to_refresh_zzqq));
			pullToRefresh.getLoadingLayoutProxy().setReleaseLabel(context.getString(R.string.pull_to_refresh_fksx));

		} else if (mode == PullToRefreshBase.Mode.PULL_FROM_END) {
			// Here the three labels go through the (true, false) proxy rather than the one with no
			// arguments.
			pullToRefresh.getLoadingLayoutProxy(true, false).setPullLabel(context.getString(R.string.pull_to_refresh_xlsx));
			pullToRefresh.getLoadingLayoutProxy(true, false).setReleaseLabel(context.getString(R.string.pull_to_refresh_fksx));
			pullToRefresh.getLoadingLayoutProxy(true, false).setRefreshingLabel(context.getString(R.string.pull_to_refresh_zzqq));

		} else if (mode == PullToRefreshBase.Mode.BOTH) {
			// In BOTH mode, the (false, true) proxy gets its own pull label, pull_to_refresh_sljz.
			// The (true, false) proxy gets the same pull, release and refreshing strings as the
			// other modes.
			pullToRefresh.getLoadingLayoutProxy(false, true).setPullLabel(context.getString(R.string.pull_to_refresh_sljz));
			pullToRefresh.getLoadingLayoutProxy(false, true).setReleaseLabel(context.getString(R.string.pull_to_refresh_fksx));
			pullToRefresh.getLoadingLayoutProxy(false, true).setRefreshingLabel(context.getString(R.string.pull_to_refresh_zzqq));
			pullToRefresh.getLoadingLayoutProxy(true, false).setPullLabel(context.getString(R.string.pull_to_refresh_xlsx));
			pullToRefresh.getLoadingLayoutProxy(true, false).setReleaseLabel(context.getString(R.string.pull_to_refresh_fksx));
			pullToRefresh.getLoadingLayoutProxy(true, false).setRefreshingLabel(context.getString(R.string.pull_to_refresh_zzqq));
		} else {
			// The exception is thrown and caught at once only to log a stack trace, so the caller
			// sees no error.
			try {
				throw new Exception("PullToRefreshBase<? extends View> not set mode before this method");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 设置上次更新时间
	 * @param pullToRefresh PullToRefreshBase
	 * @param context 上下文
	 */
	public static void setLastUpdated(PullToRefreshBase<? extends View> pullToRefresh, Context context) {
		// The label shows time, date and year, formatted for the context's locale.
		String label = DateUtils.formatDateTime(context, System.currentTimeMillis(), (DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE |
							DateUtils.FORMAT_SHOW_YEAR));
		// The proxy with no arguments applies this label to every loading layout.
		pullToRefresh.getLoadingLayoutProxy().setLastUpdatedLabel(label);
	}
}
