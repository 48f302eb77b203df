/*
 * Holds a history screen layout and keeps the parent layout, an empty-state container and the
 * history list. A subclass supplies the binding logic.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class HistoryRecyclerBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clParent;
    @NonNull
    public final ConstraintLayout emptyContainer;
    @NonNull
    public final RecyclerView historyRV;

    /**
     * The guidelines, the image and the two text views are accepted but not stored. clParent comes
     * fourth here even though it is declared first.
     */
    public HistoryRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout emptyContainer, Guideline guideline4, Guideline guideline5,
        ConstraintLayout clParent, RecyclerView historyRV, ImageView imageView7, TextView textView12,
        TextView textView13) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clParent = clParent;
        this.emptyContainer = emptyContainer;
        this.historyRV = historyRV;
    }
}
