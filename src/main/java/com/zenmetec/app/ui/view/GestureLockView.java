/*
 * Draws a 3x3 grid of circles, lets the user trace a pattern across them, and compares the traced
 * order with a stored key string. Layout builds the nine CircleArea points once, from the view
 * width. Touch events mark points selected and append their indices to selectedIds, also picking
 * up a node crossed midway between two points. On finger up the indices are joined into a digit
 * string, matched against the key and reported to the listener. canContinue then freezes input and
 * a task is scheduled for one second later, while onDraw paints the path and circles from the same
 * shared selection state.
 */
package com.zenmetec.app.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zenmetec.app.ui.entity.CircleArea;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class GestureLockView extends View {

	private Paint normalPaint;
	private Paint selectedPaint;
	private Paint fillPaint;
	private Paint linePaint;
	private Paint strokePaint;
	private Paint innerPaint;
	private OnGestureFinishListener finishListener;
	/**
	 * A new Timer is created on every finger up, and this field holds only the latest one.
	 */
	private Timer resetTimer;
	/**
	 * Result of the last key comparison, used by onDraw only while canContinue is false to choose
	 * the error colouring.
	 */
	private boolean isCorrect;
	Path path = new Path();
	/**
	 * Last touch position in view pixels, truncated to int, and used as the end of the trailing
	 * line segment.
	 */
	int touchX;
	int touchY;
	List<Integer> selectedIds = new ArrayList<Integer>();// 被选择的点(位置ID)
	private String key;//手势密码底层值
	/**
	 * Null until the first layout with a positive width; index i*3+j is row i, column j.
	 */
	CircleArea[] points;
	boolean canContinue = true;//允许移动
	/**
	 * True while the finger is down so the path ends at the touch point; cleared on finger up.
	 */
	private boolean drawTail = true;

	private int normalColor = Color.rgb(255, 255, 255);//默认灰白带圈点颜色
	private int selectedColor = Color.rgb(0, 255, 255);//选中点颜色
	private int fillColor = Color.rgb(0, 255, 255);//点中点背景
	private int lineColor =  Color.argb(127, 2, 210, 255);//连线颜色
	private int currentLineColor = lineColor;
	private int innerColor = Color.rgb(19, 37, 58);//点内部颜色
	private int miniCount = 4;
	/**
	 * Reset to null on finger up so the next gesture is not linked to the previous one.
	 */
	private CircleArea lastPoint = null;//前一个点
	/**
	 * Constructors only create the paints; colours are assigned during onDraw.
	 */
	public GestureLockView(Context context) {
		super(context);
		initPaints();
	}

	public GestureLockView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	public GestureLockView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaints();
	}

	public void setOnGestureFinishListener(
			OnGestureFinishListener finishListener) {
		this.finishListener = finishListener;
	}
	/**
	 * The expected value is the selected indices concatenated in order, e.g. top row left to right
	 * then centre gives "0124"; when null, a fixed fallback string is compared instead.
	 */
	public void setKey(String key){
		this.key = key;
	}
	/**
	 * 方法描述：重写测量
	 * @see android.view.View#onMeasure(int, int)
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		//宽度和高度保持一样
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}

	/**
	 * 方法描述： 初始化点位置、坐标
	 * @see android.view.View#onLayout(boolean, int, int, int, int)
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Points are built only once, so a later layout at a different width keeps the old
		// coordinates.
		if(points == null){
			// Each column is 2w wide, so centres fall at w, 3w and 5w; e.g. width 600 gives w=100,
			// centres 100, 300, 500 and radius 50.
			int w = getWidth()/6;
			// Leaves points null before the view has a size, so a later layout builds them.
			if(w<=0) return;
			points = new CircleArea[9];
			for(int i=0;i<3;i++){
				for(int j=0;j<3;j++){
					CircleArea a = new CircleArea();
					a.setIndex(i*3 + j);
					a.setCenterX((2*j + 1)*w);
					a.setCenterY((2*i + 1)*w);
					a.setRadius(0.5f*w);
					points[i*3 + j] = a;
				}
			}
		}
	}

	/**
	 * 方法描述：初始化画笔 
	 * 
	 */
	private void initPaints() {
		normalPaint = new Paint();
		normalPaint.setAntiAlias(true);
		normalPaint.setStrokeWidth(6);
		normalPaint.setStyle(Style.STROKE);
		selectedPaint = new Paint();
		selectedPaint.setAntiAlias(true);
		selectedPaint.setStrokeWidth(6);
		selectedPaint.setStyle(Style.STROKE);
		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setStyle(Style.FILL);
		linePaint = new Paint();
		linePaint.setAntiAlias(true);
		linePaint.setStyle(Style.STROKE);
		linePaint.setStrokeWidth(30);
		strokePaint = new Paint();
		strokePaint.setAntiAlias(true);
		strokePaint.setStyle(Style.STROKE);
		strokePaint.setStrokeWidth(3);
		innerPaint = new Paint();
		innerPaint.setAntiAlias(true);
		innerPaint.setStyle(Style.FILL);
	}
	/**
	 * 方法描述：重写画布，画点+连线
	 * @see android.view.View#onDraw(android.graphics.Canvas)
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		//绘制连接线
		drawPath(canvas);
		//绘制点
		for(int i=0; i < points.length; i++){
			// After a non-matching gesture, every paint takes currentLineColor; the path was
			// already drawn above, so drawPath picks up linePaint's new colour on the next frame.
			if (!canContinue && !isCorrect) {
				selectedPaint.setColor(currentLineColor);
				fillPaint.setColor(currentLineColor);
				linePaint.setColor(currentLineColor);
			} else {
				if(points[i].isSelected()){
					selectedPaint.setColor(selectedColor);
					fillPaint.setColor(fillColor);
					linePaint.setColor(lineColor);
					innerPaint.setColor(innerColor);
				}else{
					normalPaint.setColor(normalColor);
					fillPaint.setColor(fillColor);
					linePaint.setColor(lineColor);
				}
			}
			if(points[i].isSelected()){
				canvas.drawCircle(points[i].getCenterX(), 
						points[i].getCenterY(), 
						points[i].getRadius(), 
						selectedPaint);
				// Runs for each selected point on every redraw, so the listener can receive the
				// same index many times per gesture.
				if(finishListener!=null ) finishListener.onNodeSelected(points[i].getIndex());
				// The inner disc is drawn before the centre dot so the dot stays on top.
				drawInner(points[i],canvas);
				drawFill(points[i],canvas);
			}else{
				canvas.drawCircle(points[i].getCenterX(), 
						points[i].getCenterY(), 
						points[i].getRadius(), 
						normalPaint);
			}
		}
	}

	private void drawPath(Canvas canvas) {
		// Rebuilt each frame from selectedIds in selection order: moveTo for the first index, then
		// lineTo for each later one.
		path.reset();
		if(selectedIds.size()>0){
			for(int i=0; i<selectedIds.size(); i++){
				int index = selectedIds.get(i);
				if(i==0){
					path.moveTo(points[index].getCenterX(),
							points[index].getCenterY());
				}else{
					path.lineTo(points[index].getCenterX(), 
							points[index].getCenterY());
				}
			}
			if(drawTail) path.lineTo(touchX, touchY);
			canvas.drawPath(path, linePaint);
		}
	}

	private void drawFill(CircleArea point, Canvas canvas) {
		canvas.drawCircle(point.getCenterX(),
				point.getCenterY(), 
				point.getRadius()/3, 
				fillPaint);
	}

	/**
	 * Disc 6 px smaller than the outline radius, leaving a band between ring and fill.
	 */
	private void drawInner(CircleArea point, Canvas canvas) {
		canvas.drawCircle(point.getCenterX(),
				point.getCenterY(), 
				point.getRadius()-6, 
				innerPaint);		
	}

	/**
	 * 方法描述：触摸事件分发
	 * @see android.view.View#onTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Once a gesture ends, all touches are ignored, though still consumed, until
		// setCanContinue(true) is called.
		if(canContinue){//允许继续移动连线
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				drawTail = true;
				touchX = (int) event.getX();
				touchY = (int) event.getY();
				for(int i=0; i< points.length; i++){
					if(points[i].containsPoint(touchX, touchY)){
						points[i].setSelected(true);
						// Records a skipped middle point before the new one, e.g. dragging from 0
						// to 2 stores 0, 1, 2.
						if(lastPoint !=null) connectNodes(lastPoint, points[i]);
						lastPoint =points[i];
						if(!selectedIds.contains(points[i].getIndex())) {//记录被选择的点
							selectedIds.add(points[i].getIndex());
						}
					}
				}
				break;
			case MotionEvent.ACTION_UP://手指抬起事件
				drawTail = false;
				lastPoint = null;
				canContinue = false;
				StringBuffer sb = new StringBuffer();//将连线上的点数字连接
				// Indices are joined with no separator, e.g. selection 0, 4, 8 gives "048".
				for(int i = 0; i<selectedIds.size(); i++){
					sb.append(selectedIds.get(i));
				}
				String k = key==null?"11":key;//密钥
				String value = sb==null?"00":sb.toString();
				isCorrect = k.equals(value);//匹配是否正确
				// An empty gesture is not reported, but it still locks input and schedules the
				// task.
				if (finishListener != null && selectedIds.size() != 0) {
					finishListener.onFinished(isCorrect, selectedIds);
				}
				resetTimer = new Timer();
				// Timer runs the task on its own background thread after 1000 ms.
				resetTimer.schedule(new GestureResetTask(this), 1000);
				break;
			}
			invalidate();//刷新界面
		}
		return true;
	}

	
	/**
	 * 方法描述：计算连接线中的node,默认为每2个点之间有一个点
	 */
	private void connectNodes(CircleArea p1, CircleArea p2) {
		// The truncated midpoint equals a grid centre only when the two points are two steps apart
		// in a row, column or diagonal, e.g. (100,100) and (500,500) give (300,300), point 4.
		int x = (int)((p1.getCenterX() + p2.getCenterX())*0.5);
		int y = (int)((p1.getCenterY() + p2.getCenterY())*0.5);
		if (points!= null){
			int length = points.length;
			for(CircleArea a : points){
				if( a.getCenterX() == x && a.getCenterY() ==y){
					a.setSelected(true);
					if(a==null) continue;
					if(!selectedIds.contains(a.getIndex())){
						selectedIds.add(a.getIndex());
					}
				}
			}
		}
	}

	public boolean isCanContinue() {
		return canContinue;
	}

	public void setCanContinue(boolean canContinue) {
		this.canContinue = canContinue;
	}

	public int getMiniCount() {
		return miniCount;
	}

	public void setMiniCount(int miniCount) {
		this.miniCount = miniCount;
	}

	/**
	 * onFinished gets the live selectedIds list and the match result as its boolean;
	 * onNodeSelected is called from onDraw.
	 */
	public interface OnGestureFinishListener {
		void onFinished(boolean isStart, List<Integer> selectedIds);
		void onNodeSelected(Integer nodeIndex);
	}
}
