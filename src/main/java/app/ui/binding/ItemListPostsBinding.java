/*
 * Binds one post row from a PostModel. setPost stores it, raises the single dirty flag and asks
 * for a rebind. executeBindings, when the flag is set, clears it and hands the image URL, title,
 * date and Bible passage to their UiExtensionsKt adapters. The card root is exposed but takes no
 * click here. The constructor's invalidateAll makes the first pass run even if no post is set.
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
import com.quamenex.ldshymns.posts.PostModel;

import app.ui.util.UiExtensionsKt;

/** Binding of item_list_posts: one post row (image, title, date, passage) through the post binding adapters. */
public class ItemListPostsBinding extends ViewDataBinding {
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.postImage, 1);
        viewIds.put(R.id.postTitle, 2);
        viewIds.put(R.id.postDate, 3);
        viewIds.put(R.id.postPassage, 4);
    }

    @NonNull public final MaterialCardView postCard;
    @NonNull public final ImageView postImage;
    @NonNull public final TextView postTitle;
    @NonNull public final TextView postDate;
    @NonNull public final TextView postPassage;

    @Nullable
    private PostModel post;
    /**
     * True while a rebind is owed; it starts true and is cleared only by executeBindings.
     */
    private boolean dirty = true;

    public ItemListPostsBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: slot 0 is cast to the card root, and slots 1 to 4 come from viewIds. The
        // casts in the private constructor must match these numbers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    private ItemListPostsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        postCard = (MaterialCardView) bindings[0];
        postImage = (ImageView) bindings[1];
        postTitle = (TextView) bindings[2];
        postDate = (TextView) bindings[3];
        postPassage = (TextView) bindings[4];
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Nullable
    public PostModel getPost() {
        return post;
    }

    public void setPost(@Nullable PostModel post) {
        this.post = post;
        synchronized (this) {
            dirty = true;
        }
        notifyPropertyChanged(BR.post);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId != BR.post) return false;
        setPost((PostModel) variable);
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
        PostModel item = post;
        // A null post sends null to all four adapters rather than skipping them, so a cleared post
        // still reaches every adapter, and each one decides what an empty row shows.
        UiExtensionsKt.loadPostImage(postImage, item == null ? null : item.getImgUrl());
        UiExtensionsKt.bindPostTitle(postTitle, item == null ? null : item.getTitle());
        UiExtensionsKt.bindPostDate(postDate, item == null ? null : item.getDate());
        UiExtensionsKt.bindBiblePassage(postPassage, item == null ? null : item.getBiblePassage());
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
