/*
 * Builds an on-screen keypad in code from the labels returned by KeyboardUtils.getKeyList(true),
 * placed six per row in horizontal LinearLayouts. When the label count leaves a partial row, that
 * row ends with a delete key, and a last row holds clear and confirm keys. Every key is a TextView
 * tagged with its label or a KEY_ constant, and all keys share one click handler built with this
 * view. keyViews holds the keys in creation order, and the enable and lookup methods depend on
 * that order. The constructor needs an Activity context.
 */
package com.zenmetec.app.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.utils.KeyboardUtils;
import com.zenmetec.app.ui.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class KeyboardView extends LinearLayout {
	private List<String> keys;
	/**
	 * Label keys come first, at the same indices they have in keys, then the delete key when it is
	 * built, then clear and confirm as the last two.
	 */
	private List<TextView> keyViews = new ArrayList<TextView>();
	private Context context;
	private View.OnClickListener clickHandler = new KeyboardClickListener(this);
	private int keyWidth = 0;
	private int keyMargin = 0;
	KeyClickListener keyClickListener;

	public static final int KEY_DELETE = 1111;
	public static final int KEY_CLEAR = 1112;
	public static final int KEY_CONFIRM = 1113;
	private int textColor;
	private int disabledTextColor;
	private static int KEYS_PER_ROW = 6;

	public KeyboardView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	private void initView() {
		setBackgroundColor(Color.parseColor("#d1d5da"));
		setOrientation(LinearLayout.VERTICAL);
		keys = KeyboardUtils.getKeyList(true);
		textColor = Color.BLACK;
		disabledTextColor = context.getResources().getColor(R.color.text_third_dark);
		// dp
		keyMargin = ScreenUtils.dp2px(context, 4.0F);
		if (keyWidth == 0) {
			keyViews.clear();
			// The cast fails unless the context is an Activity. Each key gets a sixth of the
			// screen width less its left and right margins, so six keys and their margins fill a
			// row. For example, a 1080-pixel width with a 12-pixel margin gives 180 - 24 = 156.
			keyWidth = ScreenUtils.getScreenWidth((Activity) context) / KEYS_PER_ROW - keyMargin * 2;
			buildKeyRows();
		}
	}

	private void buildKeyRows() {
		// The +1 reserves a slot for the delete key. With 34 labels, (34 + 1) / 6 = 5 full rows
		// use 30 labels, and (34 + 1) % 6 = 5 leaves 4 labels plus delete for the partial row.
		int rowNum = (keys.size() + 1) / KEYS_PER_ROW;
		int currentKey = 0;
		LinearLayout keyRow;
		// build number rows
		for (int row = 0; row < rowNum; row++) {
			keyRow = new LinearLayout(context);
			addView(keyRow);
			keyRow.setOrientation(LinearLayout.HORIZONTAL);
			for (int keyNum = 0; keyNum < KEYS_PER_ROW; keyNum++) {
				String keyValue = keys.get(currentKey);
				addKey(keyRow, keyValue, keyValue, false, R.drawable.def_key);
				currentKey++;
			}
		}

		int itemNum = (keys.size() + 1) % KEYS_PER_ROW;
		if (itemNum > 0) {
			keyRow = new LinearLayout(context);
			addView(keyRow);
			keyRow.setOrientation(LinearLayout.HORIZONTAL);
			keyRow.setGravity(Gravity.CENTER);
			for (int i = 0; i < itemNum; i++) {
				String keyValue = "";
				Object tag = null;
				int resId = 0;
				// The last slot of the partial row is the delete key, with an empty label and the
				// KEY_DELETE tag. The other slots continue through keys after the full rows.
				if (i < itemNum - 1) {
					int index = rowNum * KEYS_PER_ROW + i;
					keyValue = keys.get(index);
					tag = keyValue;
					resId = R.drawable.def_key;
				} else {
					tag = KEY_DELETE;
					resId = R.drawable.key_del;
				}
				addKey(keyRow, keyValue, tag, false, resId);
			}
		}

		LinearLayout keyRow2;
		// build function row
		keyRow2 = new LinearLayout(context);
		addView(keyRow2);
		keyRow2.setOrientation(LinearLayout.HORIZONTAL);
		keyRow2.setGravity(Gravity.CENTER);
		addKey(keyRow2, "清 除", KEY_CLEAR, true, R.drawable.def_key_9);
		addKey(keyRow2, "完成", KEY_CONFIRM, true, R.drawable.def_key_9);
		// Clear starts disabled and confirm enabled. Both calls find their key by its place at the
		// end of keyViews, so they must come after the keys are added.
		setKeyEnable(KEY_CLEAR, false);
		setKeyEnable(KEY_CONFIRM, true);

	}

	private void addKey(LinearLayout row, String keyValue, Object tag, boolean isMatchParent, int resId) {
		TextView keyView = new TextView(context);
		// The key is added to its row before its layout params are read, so the row has already
		// given it LinearLayout params to change.
		row.addView(keyView);
		keyView.setBackgroundResource(resId);
		keyView.setGravity(Gravity.CENTER);
		keyView.setTextColor(textColor);
		keyView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		keyView.setText(keyValue);
		LayoutParams params = (LayoutParams) keyView.getLayoutParams();
		// Function keys share their row by equal weight, while label and delete keys keep the
		// fixed computed width.
		if (isMatchParent) {
			params.weight = 1;
		} else {
			params.width = keyWidth;
		}

		params.leftMargin = keyMargin;
		params.rightMargin = keyMargin;
		params.topMargin = keyMargin;
		params.bottomMargin = keyMargin;

		keyView.setOnClickListener(clickHandler);
		keyView.setTag(tag);
		keyViews.add(keyView);
	}

	/**
	 * 设置删除、清除、完成键是否可用
	 * 
	 * @param isEnable
	 */
	public void setKeyEnable(int val, boolean isEnable) {
		// Lookups count back from the end of keyViews. With fewer than four views the function
		// keys can't be placed, so the call does nothing.
		if (null == keyViews || keyViews.size() < 4) {
			return;
		}
		TextView tv = null;
		switch (val) {
		case KEY_DELETE:
			tv = keyViews.get(keyViews.size() - 3);
			break;
		case KEY_CLEAR:
			tv = keyViews.get(keyViews.size() - 2);
			break;
		case KEY_CONFIRM:
			tv = keyViews.get(keyViews.size() - 1);
			break;
		default:
			break;
		}
		tv.setEnabled(isEnable);
		if (isEnable) {
			tv.setTextColor(textColor);
		} else {
			tv.setTextColor(disabledTextColor);
		}
	}

	public TextView getKeyView(int key) {
		TextView tv = null;
		// Returns null here, and also for any code other than the three KEY_ constants.
		if (null == keyViews || keyViews.size() < 4) {
			return tv;
		}

		switch (key) {
		case KEY_DELETE:
			tv = keyViews.get(keyViews.size() - 3);
			break;
		case KEY_CLEAR:
			tv = keyViews.get(keyViews.size() - 2);
			break;
		case KEY_CONFIRM:
			tv = keyViews.get(keyViews.size() - 1);
			break;
		default:
			break;
		}
		return tv;
	}

	public void setLetterNumberKeyEnable(boolean isEnable) {
		if (null == keyViews || keyViews.size() < 4) {
			return;
		}
		TextView tv = null;
		// Covers every view except the last three, which are the function keys.
		for (int i = 0; i < keyViews.size() - 3; i++) {
			tv = keyViews.get(i);
			tv.setEnabled(isEnable);
			if (isEnable) {
				tv.setTextColor(textColor);
			} else {
				tv.setTextColor(disabledTextColor);
			}
		}
	}


	/**
	 * 设置所有按键是否可用
	 * 
	 * @param isEnable
	 */
	public void setAllKeyEnable(boolean isEnable) {
		if (null == keyViews) {
			return;
		}
		for (TextView tv : keyViews) {
			tv.setEnabled(isEnable);
			if (isEnable) {
				tv.setTextColor(textColor);
			} else {
				tv.setTextColor(disabledTextColor);
			}
		}
	}

	/**
	 * Resets the label keys to disabled, then enables each listed label. It finds the label's
	 * first match in keys and uses the same index in keyViews; labels not in keys are skipped.
	 */
	private void enableKeys(List<String> keyList) {
		// 可以使部分字母键设置为disable
		disableLetterKeys();

		TextView tv;
		for (String key : keyList) {
			for (int i = 0; i < keys.size(); i++) {
				if (keys.get(i).equals(key)) {
					tv = keyViews.get(i);
					tv.setEnabled(true);
					tv.setTextColor(textColor);
					break;
				}
			}
		}
	}

	private void disableLetterKeys() {
		TextView tv = null;
		for (int i = 0; i < keyViews.size() - 3; i++) {
			tv = keyViews.get(i);
			tv.setEnabled(false);
			tv.setTextColor(disabledTextColor);
		}
	}

	public void setOnKeyClickListener(KeyClickListener keyClickListener) {
		this.keyClickListener = keyClickListener;
	}

	public interface KeyClickListener {
		public void onKeyClick(View v);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * A null or empty list throws before any key changes state.
	 */
	public void setKeyList(List<String> keyList) {
		if (keyList == null || keyList.size() < 1) {
			throw new RuntimeException("setKeyList fail! keyList is null or size<1");
		}
		enableKeys(keyList);
	}
}
