/*
 * Callback contract for dialog events: onEvent receives one of the numeric codes declared here
 * together with an untyped payload.
 */
package com.zenmetec.app.ui.dialog.event;

public interface DialogEventListener {

    public static final int EVENT_CODE_1 = 1;
    public static final int EVENT_CODE_2 = 2;
    public static final int EVENT_CODE_3 = 3;
    public static final int EVENT_CODE_4 = 4;

    /**
     * 事件处理
     */
    public void onEvent(int eventCode, Object event);
}
