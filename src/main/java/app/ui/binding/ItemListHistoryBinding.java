/*
 * Fills one history card from a HistoryModel and a click listener, both set through setVariable or
 * the typed setters. Each setter records a dirty bit (0x1 for the listener, 0x2 for the model) and
 * asks for a rebind. executeBindings later clears all bits and rewrites every view from the
 * current pair, whichever bit was set. invalidateAll, called at the end of construction, sets 0x4
 * so a first pass runs even before any variable arrives. The view fields other than typeView come
 * from ResultItemBinding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.quamenex.ldshymns.BR;
import com.quamenex.ldshymns.R;
import com.quamenex.ldshymns.history.HistoryModel;

import java.util.Date;

import app.history.HistoryAdapter;
import app.ui.util.UiExtensionsKt;

/**
 * Binds one opened hymn of item_list_history: title, number, type, when it was opened and its
 * lyrics; a tap on the card goes to the listener.
 */
public class ItemListHistoryBinding extends ResultItemBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.historyTitle, 1);
        viewIds.put(R.id.historyDate, 2);
        viewIds.put(R.id.historyNumber, 3);
        viewIds.put(R.id.historyLyrics, 4);
        viewIds.put(R.id.historyType, 5);
    }

    /**
     * Bit set of pending changes. It starts at -1, but the constructor's invalidateAll overwrites
     * it with 0x4 before any pass reads it.
     */
    public long dirtyFlags = -1;
    public final TextView typeView;

    public ItemListHistoryBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        // Six slots: slot 0 is cast to the card, and slots 1 to 5 come from viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIds));
    }

    private ItemListHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2],
                (TextView) bindings[3], (MaterialCardView) bindings[0], (TextView) bindings[4],
                (TextView) bindings[5]);
        // Slot 5 goes both to the parent and to typeView, so both names refer to the same
        // TextView.
        typeView = (TextView) bindings[5];
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setListener(@Nullable HistoryAdapter.OnHymnClickListener listener) {
        this.listener = listener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable HistoryModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == BR.listener) {
            setListener((HistoryAdapter.OnHymnClickListener) variable);
        } else if (variableId == BR.viewModel) {
            setViewModel((HistoryModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        // The flags are cleared under the lock before the variables are read. A setter that runs
        // during the pass therefore marks the binding dirty again and gets another pass.
        synchronized (this) {
            dirtyFlags = 0;
        }
        HistoryModel item = viewModel;
        HistoryAdapter.OnHymnClickListener clickListener = listener;
        // With no model, the text views keep whatever they showed last; only the click listener
        // below is cleared.
        if (item != null) {
            titleView.setText(item.getHymnTitle());
            subtitleView.setText(item.getHymnNumber());
            typeView.setText(item.getHymnType());
            dateView.setText(UiExtensionsKt.formatRelativeTime(new Date(item.getDate())));
            bodyView.setText(item.getSubLyrics());
            // The tapped card is the shared element of the move to the hymn display.
            ViewCompat.setTransitionName(cardView, "historyHymnListItem" + item.get_id());
        }
        // The listener is removed unless both listener and model are set. The lambda captures this
        // pass's model, so after setViewModel a tap reports the new hymn only once another rebind
        // has run.
        cardView.setOnClickListener(clickListener == null || item == null ? null
                : v -> clickListener.onHymnClicked(v, item));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
