package com.zenmetec.app.ui.view;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zenmetec.app.ui.R;

/**
 * Donut chart whose slices come from a PieAdapter. Tapping a slice selects it and spins the pie by
 * the angle from spinAngleFor.
 */
public class PieView extends View {

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (this.adapter == null || this.adapter.getCount() <= 0) {
			return;
		}

		// Paired with the restore at the end of drawSlices, so the inner circles below are drawn
		// without the spin rotation.
		canvas.save();

		drawSlices(canvas);

		// The shader circle is drawn first and the inner circle over it, leaving a ring
		// innerShaderWidth wide around the hole.
		canvas.drawCircle(this.centerX, this.centerY, this.innerRadius + this.innerShaderWidth, this.innerShaderPaint);

		canvas.drawCircle(this.centerX, this.centerY, this.innerRadius, this.innerPaint);

	}

	// Draw the pie regions
	private void drawSlices(Canvas canvas) {
		canvas.rotate(currentAngle, this.centerX, this.centerY);
		this.slicePaint.setStrokeWidth(1);

		for (int i = 0; i < this.adapter.getCount(); i++) {
			this.slicePaint.setColor(this.adapter.getSliceColor(i));

			// Bounds are rebuilt for every slice because the selected slice widens one edge.
			this.sliceLeft = this.getPaddingLeft() + this.separateDistance;
			this.sliceTop = this.getPaddingTop() + this.separateDistance;
			this.sliceRight = this.getPaddingLeft() + (this.outerRadius + this.strokeWidth) * 2 + this.separateDistance;
			this.sliceBottom = this.getPaddingTop() + (this.outerRadius + this.strokeWidth) * 2 + this.separateDistance;

			// The selected slice is pushed out by transOutValue only once the spin has finished.
			if ((this.selectedIndex == i) && !this.animating) {

				switch (this.startDirection) {
				case PieView.START_TOP:
					this.sliceRight += this.transOutValue;
					break;

				case PieView.START_LEFT:
					this.sliceBottom += this.transOutValue;
					break;

				case PieView.START_BOTTOM:
					this.sliceLeft -= this.transOutValue;
					break;

				case PieView.START_RIGHT:
					this.sliceTop -= this.transOutValue;
					break;
				}

			}

			this.sliceRect.set(this.sliceLeft, this.sliceTop, this.sliceRight, this.sliceBottom);

			// sliceAngles must be filled by refreshAngles, with one entry per adapter item, before
			// any slice is drawn.
			canvas.drawArc(this.sliceRect, this.sliceAngles[i], this.adapter.getSweepAngle(i), true, this.slicePaint);
		}

		canvas.restore();
	}

	public interface PieItemListener {

		public void onItemSelected(PieAdapter adapter, int slice);

		public void onItemDeselected(PieAdapter adapter, int slice);

	}

	private static final int MAX_ITEMS = 10;

	PieAdapter adapter;

	// The direction at which the spin begins, i.e. where the first item begins.
	public static final int START_TOP = 0;
	public static final int START_LEFT = 1;
	public static final int START_BOTTOM = 2;
	public static final int START_RIGHT = 3;
	public static final int NO_SELECTION = -1;
	private int startDirection = START_LEFT;

	// An array of the start angles for each slice
	private float[] sliceAngles;

	// Paints for the pie slices and the inner circle
	private Paint slicePaint;
	private Paint innerPaint;
	private Paint innerShaderPaint;

	// Colors of the inner circle and the shader ring around it
	private int innerShaderColor;
	private int innerColor;

	// Default values of slice
	private float strokeWidth = 0.0f;
	private float outerRadius = 0.0f;
	private float innerRadius = 0.0f;
	private float innerShaderWidth = 0f;
	private float separateDistance = 0.0f;

	// Maintain an index of the currently selected item
	int selectedIndex = NO_SELECTION;
	// Maintain an index of the previous item
	private int previousIndex = NO_SELECTION;
	// Listener notified when an item is selected
	PieItemListener listener;

	// A flag that keeps track of whether the pie is currently being animated
	boolean animating = false;

	// Handler object used to trigger the spin animation
	Handler handler = new Handler();

	// Spin factor - the increment that should be applied each iteration
	float spinFactor = 1.7f;

	// The target angle (total sweep of the amount to spin) and the current
	// angle:
	float targetAngle = 0;
	float currentAngle = 0;

	// Value that indicates how far the slice should slide out from center
	private float transOutValue = 0;

	private Runnable spinRunnable = new PieAnimator(this);

	// Indicates whether we're going clockwise or counterclockwise:
	boolean clockwise;

	// Keeps track of the bounds of the slice
	private RectF sliceRect = new RectF();

	// Keep track of the bounds of the slice
	private float sliceLeft;
	private float sliceTop;
	private float sliceRight;
	private float sliceBottom;

	private float centerX;
	private float centerY;
	private float boundRadius;

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public PieView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle);
		initPie(attrs);
	}

	public PieView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPie(attrs);
	}

	public PieView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPie(attrs);

	}

	public PieView(Context context) {
		super(context);
		initPie(null);
	}

	public void initPie(AttributeSet attrs) {
		readAttributes(attrs);
		initPaints();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	final void animateTransOut() {
		// The animator finds setTransOutValue by the property name "transOutValue", so renaming
		// that setter breaks the slide-out.
		ObjectAnimator animator = ObjectAnimator.ofFloat(this, "transOutValue", 0, getSeparateDistance());
		animator.setDuration(500);
		animator.start();

	}

	// Initialize the paints for this view
	private void initPaints() {
		this.slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.slicePaint.setStyle(Paint.Style.FILL);
		this.slicePaint.setStrokeWidth(this.strokeWidth);

		this.innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.innerPaint.setColor(this.innerColor);
		this.innerShaderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.innerShaderPaint.setColor(this.innerShaderColor);
	}

	// Read in the values as specified by the XML's attribute values
	private void readAttributes(AttributeSet attrs) {

		// Without attributes every dimension stays 0, so the view measures to its padding only.
		if (attrs == null) {
			return;
		}

		TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, R.styleable.PieView);
		this.strokeWidth = typedArray.getDimension(R.styleable.PieView_strokeWidth, 0f);
		this.outerRadius = typedArray.getDimension(R.styleable.PieView_outerRadius, 0f);
		this.innerRadius = typedArray.getDimension(R.styleable.PieView_innerRadius, 0f);
		this.separateDistance = typedArray.getDimension(R.styleable.PieView_separateDistance, 0f);
		this.innerShaderWidth = typedArray.getDimension(R.styleable.PieView_innerShaderWidth, 0f);
		this.innerColor = typedArray.getColor(R.styleable.PieView_innerColor, this.getResources().getColor(R.color.white));
		this.innerShaderColor = typedArray.getColor(R.styleable.PieView_innerShaderColor, this.getResources().getColor(R.color.black_transparent));
		typedArray.recycle();

	}

	public PieAdapter getAdapter() {
		return adapter;
	}

	/**
	 * Slice angles are not computed here; refreshAngles must be called once the adapter has its
	 * data.
	 */
	public void setAdapter(PieAdapter adapter) {
		this.adapter = adapter;
		if (adapter != null) {
			adapter.setPieView(this);

		}

	}

	// 刷新角度
	public void refreshAngles() {
		if (this.adapter != null) {
			this.sliceAngles = new float[this.adapter.getCount()];
			for (int i = 0; i < this.adapter.getCount(); i++) {
				sliceAngles[i] = this.adapter.getStartAngle(i);

			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (this.animating || this.adapter == null || this.adapter.getCount() <= 0) {
			return super.onTouchEvent(event);
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Check bounds and inner radius
			float touchX = event.getX();
			float touchY = event.getY();

			// Taps outside boundRadius, or inside the hole, are consumed without a selection. The
			// hole check also keeps a tap at the exact center out of angleBetween.
			if ((touchX - this.centerX) * (touchX - this.centerX) + (touchY - this.centerY) * (touchY - this.centerY) - this.boundRadius * this.boundRadius > 0) {
				return true;
			}

			// Check inner radius
			if ((this.centerX - touchX) * (this.centerX - touchX) + (this.centerY - touchY) * (this.centerY - touchY) - this.innerRadius * this.innerRadius <= 0) {
				return true;
			}

			float radians = this.angleBetween(this.centerX, this.centerY, touchX, touchY);
			int index = indexAt(radians);

			if (index < 0) {
				return true;
			}

			this.setShowItem(index, true, true);
			return true;

		}

		return true;

	}

	// 按照方形来处理
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		this.setMeasuredDimension((int) ((this.outerRadius + this.strokeWidth + this.separateDistance) * 2 + this.getPaddingLeft() + this.getPaddingRight()),
				(int) ((this.outerRadius + this.strokeWidth + this.separateDistance) * 2 + this.getPaddingTop() + this.getPaddingBottom()));

	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// boundRadius leaves out separateDistance, so taps in the slide-out margin are ignored.
		this.centerX = this.outerRadius + this.strokeWidth + this.separateDistance + this.getPaddingLeft();
		this.centerY = this.outerRadius + this.strokeWidth + this.separateDistance + this.getPaddingTop();
		this.boundRadius = this.outerRadius + this.strokeWidth;
	}

	// Set the current view to a given slice
	public void setShowItem(int index, boolean animate, boolean notifyListener) {
		if (this.adapter == null || adapter.getCount() <= 0 || index >= adapter.getCount()) {
			return;
		}

		this.previousIndex = this.selectedIndex;
		this.selectedIndex = index;

		if (listener != null) {
			listener.onItemSelected(this.adapter, index);
		}

		if (this.startDirection != NO_SELECTION) {

			// E.g. start 30, sweep 60, START_LEFT: 30 + 30 + 270 = 330, which is over 180, so the
			// spin is 360 - 330 = 30. A sum of 100 gives -100. The sign sets clockwise.
			this.targetAngle = spinAngleFor(index);

			if (animate) {
				// Either way animating stays true until the posted spinRunnable is done. Until
				// then touches go to super and no slice is pushed out.
				this.currentAngle = 0;

				if (this.targetAngle > 0) {
					this.clockwise = true;
				} else {
					this.clockwise = false;
				}

			} else {
				currentAngle = this.targetAngle;
			}

			this.animating = true;
			handler.postDelayed(spinRunnable, 1);

		}

	}

	// Returns the index of the slice at the given angle
	private int indexAt(float degrees) {
		if (this.adapter == null || this.adapter.getCount() < 0) {
			return NO_SELECTION;
		}

		int index = 0;

		// A slice matches when the angle is at or after its start and before the next slice's
		// start. The last slice takes what is left, or, if the starts wrap past 360 part-way
		// through, the index from findWrapIndex.
		for (int i = 0; i < this.adapter.getCount(); i++) {
			if (i != this.adapter.getCount() - 1) {
				if ((degrees >= this.sliceAngles[i] && degrees < this.sliceAngles[i + 1])) {
					return i;
				}

			} else {

				if (degrees > this.sliceAngles[this.sliceAngles.length - 1] && degrees < this.sliceAngles[0]) {
					index = this.adapter.getCount() - 1;
				} else {
					if (isAscending(this.sliceAngles) || isDescending(this.sliceAngles)) {
						index = this.adapter.getCount() - 1;

					} else {

						index = this.findWrapIndex(this.sliceAngles);

					}
				}
			}
		}

		return index;

	}

	// Called to rotate the slice start angle
	static void access$2600(PieView view, float newOffset) {
		view.rotateSlices(newOffset);
		return;
	}

	/**
	 * Wraps by at most one turn; e.g. 350 + 20 becomes 10 and 10 - 25 becomes 345. An offset must
	 * therefore stay within one turn.
	 */
	private void rotateSlices(float newOffset) {
		if (this.adapter == null || this.adapter.getCount() < 0) {
			return;
		}

		for (int i = 0; i < this.adapter.getCount(); i++) {
			float newAngle = this.sliceAngles[i] + newOffset;
			if (newAngle < 0) {
				this.sliceAngles[i] = newAngle + 360;
			} else if (newAngle > 360) {
				this.sliceAngles[i] = newAngle - 360;
			} else {
				this.sliceAngles[i] = newAngle;
			}
		}

	}

	// Calculates the angle to spin so that the given slice faces the start
	// direction
	private float spinAngleFor(int index) {
		if (this.adapter == null || this.adapter.getCount() < 0) {
			return 0;
		}
		float angle = sliceAngles[index] + (this.adapter.getSweepAngle(index) / 2) + getStartOffset();

		if (angle >= 360) {
			angle -= 360;
		}

		if (angle <= 180) {
			angle = -angle;
		} else {
			angle = 360 - angle;
		}

		return angle;
	}

	// Returns the start offset for a given start direction
	private float getStartOffset() {
		switch (this.startDirection) {
		case START_BOTTOM:
			return 180;
		case START_TOP:
			return 0;
		case START_LEFT:
			return 270;
		case START_RIGHT:
			return 90;
		}
		return 0;
	}

	// Returns the angle between two points; the starting point and the ending
	// point
	private float angleBetween(float centerX, float centerY, float targetX, float targetY) {
		// Returns degrees measured clockwise from 3 o'clock in (0, 360], the same convention as
		// drawArc. dy is negated because screen y grows downward. E.g. a point straight below the
		// center gives 3π/2, then 270, then 360 - 270 = 90.
		double angle = 0.0;

		// Calculate the angle between the two points
		float dx = targetX - centerX;
		float dy = -(targetY - centerY);

		double ratio = dy / Math.sqrt(dx * dx + dy * dy);

		if (dx > 0) { // 1、4象限
			angle = (dy > 0) ? Math.asin(ratio) : 2 * Math.PI + Math.asin(ratio);
		} else { // 2、3象限
			angle = (dy > 0) ? Math.PI - Math.asin(ratio) : Math.PI - Math.asin(ratio);
		}

		// Convert to degrees within one turn, then to counterclockwise
		return (float) (360 - angle * 180 / Math.PI % 360);
	}

	// Returns whether the Pie is of ascending order
	private boolean isAscending(float[] array) {
		// Strictly increasing; a single element counts as ascending.
		float previous = array[0];
		for (int i = 0; i < array.length - 1; i++) {
			if (array[i + 1] - previous > 0) {
				previous = array[i + 1];
				continue;
			} else {
				return false;
			}
		}

		return true;
	}

	// Returns whether the Pie is of desecending order
	private boolean isDescending(float[] array) {
		float previous = array[0];
		for (int i = 0; i < array.length - 1; i++) {
			if (array[i + 1] - previous < 0) {
				previous = array[i + 1];
				continue;
			} else {
				return false;
			}
		}

		return true;
	}

	// Find the index where the pie sorting "wrapped" around to be adjacent
	// again.
	private int findWrapIndex(float[] array) {
		float previous = array[0];
		for (int i = 0; i < array.length - 1; i++) {
			if (array[i + 1] - previous > 0) {
				previous = array[i];
				continue;
			} else {
				return i;
			}
		}

		return 0;
	}

	public float getSeparateDistance() {
		return separateDistance;
	}

	/**
	 * Size and center read separateDistance only during measure and size change, so a new value
	 * takes effect at the next layout pass.
	 */
	public void setSeparateDistance(float separateDistance) {
		this.separateDistance = separateDistance;

	}

	public float getTransOutValue() {
		return transOutValue;
	}

	/**
	 * postInvalidate redraws on every animator frame and also works off the UI thread.
	 */
	public void setTransOutValue(float transOutValue) {
		this.transOutValue = transOutValue;
		this.postInvalidate();
	}

	public PieItemListener getListener() {
		return listener;
	}

	public void setListener(PieItemListener listener) {
		this.listener = listener;
	}

}
