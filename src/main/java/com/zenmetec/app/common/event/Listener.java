package com.zenmetec.app.common.event;

/**
 * 事件监听器
 */
public abstract class Listener {

    /**
     * Implement a listener as a subclass of {@link FilteredListener}.
     * 
     * @see FilteredListener
     */
    public abstract void onEvent(Event event);
}
