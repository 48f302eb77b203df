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

/**
 * Keeps only the list, icon and title views. The other views passed in are not stored here.
 */
public abstract class ListScreenBinding extends ViewDataBinding {

    public final RecyclerView listView;
    public final ImageView iconView;
    public final TextView titleView;

    /**
     * viewID is the observed field count. viewId0, viewId1 and viewId2 become listView, iconView
     * and titleView, so each caller's argument order decides which view lands in each.
     */
    public ListScreenBinding(@Nullable final Object component,
                                @NonNull final View root,
                                final int viewID,
                                final TextView viewId,
                                final RecyclerView viewId0,
                                final ImageView viewId1,
                                final TextView viewId2,
                                final Guideline viewId3,
                                final ConstraintLayout viewId4,
                                final ShapeableImageView viewId5,
                                final NestedScrollView viewId6,
                                final TextView viewId7,
                                final TextView viewId8) {
        super(component, root, viewID);
        this.listView = viewId0;
        this.iconView = viewId1;
        this.titleView = viewId2;
    }
}
