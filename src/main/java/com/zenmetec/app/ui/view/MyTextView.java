/*
 * A TextView holding an int score. setScore stores the value and shows its decimal text. Text set
 * any other way does not change what getScore returns.
 */
package com.zenmetec.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextView extends TextView {

	private int score;

	public MyTextView(Context context) {
		super(context);
	}

	public MyTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
		super.setText(score + "");
	}
}
