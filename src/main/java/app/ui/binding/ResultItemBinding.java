/*
 * Abstract binding base for a history result row, keeping five of six view arguments plus two
 * mutable variables, a HistoryModel and a click listener. A subclass implements the two setters to
 * store them and drive updates.
 */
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
     * Both variables are public and non-final and stay null until the subclass setters assign
     * them.
     */
    public HistoryAdapter.OnHymnClickListener listener;

    /**
     * Final and set in the constructor by argument name; dateView and bodyView come from the
     * second and fifth arguments.
     */
    public final TextView titleView;

    public final TextView subtitleView;

    public HistoryModel viewModel;
    public final TextView dateView;

    public final TextView bodyView;
    public final MaterialCardView cardView;
    /**
     * typeView is kept in no field. Five arguments share TextView, so a swapped order compiles yet
     * binds the wrong view.
     */
    public ResultItemBinding(@Nullable final Object component,
                                @NonNull final View root,
                                final int localFieldCount,
                                final TextView titleView,
                                final TextView dateView,
                                final TextView subtitleView,
                                final MaterialCardView cardView,
                                final TextView bodyView,
                                final TextView typeView) {
        super(component, root, localFieldCount);
        // Assigns by argument name, so the order of these assignments has no effect on which view
        // each field holds.
        this.cardView = cardView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.dateView = dateView;
        this.bodyView = bodyView;
    }

    public abstract void setListener(
        @Nullable
        final HistoryAdapter.OnHymnClickListener listener);

    public abstract void setViewModel(
        @Nullable
        final HistoryModel viewModel);
}
