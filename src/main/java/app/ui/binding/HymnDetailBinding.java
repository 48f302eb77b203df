/*
 * Abstract binding base for a hymn row with a card and three stored text views, plus two mutable
 * variables, a FavModel and an ItemListener. Subclasses store the variables through setViewModel
 * and setListener and turn them into view updates. HymnItemBinding fills this class from its
 * mapped views array.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import com.quamenex.ldshymns.favorites.FavModel;
import app.model.ItemListener;

public abstract class HymnDetailBinding extends ViewDataBinding {

    /**
     * Holds 0 and is assigned once, in the static initializer below.
     */
    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
    }

    /**
     * Public and non-final so a subclass's setters can assign them. Both stay null until their
     * setter is called, and subclass code reads them at bind or click time.
     */
    public FavModel viewModel;
    public ItemListener listener;

    public final TextView titleView;
    public final TextView hymnTitleView;
    public final TextView subtitleView;
    public final MaterialCardView cardView;

    /**
     * typeView is taken but kept in no field.
     */
    public HymnDetailBinding(@Nullable final Object component,
                                @NonNull final View root,
                                final int localFieldCount,
                                final TextView titleView,
                                final TextView hymnTitleView,
                                final TextView subtitleView,
                                final MaterialCardView cardView,
                                final TextView typeView) {
        super(component, root, localFieldCount);
        // Stores four views in the order given. HymnItemBinding passes slot 1 as titleView,
        // hymn_title (slot 2) as hymnTitleView, lyrics (slot 3) as subtitleView and the root card
        // (slot 0) as cardView.
        this.titleView = titleView;
        this.hymnTitleView = hymnTitleView;
        this.subtitleView = subtitleView;
        this.cardView = cardView;
    }

    public abstract void setListener(
        @Nullable
        final ItemListener listener);

    public abstract void setViewModel(
        @Nullable
        final FavModel viewModel);
}
