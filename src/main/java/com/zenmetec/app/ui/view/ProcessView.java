/*
 * One node of a progress timeline, inflated from process_view, with a line above, a dot in the
 * middle and a line below. setCenterImgColor picks the dot drawable from a code of 0 to 2.
 * setLineShow colors each line with line_color or leaves it transparent.
 */
package com.zenmetec.app.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenmetec.app.ui.R;

/*******************************************************************************
 ** 查看办理进度 节点显示
 *******************************************************************************/
public class ProcessView extends LinearLayout {
	private View topLine;
	private View bottomLine;
	private ImageView centerImg;

	/** 线条颜色值 */
	private int lineColor;
	private Context context;

	public ProcessView(Context context) {
		super(context);
		initLayout(context);
	}

	public ProcessView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout(context);
	}

	@SuppressLint("NewApi")
	public ProcessView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initLayout(context);
	}

	private void initLayout(Context context) {
		this.context = context;
		LayoutInflater.from(this.context).inflate(R.layout.process_view, this);
		findViews();
		// Read after inflation. setLineShow uses it for whichever line it shows.
		lineColor = this.getResources().getColor(R.color.line_color);
	}

	private void findViews() {
		topLine = findViewById(R.id.process_top_line);
		bottomLine = findViewById(R.id.process_bottom_line);
		centerImg = (ImageView) findViewById(R.id.process_center_img);
	}

	/**
	 * 设置中间圆点颜色值
	 * 
	 * @param color
	 */
	public void setCenterImgColor(int color) {
		// Codes 0, 1 and 2 map to point_02, point_03 and point_01. Any other code leaves the
		// current image unchanged.
		switch (color) {
		case 0:
			centerImg.setImageResource(R.drawable.point_02);
			break;
		case 1:
			centerImg.setImageResource(R.drawable.point_03);
			break;
		case 2:
			centerImg.setImageResource(R.drawable.point_01);
			break;
		default:
			break;
		}
	}

	// 设置线条是否隐藏显示
	public void setLineShow(int showType, boolean isShow) {
		// Type 0 shows or hides both lines together. Type 1 with true shows only the top line, and
		// with false only the bottom line. Type 2 is the reverse, so (1, false) and (2, true) give
		// the same result. Any other type changes nothing.
		switch (showType) {
		case 0:
			if (isShow) {
				topLine.setBackgroundColor(lineColor);
				bottomLine.setBackgroundColor(lineColor);
			} else {
				topLine.setBackgroundColor(Color.TRANSPARENT);
				bottomLine.setBackgroundColor(Color.TRANSPARENT);
			}
			break;

		case 1:
			if (isShow) {
				topLine.setBackgroundColor(lineColor);
				bottomLine.setBackgroundColor(Color.TRANSPARENT);
			} else {
				topLine.setBackgroundColor(Color.TRANSPARENT);
				bottomLine.setBackgroundColor(lineColor);
			}
			break;
		case 2:
			if (isShow) {
				bottomLine.setBackgroundColor(lineColor);
				topLine.setBackgroundColor(Color.TRANSPARENT);
			} else {
				topLine.setBackgroundColor(lineColor);
				bottomLine.setBackgroundColor(Color.TRANSPARENT);
			}
			break;
		default:
			break;
		}
	}
}
