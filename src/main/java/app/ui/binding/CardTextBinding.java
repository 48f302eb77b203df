/*
 * Holds a card layout with a title, subtitle and count text. The constructor stores the four views
 * it receives, and subclasses decide what is shown in them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CardTextBinding extends ViewDataBinding {
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    /**
     * Arguments arrive as count, subtitle, title, then card, which differs from the field order
     * above, so subclasses must pass views in this order.
     */
    public CardTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView countText, TextView subtitleText, TextView titleText,
        MaterialCardView cardView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countText = countText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.cardView = cardView;
    }
}
