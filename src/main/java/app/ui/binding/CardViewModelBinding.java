/*
 * Holds a result card that shows a title, subtitle and results count inside a card view. It also
 * carries a CardModel and a PlaybackViewModel for subclasses that implement the two setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.brinetix.display.flow.BrinetixPageTwoAdapter.CardModel;
import app.player.PlaybackViewModel;

public abstract class CardViewModelBinding extends ViewDataBinding {
    public static final int DEFAULT_MODE = 0;
    @NonNull
    public final MaterialCardView cvParent;
    @NonNull
    public final TextView tvSubTitle;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView txtResultsCount;
    /**
     * Both model fields are public and left null here, since nothing in this class assigns them;
     * they hold only what an implementing class stores.
     */
    public CardModel mCardModel;
    public PlaybackViewModel mListViewModel;

    public CardViewModelBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tvSubTitle, TextView tvTitle, TextView txtResultsCount,
        MaterialCardView cvParent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cvParent = cvParent;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
        this.txtResultsCount = txtResultsCount;
    }

    /**
     * Both setters accept null, so implementations must cope with an absent card model or view
     * model.
     */
    public abstract void setCardModel(@Nullable CardModel cardModel);

    public abstract void setListViewModel(@Nullable PlaybackViewModel listViewModel);
}
