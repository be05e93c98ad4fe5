/*
 * Shows one custom toast at a time near the bottom of the screen, reusing one inflated view and
 * cancelling any earlier toast first. A static priority gates display: -1 means free, and any
 * other value blocks showToast and showToastWithDuration until a ToastDismisser resets it. Each
 * shown toast posts its own ToastDismisser five seconds later. Resource toasts ignore the gate.
 */
package com.zenmetec.app.ui.utils;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zenmetec.app.ui.R;

import org.apache.http.util.TextUtils;

public class ToastUtils {

    public final static int PRIORITY_HIGH = 1;
    public final static int PRIORITY_MEDIUM = 2;
    public final static int PRIORITY_LOW = 3;

    private static Toast toast = null;
    private static View toastView;
    private static Handler mainHandler;
    static int priority = -1;

    //距离底部的margin距离
    private static int yOffset = 0;

    public static void showToast(final Context context, final String msg) {
        if (!TextUtils.isEmpty(msg)) {
            if (priority == -1) {
                showToastInternal(context, msg, -1, -1);
            }
        }
    }

    public static void showPrioritizedToast(final Context context, final String msg, final int priority) {
        if (ToastUtils.priority != -1) {
            // A request with an equal or smaller number replaces the current one and a larger one
            // is dropped. HIGH (1) while MEDIUM (2) is set shows; LOW (3) while HIGH is set
            // returns silently.
            if (priority <= ToastUtils.priority) {
                ToastUtils.priority = priority;
            } else {
                return;
            }
        } else {
            ToastUtils.priority = priority;
        }
        showToastInternal(context, msg, -1, -1);
    }

    public static void showToastWithDuration(final Context context, final String msg, final int duration) {
        if (priority == -1) {
            showToastInternal(context, msg, -1, duration);
        }
    }

    public static void showToastResource(final Context context, final int msgResId) {
        showToastInternal(context, null, msgResId, -1);
    }

    public static void show(final Context context, final String msg) {
        showToast(context, msg);
    }

    public static void show(final Context context, final int msgResId) {
        showToastResource(context, msgResId);
    }

    private static void showToastInternal(final Context context, final String msg, int msgResId, int duration) {
        if (context != null) {

            // Recreated on every call from the given context's main looper, so the dismisser runs
            // on the main thread.
            mainHandler = new Handler(context.getMainLooper());

            if (toastView == null) {
                // Inflated once with the first context and reused, so later toasts show in that
                // same view.
                toastView = LayoutInflater.from(context).inflate(R.layout.toast_view, null);
            }

            TextView textView = (TextView) toastView.findViewById(R.id.toast_msg);
            if (msg != null) {
                textView.setText(msg);
            } else {
                textView.setText(msgResId);
            }

            if (toast != null) {
                toast.cancel();
                toast = null;
            }

            toast = new Toast(context);
            toast.setView(toastView);
            if (yOffset == 0) {
                // Computed once as 22 dp, for example 44 px at density 2.
                yOffset = ScreenUtils.dp2px(context, 22);
            }
            toast.setGravity(Gravity.BOTTOM, 0, yOffset);
            if (duration != -1) {
                toast.setDuration(duration);
            } else {
                toast.setDuration(Toast.LENGTH_LONG);
            }
            toast.show();

            scheduleCancel(toast);
        }
    }

    private static void scheduleCancel(Toast toast) {
        if (mainHandler != null){
            // Each dismisser fires five seconds after its own toast and resets priority then, even
            // if a newer toast has replaced that one.
            mainHandler.postDelayed(new ToastDismisser(toast), 5000);
        }
    }

}
