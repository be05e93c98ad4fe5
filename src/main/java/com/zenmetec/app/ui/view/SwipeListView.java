/*
 * ListView in which each row can slide left to reveal a right-hand menu rightViewWidth pixels
 * wide. When the is_need_refresh attribute is set, it also adds a pull-down HeaderView that starts
 * a refresh through RefreshListener. onInterceptTouchEvent records the touched row on ACTION_DOWN
 * and takes over the gesture once the finger moves on both axes. onTouchEvent then fixes a
 * direction with determineDirection and either scrolls the row or passes the move to
 * updatePullRefresh. A ScrollHandler animates each row open or closed by calling scrollTo on a
 * short timer, and the fields touchedView, previousView, rightViewOpen, scrollDirection and
 * headerState carry state across the events of a gesture.
 */
package com.zenmetec.app.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.zenmetec.app.ui.R;

import java.util.Date;

public class SwipeListView extends ListView implements AbsListView.OnScrollListener{
	/**
	 * Position of the last ACTION_DOWN; both touch handlers measure deltas from here, and
	 * updatePullRefresh moves downY to the point where a pull begins.
	 */
	private float downX,downY;
	private View touchedView,previousView;//点击到的view、上一次点击的view
	private int rightViewWidth;//右侧菜单宽度
	private final int animationSpeedBase = 100;//动画速率基数
	private final int animationDelay = 10;//动画画面刷新
	private boolean rightViewOpen;
	private boolean refreshEnabled;
	/**
	 * Null means the direction is still undecided; ACTION_DOWN in onInterceptTouchEvent clears it
	 * for each new gesture.
	 */
	private Boolean scrollDirection;//横向为true，纵向false
	private HeaderView headerView;//刷新控件
	private HeaderView.StateEnum headerState;//刷新控件状态
	private boolean canPullRefresh;//列表是否位于顶部，可下拉刷新
    private boolean releaseTriggered;//是否触发了下拉刷新动作
    private boolean pullStarted;//拉动开始
    /**
     * Finger travel is divided by this before it is compared with the header height. With a 60 px
     * header, the finger must move 180 px to reach RELEASE_To_REFRESH.
     */
    private static final int PULL_RESISTANCE = 3;// 下拉摩擦因子
    private RefreshListener refreshListener;//刷新监听
    
	public SwipeListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.swipelistviewstyle);
		// getDimension returns pixels; without the attribute, the menu width defaults to 200 px.
		rightViewWidth = (int) a.getDimension(R.styleable.swipelistviewstyle_right_width, 200);
		refreshEnabled = a.getBoolean(R.styleable.swipelistviewstyle_is_need_refresh, false);
		a.recycle();
		// The header is created here only when the attribute asks for refresh, and initView adds
		// it to the list only under the same flag.
		if(refreshEnabled)
			headerView = new HeaderView(context);
		initView();
	}
	public SwipeListView(Context context) {
		this(context,null);
		headerView = new HeaderView(context);
		initView();
	}
	public SwipeListView(Context context, AttributeSet attrs) {
		this(context, attrs,0);
		if(headerView == null){
			headerView = new HeaderView(context);
			initView();
		}
	}
	private void initView(){
		// The list is its own scroll listener, so onScroll can keep canPullRefresh current; the
		// header starts in DONE and is added as a non-selectable header view.
		setOnScrollListener(this);
		headerState = HeaderView.StateEnum.DONE;
		canPullRefresh = false;
		if(refreshEnabled){
			headerView.invalidate();
			addHeaderView(headerView, null, false);
		}
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		float currentX = ev.getX();
        float currentY = ev.getY();
		switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
        	// A new gesture clears the direction and records the row under the finger. The
        	// previous row is kept in previousView so ACTION_UP can tell whether a different row
        	// was touched.
        	scrollDirection = null;
        	downX = currentX;
        	downY = currentY;
        	// pointToPosition gives an adapter position, so subtracting getFirstVisiblePosition
        	// turns it into a child index; a negative result means no row was hit, and touchedView
        	// becomes null.
        	int firstVisiblePosition = this.pointToPosition((int)downX, (int)downY);
        	if(firstVisiblePosition>=0){
	        	View view = this.getChildAt(firstVisiblePosition-this.getFirstVisiblePosition());
	        	previousView = touchedView;
	        	touchedView = view;			
        	}else {
        		previousView = touchedView;
        		touchedView = null;
			}
            break;
        case MotionEvent.ACTION_MOVE:
        	float deltaX = currentX - downX;
        	float deltaY = currentY - downY;
        	// The list intercepts only once the finger has moved at least 5 px on both axes; from
        	// then on onTouchEvent receives the rest of the gesture.
        	if(Math.abs(deltaX) >= 5 && Math.abs(deltaY) >= 5)
        		return true;
            break;
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
        	// With a menu open, a release on another row, or to the left of the menu strip, closes
        	// the previously opened row.
        	if(rightViewOpen ){
        		if((previousView != touchedView || isTouchOutsideRightView(currentX))){
        			if(previousView!=null)
        				closeRightView(previousView);
        		}
        	}
        }
		return super.onInterceptTouchEvent(ev);
	}
	private boolean isTouchOutsideRightView(float currentX){
		// True when x lies left of the menu strip. For example, in a 1080 px wide list with a 200
		// px menu, any x below 880 is outside.
		return currentX < (this.getWidth() - rightViewWidth);
	}
	private boolean determineDirection(float deltaX,float deltaY){
		// A direction wins only when it exceeds 30 px and is more than twice the other axis. dx 40
		// with dy 15 gives horizontal, while dx 40 with dy 25 leaves the direction undecided and
		// returns false.
		if(Math.abs(deltaX) >30 && Math.abs(deltaX) > Math.abs(deltaY)*2){
			this.scrollDirection = true;
		}else if(Math.abs(deltaY) > 30 && Math.abs(deltaY) > Math.abs(deltaX)*2){
			this.scrollDirection = false;
		}else{
			this.scrollDirection = null;
		}
		return this.scrollDirection != null;
	}
	@Override
    public boolean onTouchEvent(MotionEvent ev) {
		float currentX = ev.getX();
        float currentY = ev.getY();
		 switch (ev.getAction()) {
         case MotionEvent.ACTION_DOWN:
        	 this.pullStarted = false;
             break;
         case MotionEvent.ACTION_CANCEL:
         case MotionEvent.ACTION_UP: 
                 resetPressState();
                 // Any open menu closes on release unless this was a horizontal gesture on the
                 // same row that owns it; the open-or-close decision below handles that case.
                 if(rightViewOpen && !(this.scrollDirection != null && this.scrollDirection && previousView == touchedView)){
                	closeRightView(previousView);
                }
                     
                if (this.scrollDirection != null && this.scrollDirection  ) {//横向
                	float deltaX = downX - currentX ;
                    	// The release sets the final state: with a 200 px menu, a left swipe of
                    	// more than 100 px opens it fully, and a shorter one springs it closed.
                    	// Returning true skips super.onTouchEvent for this release.
                    	if (deltaX> rightViewWidth/2 ) {//左滑超过右侧控件的一半宽度，全部打开，否则关闭
                    		if(touchedView!=null)
                    			openRightView(touchedView);
                    	}else {
                    		if(touchedView!=null)
            					closeRightView(touchedView);
                    	}
                     return true;
                }else if(this.scrollDirection != null && ! this.scrollDirection  && this.refreshEnabled )//纵向
                {
                    // A release while REFRESHING or LOADING changes nothing. Otherwise, a short
                    // pull (PULL_To_REFRESH) collapses to DONE, and a pull past the threshold
                    // (RELEASE_To_REFRESH) switches to REFRESHING and calls the listener.
                    if (this.headerState != HeaderView.StateEnum.REFRESHING && this.headerState != HeaderView.StateEnum.LOADING) {
                    	if (this.headerState == HeaderView.StateEnum.PULL_To_REFRESH) {
                            this.headerState = HeaderView.StateEnum.DONE;
                            this.headerView.setState(this.headerState);
                        }
                    	if (this.headerState == HeaderView.StateEnum.RELEASE_To_REFRESH) {
                            this.headerState = HeaderView.StateEnum.REFRESHING;
                            this.headerView.setState(this.headerState);
                            triggerRefresh();
                        }
                    }
                    this.pullStarted = false;
                    this.releaseTriggered = false;
                    return super.onTouchEvent(ev);
                }
                break;
         case MotionEvent.ACTION_MOVE:
        	 float deltaX = currentX - downX;
        	 float deltaY = currentY - downY;
        	 // Until a direction is decided, moves fall through to normal ListView handling.
        	 if(this.scrollDirection ==null && !determineDirection(deltaX, deltaY)){//方向不明确
         		break;
         	}
        	 if(this.scrollDirection){//横向
    			 if(rightViewOpen && previousView != touchedView){
   					closeRightView(previousView);
    			 }
    			 // When the touched row's menu is already open, the row starts at offset
    			 // rightViewWidth; shifting deltaX by that width makes the row follow the finger
    			 // from its open position.
    			 if(rightViewOpen && previousView == touchedView)
    				 deltaX -= rightViewWidth;
    			 // The row follows the finger only within the menu range. With a 200 px menu, a
    			 // left move of 80 px scrolls the row to x 80, while a rightward move, or one of
    			 // 200 px or more, leaves it where it was.
    			 if(deltaX < 0 && deltaX>-rightViewWidth && touchedView!=null)
    				 touchedView.scrollTo((int) -deltaX,0);
    			 return true;
        	 }else {//纵向
        		// A vertical drag closes any open menu. When the list is at the top and refresh is
        		// enabled, the drag also drives the header.
        		if(rightViewOpen)
        			closeRightView(previousView);
        		 if(this.refreshEnabled && this.canPullRefresh){
                    updatePullRefresh(currentY);
        		 }
      		 }
             break;
       }
		return super.onTouchEvent(ev);
	}
	
	/** 取消按下状态并刷新绘制状态 */
    private void resetPressState(){
    	if(touchedView!=null)
    		touchedView.setPressed(false);
    	setPressed(false);
        refreshDrawableState();
    }
    /**
     * Animates the row from its current scrollX to rightViewWidth and marks the menu open at once,
     * before the animation finishes.
     */
    private void openRightView(View view){
    	ScrollHandler scrollAnimation = new ScrollHandler();
    	Message message = scrollAnimation.obtainMessage();
    	message.obj = view;//滚动到最大
    	message.arg1 = view.getScrollX();
    	message.arg2 = rightViewWidth;
    	message.sendToTarget();
    	rightViewOpen =true;
    }
    
    public void closeOpenedViews(){
    	closeRightView(touchedView);
    	closeRightView(touchedView);
    }
    
    /**
     * Animates the row back to scrollX 0; a null view is ignored and leaves rightViewOpen
     * unchanged.
     */
    private void closeRightView(View view){
    	if(view!=null){
    		ScrollHandler scrollAnimation = new ScrollHandler();//滚动回最小
            Message message = scrollAnimation.obtainMessage();
            message.obj = view;
            message.arg1 = view.getScrollX();
            message.arg2 = 0;
            message.sendToTarget();
            rightViewOpen = false;
    	}
    }
    
    /** 更新刷新 */
    private void updatePullRefresh(float currentY) {
        // The first vertical move of a pull resets downY to the current y, so pull distance is
        // measured from where pulling started rather than from ACTION_DOWN.
        if (!this.pullStarted) {//未开始拉动
            this.pullStarted = true;
            downY = currentY;
        }
        if (this.headerState != HeaderView.StateEnum.REFRESHING && this.pullStarted && this.headerState != HeaderView.StateEnum.LOADING) {
        	// In RELEASE_To_REFRESH, pulling back below the header height drops to
        	// PULL_To_REFRESH, and moving above the starting point drops to DONE.
        	if (this.headerState == HeaderView.StateEnum.RELEASE_To_REFRESH) {//当前为释放刷新状态
                this.setSelection(0);//显示刷新横幅
                float deltaY = (currentY - downY) / PULL_RESISTANCE;//拉升距离
                if(deltaY < this.headerView.getHeaderHeight() && deltaY > 0){
                	this.headerState = HeaderView.StateEnum.PULL_To_REFRESH;
                    this.headerView.setState(this.headerState);
            	}
                else if(deltaY<=0){
                	this.headerState=HeaderView.StateEnum.DONE;
                    this.headerView.setState(this.headerState);
            	} 
            }
        	if (this.headerState == HeaderView.StateEnum.PULL_To_REFRESH) {
                this.setSelection(0);
                float deltaY = (currentY - downY) / PULL_RESISTANCE;//拉升距离
                //滑动超过header高度的时候设置为释放刷新状态，如果没超过但是下滑了，则设置为完成状态
                if(deltaY >= this.headerView.getHeaderHeight()){
                	this.headerState = HeaderView.StateEnum.RELEASE_To_REFRESH;
                	this.releaseTriggered = true;
                	this.headerView.setState(this.headerState);
                }
                else if(deltaY<=0){
                	this.headerState=HeaderView.StateEnum.DONE;
                    this.headerView.setState(this.headerState);
                }
            }        	 
        	// From DONE, any downward movement starts a new pull.
        	if (this.headerState == HeaderView.StateEnum.DONE) {
                if ((currentY - downY) > 0){
                	this.headerState = HeaderView.StateEnum.PULL_To_REFRESH;
                	this.headerView.setState(this.headerState);
                }                       	
            }        	
        	// Top padding equals the damped pull distance minus the header height: with a 60 px
        	// header, a 90 px finger move gives 30 - 60 = -30, so half the header shows.
        	if (this.headerState == HeaderView.StateEnum.PULL_To_REFRESH) {
            	//根据下拉程度刷新padding，headerHeight是空间本身实际高度，-1*headerHeight代表空间内不可见部分的高度
            	this.headerView.setPadding(0,(int)(-1*this.headerView.getHeaderHeight()+(currentY-downY)/PULL_RESISTANCE),0,0);
            }
        	if (this.headerState == HeaderView.StateEnum.RELEASE_To_REFRESH) {
            	// Past the threshold the padding becomes positive, so the header moves down with
            	// the finger; a 240 px move with a 60 px header gives 80 - 60 = 20.
            	this.headerView.setPadding(0,(int)((currentY - downY)/PULL_RESISTANCE - this.headerView.getHeaderHeight()),0,0);
            }
         
        }
    }
	public int getRightViewWidth() {
		return rightViewWidth;
	}
	public void setRightViewWidth(int rightViewWidth) {
		this.rightViewWidth = rightViewWidth;
	}
	public void closeRightViewSafe(View rightView) { // 安全收回右滑菜单
		if (rightView != null)
			closeRightView(rightView);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Pull refresh is allowed only while position 0, which is the header when refresh is
		// enabled, is the first visible item.
		if (firstVisibleItem == 0) {//位于顶部时才允许下拉刷新
			canPullRefresh = true;
		} else {
			canPullRefresh = false;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	public void setonRefreshListener(RefreshListener refreshListener) {
		this.refreshListener = refreshListener;
		// Also enables pulling at once, before any onScroll call has set canPullRefresh.
		canPullRefresh = true;
	}

	/** 刷新完成，恢复刷新控件状态并更新时间 */
	public void onRefreshComplete() {
		// Returns the header to DONE and stamps the last-update text with the current time.
		// Nothing else in this class leaves REFRESHING, so callers must call this after onRefresh.
		headerState = HeaderView.StateEnum.DONE;
		headerView.lastUpdatedText.setText("最近更新:" + new Date().toLocaleString());
		headerView.setState(headerState);
	}

	private void triggerRefresh() {
		// Without a listener, the header stays in REFRESHING until onRefreshComplete is called.
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	public void setAdapter(BaseAdapter adapter) {
		// Stamps the last-update text when an adapter is attached.
		headerView.lastUpdatedText.setText("最近更新:" + new Date().toLocaleString());
		super.setAdapter(adapter);
	}

	class DefaultHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int what = msg.what;
		}
	}

	@SuppressLint("HandlerLeak")
	class ScrollHandler extends Handler{
		
		/**
		 * Animation state for one row. The first message carries the view, the start and the
		 * target in obj, arg1 and arg2, and later delayed empty messages continue from these
		 * fields.
		 */
		int currentX;
		int targetX;// 要滚到目标位置
		int step =0  ;//步长
		View targetView;
	    private boolean running = false;
		private void reset(){
			running = false;
			step = 0;
		}
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// step == 0 marks an idle handler, so only that message is read as the start of a new
			// animation; running blocks a second start.
			if (step == 0) {//初始化
				if (running){
					return;
				}
				running = true;
				targetView = (View) msg.obj;
				currentX = msg.arg1;
				targetX = msg.arg2 ;
				// Each tick moves a tenth of the distance, truncated to an int: opening from 0 to
				// 200 gives step 20.
				step = (int) (animationDelay * (targetX-currentX)*1.0 /animationSpeedBase );
				if (step < 0 && step > -1)// 步长最短为1
					step = -1;
				else if (step > 0 && step < 1)
					step = 1;
				// Distances under 10 px would give a step of 0, so the row snaps straight to the
				// target instead.
				if (Math.abs(targetX-currentX) < 10) {// 小于10像素直接设置位置
					 targetView.scrollTo(targetX, 0);
					 reset();	       
					 return;
				}
			}

			boolean end = false;
			currentX += step;//当前坐标,每次增加几个像素达到更流畅的效果
			// Overshooting ends the run. With step 20 toward 200, the tick that reaches 200
			// schedules one more; that tick computes 220, clamps to 200 and resets.
			if ((step > 0 && currentX > targetX)
					|| (step < 0 && currentX < targetX))
				end = true;
			if (end) currentX = targetX;//到达目标位置就不动了		
			targetView.scrollTo(currentX, 0);
			SwipeListView.this.invalidate();
			if (!end)
				sendEmptyMessageDelayed(0, animationDelay);
			else reset();
		}
	}

	/** 刷新监听 */
	public interface RefreshListener {
		void onRefresh();
	}
}
