// Stand-in for the PullToRefreshSwipeMenuListView library, which no registry serves as a jar: keeps
// the text of the last refresh time in the app's preferences.
package cn.swu.pulltorefresh;

import android.content.Context;

public final class RefreshTime {

	private static final String PREFS = "pull_to_refresh_time";
	private static final String KEY = "refresh_time";

	public static void setRefreshTime(Context context, String time) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, time).apply();
	}

	/** The text last set, or null. */
	public static String getRefreshTime(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null);
	}
}
