package app.search;

import app.ui.util.UiExtensionsKt;

// Continuation state of the suspending deleteAndInsertSearchHistory default implementation
public final class DeleteAndInsertContinuation extends a0.p.j.a.c {
    public Object savedItem, savedHistory; public int label; public Object result;
    public final DaoSearch dao;

    public DeleteAndInsertContinuation(DaoSearch dao, a0.p.d continuation) {
        super(continuation);
        this.dao = dao;
    }

    @Override
    public final Object r(Object result) {
        this.result = result;
        // label's sign bit is set before re-entry, so this call is told apart from a first
        // invocation.
        label |= Integer.MIN_VALUE;
        return UiExtensionsKt.deleteAndInsertSearchHistory(null, null, this);
    }
}
