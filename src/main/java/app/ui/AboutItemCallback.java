package app.ui;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

/**
 * Strings have no separate id, so identity and content both use equality. An edited line shows as
 * a remove plus an insert, not a change.
 */
public final class AboutItemCallback extends DiffUtil.ItemCallback {
    @Override
    public boolean areItemsTheSame(Object oldObject, Object newObject) {
        String oldItem = (String) oldObject;
        String newItem = (String) newObject;
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return oldItem.equals(newItem);
    }

    @Override
    public boolean areContentsTheSame(Object oldObject, Object newObject) {
        String oldItem = (String) oldObject;
        String newItem = (String) newObject;
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem, newItem);
    }
}
