/*
 * Starts a drag on a long-pressed grid cell. The cell is drawn into a bitmap, and that image is
 * shown 1.2 times larger in a floating window centred on the grid's last touch-down point. Then
 * the grid is marked as dragging, the drag state listener is told, and the adapter gets the
 * selected position. The dragView tag records whether that window is attached (1) or not (0), so a
 * new long press replaces the old window instead of adding it twice.
 */
package com.zenmetec.app.ui.view;

import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.zenmetec.app.ui.utils.callback.ChooseSelfAdapter;

class DragGridLongClickListener implements AdapterView.OnItemLongClickListener {

	final DragGridView grid;
	
	DragGridLongClickListener(DragGridView grid) {
		this.grid = grid;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
		// A row that is not enabled returns false, so the long press is not consumed and no drag
		// starts.
		if (((ChooseSelfAdapter)grid.getAdapter()).rows.get(position).enabled == false) {
			return false;
		}
		grid.dragPosition = position;
		// Clearing the drawing cache first makes getDrawingCache draw the cell afresh, as it looks
		// now.
		v.destroyDrawingCache();
		v.setDrawingCacheEnabled(true);
		Bitmap bm = Bitmap.createBitmap(v.getDrawingCache());
		grid.dragLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
		// For example, a 100x80 cell gives a 120x96 window; with the touch-down at raw (500, 300),
		// the window's top-left corner is at (440, 252).
		grid.dragLayoutParams.width = (int) (1.2F * bm.getWidth());
		grid.dragLayoutParams.height = (int) (1.2F * bm.getHeight());
		grid.dragLayoutParams.x = grid.downRawX - grid.dragLayoutParams.width / 2;
		grid.dragLayoutParams.y = grid.downRawY - grid.dragLayoutParams.height / 2;
		// The window takes neither focus nor touches, so touch events pass to the window beneath
		// it.
		grid.dragLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
								  WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
								  WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
								  WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		grid.dragLayoutParams.format = PixelFormat.TRANSLUCENT;
		grid.dragLayoutParams.windowAnimations = 0;
		// A window still attached from an earlier drag is removed first, because adding a view
		// that is already attached fails.
		if ((Integer)grid.dragView.getTag() == 1) {
			grid.windowManager.removeView(grid.dragView);
			grid.dragView.setTag(0);
		}
		grid.dragView.setImageBitmap(bm);
		grid.windowManager.addView(grid.dragView, grid.dragLayoutParams);
		grid.dragView.setTag(1);
		grid.dragging = true;
		if (grid.dragStateListener != null) {
			grid.dragStateListener.onDragStateChanged(grid.dragging);
		}
		((ChooseSelfAdapter)grid.getAdapter()).setSelectedPosition(position);
		return true;
	}
}
