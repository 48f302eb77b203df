/*
 * Abstract ViewDataBinding base whose constructor takes an app bar, a list, two constraint
 * layouts, two guidelines, an image and two text views, yet stores none of them and declares no
 * fields. A subclass must keep its own references to any of those views and supply every abstract
 * ViewDataBinding hook itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Declares no abstract methods of its own, so executeBindings, setVariable, hasPendingBindings,
 * invalidateAll and onFieldChange are all left to a subclass.
 */
public abstract class ContentBinding extends ViewDataBinding {

    /**
     * Only component, root and localFieldCount reach ViewDataBinding. The nine view arguments are
     * not stored.
     */
    public ContentBinding(@Nullable final Object component,
                             @NonNull final View root, final int localFieldCount,
                             final AppBarLayout appBarLayout,
                             final RecyclerView recyclerView,
                             final ConstraintLayout constraintLayout,
                             final ConstraintLayout constraintLayout2,
                             final Guideline guideline,
                             final Guideline guideline2,
                             final ImageView imageView,
                             final TextView textView,
                             final TextView textView2) {
        super(component, root, localFieldCount);
    }
}
