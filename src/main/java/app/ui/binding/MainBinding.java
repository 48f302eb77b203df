package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import android.widget.TextView;

import app.search.SearchViewModel;

/**
 * Holds the search screen views. setViewModel in a subclass is what registers viewModel.query and
 * marks the binding dirty.
 */
public abstract class MainBinding extends ViewDataBinding {

    public final RecyclerView searchResults;
    public final MaterialCardView rootCard;
    public final ImageView backIcon;
    public final MaterialTextView headText;
    public final TextInputEditText searchBox;

    public final AppBarLayout appBar;
    public final ImageView scrollUpButton;
    public final TextInputLayout searchBoxWrapper;
    public final TextView tvSearchHead;
    public final MaterialCardView topCard;

    /**
     * Write through setViewModel. A direct assignment sets no dirty bit.
     */
    public SearchViewModel viewModel;
    public final CoordinatorLayout coordinator;
    /**
     * viewId0, viewId8 and viewId10 are taken but kept in no field. The other arguments
     * map to fields by position, so the caller's order decides which view each field holds.
     */
    public MainBinding(@Nullable final Object component,
                          @NonNull final View root, final int viewID,
                          final AppBarLayout viewId,
                          final ConstraintLayout viewId0,
                          final ImageView viewId1,
                          final MaterialTextView viewId2,
                          final TextInputEditText viewId3,
                          final CoordinatorLayout viewId4,
                          final MaterialCardView viewId5,
                          final ImageView viewId6,
                          final TextInputLayout viewId7,
                          final ConstraintLayout viewId8,
                          final RecyclerView viewId9,
                          final CollapsingToolbarLayout viewId10,
                          final TextView viewId11,
                          final MaterialCardView viewId12) {
        super(component, root, viewID);
        this.appBar = viewId;
        this.backIcon = viewId1;
        this.headText = viewId2;
        this.searchBox = viewId3;
        this.coordinator = viewId4;
        this.rootCard = viewId5;
        this.scrollUpButton = viewId6;
        this.searchResults = viewId9;
        this.searchBoxWrapper = viewId7;
        this.tvSearchHead = viewId11;
        this.topCard = viewId12;
    }
    public abstract void setViewModel(
        @Nullable
        final SearchViewModel viewModel);
}
