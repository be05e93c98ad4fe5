// Stand-in for the PullToRefreshSwipeMenuListView library, which no registry serves as a jar: a
// ListView whose header, pulled down past its height, calls IXListViewListener.onRefresh, whose
// footer ("load more", tapped or pulled up) calls onLoadMore, and whose rows, swiped to the left,
// show the menu the SwipeMenuCreator fills; a tap on a menu button calls the OnMenuItemClickListener
// with the row's adapter position (without the header), and a false answer closes the menu. The
// header takes list position 0.
package cn.swu.pulltorefreshswipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

public class PullToRefreshSwipeMenuListView extends ListView {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	public interface OnMenuItemClickListener {
		boolean onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	private static final int NONE = 0, SWIPE = 1, PULL_DOWN = 2, PULL_UP = 3, SCROLL = 4;

	private final int touchSlop;
	private final int releaseDistance;
	private final LinearLayout header;
	private final TextView headerState;
	private final TextView headerTime;
	private final TextView footer;
	private boolean pullRefreshEnable = true;
	private boolean pullLoadEnable;
	private boolean refreshing;
	private boolean loading;
	private IXListViewListener listener;
	private SwipeMenuCreator menuCreator;
	private OnMenuItemClickListener menuItemClickListener;

	private int touchState;
	private float downX, downY;
	private SwipeMenuRow touchedRow;
	private int touchedRowStartScroll;
	private SwipeMenuRow openRow;

	public PullToRefreshSwipeMenuListView(Context context) {
		this(context, null);
	}

	public PullToRefreshSwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		releaseDistance = (int) (56 * density);
		int pad = (int) (8 * density);

		header = new LinearLayout(context);
		header.setOrientation(LinearLayout.VERTICAL);
		header.setGravity(Gravity.CENTER);
		header.setPadding(pad, 0, pad, 0);
		headerState = new TextView(context);
		headerState.setGravity(Gravity.CENTER);
		headerTime = new TextView(context);
		headerTime.setGravity(Gravity.CENTER);
		headerTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		header.addView(headerState);
		header.addView(headerTime);
		LinearLayout headerHolder = new LinearLayout(context);
		headerHolder.addView(header, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
		addHeaderView(headerHolder, null, false);

		footer = new TextView(context);
		footer.setGravity(Gravity.CENTER);
		footer.setPadding(pad, pad * 2, pad, pad * 2);
		footer.setText("查看更多");
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		if (enable && !pullLoadEnable) {
			addFooterView(footer, null, false);
		} else if (!enable && pullLoadEnable) {
			removeFooterView(footer);
		}
		pullLoadEnable = enable;
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public void setMenuCreator(SwipeMenuCreator creator) {
		this.menuCreator = creator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		this.menuItemClickListener = listener;
	}

	/** The time of the last refresh, shown in the header. */
	public void setRefreshTime(String time) {
		headerTime.setText(TextUtils.isEmpty(time) ? "" : "最后更新：" + time);
	}

	public void stopRefresh() {
		refreshing = false;
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		loading = false;
		footer.setText("查看更多");
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
	}

	// ---- rows with menus ----

	private class MenuAdapter implements WrapperListAdapter {
		private final ListAdapter inner;

		MenuAdapter(ListAdapter inner) {
			this.inner = inner;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (menuCreator == null) {
				View old = convertView instanceof SwipeMenuRow ? null : convertView;
				return inner.getView(position, old, parent);
			}
			SwipeMenuRow row = convertView instanceof SwipeMenuRow ? (SwipeMenuRow) convertView : new SwipeMenuRow(getContext());
			View content = inner.getView(position, row.content, row);
			SwipeMenu menu = new SwipeMenu(getContext());
			menuCreator.create(menu);
			if (row == openRow) {
				openRow = null;
			}
			row.bind(content, menu, position, PullToRefreshSwipeMenuListView.this);
			return row;
		}

		@Override
		public ListAdapter getWrappedAdapter() {
			return inner;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return inner.areAllItemsEnabled();
		}

		@Override
		public boolean isEnabled(int position) {
			return inner.isEnabled(position);
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			inner.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			inner.unregisterDataSetObserver(observer);
		}

		@Override
		public int getCount() {
			return inner.getCount();
		}

		@Override
		public Object getItem(int position) {
			return inner.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return inner.getItemId(position);
		}

		@Override
		public boolean hasStableIds() {
			return inner.hasStableIds();
		}

		@Override
		public int getItemViewType(int position) {
			return inner.getItemViewType(position);
		}

		@Override
		public int getViewTypeCount() {
			return inner.getViewTypeCount();
		}

		@Override
		public boolean isEmpty() {
			return inner.isEmpty();
		}
	}

	void menuItemClicked(SwipeMenuRow row, int index) {
		boolean keepOpen = menuItemClickListener != null
				&& menuItemClickListener.onMenuItemClick(row.position, row.menu, index);
		if (!keepOpen) {
			row.scrollTo(0, 0);
			if (openRow == row) {
				openRow = null;
			}
		}
	}

	private SwipeMenuRow rowAt(float x, float y) {
		int position = pointToPosition((int) x, (int) y);
		if (position == INVALID_POSITION) {
			return null;
		}
		View child = getChildAt(position - getFirstVisiblePosition());
		return child instanceof SwipeMenuRow ? (SwipeMenuRow) child : null;
	}

	// ---- pulling and swiping ----

	private void setHeaderHeight(int height) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) header.getLayoutParams();
		lp.height = height;
		header.setLayoutParams(lp);
	}

	private void startRefresh() {
		refreshing = true;
		headerState.setText("正在刷新...");
		setHeaderHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		if (listener != null) {
			listener.onRefresh();
		}
	}

	private void startLoadMore() {
		if (loading || !pullLoadEnable) {
			return;
		}
		loading = true;
		footer.setText("正在加载...");
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	private boolean atTop() {
		View first = getChildAt(0);
		return getFirstVisiblePosition() == 0 && (first == null || first.getTop() >= getPaddingTop());
	}

	private boolean atBottom() {
		return getLastVisiblePosition() >= getCount() - 1;
	}

	private void cancelListTouch(MotionEvent event) {
		MotionEvent cancel = MotionEvent.obtain(event);
		cancel.setAction(MotionEvent.ACTION_CANCEL);
		super.onTouchEvent(cancel);
		cancel.recycle();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			prepareTouch(event);
		}
		return super.onInterceptTouchEvent(event);
	}

	private void prepareTouch(MotionEvent event) {
		downX = event.getX();
		downY = event.getY();
		touchState = NONE;
		touchedRow = rowAt(downX, downY);
		touchedRowStartScroll = touchedRow == null ? 0 : touchedRow.getScrollX();
		if (openRow != null && openRow != touchedRow) {
			openRow.scrollTo(0, 0);
			openRow = null;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float dx = event.getX() - downX;
		float dy = event.getY() - downY;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			prepareTouch(event);
			break;
		case MotionEvent.ACTION_MOVE:
			if (touchState == NONE) {
				if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) && touchedRow != null
						&& !touchedRow.menu.getMenuItems().isEmpty()) {
					touchState = SWIPE;
					cancelListTouch(event);
				} else if (Math.abs(dy) > touchSlop) {
					if (dy > 0 && pullRefreshEnable && !refreshing && atTop()) {
						touchState = PULL_DOWN;
						cancelListTouch(event);
					} else if (dy < 0 && pullLoadEnable && !loading && atBottom()) {
						touchState = PULL_UP;
					} else {
						touchState = SCROLL;
					}
				}
			}
			if (touchState == SWIPE) {
				int width = touchedRow.menuWidth();
				touchedRow.scrollTo((int) Math.max(0, Math.min(width, touchedRowStartScroll - dx)), 0);
				return true;
			}
			if (touchState == PULL_DOWN) {
				int pulled = (int) Math.max(0, dy / 2);
				headerState.setText(pulled >= releaseDistance ? "松开刷新" : "下拉刷新");
				setHeaderHeight(pulled);
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			boolean up = event.getActionMasked() == MotionEvent.ACTION_UP;
			int state = touchState;
			touchState = NONE;
			if (state == SWIPE) {
				int width = touchedRow.menuWidth();
				boolean open = up && touchedRow.getScrollX() > width / 2;
				touchedRow.scrollTo(open ? width : 0, 0);
				openRow = open ? touchedRow : null;
				return true;
			}
			if (state == PULL_DOWN) {
				if (up && dy / 2 >= releaseDistance) {
					startRefresh();
				} else {
					setHeaderHeight(0);
				}
				return true;
			}
			if (state == PULL_UP && up && -dy / 2 >= releaseDistance) {
				startLoadMore();
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(event);
	}
}
