package com.zenmetec.app.ui.widget.deleteslide;

/**
 * 侧滑删除列表的删除监听
 */
public interface SlideActionListener {

	/** 该行是否可以侧滑删除 */
	boolean canDelete(int position);

	/** 删除该行 */
	void onDelete(int position);

	/** 侧滑状态已复位 */
	void onSlideReset();
}
