/*
 * Binds the verse-of-the-day row from one VerseOfThDayModel. setVerse stores it and raises a
 * single dirty flag; executeBindings, when the flag is set, clears it and passes the title and
 * body to the post title and body adapters. The four share images are only found and exposed, so
 * click handling for them is left to whoever holds the binding. The constructor's invalidateAll
 * makes the first pass run even if no verse is ever set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.quamenex.ldshymns.BR;
import com.quamenex.ldshymns.R;
import com.quamenex.ldshymns.posts.VerseOfThDayModel;

import app.ui.util.UiExtensionsKt;

/** Binding of item_list_post_header: the verse-of-the-day row above the posts, with its share buttons. */
public class ItemListPostHeaderBinding extends ViewDataBinding {
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.verseTitle, 1);
        viewIds.put(R.id.verseBody, 2);
        viewIds.put(R.id.whatsappShare, 3);
        viewIds.put(R.id.allShare, 4);
        viewIds.put(R.id.twitterShare, 5);
        viewIds.put(R.id.facebookShare, 6);
    }

    @NonNull public final MaterialCardView verseCard;
    @NonNull public final TextView verseTitle;
    @NonNull public final TextView verseBody;
    @NonNull public final ImageView whatsappShare;
    @NonNull public final ImageView allShare;
    @NonNull public final ImageView twitterShare;
    @NonNull public final ImageView facebookShare;

    @Nullable
    private VerseOfThDayModel verse;
    /**
     * One flag stands for every change, since the layout has a single variable. It starts true,
     * and setVerse, invalidateAll and executeBindings are its only writers.
     */
    private boolean dirty = true;

    public ItemListPostHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: slot 0 is cast to the card root, and slots 1 to 6 come from viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIds));
    }

    private ItemListPostHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        verseCard = (MaterialCardView) bindings[0];
        verseTitle = (TextView) bindings[1];
        verseBody = (TextView) bindings[2];
        whatsappShare = (ImageView) bindings[3];
        allShare = (ImageView) bindings[4];
        twitterShare = (ImageView) bindings[5];
        facebookShare = (ImageView) bindings[6];
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Nullable
    public VerseOfThDayModel getVerse() {
        return verse;
    }

    public void setVerse(@Nullable VerseOfThDayModel verse) {
        this.verse = verse;
        synchronized (this) {
            dirty = true;
        }
        notifyPropertyChanged(BR.verse);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id is refused with false, so the caller knows the layout has no such variable;
        // a value of the wrong type for the verse id fails the cast.
        if (variableId != BR.verse) return false;
        setVerse((VerseOfThDayModel) variable);
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The check and the clear happen under one lock, so of two overlapping passes only one
            // writes the views.
            if (!dirty) return;
            dirty = false;
        }
        VerseOfThDayModel item = verse;
        // A null verse still reaches the adapters as a null title and body, so what an empty row
        // shows is decided by bindPostTitle and bindPostBody.
        UiExtensionsKt.bindPostTitle(verseTitle, item == null ? null : item.getTitle());
        UiExtensionsKt.bindPostBody(verseBody, item == null ? null : item.getBody());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
