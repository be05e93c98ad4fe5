/*
 * Titled block that lays out FrameItemData entries in rows of nested horizontal LinearLayouts,
 * columnCount cells per row. Cells cannot be sized before measuring. onMeasure computes itemWidth
 * once from the measured width and builds the rows, and setItemData rebuilds only after that
 * point. Each cell is tagged with its itemId and gets the one listener from setOnClickListener,
 * which tells cells apart by getTag(). The column count and listener apply only to cells built
 * afterwards.
 */
package com.zenmetec.app.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmetec.app.ui.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class FrameItemView extends LinearLayout {

	private Context context;
	private OnClickListener itemClickListener;
	private LinearLayout contentLayout;
	private TextView titleView;
	private View topLine;
	private int itemWidth = 0;
	/**
	 * Four cells per row by default. Also the divisor for itemWidth.
	 */
	private int columnCount = 4;

	private List<FrameItemData> items = new ArrayList<FrameItemView.FrameItemData>();

	public FrameItemView(Context context) {
		super(context);
		init(context);
	}

	public FrameItemView(Context context, AttributeSet attr) {
		super(context, attr);
		init(context);
	}

	@SuppressLint("NewApi")
	public FrameItemView(Context context, AttributeSet attrs, int def) {
		super(context, attrs, def);
		init(context);
	}

	/**
	 * Inner, non-static class, so each instance needs an enclosing view: view.new
	 * FrameItemData(...). An iconRes of -1 leaves the icon unset.
	 */
	public class FrameItemData {
		public int itemId = 0;
		public int iconRes = 0;
		public String desc;

		public FrameItemData(int id, int res, String desc) {
			this.itemId = id;
			this.iconRes = res;
			this.desc = desc;
		}

	}

	private void init(Context context) {
		this.context = context;
		inflate(this.context, R.layout.home_more_view, this);
		findViews();
	}

	/**
	 * 设置子项数据
	 */
	public void setItemData(List<FrameItemData> datas) {
		if (datas == null || datas.size() < 1) {
			new RuntimeException("setItemData can not null!");
		}
		items = datas;
		// Before the first measure itemWidth is 0, so building is left to onMeasure. After that,
		// the old cells are removed and rebuilt.
		if (itemWidth != 0) {
			contentLayout.removeAllViews();
			buildRows();
		}
	}

	public void setTitle(int resId, CharSequence title) {

	}

	/**
	 * 设置标题内容
	 */
	public void setTitle(CharSequence title) {
		// An empty or null title hides the title's parent layout, not only the text view. A later
		// non-empty title sets the text but does not make the parent visible again.
		if (StringUtils.isEmpty(title)) {
			((LinearLayout) titleView.getParent()).setVisibility(View.GONE);
		} else {
			titleView.setText(title);
		}
	}

	/**
	 * 设置每行显示的子项数量
	 */
	public void setItemColumn(int column) {
		// Takes effect on the next build. It must be nonzero, because buildRows and onMeasure
		// divide by it.
		columnCount = column;
	}

	/**
	 * 设置子项点击监听
	 */
	@Override
	public void setOnClickListener(OnClickListener listener) {
		// Stores the listener for the cells instead of setting it on this layout. Only cells
		// created afterwards receive it.
		itemClickListener = listener;
	}

	private void findViews() {
		titleView = (TextView) findViewById(R.id.home_more_view_title);
		contentLayout = (LinearLayout) findViewById(R.id.home_more_view_content);
		topLine = findViewById(R.id.home_more_view_topline);
	}

	private void buildRows() {
		final int size = items.size();
		// Rounds up, so 10 items in 4 columns give 3 rows.
		int rows = (size % columnCount == 0) ? size / columnCount : size
				/ columnCount + 1;
		if (size <= columnCount) {
			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.HORIZONTAL);
			contentLayout.addView(layout);
			for (int b = 0; b < size; b++) {
				// In a single row, the last flag is true only at index columnCount - 1. That means
				// only a completely full row marks its final cell.
				addItem(layout, items.get(b), (columnCount - 1) == b);
			}
		} else {
			for (int a = 0; a < rows; a++) {
				LinearLayout layout = new LinearLayout(context);
				layout.setOrientation(HORIZONTAL);
				contentLayout.addView(layout);
				for (int b = 0; b < columnCount; b++) {
					int idx = columnCount * a + b;
					if (size <= idx) {
						// Ends the whole build at the first index past the end. Only the final row
						// can be partial; for example, with 10 items, indexes 10 and 11 in row 3
						// stay empty.
						return;
					}
					addItem(layout, items.get(idx),
							(columnCount - 1) == b || (size - 1) == idx);
				}
			}
		}

	}

	private void addItem(LinearLayout layout, FrameItemData item, boolean last) {
		View itemView = LayoutInflater.from(context).inflate(
				R.layout.frame_item, null);
		itemView.setTag(item.itemId);
		if (itemClickListener != null) {
			itemView.setOnClickListener(itemClickListener);
		}
		// Last cells take FILL_PARENT to absorb the width lost to integer division. All other
		// cells take itemWidth.
		layout.addView(itemView, (last) ? LayoutParams.FILL_PARENT : itemWidth,
				LayoutParams.WRAP_CONTENT);
		bindItem(itemView, item, last);
	}

	private void bindItem(View v, FrameItemData data, boolean last) {
		ImageView iconView = (ImageView) v.findViewById(R.id.frame_item_img);
		TextView descView = (TextView) v.findViewById(R.id.frame_item_desc);
		View rightLine = v.findViewById(R.id.frame_item_rightline);

		if (data.iconRes != -1) {
			iconView.setImageResource(data.iconRes);
		}
		descView.setText(data.desc);
		// Only cells flagged last show their right divider line.
		if (last) {
			rightLine.setVisibility(View.VISIBLE);
		} else {
			rightLine.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// itemWidth is fixed on the first measure that has items, so a later width change does not
		// resize cells. For example, 720 px over 4 columns gives 180 px per cell.
		if (this.itemWidth == 0 && items.size() > 0) {
			this.itemWidth = this.getMeasuredWidth() / columnCount;
			buildRows();
		}
	}

	public void setTitleBgcolor(int color) {
		// A colour of 0, fully transparent, hides the top line and clears the title background.
		if (color == 0) {
			topLine.setVisibility(View.GONE);
			titleView.setBackgroundColor(0);
		} else {
			topLine.setVisibility(View.VISIBLE);
			titleView.setBackgroundColor(color);
		}
	}

}
