/*
 * Abstract binding base for list-style screens that takes twelve views but keeps only a
 * RecyclerView, an ImageView and a TextView. Subclasses pass their mapped views in positionally,
 * and code using the binding reaches those three through the public fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ListScreenBinding extends ViewDataBinding {

    /**
     * Final and set once in the constructor; each may be null if a subclass passed null at that
     * position.
     */
    public final RecyclerView listView;
    public final ImageView iconView;
    public final TextView titleView;

    /**
     * Only listView, iconView and titleView are kept, so each caller's argument order decides which
     * view lands in each.
     */
    public ListScreenBinding(@Nullable final Object component,
                                @NonNull final View root,
                                final int localFieldCount,
                                final TextView aboutTxt,
                                final RecyclerView listView,
                                final ImageView iconView,
                                final TextView titleView,
                                final Guideline guideline3,
                                final ConstraintLayout headerCon,
                                final ShapeableImageView navIcon,
                                final NestedScrollView nestedScrollView,
                                final TextView textView,
                                final TextView textView9) {
        // aboutTxt, guideline3, headerCon, navIcon, nestedScrollView, textView and textView9 are
        // dropped here, so they are reachable only through the subclass's own fields, if any.
        super(component, root, localFieldCount);
        this.listView = listView;
        this.iconView = iconView;
        this.titleView = titleView;
    }
}
