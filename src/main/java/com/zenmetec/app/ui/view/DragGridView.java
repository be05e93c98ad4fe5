/*
 * Grid that drags a long-pressed item around under a floating ImageView while the row order is
 * rearranged live. The drag state (dragging, dragPosition, and dragView with its tag) is
 * package-visible to the long-click listener built with this view. On each move during a drag, the
 * floating view follows the finger, and entering another cell asks the ChooseSelfAdapter to move
 * the row there. On release or cancel, the adapter renumbers rows, the floating view is removed
 * and the drag listener is told.
 */
package com.zenmetec.app.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;

import com.zenmetec.app.ui.utils.callback.ChooseSelfAdapter;

public class DragGridView extends GridView {

    private static final float SCALE = 1.2f;
    /**
     * Tag values on dragView record whether it is currently added to the window, so it is removed
     * only once.
     */
    private static final int DRAG_ON = 1;
    private static final int DRAG_OFF = 0;

    int downRawX, downRawY;
    WindowManager windowManager;
    WindowManager.LayoutParams dragLayoutParams;

    ImageView dragView;

    boolean dragging = false;
    /**
     * Starts at -1, the same value pointToPosition returns when no cell is hit.
     */
    int dragPosition = -1;

    OnDragStateListener dragStateListener;
    
    /**
     * Created during field initialisation, before initDrag registers it from each constructor.
     */
    private OnItemLongClickListener itemLongClickListener = new DragGridLongClickListener(this);
    
    public DragGridView(Context context) {
        super(context);

        initDrag();
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initDrag();
    }

    @SuppressLint("NewApi")
    public DragGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initDrag();
    }

    /**
     * Called from every constructor. dragView starts tagged DRAG_OFF, meaning it has not been
     * added to the window.
     */
    public void initDrag() {
        setOnItemLongClickListener(itemLongClickListener);
        dragView = new ImageView(getContext());
        dragView.setTag(DRAG_OFF);
        dragLayoutParams = new WindowManager.LayoutParams();
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with a very large height so that all rows are laid out
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downRawX = (int) ev.getRawX();
            downRawY = (int) ev.getRawY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && dragging) {
            // Centres the floating view on the finger. For example, raw (300, 500) with a 100 by
            // 80 view puts its corner at (250, 460).
            dragLayoutParams.x = (int) (ev.getRawX() - dragView.getWidth() / 2);
            dragLayoutParams.y = (int) (ev.getRawY() - dragView.getHeight() / 2 );
            windowManager.updateViewLayout(dragView, dragLayoutParams);
            // pointToPosition takes view-local coordinates, unlike the raw screen ones used for
            // the window position.
            int position = pointToPosition((int) ev.getX(), (int) ev.getY());
            if(position!=-1 && position!=dragPosition){
                // dragPosition advances only when the adapter accepts the move, so a refused move
                // leaves the drag tied to its previous row.
                if(((ChooseSelfAdapter)getAdapter()).moveRow(dragPosition, position)) {
                	dragPosition = position;
                }
            }
        } else if ((ev.getAction() == MotionEvent.ACTION_UP
                || ev.getAction() == MotionEvent.ACTION_CANCEL) && dragging) {
            ((ChooseSelfAdapter) getAdapter()).renumberRows();
            // Removes the view only while it is tagged DRAG_ON, because WindowManager.removeView
            // throws for a view that is not attached.
            if ((Integer) dragView.getTag() == DRAG_ON) {
                windowManager.removeView(dragView);
                dragView.setTag(DRAG_OFF);
            }
            dragging = false;
            if (dragStateListener != null) {
                dragStateListener.onDragStateChanged(dragging);
            }
        }

        // The event still reaches GridView, so its own touch handling runs during a drag.
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    public void setViewOnDragListener(OnDragStateListener l) {
        dragStateListener = l;
    }

    public interface OnDragStateListener {

        /**
         * Called here with false when a drag ends.
         */
        void onDragStateChanged(boolean drag);
    }

}
