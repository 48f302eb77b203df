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
 * Keeps no view fields, so callers must find views from the root.
 */
public abstract class ContentBinding extends ViewDataBinding {

    /**
     * Only component, root and the observed field count viewID reach ViewDataBinding. The nine
     * view arguments are not stored.
     */
    public ContentBinding(@Nullable final Object component,
                             @NonNull final View root, final int viewID,
                             final AppBarLayout viewId,
                             final RecyclerView viewId0,
                             final ConstraintLayout viewId1,
                             final ConstraintLayout viewId2,
                             final Guideline viewId3,
                             final Guideline viewId4,
                             final ImageView viewId5,
                             final TextView viewId6,
                             final TextView viewId7) {
        super(component, root, viewID);
    }
}
