package com.zenmetec.app.ui.widget.deleteslide;

/**
 * 侧滑删除列表的单击监听
 */
public interface SlideItemChecker {

	/** 列表被单击（非侧滑） */
	void onSingleTapUp();
}
