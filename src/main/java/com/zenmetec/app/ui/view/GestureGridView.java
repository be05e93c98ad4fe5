/*
 * GridView that requests its full content height instead of the space offered, so every row is
 * laid out and a scrolling parent does the scrolling.
 */
package com.zenmetec.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 以最大高度测量、全部行展开显示的 GridView
 */
public class GestureGridView extends GridView {

    public GestureGridView(Context context) {
        super(context);
    }

    public GestureGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GestureGridView(Context context, AttributeSet attrs,
                           int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry, since the top two
        // bits hold the mode.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
