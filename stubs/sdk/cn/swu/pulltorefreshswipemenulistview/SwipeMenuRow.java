// Stand-in for the PullToRefreshSwipeMenuListView library, which no registry serves as a jar: a row
// of the list with its swipe menu laid out past its right edge; scrolling the row shows the menu.
package cn.swu.pulltorefreshswipemenulistview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

class SwipeMenuRow extends ViewGroup {

	View content;
	final LinearLayout menuView;
	SwipeMenu menu;
	int position;

	SwipeMenuRow(Context context) {
		super(context);
		menuView = new LinearLayout(context);
		menuView.setOrientation(LinearLayout.HORIZONTAL);
		addView(menuView);
	}

	void bind(View newContent, SwipeMenu newMenu, int newPosition, final PullToRefreshSwipeMenuListView list) {
		position = newPosition;
		if (content != newContent) {
			if (content != null) {
				removeView(content);
			}
			content = newContent;
			if (content.getParent() instanceof ViewGroup) {
				((ViewGroup) content.getParent()).removeView(content);
			}
			addView(content, 0);
		}
		menu = newMenu;
		menuView.removeAllViews();
		float density = getResources().getDisplayMetrics().density;
		for (int i = 0; i < menu.getMenuItems().size(); i++) {
			SwipeMenuItem item = menu.getMenuItem(i);
			TextView button = new TextView(getContext());
			button.setGravity(Gravity.CENTER);
			button.setText(item.title);
			button.setTextColor(item.titleColor);
			button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
			if (item.icon != 0) {
				button.setCompoundDrawablesWithIntrinsicBounds(0, item.icon, 0, 0);
			}
			button.setBackground(item.background);
			final int index = i;
			button.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					list.menuItemClicked(SwipeMenuRow.this, index);
				}
			});
			int width = item.width > 0 ? item.width : (int) (80 * density);
			menuView.addView(button, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
		}
		scrollTo(0, 0);
	}

	int menuWidth() {
		return menuView.getMeasuredWidth();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = 0;
		if (content != null) {
			measureChild(content, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
			height = content.getMeasuredHeight();
		}
		menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		if (content != null) {
			content.layout(0, 0, width, height);
		}
		menuView.layout(width, 0, width + menuView.getMeasuredWidth(), height);
	}
}
