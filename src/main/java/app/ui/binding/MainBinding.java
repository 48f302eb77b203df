/*
 * Abstract binding base for the search screen, keeping eleven of its fourteen view arguments in
 * final fields plus a mutable SearchViewModel. SearchBinding fills it from its mapped views array
 * and implements setViewModel, which stores the model and schedules a rebind of the search box
 * text.
 */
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

public abstract class MainBinding extends ViewDataBinding {

    /**
     * Final and set once in the constructor. In SearchBinding, searchResults is searchResultRV
     * (slot 10), backIcon is filterIcon (slot 8) and scrollUpButton is scrollUpImg (slot 11).
     */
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
     * Null until setViewModel stores it; SearchBinding reads it in executeBindings.
     */
    public SearchViewModel viewModel;
    public final CoordinatorLayout coordinator;
    /**
     * coordinatorLayout, searchContainer and toolbarLayout are taken but kept in no field. The other
     * arguments map to fields by position, so the caller's order decides which view each field holds.
     */
    public MainBinding(@Nullable final Object component,
                          @NonNull final View root, final int localFieldCount,
                          final AppBarLayout appBar,
                          final ConstraintLayout coordinatorLayout,
                          final ImageView backIcon,
                          final MaterialTextView headText,
                          final TextInputEditText searchBox,
                          final CoordinatorLayout coordinator,
                          final MaterialCardView rootCard,
                          final ImageView scrollUpButton,
                          final TextInputLayout searchBoxWrapper,
                          final ConstraintLayout searchContainer,
                          final RecyclerView searchResults,
                          final CollapsingToolbarLayout toolbarLayout,
                          final TextView tvSearchHead,
                          final MaterialCardView topCard) {
        super(component, root, localFieldCount);
        // For example, SearchBinding passes the root CoordinatorLayout from slot 0 as coordinator,
        // and the TextInputLayout with id search_box (slot 5) as searchBoxWrapper. The edit text
        // in searchBox comes from slot 1.
        this.appBar = appBar;
        this.backIcon = backIcon;
        this.headText = headText;
        this.searchBox = searchBox;
        this.coordinator = coordinator;
        this.rootCard = rootCard;
        this.scrollUpButton = scrollUpButton;
        this.searchResults = searchResults;
        this.searchBoxWrapper = searchBoxWrapper;
        this.tvSearchHead = tvSearchHead;
        this.topCard = topCard;
    }
    public abstract void setViewModel(
        @Nullable
        final SearchViewModel viewModel);
}
