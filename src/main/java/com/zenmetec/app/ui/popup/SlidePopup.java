/*
 * Shows a right-aligned panel inside a PopupWindow over a translucent backdrop, and stacks views
 * in it like pages. viewStack holds the base view at index 0 with each pushed view after it.
 * pageHolder stacks two layers: currentPage shows the view below the top, and nextPage slides the
 * top view in or out. pushView, popView and reset start an animation and set pendingPush or
 * pendingPop, and AnimationEndListener clears the leftover layer when the animation ends.
 * Dismissing the window starts the slide-out on pageHolder through DismissListener, whether
 * dismiss is called directly or popView runs with only the base view left.
 */
package com.zenmetec.app.ui.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zenmetec.app.ui.R;

import java.util.ArrayList;
import java.util.List;

public class SlidePopup {
	private PopupWindow popupWindow;
	private int panelWidth = 0;
	private int panelHeight = 0;
	private int screenHeight;
	private Context context;
	private int bottomOffset;
	private List<View> viewStack = new ArrayList<View>();
	private Animation slideInAnim;
	Animation slideOutAnim;
	FrameLayout pageHolder;
	LinearLayout container;
	LinearLayout currentPage;
	LinearLayout nextPage;
	/**
	 * Package-private so AnimationEndListener can read and reset them; each is true only between
	 * starting an animation and its end.
	 */
	boolean pendingPush = false;
	boolean pendingPop = false;
	
	/**
	 * Both listeners are built during field setup and only keep this reference, so nothing in them
	 * runs before the constructor ends.
	 */
	private PopupWindow.OnDismissListener dismissListener = new DismissListener(this);
	private Animation.AnimationListener animationListener = new AnimationEndListener(this);
	
	public SlidePopup(Context context, View baseView, int panelWidth,
			int screenHeight, int bottomOffset) {
		if (baseView == null) {
			throw new RuntimeException("baseView is NULL");
		}
		this.viewStack.clear();
		this.context = context;
		this.panelWidth = panelWidth;
		// The panel loses bottomOffset at both top and bottom, while the window loses it once.
		// With a height of 1920 and an offset of 100, the panel is 1720 and the window is 1820.
		this.panelHeight =screenHeight - bottomOffset*2;
		this.screenHeight = screenHeight;
		this.bottomOffset = bottomOffset;
		// The order matters: buildLayout starts slideInAnim, so the animations must be loaded
		// first, and setupPopup wraps container, which buildLayout creates.
		this.loadAnimations();
		this.buildLayout(baseView);
		this.setupPopup();
	}
	
	private void buildLayout(View baseView) {
		this.viewStack.add(baseView);
		
		container = new LinearLayout(context);
		container.removeAllViews();
		// A semi-transparent dark backdrop fills the window, and right gravity pins the panel to
		// its right edge.
		container.setBackgroundColor(Color.parseColor("#88000000"));
		container.setGravity(Gravity.RIGHT);
		container.setOrientation(LinearLayout.VERTICAL);
		
		pageHolder = new FrameLayout(context);
		pageHolder.startAnimation(this.slideInAnim);
		container.addView(pageHolder, this.panelWidth, this.panelHeight);
		pageHolder.setBackgroundColor(Color.parseColor("#f3f3f3"));
		
		currentPage = new LinearLayout(context);
		currentPage.setBackgroundColor(Color.parseColor("#f3f3f3"));
		currentPage.addView(baseView);
		pageHolder.addView(currentPage);
		
		nextPage = new LinearLayout(context);
		nextPage.setBackgroundColor(Color.parseColor("#f3f3f3"));
		nextPage.setVisibility(View.GONE);
		// nextPage is added after currentPage, so the FrameLayout draws it on top when it slides
		// in.
		pageHolder.addView(nextPage);
	}
	
	private void setupPopup() {
		// Full width, and the screen height minus one bottomOffset tall.
		this.popupWindow = new PopupWindow(this.container, LayoutParams.FILL_PARENT, this.screenHeight - this.bottomOffset);
		this.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		this.popupWindow.setOnDismissListener(this.dismissListener);
	}
	
	private void loadAnimations() {
		this.slideInAnim = AnimationUtils.loadAnimation(context, R.anim.slide_right_in);
		this.slideInAnim.setAnimationListener(this.animationListener);
		
		this.slideOutAnim = AnimationUtils.loadAnimation(context, R.anim.slide_right_out);
		this.slideOutAnim.setAnimationListener(this.animationListener);
	}
	
	/**
	 * For VISIBLE, the view animates in and is shown at once. For GONE, only the slide-out starts,
	 * and the hiding happens in AnimationEndListener when pendingPop is set. Any other value does
	 * nothing.
	 */
	private void animatePanel(View view, int visibility) {
		if (visibility == View.VISIBLE) {
			view.startAnimation(this.slideInAnim);
			view.setVisibility(visibility);
		} else if (visibility == View.GONE) {
			view.startAnimation(this.slideOutAnim);
		}
	}
	
	public void pushView(View viewToAdd) {
		if (viewToAdd == null) {
			return;
		}
		this.viewStack.add(viewToAdd);
		// Emptying nextPage first detaches the previous top view, so it has no parent and can be
		// added to currentPage below.
		this.nextPage.removeAllViews();
		// currentPage is empty after an earlier push's animation ended; the view just under the
		// new top, at size-2, is put there so it shows behind the sliding page.
		if (this.currentPage.getChildCount() == 0) {
			if (this.viewStack.size() > 2) {
				View lastview = this.viewStack.get(this.viewStack.size() - 2);
				this.currentPage.addView(lastview, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			}
		}
		
		this.nextPage.addView(viewToAdd, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

		this.animatePanel(this.nextPage, View.VISIBLE);
		
		// When the slide-in ends, AnimationEndListener empties currentPage, leaving the new top
		// view in nextPage.
		this.pendingPush = true;
	}
	
	public void popView() {
		// With only the base view left, popping dismisses the whole window instead.
		if (this.viewStack.size() <= 1) {
			this.popupWindow.dismiss();
			return;
		}
		
		// The view under the top goes into currentPage to be revealed. For example, with stack
		// A,B,C, currentPage gets B, nextPage holds C, the stack becomes A,B, and C slides out.
		this.currentPage.removeAllViews();
		View lastView = this.viewStack.get(this.viewStack.size() - 2);
		this.currentPage.addView(lastView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		
		this.pendingPop = true;
		// If nextPage was already cleared, the top view is put back into it so that the slide-out
		// still has something to animate.
		if (this.nextPage.getChildCount() == 0) {
			View nextView = this.viewStack.get(this.viewStack.size() - 1);
			this.nextPage.removeAllViews();
			this.nextPage.addView(nextView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		}
		this.viewStack.remove(this.viewStack.size() - 1);
		this.nextPage.setVisibility(View.VISIBLE);

		this.animatePanel(this.nextPage, View.GONE);
	}
	
	public void show(View parentView) {
		// Replays the slide-in each time the window is shown, not only when it is built.
		this.pageHolder.startAnimation(this.slideInAnim);

		// Anchored to the right, and shifted down by bottomOffset.
		this.popupWindow.showAtLocation(parentView, Gravity.RIGHT, 0, this.bottomOffset);
		this.popupWindow.setFocusable(true);
		this.popupWindow.setOutsideTouchable(true);
		this.popupWindow.update();
	}
	
	public void dismiss() {
		this.popupWindow.dismiss();
	}
	
	/**
	 * Returns to the base view. currentPage shows it at once, and a visible nextPage slides out
	 * and is cleared by AnimationEndListener through pendingPop. The stack is then cut back to the
	 * base view alone.
	 */
	public void reset() {
		View defaultView = this.viewStack.get(0);
		this.currentPage.removeAllViews();
		this.currentPage.addView(defaultView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		if (this.nextPage.getVisibility() == View.VISIBLE) {
			this.pendingPop = true;
			this.animatePanel(this.nextPage, View.GONE);
		}
		this.viewStack.clear();
		this.viewStack.add(defaultView);
	}
}
