/*
 * Binds the app header's views and shows PlaybackViewModel.title in the title view. A new view
 * model, a change to the observed title LiveData or invalidateAll each sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings reads and clears the bits under the lock, re-registers
 * the title LiveData in observed slot 0, and sets the text when any bit was set. The remaining
 * fields are plain view references for other code.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.quamenex.ldshymns.BR;
import com.quamenex.ldshymns.R;

import app.player.PlaybackViewModel;

/**
 * Binds the header (header_view): the title shows playbackViewModel.title; the menu, posts and
 * option buttons and their icons are kept for MainActivity and HeaderIconLoader.
 */
public class HeaderViewBinding extends ViewDataBinding {
    /**
     * Slots 2 to 8; slots 0 and 1, the root and the title, are the views the layout marks for
     * binding.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.nav, 2);
        sViewsWithIds.put(R.id.mainMenuIcon, 3);
        sViewsWithIds.put(R.id.blog, 4);
        sViewsWithIds.put(R.id.blogIcon, 5);
        sViewsWithIds.put(R.id.menu, 6);
        sViewsWithIds.put(R.id.optionMenuIcon, 7);
        sViewsWithIds.put(R.id.headerDivider, 8);
    }

    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView title;
    @NonNull
    public final FrameLayout nav;
    @NonNull
    public final ImageView mainMenuIcon;
    @NonNull
    public final FrameLayout blog;
    @NonNull
    public final ImageView blogIcon;
    @NonNull
    public final FrameLayout menu;
    @NonNull
    public final ImageView optionMenuIcon;
    @NonNull
    public final View headerDivider;
    @Nullable
    private PlaybackViewModel mPlaybackViewModel;
    /**
     * Bits: 0x1 means the title LiveData changed, 0x2 a view model was set, 0x4 a full invalidate;
     * the -1 start is replaced by 0x4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public HeaderViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private HeaderViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 reserves the single observed-field slot used for the title LiveData.
        super(bindingComponent, root, 1);
        rootView = (ConstraintLayout) bindings[0];
        title = (TextView) bindings[1];
        nav = (FrameLayout) bindings[2];
        mainMenuIcon = (ImageView) bindings[3];
        blog = (FrameLayout) bindings[4];
        blogIcon = (ImageView) bindings[5];
        menu = (FrameLayout) bindings[6];
        optionMenuIcon = (ImageView) bindings[7];
        headerDivider = (View) bindings[8];
        // Clears the binding tags that mapBindings used to find the root and the title.
        rootView.setTag(null);
        title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setPlaybackViewModel(@Nullable PlaybackViewModel playbackViewModel) {
        mPlaybackViewModel = playbackViewModel;
        // Set under the lock that executeBindings uses to read and clear the bits.
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.playbackViewModel);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.playbackViewModel == variableId) {
            setPlaybackViewModel((PlaybackViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since any single bit is enough for executeBindings to set
            // the title.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the title LiveData; returning true makes the base class schedule a rebind,
        // which then sees bit 0x1.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlaybackViewModel viewModel = mPlaybackViewModel;
        LiveData<String> titleData = viewModel != null ? viewModel.title : null;
        // Runs before the dirty check on every pass, so the observer always follows the current
        // view model's title; passing null when there is no view model removes the old observer.
        updateLiveDataRegistration(0, titleData);
        // 0x7 covers all three bits, so any pass that was requested updates the text; for example,
        // after setPlaybackViewModel the flags are 0x2, and 0x2 & 0x7 is non-zero.
        if ((dirtyFlags & 0x7L) != 0) {
            // With no view model or no value yet, the title is set to null, which the TextView
            // shows as empty.
            TextViewBindingAdapter.setText(title, titleData != null ? titleData.getValue() : null);
        }
    }
}
