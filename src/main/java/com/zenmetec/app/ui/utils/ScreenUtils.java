/*
 * Static helpers for screen size, view measurement and dp/sp/px conversion. Several values are
 * cached in static fields on first use and never refreshed: the WindowManager of the first
 * Activity passed in, and the density used by dp2px. A shared DisplayMetrics is filled once from
 * resources by px2dp, but the screen-pixel methods overwrite it from the display on every call, so
 * px2dp reads whichever metrics were stored last.
 */
package com.zenmetec.app.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

/**
 * 屏幕尺寸与单位换算工具类
 */
public class ScreenUtils {

    public static final int DEFAULT_PADDING = 6;

    private static WindowManager windowManager = null;

    private static float cachedDensity = 0;

    /**
     * 屏幕像素占标准像素比
     */
    private static float density = 0;

    private static DisplayMetrics displayMetrics = null;

    /**
     * 获取屏幕宽度
     */
    static public int getScreenWidth(final Activity activity) {
        if (windowManager == null) {
            windowManager = activity.getWindowManager();
        }
        return windowManager.getDefaultDisplay().getWidth();
    }

    /**
     * 获取屏幕高度
     */
    static public int getScreenHeight(final Activity activity) {
        if (windowManager == null) {
            windowManager = activity.getWindowManager();
        }
        return windowManager.getDefaultDisplay().getHeight();
    }

    /**
     * 测量view，size[0]为高度，size[1]为宽度
     */
    static public void measureView(final View view, final int[] size) {
        if (view != null) {
            // A raw UNSPECIFIED spec sets no size limit, so the view reports its preferred size.
            // size needs at least two slots, and a null view leaves it unchanged.
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            size[0] = view.getMeasuredHeight();
            size[1] = view.getMeasuredWidth();
        }
    }

    /**
     * 测量并返回view的宽度
     */
    static public int getViewWidth(final View view) {
        int width = 0;
        if (view != null) {
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            width = view.getMeasuredWidth();
        }
        return width;
    }

    /**
     * 自动根据当前屏幕像素比将标准dp值转换为像素px
     * <table border="1">
     * <tr>
     * <td><code>dp</code></td>
     * <td><code>px</code></td>
     * </tr>
     * <tr>
     * <td>96</td>
     * <td>96*density</td>
     * </tr>
     * <tr>
     * <td>94</td>
     * <td>94*density</td>
     * </tr>
     * <tr>
     * <td>36</td>
     * <td>36*density</td>
     * </tr>
     * <tr>
     * <td>dp</td>
     * <td>dp*density</td>
     * </tr>
     * </table>
     *
     * @param context
     * @param dp      标准像素单位值
     * @return 当前屏幕像素单位
     */
    static public int dp2px(final Context context, final float dp) {

        if (cachedDensity == 0) {
            cachedDensity = context.getResources().getDisplayMetrics().density;
        }

        // Adding 0.5 before the int cast rounds half up for positive values. Density 1.5 with 3 dp
        // gives 5 px, and density 2 with 22 dp gives 44.
        int background = (int) (cachedDensity * dp + 0.5f);
        return background;
    }


    /**
     * 自动根据给定屏幕像素比率将像素值转换为标准dp值
     *
     * @param context
     * @param px      当前像素值
     * @return 标准像素值
     */
    static public int px2dp(final Context context, final float px) {

        if (displayMetrics == null) {
            displayMetrics = new DisplayMetrics();
            displayMetrics.setTo(context.getResources().getDisplayMetrics());
        }

        // Reads the shared metrics object, which the screen-pixel methods may have refilled. 45 px
        // at density 2 gives 23.
        density = displayMetrics.density;
        int background = (int) (px / density + 0.5f);

        return background;
    }

    /**
     * 自动根据当前屏幕像素比将标准sp值转换为像素px
     *
     * @param context
     * @param sp      标准像素单位值
     * @return 当前屏幕像素单位
     */

    static public float sp2px(final Context context, final float sp) {

        DisplayMetrics display = context.getResources().getDisplayMetrics();
        float density = display.scaledDensity;
        // Above a scaled density of 2 the result is also scaled by 10/18: scaledDensity 3 with 14
        // sp gives 42.5 * 10 / 18, about 23.6. At 2 with 14 sp it gives 28.5, not truncated.
        if (density > 2) {
            return (density * sp + 0.5f) * 10 / 18;
        } else {
            return density * sp + 0.5f;
        }
    }

    /**
     * 自动根据给定屏幕像素比率将像素值转换为标准sp值
     *
     * @param context
     * @param px      当前像素值
     * @return 标准像素值
     */

    static public float px2sp(final Context context, final float px) {

        DisplayMetrics display = context.getResources().getDisplayMetrics();
        float density = display.scaledDensity;

        // Unlike sp2px, the value is truncated to a whole number before it is returned as float:
        // 42 px at scaledDensity 3 gives 14.0.
        int background = (int) (px / density + 0.5f);
        return background;
    }

    /**
     * 根据1280分辨率，设定比例缩放
     *
     * @param xy
     * @param size
     * @return
     */
    static public int scaleBy1280(final int size, final int xy) {
        // Multiplies before dividing so the integer result keeps its precision; the product must
        // stay within int range. size 100 with xy 720 gives 56.
        return size * xy / 1280;
    }

    /**
     * 根据720分辨率，设定比例缩放
     *
     * @param xy
     * @param size
     * @return
     */
    static public int scaleBy720(final int size, final int xy) {
        // size 100 with xy 1080 gives 150.
        return size * xy / 720;
    }

    /**
     * 获取屏幕高度像素
     */
    static public int getScreenHeightPixels(final Activity activity) {
        if (activity == null) {
            return 0;
        }
        if (displayMetrics == null) {
            displayMetrics = new DisplayMetrics();
        }
        // Refills the shared metrics object from the display, replacing what px2dp stored.
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    /**
     * 获取屏幕宽度像素
     */
    static public int getScreenWidthPixels(final Activity activity) {
        if (activity == null) {
            return 0;
        }
        if (displayMetrics == null) {
            displayMetrics = new DisplayMetrics();
        }
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    /**
     * 获得屏幕宽度的8/9
     */
    static public int getContentWidth(final Activity activity) {
        if (activity == null) {
            return 0;
        }
        if (displayMetrics == null) {
            displayMetrics = new DisplayMetrics();
        }
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float pixel = displayMetrics.widthPixels;
        // A width of 1080 gives 1080 - 120 = 960.
        float x = pixel / 9;
        return (int) (pixel - x);
    }

    static public int getStatusBarHeight(Context context) {
        int result = 0;
        if (context != null) {
            // Looks up the platform's status_bar_height dimension by name. Returns 0 for a null
            // context or when the resource is absent.
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = context.getResources().getDimensionPixelSize(resourceId);
            }
        }
        return result;
    }
}
