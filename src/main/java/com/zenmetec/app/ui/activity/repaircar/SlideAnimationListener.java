package com.zenmetec.app.ui.activity.repaircar;

import android.view.View;
import android.view.animation.Animation;

/**
 * 临时号牌信息框收起动画的监听器：滑出结束后隐藏信息框
 */
class SlideAnimationListener implements Animation.AnimationListener {

    final RepairCarWriteDatumCarFirstActivity activity;

    SlideAnimationListener(RepairCarWriteDatumCarFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.checkBoxLayout.setVisibility(View.GONE);
    }
}
