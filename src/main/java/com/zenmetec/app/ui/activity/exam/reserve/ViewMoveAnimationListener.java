/*
 * Settles a view once a move animation ends. It clears the animation and lays the view out again
 * at the same width and height, and fillAfter alone decides whether the position shifts. The start
 * and repeat callbacks do nothing.
 */
package com.zenmetec.app.ui.activity.exam.reserve;

import android.view.View;
import android.view.animation.Animation;

class ViewMoveAnimationListener implements Animation.AnimationListener {

    private final float fromX;

    private final float toX;

    private final float fromY;

    private final float toY;

    private final View view;

    private final boolean fillAfter;

    ViewMoveAnimationListener(float fromX, float toX, float fromY, float toY, View view, boolean fillAfter) {
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
        this.view = view;
        this.fillAfter = fillAfter;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Each offset is the start coordinate minus the end one, truncated to int. With fromX 0
        // and toX 100, xOffset is -100, so when fillAfter is false the left edge ends 100 pixels
        // left of where it was.
        int xOffset = (int) (fromX - toX);
        int yOffset = (int) (fromY - toY);

        // 获取左上坐标
        int left = view.getLeft();
        int top = view.getTop();
        // right and bottom hold the width and height, which are added to left and top to rebuild
        // the frame.
        int right = view.getWidth();
        int bottom = view.getHeight();

        // Clearing first removes the animation's transform, so the layout call that follows alone
        // decides where the view is drawn.
        view.clearAnimation();
        if (!fillAfter) {
            left += xOffset;
            top += yOffset;
            view.layout(left, top, left + right, top + bottom);
        } else {
            view.layout(left, top, left + right, top + bottom);
        }
    }
}
