/*
 * Models search screen events as two stateless cases, submit and clear. Each is exposed as a
 * shared INSTANCE, and both pass null for the unused marker argument.
 */
package app.search;

public abstract class SearchEvent {
    public SearchEvent(kotlin.jvm.internal.DefaultConstructorMarker marker) {
    }

    public static final class SubmitEvent extends SearchEvent {
        public static final SubmitEvent INSTANCE = new SubmitEvent();
        public SubmitEvent() {
            super(null);
        }
    }

    public static final class ClearEvent extends SearchEvent {
        public static final ClearEvent INSTANCE = new ClearEvent();
        public ClearEvent() {
            super(null);
        }
    }
}
