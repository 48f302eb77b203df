/*
 * Three variables reach this binding through their setters or setVariable. The two view model
 * setters mark a bit in mDirtyFlags and ask for a rebind, and executeBindings later passes the
 * playback view model to the header include and the content view model to the bottom menu include.
 * Both includes are registered as contained bindings, and the lifecycle owner, invalidation and
 * pending-binding checks are all passed down to them. mDirtyFlags is read and written only under
 * the binding's own lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.card.MaterialCardView;
import com.quamenex.ldshymns.BR;
import com.quamenex.ldshymns.R;

import app.content.ContentViewModel;
import app.player.PlaybackState;
import app.player.PlaybackViewModel;

/**
 * Binds activity_main: the header and bottom menu includes get the playback and content view
 * models; the option card, ad container and (two-pane only) content frame are kept for MainActivity.
 */
public class ActivityMainBinding extends ViewDataBinding {
    /**
     * Seven slots: 0 is the root, 1 and 2 are the included layouts, and 3 to 6 are the plain views
     * found by id.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(7);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These includes sit inside root slot 0: header_view fills slot 1 and bottom_main_menu
        // fills slot 2, each built from its own layout.
        sIncludes.setIncludes(0, new String[]{"header_view", "bottom_main_menu"}, new int[]{1, 2},
                new int[]{R.layout.header_view, R.layout.bottom_main_menu});
        sViewsWithIds.put(R.id.adViewContainer, 3);
        sViewsWithIds.put(R.id.menuParent, 4);
        sViewsWithIds.put(R.id.notifCardview, 5);
        sViewsWithIds.put(R.id.contentFrame, 6);
    }

    @NonNull
    public final CoordinatorLayout rootLayout;
    @NonNull
    public final HeaderViewBinding headerView;
    @NonNull
    public final BindingBase bottomMainMenu;
    @Nullable
    public final FrameLayout adViewContainer;
    @NonNull
    public final FrameLayout menuParent;
    @NonNull
    public final MaterialCardView notifCardview;
    @Nullable
    public final FrameLayout contentFrame;
    @Nullable
    protected PlaybackViewModel mPlaybackViewModel;
    @Nullable
    protected PlaybackState mPlaybackState;
    @Nullable
    protected ContentViewModel mContentViewModel;
    /**
     * Bit 0x1 is the playback view model, 0x2 the content view model and 0x4 a full rebind. The
     * starting -1 is overwritten by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;

    public ActivityMainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        rootLayout = (CoordinatorLayout) bindings[0];
        headerView = (HeaderViewBinding) bindings[1];
        bottomMainMenu = (BindingBase) bindings[2];
        // adViewContainer and contentFrame are nullable because mapBindings leaves a slot null
        // when the inflated layout variant has no view with that id.
        adViewContainer = (FrameLayout) bindings[3];
        menuParent = (FrameLayout) bindings[4];
        notifCardview = (MaterialCardView) bindings[5];
        contentFrame = (FrameLayout) bindings[6];
        // Registering the includes makes this binding their container, so they are bound together
        // with it.
        setContainedBinding(headerView);
        setContainedBinding(bottomMainMenu);
        // The root's layout tag is cleared, then setRootTag ties the root view to this binding.
        // invalidateAll queues the first full bind.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setPlaybackViewModel(@Nullable PlaybackViewModel playbackViewModel) {
        mPlaybackViewModel = playbackViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.playbackViewModel);
        requestRebind();
    }

    public void setPlaybackState(@Nullable PlaybackState playbackState) {
        mPlaybackState = playbackState;
        notifyPropertyChanged(BR.playbackState);
    }

    public void setContentViewModel(@Nullable ContentViewModel contentViewModel) {
        mContentViewModel = contentViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.contentViewModel);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.playbackViewModel == variableId) {
            setPlaybackViewModel((PlaybackViewModel) variable);
        } else if (BR.playbackState == variableId) {
            setPlaybackState((PlaybackState) variable);
        } else if (BR.contentViewModel == variableId) {
            setContentViewModel((ContentViewModel) variable);
        } else {
            // An unknown id returns false, which tells the caller that the layout does not declare
            // that variable.
            return false;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down gives both includes the same lifecycle owner as this binding.
        headerView.setLifecycleOwner(lifecycleOwner);
        bottomMainMenu.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is assigned rather than ORed in. Any pending single-variable bits are dropped
            // because 0x4 meets both masks in executeBindings.
            mDirtyFlags = 0x4L;
        }
        headerView.invalidateAll();
        bottomMainMenu.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With no bits of its own pending, the layout still counts as pending if either include
        // has work queued.
        return headerView.hasPendingBindings() || bottomMainMenu.hasPendingBindings();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so field changes never
        // trigger a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and then cleared under the lock. A setter that runs after this
            // point sets its bit again and gets its own rebind.
            mDirtyFlags = 0;
        }
        // Example: after only setPlaybackViewModel, dirtyFlags is 0x1. 0x1 & 0x5 is nonzero, so
        // the header is updated, and 0x1 & 0x6 is zero, so the bottom menu is left alone. After
        // invalidateAll, 0x4 meets both masks.
        if ((dirtyFlags & 0x5L) != 0) {
            headerView.setPlaybackViewModel(mPlaybackViewModel);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            bottomMainMenu.setViewModel(mContentViewModel);
        }
        // The includes are bound after their variables are set, so they see the new view models in
        // the same pass.
        executeBindingsOn(headerView);
        executeBindingsOn(bottomMainMenu);
    }
}
