/*
 * Wraps a LookImageView in a PopupWindow that is as wide as the screen and as tall as the screen
 * less the status bar, shown just below the status bar of the owning Activity. The image can be
 * set at construction or later through the setImage overloads, which ignore empty, null or
 * non-positive values.
 */
package com.zenmetec.app.ui.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zenmetec.app.ui.view.LookImageView;

/**
 * 展示大图Popup
 */
public class LookImagePopup {
    private final String TAG = LookImagePopup.class.getSimpleName();
    private PopupWindow popupWindow;
    private LookImageView imageView;
    private Activity activity;

    public LookImagePopup(Activity activity) {
        // A resId of -1 and a null path both mean no initial image.
        initPopup(activity, null, -1);
    }

    public LookImagePopup(Activity activity, int resId) {
        initPopup(activity, null, resId);
    }

    public LookImagePopup(Activity activity, String path) {
        initPopup(activity, path, -1);
    }

    private void initPopup(Activity activity, String path, int resId) {
        this.activity = activity;
        int statusBarHeight = ScreenUtils.getStatusBarHeight(activity);
        int height = ScreenUtils.getScreenHeight(activity);
        imageView = new LookImageView(activity);
        // The height leaves out the status bar, so once show places the popup at y = status bar
        // height it ends at the bottom of the screen. A 1920 px screen with a 72 px bar gives
        // 1848.
        popupWindow = new PopupWindow(imageView, ViewGroup.LayoutParams.MATCH_PARENT, height - statusBarHeight);
        // A path takes precedence over a resource id.
        if (path != null) {
            imageView.setImage(path);
        } else if (resId > 0) {
            imageView.setImage(resId);
        }
    }

    public void setImage(String path) {
        if (!TextUtils.isEmpty(path)) {
            imageView.setImage(path);
        }
    }

    public void setImage(Drawable drawable) {
        if (drawable != null) {
            imageView.setImage(drawable);
        }
    }

    public void setImage(int resId) {
        if (resId > 0) {
            imageView.setImage(resId);
        }
    }

    public void  setOnClickListener(View.OnClickListener listener) {
        imageView.setOnClickListener(listener);
    }

    public LookImageView getImageView() {
        return imageView;
    }

    /**
     * 显示PopupWindow
     */
    public void show() {
        // A call while the popup is already showing only logs an error.
        if (null != popupWindow && !popupWindow.isShowing()) {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(activity);
            popupWindow.showAtLocation(activity.getWindow().getDecorView(),
                    Gravity.LEFT, 0, statusBarHeight);
        } else {
            Log.e(TAG, "PopupWindow is Null or isShowing");
        }
    }

    /**
     * Dismiss当前PopupWindow
     */
    public void dismiss() {
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            Log.e(TAG, "PopupWindow is Null or dismissed");
        }
    }

    /**
     * 判断是否正在显示
     *
     * @return
     */
    public boolean isShowing() {
        return popupWindow == null ? false : popupWindow.isShowing();
    }
}
