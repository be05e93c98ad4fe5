/*
 * Adapts a reorderable list of SelectableItem rows, each showing an order label and a plate code
 * field. A drag works through setSelectedPosition and moveRow: they reorder the shared rows list
 * and keep the moving row's index in selectedPosition, so that row draws as an invisible gap.
 * renumberRows then rewrites the names from positions and clears the selection. Disabled rows stay
 * as blank placeholders and cannot be moved onto. Checked rows get a distinct background and are
 * reported to OnRowBoundListener as they are drawn.
 */
package com.zenmetec.app.ui.utils.callback;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.entity.SelectableItem;

import java.util.List;

import org.apache.http.util.TextUtils;

/**
 * 可排序的号牌行适配器
 *
 */
public class ChooseSelfAdapter extends BaseAdapter {
	/**
	 * A value of -1 means no row is moving. getView hides the row at this index.
	 */
	private int selectedPosition = -1;

	/**
	 * The background used for enabled rows that are not checked.
	 */
	private int highlightBackground = R.drawable.wf_blue;
	/**
	 * Applied only when a row view is first inflated, so changing it later does not recolor
	 * recycled views.
	 */
	private int textColor = Color.WHITE;

	private Context context;
	/**
	 * A public list. Direct changes to it need notifyDataSetChanged before they show.
	 */
	public List<SelectableItem> rows;
	private OnRowBoundListener rowListener;

	@Override
	public Object getItem(int position) {
		return getRow(position);
	}

	public ChooseSelfAdapter(Context context, List<SelectableItem> items) {
		this.context = context;
		this.rows = items;
	}

	@Override
	public int getCount() {
		return rows != null ? rows.size() : 0;
	}

	/**
	 * 替换getItem,直接获得特定bean对象
	 * */
	public SelectableItem getRow(int position) {
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RowHolder holder;
		if (convertView == null) {
			LayoutInflater vi = LayoutInflater.from(context);
			convertView = vi.inflate(R.layout.choose_self_row_item, null);

			holder = new RowHolder();
			holder.numberView = (TextView) convertView.findViewById(R.id.number_tv);
			holder.orderView = (TextView) convertView.findViewById(R.id.order_tv);

			convertView.setTag(holder);

			// 设置文本颜色
			holder.numberView.setTextColor(textColor);
			holder.numberView.setHintTextColor(textColor);
		} else {
			holder = (RowHolder) convertView.getTag();
		}

		// 添加数据
		SelectableItem row = rows.get(position);
		if (row.enabled) {// 显示可用的数据，不显示不可用的提示框
			// 当前位置是否为移动的位置
			if (position != selectedPosition) {
				holder.setRowVisible(true);

				holder.orderView.setText(row.name);
				// The hint joins a fixed prefix with the row name, so an empty code still shows
				// which row it is.
				holder.numberView.setHint("号牌" + row.name);
				if (TextUtils.isEmpty(row.code)) {
					holder.numberView.setText("");
				} else {
					holder.numberView.setText(row.code);
				}
				// 如果此位置已绑定，则变换颜色提示用户
				if (row.checked) {
					holder.numberView.setBackgroundResource(R.drawable.wf_yellow);

					// 激发位置绑定动作
					if (rowListener != null) {
						// Fires on every bind of a checked row, so it repeats whenever that row is
						// redrawn or scrolled back into view.
						rowListener.onRowBound(holder.numberView, position);
					}
				} else {
					holder.numberView.setBackgroundResource(highlightBackground);
				}
			} else {
				// The moving row keeps its height but draws nothing, which leaves a gap where it
				// will land.
				holder.setRowVisible(false);
			}
		} else {
			holder.setRowVisible(false);
		}
		return convertView;
	}

	/** 设置当前移动的行 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
		this.notifyDataSetChanged();
	}

	public void renumberRows() {
		for (int i = 0; i < rows.size(); i++) {
			SelectableItem row = rows.get(i);
			if (row.enabled) {
				// Disabled rows keep their names but still take up a number. For example, rows
				// enabled, disabled, enabled are named 1 and 3.
				row.name = String.valueOf(i + 1);
			}
		}

		selectedPosition = -1;
		this.notifyDataSetChanged();
	}

	/** 删除行数据 */
	public void removeRow(int position) {
		this.rows.remove(position);
		notifyDataSetChanged();
	}

	/** 移动行 */
	public boolean moveRow(int fromPosition, int toPosition) {
		// toPosition must be a valid index. A move onto a disabled row is refused and changes
		// nothing.
		if (!rows.get(toPosition).enabled) {
			return false;  // 将移动到不可用的位置
		}

		if (fromPosition < toPosition) {
			// Inserts after the target first, then removes the source, whose index is unchanged
			// because it lies before the insert. For example, moving 0 to 2 in [a,b,c] gives
			// [a,b,c,a] and then [b,c,a].
			rows.add(toPosition + 1, getRow(fromPosition));
			rows.remove(fromPosition);
		} else if (fromPosition > toPosition) {
			// Inserting before the source shifts it one place right, hence fromPosition + 1. For
			// example, moving 2 to 0 in [a,b,c] gives [c,a,b,c] and then [c,a,b].
			rows.add(toPosition, getRow(fromPosition));
			rows.remove(fromPosition + 1);
		}

		// Equal positions leave the list unchanged but still mark that row as moving.
		selectedPosition = toPosition;
		this.notifyDataSetChanged();
		return true;
	}

	public void setRowListener(OnRowBoundListener rowListener) {
		this.rowListener = rowListener;
	}

	public int getHighlightBackground() {
		return highlightBackground;
	}

	public void setHighlightBackground(int highlightBackground) {
		this.highlightBackground = highlightBackground;
	}

	public int getTextColor() {
		return textColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	/**
	 * 行位置绑定回调
	 *
	 */
	public interface OnRowBoundListener {
		void onRowBound(TextView textView, int position);
	}

	/** 视图持有者 */
	class RowHolder {
		TextView numberView, orderView;

		/** 设置行可见 */
		protected void setRowVisible(boolean visible) {
			if (visible) {
				numberView.setVisibility(View.VISIBLE);
				orderView.setVisibility(View.VISIBLE);
			} else {
				// 隐藏但保留占位
				numberView.setVisibility(View.INVISIBLE);
				orderView.setVisibility(View.INVISIBLE);
			}
		}
	}
}
