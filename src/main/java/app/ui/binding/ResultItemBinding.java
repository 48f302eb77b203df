package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.history.HistoryAdapter;
import com.quamenex.ldshymns.history.HistoryModel;

public abstract class ResultItemBinding extends ViewDataBinding {

    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
    }

    /**
     * Set through setListener and setViewModel, which subclasses implement.
     */
    public HistoryAdapter.OnHymnClickListener listener;

    public final TextView titleView;

    public final TextView subtitleView;

    public HistoryModel viewModel;
    public final TextView dateView;

    public final TextView bodyView;
    public final MaterialCardView cardView;
    /**
     * By position, viewId is titleView, viewId0 dateView, viewId1 subtitleView, viewId2 cardView
     * and viewId3 bodyView. viewId4 is kept in no field. Four arguments share TextView, so a
     * swapped order compiles yet binds the wrong view.
     */
    public ResultItemBinding(@Nullable final Object component,
                                @NonNull final View root,
                                final int viewID,
                                final TextView viewId,
                                final TextView viewId0,
                                final TextView viewId1,
                                final MaterialCardView viewId2,
                                final TextView viewId3,
                                final TextView viewId4) {
        super(component, root, viewID);
        this.cardView = viewId2;
        this.subtitleView = viewId1;
        this.titleView = viewId;
        this.dateView = viewId0;
        this.bodyView = viewId3;
    }

    public abstract void setListener(
        @Nullable
        final HistoryAdapter.OnHymnClickListener listener);

    public abstract void setViewModel(
        @Nullable
        final HistoryModel viewModel);
}
