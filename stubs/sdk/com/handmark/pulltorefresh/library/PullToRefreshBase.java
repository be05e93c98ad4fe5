// Stand-in for the Android-PullToRefresh library, which no registry serves as a jar: a view
// (list, scroll view) that, pulled past its start or end by the distance of its indicator, shows
// "refreshing" and calls its refresh listener until onRefreshComplete. The ptrMode attribute or
// setMode says which ends may be pulled.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.zenmetec.app.ui.R;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/**
	 * Unlike the library, this enum has no MANUAL_REFRESH_ONLY value, and there is no
	 * setRefreshing to start a refresh from code.
	 */
	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

		boolean allowsStart() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean allowsEnd() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	/** Pulled distance counts half of the finger's movement. */
	private static final float FRICTION = 2f;

	private final T refreshableView;
	private final LoadingLayout headerLayout;
	private final LoadingLayout footerLayout;
	private final int touchSlop;
	private final float releaseDistance;
	private Mode mode = Mode.PULL_FROM_START;
	private boolean showIndicator = true;
	private OnRefreshListener<T> onRefreshListener;
	private OnRefreshListener2<T> onRefreshListener2;

	private boolean refreshing;
	private boolean dragging;
	private boolean pullingStart;
	private float initialY;
	private float lastY;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		releaseDistance = 56 * getResources().getDisplayMetrics().density;
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
			if (a.hasValue(R.styleable.PullToRefresh_ptrMode)) {
				switch (a.getInteger(R.styleable.PullToRefresh_ptrMode, 1)) {
				case 0:
				// Value 4 is the library's manual-only mode, which becomes DISABLED here.
				case 4:
					mode = Mode.DISABLED;
					break;
				case 2:
					mode = Mode.PULL_FROM_END;
					break;
				case 3:
					mode = Mode.BOTH;
					break;
				default:
					mode = Mode.PULL_FROM_START;
				}
			}
			// The flag is kept but never read, because this stub draws none of the library's
			// indicator arrows.
			showIndicator = a.getBoolean(R.styleable.PullToRefresh_ptrShowIndicator, true);
			a.recycle();
		}
		headerLayout = new LoadingLayout(context, true);
		footerLayout = new LoadingLayout(context, false);
		refreshableView = createRefreshableView(context, attrs);
		super.addView(headerLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		super.addView(footerLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** True when the content shows its first part, so a pull down may start. */
	protected abstract boolean isReadyForPullStart();

	/** True when the content shows its last part, so a pull up may start. */
	protected abstract boolean isReadyForPullEnd();

	/** Views that a layout puts inside this one go into the refreshable view. */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		if (refreshableView instanceof ViewGroup && !(refreshableView instanceof AdapterView) && child != headerLayout && child != footerLayout && child != refreshableView) {
			((ViewGroup) refreshableView).addView(child, index, params);
		} else {
			super.addView(child, index, params);
		}
	}

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final Mode getMode() {
		return mode;
	}

	public final void setMode(Mode mode) {
		this.mode = mode == null ? Mode.DISABLED : mode;
	}

	public void setShowIndicator(boolean showIndicator) {
		this.showIndicator = showIndicator;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		this.onRefreshListener = listener;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		this.onRefreshListener2 = listener;
	}

	public final boolean isRefreshing() {
		return refreshing;
	}

	/** Ends the refresh: the indicator goes away. */
	public final void onRefreshComplete() {
		// The indicator is hidden at once here, where the library scrolls it back smoothly.
		refreshing = false;
		headerLayout.reset();
		footerLayout.reset();
	}

	public final ILoadingLayout getLoadingLayoutProxy() {
		return getLoadingLayoutProxy(true, true);
	}

	public final ILoadingLayout getLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
		return new ILoadingLayout() {
			@Override
			public void setLastUpdatedLabel(CharSequence label) {
				if (includeStart) headerLayout.setLastUpdatedLabel(label);
				if (includeEnd) footerLayout.setLastUpdatedLabel(label);
			}

			@Override
			public void setPullLabel(CharSequence label) {
				if (includeStart) headerLayout.setPullLabel(label);
				if (includeEnd) footerLayout.setPullLabel(label);
			}

			@Override
			public void setRefreshingLabel(CharSequence label) {
				if (includeStart) headerLayout.setRefreshingLabel(label);
				if (includeEnd) footerLayout.setRefreshingLabel(label);
			}

			@Override
			public void setReleaseLabel(CharSequence label) {
				if (includeStart) headerLayout.setReleaseLabel(label);
				if (includeEnd) footerLayout.setReleaseLabel(label);
			}
		};
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// While refreshing, touches go on to the content here, whereas the library by default
		// intercepts them so the content cannot scroll.
		if (mode == Mode.DISABLED || refreshing) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			initialY = lastY = event.getY();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = event.getY() - initialY;
			// Only vertical distance is checked here, while the library also requires the move to
			// be more vertical than horizontal.
			if (!dragging && Math.abs(dy) > touchSlop) {
				if (dy > 0 && mode.allowsStart() && isReadyForPullStart()) {
					dragging = true;
					pullingStart = true;
				} else if (dy < 0 && mode.allowsEnd() && isReadyForPullEnd()) {
					dragging = true;
					pullingStart = false;
				}
			}
			break;
		default:
			dragging = false;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mode == Mode.DISABLED || refreshing) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			initialY = lastY = event.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			lastY = event.getY();
			if (!dragging) {
				float dy = lastY - initialY;
				if (Math.abs(dy) > touchSlop) {
					dragging = (dy > 0 && mode.allowsStart() && isReadyForPullStart())
							|| (dy < 0 && mode.allowsEnd() && isReadyForPullEnd());
					pullingStart = dy > 0;
				}
			}
			if (dragging) {
				// The indicator appears at full size here, where the library moves it along with
				// the finger.
				indicator().showPull(pulled() >= releaseDistance);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				dragging = false;
				if (event.getActionMasked() == MotionEvent.ACTION_UP && pulled() >= releaseDistance) {
					startRefresh();
				} else {
					indicator().reset();
				}
				return true;
			}
			return false;
		default:
			return dragging;
		}
	}

	private float pulled() {
		float d = (pullingStart ? lastY - initialY : initialY - lastY) / FRICTION;
		return Math.max(0, d);
	}

	private LoadingLayout indicator() {
		return pullingStart ? headerLayout : footerLayout;
	}

	private void startRefresh() {
		refreshing = true;
		indicator().showRefreshing();
		if (onRefreshListener != null) {
			onRefreshListener.onRefresh(this);
		} else if (onRefreshListener2 != null) {
			if (pullingStart) {
				onRefreshListener2.onPullDownToRefresh(this);
			} else {
				onRefreshListener2.onPullUpToRefresh(this);
			}
		}
	}
}
