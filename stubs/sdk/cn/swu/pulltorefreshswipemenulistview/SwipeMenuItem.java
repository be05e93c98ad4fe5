// Stand-in for the PullToRefreshSwipeMenuListView library, which no registry serves as a jar: one
// button of a row's swipe menu.
package cn.swu.pulltorefreshswipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {

	final Context context;
	String title;
	int titleColor = 0xFFFFFFFF;
	int titleSize = 16;
	int icon;
	Drawable background;
	int width;

	public SwipeMenuItem(Context context) {
		this.context = context;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleColor(int color) {
		this.titleColor = color;
	}

	/** In sp. */
	public void setTitleSize(int size) {
		this.titleSize = size;
	}

	public void setIcon(int resId) {
		this.icon = resId;
	}

	public void setBackground(Drawable background) {
		this.background = background;
	}

	/** In pixels. */
	public void setWidth(int width) {
		this.width = width;
	}
}
