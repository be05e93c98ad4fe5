package com.zenmetec.app.common.event;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import com.zenmetec.app.common.utils.AppConfig;

public class Event {

    private static final int DEFAULT_PRIORITY = 1;

    /**
     * Whether different events whose content match the destination condition
     * (<tt>event</tt>) should be removed from the event queue. If this
     * returns true for a newly posted event, instance of any ongoing events
     * will be removed from the queue.
     */
    public boolean accepts(Event event) {
        // Returning false means posting this event never removes queued jobs. EventBus.post calls
        // this on the new event with each queued job's event, and an override returning true drops
        // those jobs before the new ones are queued.
        return false;
    }

    /**
     * Given a listener and one or more filter classes, create a new {@link Listener} subclass
     * which forwards all events matching the given classes to the target listener.
     * 
     * @param listener
     *            a listener which will only receive events matching the given filter classes
     * @param filters
     *            one or more event classes to forward (as opposed to an array)
     * @return a new filtered listener
     */
    public static final Listener forTypes(final Listener listener, final Class<?>... filters) {
        // Each wrapper's equals and hashCode depend on the target and the classes. A second call
        // with the same arguments therefore gives an equal listener. EventBus.register returns
        // false for it, and unregister with a fresh wrapper removes the registered one.
        if (filters.length == 0) {
            return new PassThroughFilter(listener);
        } else if (filters.length == 1) {
            return new SingleTypeFilter(listener, filters[0]);
        } else if (filters.length == 2) {
            return new DoubleTypeFilter(listener, filters[0], filters[1]);
        } else if (filters.length == 3) {
            return new TripleTypeFilter(listener, filters[0], filters[1], filters[2]);
        } else {
            return new AnyTypeFilter(listener, filters);
        }
    }

    /**
     * Callback hook for the EventBus which is invoked when the delivery is
     * scheduled to a registered listener.
     * 
     * @param size
     *            the number of registered listeners
     */
    final void notifyListeners(int size) {
        // Default implementation is to simply log a String to our logger
        Map<String, String> fields = new LinkedHashMap<String, String>();
        // LinkedHashMap keeps the subclass's field order. "listeners" goes in last and overwrites
        // a same-named field.
        addFields(fields);
        fields.put("listeners", String.valueOf(size));
        AppConfig.logDebug(describe(fields, Thread.currentThread().getStackTrace()));
    }

    @Override
    public String toString() {
        return describe(collectFields(), null);
    }

    /**
     * Format this {@link Event} into a String for presentation in logs.
     * 
     * @param fields
     *            field names and values to include
     * @param stack
     *            stack trace used to find the posting source, may be null
     * @return event details string
     */
    private final String describe(Map<String, String> fields, StackTraceElement[] stack) {
        StringBuilder builder = new StringBuilder();
        builder.append(getClass().getSimpleName());

        // With no fields and no stack only the simple class name is returned, as toString() does
        // for an event without fields.
        if (!fields.isEmpty() || stack != null) {

            builder.append("\n{\n");
            for (Map.Entry<String, String> entry : fields.entrySet()) {
                builder.append("    ");
                builder.append(entry.getKey());
                builder.append(" = ");
                builder.append(entry.getValue());
                builder.append('\n');
            }

            if (stack != null) {
                for (int i = 0; i < stack.length; i++) {
                    StackTraceElement elem = stack[i];
                    String className = elem.getClassName();
                    String methodName = elem.getMethodName();
                    // Frames of Event, EventBus and Thread, and any method named broadcast or
                    // post, are skipped. The first other frame is printed as the source, e.g.
                    // "ErrorEvent\n{\n    listeners = 2\n    source = a.Foo.bar(42)\n}".
                    if (className.equals(Event.class.getName())
                            || className.equals(EventBus.class.getName())
                            || className.equals(Thread.class.getName())
                            || methodName.equals("broadcast")
                            || methodName.equals("post")) {
                        continue;
                    }
                    // rows is 1, so this loop prints exactly one frame, and the outer loop then
                    // stops.
                    for (int j = i, rows = 1, limit = Math.min(i + rows, stack.length); j < limit; j++) {
                        elem = stack[j];
                        className = elem.getClassName();
                        methodName = elem.getMethodName();
                        builder.append("    ");
                        builder.append(j == i ? "source = " : "         ");
                        builder.append(className);
                        builder.append('.');
                        builder.append(methodName);
                        builder.append('(');
                        builder.append(elem.getLineNumber());
                        builder.append(")\n");
                    }
                    break;
                }
            }
            builder.append('}');
        }
        return builder.toString();
    }

    /**
     * Create a {@link Map} of interesting fields to include in the summary. Subclasses should override
     * {@link #addFields(java.util.Map)} rather than this method.
     * 
     * @return a Map from field name to string
     */
    private final Map<String, String> collectFields() {
        return addFields(new LinkedHashMap<String, String>());
    }

    /**
     * Add field information to a {@link Map} to be included in an event summary. Subclasses should invoke
     * <code>super.addFields(map)</code>.
     * 
     * @param map
     *            a map from field name to string
     * @return the Map, for invocation chaining
     */
    protected Map<String, String> addFields(Map<String, String> map) {
        // collectFields uses the returned map while notifyListeners uses the map it passed in, so
        // an override should fill and return the same map.
        return map;
    }

    private static final class SingleTypeFilter extends Listener {
        private final Listener target;
        private final Class<?> type;

        public SingleTypeFilter(Listener target, Class<?> type) {
            this.target = target;
            this.type = type;
        }

        @Override
        public void onEvent(Event event) {
            if (type.isInstance(event)) {
                target.onEvent(event);
            }
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof SingleTypeFilter) {
                SingleTypeFilter that = (SingleTypeFilter) obj;
                // Types are compared by Class identity: a filter for Event never equals one for
                // ErrorEvent.
                return target.equals(that.target) && type == that.type;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return target.hashCode() ^ type.hashCode();
        }
    }

    private static final class DoubleTypeFilter extends Listener {
        private final Listener target;
        private final Class<?> type1;
        private final Class<?> type2;

        public DoubleTypeFilter(Listener target, Class<?> type1, Class<?> type2) {
            this.target = target;
            this.type1 = type1;
            this.type2 = type2;
        }

        @Override
        public void onEvent(Event event) {
            if (type1.isInstance(event) || type2.isInstance(event)) {
                target.onEvent(event);
            }
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof DoubleTypeFilter) {
                DoubleTypeFilter that = (DoubleTypeFilter) obj;
                // Order matters: (A, B) and (B, A) are unequal although their XOR hashes match.
                // XOR cancels a repeated class, so (A, A) hashes as the target alone.
                return target.equals(that.target) && type1 == that.type1 && type2 == that.type2;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return target.hashCode() ^ type1.hashCode() ^ type2.hashCode();
        }
    }

    private static final class TripleTypeFilter extends Listener {
        private final Listener target;
        private final Class<?> type1;
        private final Class<?> type2;
        private final Class<?> type3;

        public TripleTypeFilter(Listener target, Class<?> type1, Class<?> type2, Class<?> type3) {
            this.target = target;
            this.type1 = type1;
            this.type2 = type2;
            this.type3 = type3;
        }

        @Override
        public void onEvent(Event event) {
            if (type1.isInstance(event) || type2.isInstance(event) || type3.isInstance(event)) {
                target.onEvent(event);
            }
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof TripleTypeFilter) {
                TripleTypeFilter that = (TripleTypeFilter) obj;
                return target.equals(that.target) && type1 == that.type1 && type2 == that.type2 && type3 == that.type3;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return target.hashCode() ^ type1.hashCode() ^ type2.hashCode() ^ type3.hashCode();
        }
    }

    private static final class AnyTypeFilter extends Listener {
        private final Listener target;
        private final Class<?>[] types;

        public AnyTypeFilter(Listener target, Class<?>[] types) {
            this.target = target;
            this.types = types;
        }

        @Override
        public void onEvent(Event event) {
            boolean matches = false;
            for (Class<?> filter : types) {
                if (filter.isInstance(event)) {
                    matches = true;
                    break;
                }
            }
            if (matches) {
                target.onEvent(event);
            }
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof AnyTypeFilter) {
                AnyTypeFilter that = (AnyTypeFilter) obj;
                // Arrays.equals is order-sensitive while the XOR hash is not; equal filters still
                // hash equally.
                return target.equals(that.target) && Arrays.equals(types, that.types);
            }
            return false;
        }

        @Override
        public int hashCode() {
            int code = target.hashCode();
            for (Class<?> type : types) {
                code ^= type.hashCode();
            }
            return code;
        }
    }

    private static final class PassThroughFilter extends Listener {
        private final Listener target;

        public PassThroughFilter(Listener target) {
            this.target = target;
        }

        @Override
        public void onEvent(Event event) {/* Do nothing */
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof PassThroughFilter) {
                PassThroughFilter that = (PassThroughFilter) obj;
                return target.equals(that.target);
            }
            return false;
        }

        @Override
        public int hashCode() {
            return target.hashCode();
        }
    }
}
