package com.zenmetec.app.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zenmetec.app.ui.R;

/**
 * 圆环进度：在底环上按进度(0-360度)画出进度弧，可在中心显示文字
 */
public class ProgressWheel extends View {

	private int barWidth = 20;
	private int rimWidth = 20;
	private int textSize = 20;
	private int barColor = 0xAA000000;
	private int rimColor = 0xAADDDDDD;
	private int circleColor = 0x00000000;
	private int textColor = 0xFF000000;
	private String text = "";

	private final Paint barPaint = new Paint();
	private final Paint rimPaint = new Paint();
	private final Paint circlePaint = new Paint();
	private final Paint textPaint = new Paint();
	private RectF circleBounds = new RectF();

	/** 进度，0-360 */
	private int progress = 0;

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressWheel);
		barWidth = (int) a.getDimension(R.styleable.ProgressWheel_barWidth, barWidth);
		rimWidth = (int) a.getDimension(R.styleable.ProgressWheel_rimWidth, rimWidth);
		barColor = a.getColor(R.styleable.ProgressWheel_barColor, barColor);
		textSize = (int) a.getDimension(R.styleable.ProgressWheel_textSize, textSize);
		textColor = a.getColor(R.styleable.ProgressWheel_textColor, textColor);
		rimColor = a.getColor(R.styleable.ProgressWheel_rimColor, rimColor);
		circleColor = a.getColor(R.styleable.ProgressWheel_circleColor, circleColor);
		if (a.hasValue(R.styleable.ProgressWheel_text)) {
			text = a.getString(R.styleable.ProgressWheel_text);
		}
		a.recycle();
		setupPaints();
	}

	private void setupPaints() {
		barPaint.setColor(barColor);
		barPaint.setAntiAlias(true);
		barPaint.setStyle(Paint.Style.STROKE);
		barPaint.setStrokeWidth(barWidth);
		rimPaint.setColor(rimColor);
		rimPaint.setAntiAlias(true);
		rimPaint.setStyle(Paint.Style.STROKE);
		rimPaint.setStrokeWidth(rimWidth);
		circlePaint.setColor(circleColor);
		circlePaint.setAntiAlias(true);
		circlePaint.setStyle(Paint.Style.FILL);
		textPaint.setColor(textColor);
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(textSize);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		int size = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
		float left = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight() - size) / 2f + barWidth;
		float top = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - size) / 2f + barWidth;
		circleBounds = new RectF(left, top, left + size - barWidth * 2, top + size - barWidth * 2);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawArc(circleBounds, 360, 360, false, circlePaint);
		canvas.drawArc(circleBounds, 360, 360, false, rimPaint);
		canvas.drawArc(circleBounds, -90, progress, false, barPaint);
		if (text != null && text.length() > 0) {
			float y = circleBounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
			canvas.drawText(text, circleBounds.centerX(), y, textPaint);
		}
	}

	public int getProgress() {
		return progress;
	}

	/**
	 * 设置进度(度数，0-360)
	 */
	public void setProgress(int progress) {
		this.progress = progress;
		postInvalidate();
	}

	/**
	 * 进度加一度
	 */
	public void incrementProgress() {
		progress++;
		if (progress > 360) {
			progress = 0;
		}
		postInvalidate();
	}

	public void setBarColor(int barColor) {
		this.barColor = barColor;
		barPaint.setColor(barColor);
		postInvalidate();
	}
}
