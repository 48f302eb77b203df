/*
 * Binds a post's detail screen from three variables, feedModel, searchModel and postModel, each
 * exposing one LiveData watched in observer slots 0 to 2. Setters and LiveData change callbacks
 * set their own dirty bit and request a rebind. executeBindings copies and clears the bits,
 * re-registers the observers, reads current values and calls the matching binder for only the
 * affected views. onFieldChange routes LiveData callbacks by slot to the handlers that set bits
 * 0x1, 0x2 and 0x4.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.quamenex.ldshymns.BR;
import com.quamenex.ldshymns.R;
import com.quamenex.ldshymns.posts.PostModel;

import app.ads.AdsModel;
import app.player.PlaybackViewModel;
import app.posts.PostViewModel;
import app.settings.SettingsViewModel;
import app.ui.dialogs.ViewBindingsKt;
import app.ui.util.UiExtensionsKt;

public class PostDetailBinding extends PostDetailLayoutBinding {

    /**
     * Slots 8 to 18 come from this map. Slots 0 to 7 (the scroll view root and the seven bound
     * views) are found by mapBindings through their tags, which the constructor clears.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.mainConPost, 8);
        viewIds.put(R.id.ad_frame, 9);
        viewIds.put(R.id.cardView13, 10);
        viewIds.put(R.id.detailsCon, 11);
        viewIds.put(R.id.divider, 12);
        viewIds.put(R.id.shareCon, 13);
        viewIds.put(R.id.textView11, 14);
        viewIds.put(R.id.whatsAppShare, 15);
        viewIds.put(R.id.share, 16);
        viewIds.put(R.id.postImg, 17);
        viewIds.put(R.id.adsDivider, 18);
    }

    /**
     * Bits: 0x1 fontSize LiveData, 0x2 posts LiveData, 0x4 ad LiveData, 0x8 feedModel set, 0x10
     * searchModel set, 0x20 postModel set, 0x40 full invalidation. The -1 start is overwritten by
     * invalidateAll.
     */
    public long dirtyFlags = -1;

    public final NestedScrollView scrollView;

    public PostDetailBinding(
        final DataBindingComponent bindingComponent,
        final View root
    ) {
        this(bindingComponent, root, ViewDataBinding
            .mapBindings(bindingComponent, root, 19, null, viewIds));
    }

    private PostDetailBinding(
        final DataBindingComponent bindingComponent,
        final View root,
        final Object[] bindings
    ) {
        // localFieldCount 3 reserves the three LiveData observer slots used by
        // updateLiveDataRegistration. The ninth view argument is passed as null, so the superclass
        // gets no view at that position.
        super(
            bindingComponent,
            root,
            3,
            (FrameLayout) bindings[9],
            (View) bindings[18],
            (MaterialCardView) bindings[10],
            (MaterialTextView) bindings[5],
            (MaterialTextView) bindings[7],
            (MaterialTextView) bindings[3],
            (ConstraintLayout) bindings[11],
            (View) bindings[12],
            null,
            (ConstraintLayout) bindings[8],
            (MaterialTextView) bindings[4],
            (ImageView) bindings[1],
            (ImageView) bindings[17],
            (ImageView) bindings[16],
            (ConstraintLayout) bindings[13],
            (MaterialTextView) bindings[6],
            (MaterialTextView) bindings[14],
            (MaterialTextView) bindings[2],
            (ImageView) bindings[15]
        );
        // Clears the tags of the views mapBindings found by tag, now that the mapping is done.
        bodyText.setTag(null);
        adText.setTag(null);
        dateText.setTag(null);
        this.scrollView = (NestedScrollView) bindings[0];
        scrollView.setTag(null);
        biblePassageText.setTag(null);
        postImage.setTag(null);
        sourceText.setTag(null);
        titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Flags are copied and zeroed under the lock, so a change that arrives while binding sets
        // a new bit for the next pass.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PlaybackViewModel feedModel = this.feedModel;
        SettingsViewModel searchModel = this.searchModel;
        PostViewModel postModel = this.postModel;
        LiveData<AdsModel> feedModelAd = null;
        LiveData<Integer> searchModelFontSize = null;
        LiveData postModelPosts = null;
        AdsModel feedModelAdGetValue = null;
        Integer searchModelFontSizeGetValue = null;
        PostModel postModelPostsGetValue = null;
        String postModelBody = null;
        String postModelDate = null;
        String postModelTitle = null;
        String postModelBiblePassage = null;
        String postModelSource = null;
        String postModelImgUrl = null;

        // 0x4c is 0x40 | 0x8 | 0x4: a full invalidation, a new feedModel or a new ad value. For
        // example, a new ad value sets 0x4, and 0x4 & 0x4c is nonzero, so only adText is rebound.
        if ((dirtyFlags & 0x4cL) != 0) {
            if (feedModel != null) {
                // read feedModel.ad
                feedModelAd = feedModel.getAd();
            }
            // Points observer slot 2 at the current ad LiveData, or at none when it is null, so an
            // older feedModel's LiveData stops triggering rebinds.
            updateLiveDataRegistration(2, feedModelAd);
            if (feedModelAd != null) {
                // read feedModel.ad.getValue()
                feedModelAdGetValue = feedModelAd.getValue();
            }
        }
        // 0x51 is 0x40 | 0x10 | 0x1. A null searchModel or an unset LiveData value leaves
        // searchModelFontSizeGetValue null for bindDetailsFontSize.
        if ((dirtyFlags & 0x51L) != 0) {
            if (searchModel != null) {
                // read searchModel.fontSize
                searchModelFontSize = searchModel.fontSize;
            }
            updateLiveDataRegistration(0, searchModelFontSize);
            if (searchModelFontSize != null) {
                // read searchModel.fontSize.getValue()
                searchModelFontSizeGetValue = searchModelFontSize.getValue();
            }
        }
        // 0x62 is 0x40 | 0x20 | 0x2. A posts change sets 0x2, which matches only this mask, so the
        // font size and the ad are not rebound.
        if ((dirtyFlags & 0x62L) != 0) {
            if (postModel != null) {
                // read postModel.posts
                postModelPosts = postModel.posts;
            }
            updateLiveDataRegistration(1, postModelPosts);
            if (postModelPosts != null) {
                // read postModel.posts.getValue()
                postModelPostsGetValue = (PostModel) postModelPosts.getValue();
            }

            // With no current post, all six strings stay null, and each binder below receives
            // null.
            if (postModelPostsGetValue != null) {
                postModelBody = postModelPostsGetValue.getBody();
                postModelDate = postModelPostsGetValue.getDate();
                postModelTitle = postModelPostsGetValue.getTitle();
                postModelBiblePassage = postModelPostsGetValue.getBiblePassage();
                postModelSource = postModelPostsGetValue.getSource();
                postModelImgUrl = postModelPostsGetValue.getImgUrl();
            }
        }
        // The font size and the post body both target bodyText but run under different masks, so
        // either can update without the other.
        if ((dirtyFlags & 0x51L) != 0) {
            ViewBindingsKt.bindDetailsFontSize(this.bodyText, searchModelFontSizeGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            UiExtensionsKt.bindPostBody(this.bodyText, postModelBody);
            UiExtensionsKt.bindPostDate(this.dateText, postModelDate);
            UiExtensionsKt.bindBiblePassage(this.biblePassageText, postModelBiblePassage);
            UiExtensionsKt.loadPostImage(this.postImage, postModelImgUrl);
            UiExtensionsKt.bindPostSource(this.sourceText, postModelSource);
            UiExtensionsKt.bindPostTitle(this.titleText, postModelTitle);
        }
        if ((dirtyFlags & 0x4cL) != 0) {
            UiExtensionsKt.bindCustomAd(this.adText, feedModelAdGetValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /** Sets all variables to be dirty. */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 alone satisfies all three masks (0x4c, 0x51, 0x62), so every bound view is
            // refreshed.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Called when an observed field changes.
     *
     * @return Whether the dirty value was set.
     */
    @Override
    public boolean onFieldChange(final int fieldID, final Object data, final int index) {
        // fieldID is the observer slot given to updateLiveDataRegistration: 0 font size, 1 posts,
        // 2 ad. Any other slot returns false and marks nothing dirty.
        switch (fieldID) {
            case 0 :
                return onChangeSearchModelFontSize((androidx.lifecycle.LiveData<Integer>) data, index);
            case 1 :
                return onChangePostModelPosts((androidx.lifecycle.LiveData<PostModel>) data, index);
            case 2 :
                return onChangeFeedModelAd((androidx.lifecycle.LiveData<AdsModel>) data, index);
        }
        return false;
    }

    private boolean onChangeSearchModelFontSize(
        final androidx.lifecycle.LiveData<Integer> data,
        final int fieldID
    ) {
        // Only change index 0 marks the field dirty. Other indices return false, so no rebind
        // follows.
        if (fieldID != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 0x1L; // searchModel.fontSize
        }
        return true;
    }

    private boolean onChangePostModelPosts(
        final androidx.lifecycle.LiveData<PostModel> data,
        final int fieldID
    ) {
        if (fieldID != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 0x2L; // postModel.posts
        }
        return true;
    }

    private boolean onChangeFeedModelAd(
        final androidx.lifecycle.LiveData<AdsModel> data,
        final int fieldID
    ) {
        if (fieldID != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 0x4L; // feedModel.ad
        }
        return true;
    }

    @Override
    public void setFeedModel(@androidx.annotation.Nullable app.player.PlaybackViewModel feedModel) {
        this.feedModel = feedModel;
        synchronized(this) {
            // Bit 0x8 falls under mask 0x4c, so a new feedModel re-registers the ad observer and
            // rebinds adText on the next pass.
            dirtyFlags |= 0x8;
        }
        notifyPropertyChanged(BR.feedModel);
        super.requestRebind();
    }
    @Override
    public void setSearchModel(@androidx.annotation.Nullable app.settings.SettingsViewModel searchModel) {
        this.searchModel = searchModel;
        synchronized(this) {
            dirtyFlags |= 0x10;
        }
        notifyPropertyChanged(BR.searchModel);
        super.requestRebind();
    }
    @Override
    public void setPostModel(@androidx.annotation.Nullable PostViewModel postModel) {
        this.postModel = postModel;
        synchronized(this) {
            dirtyFlags |= 0x20;
        }
        notifyPropertyChanged(BR.postModel);
        super.requestRebind();
    }
}
