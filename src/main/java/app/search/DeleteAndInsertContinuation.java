/*
 * Holds the resume state for the deleteAndInsertSearchHistory helper: a label, two saved values
 * and the last result. Each resume stores the result and re-enters that helper with this object.
 */
package app.search;

import app.ui.util.UiExtensionsKt;

// Continuation state of the suspending deleteAndInsertSearchHistory default implementation
public final class DeleteAndInsertContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object savedItem, savedHistory; public int label; public Object result;
    public final SearchDao dao;

    public DeleteAndInsertContinuation(SearchDao dao, kotlin.coroutines.Continuation<Object> continuation) {
        super(continuation);
        this.dao = dao;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit, so the lower bits of label keep
        // their value across the re-entry.
        label |= Integer.MIN_VALUE;
        return UiExtensionsKt.deleteAndInsertSearchHistory(null, null, this);
    }
}
