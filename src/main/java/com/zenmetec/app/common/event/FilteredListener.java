package com.zenmetec.app.common.event;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A {@link Listener} which only forwards events of its type parameter to
 * {@link #handle(Event)}. Subclasses must be parameterized with the event type.
 * 
 * @param <T>
 *            the type of event this listener will handle
 */
@SuppressWarnings("unchecked")
public abstract class FilteredListener<T extends Event> extends Listener {

    private final Class<T> eventType;

    /**
     * The subclass must be parameterized to set the type of
     * Event the listener will accept and handle.
     */
    protected FilteredListener() {
        eventType = resolveEventType(getClass());
    }

    @Override
    public final void onEvent(Event e) {
        // isInstance also accepts subclasses of the resolved type.
        if (eventType.isInstance(e)) {
            handle(eventType.cast(e));
        }
    }

    /**
     * Handle a strongly-typed event.
     */
    protected abstract void handle(T e);

    /**
     * Pull the event type out of the subclass signature.
     */
    private static <E extends Event> Class<E> resolveEventType(Class<?> klass) {
        // Walks up the superclass chain to the direct FilteredListener<X> declaration and returns
        // X's raw class. Example: A extends FilteredListener<ErrorEvent> and B extends A both
        // resolve to ErrorEvent. A type-variable argument throws RuntimeException; a raw subclass
        // throws IllegalStateException.
        Type type = klass.getGenericSuperclass();
        final Class<E> eventType;
        if (type instanceof ParameterizedType) {
            ParameterizedType paramType = (ParameterizedType) type;

            Class<?> paramClass = (Class<?>) paramType.getRawType();
            if (paramClass == FilteredListener.class) {
                Type eventType0 = paramType.getActualTypeArguments()[0];
                if (eventType0 instanceof Class) {
                    eventType = (Class<E>) eventType0;
                } else if (eventType0 instanceof ParameterizedType) {
                    eventType = (Class<E>) ((ParameterizedType) eventType0).getRawType();
                } else {
                    throw new RuntimeException("can case " + eventType0.getClass().getName());
                }
            } else {
                eventType = resolveEventType(paramClass);
            }
        } else {
            Class<?> paramClass = (Class<?>) type;
            if (paramClass == FilteredListener.class) {
                throw new IllegalStateException("FilteredListener must be parameterized.");
            }
            eventType = resolveEventType(paramClass);
        }
        return eventType;
    }
}
