/*
 * Declares the views and variables shared by the post details layouts, leaving the three setters
 * and the binding pass to the concrete bindings. Each concrete binding hands its found views to
 * the constructor, which stores them in final fields. setVariable maps the three variable ids onto
 * the abstract setters, so generic code that sets variables by id reaches the subclass. The three
 * models are kept as protected @Bindable fields for the subclasses to use.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.quamenex.ldshymns.BR;

import app.player.PlaybackViewModel;
import app.posts.PostViewModel;
import app.settings.SettingsViewModel;

/**
 * Base of the post details bindings (fragment_post_details, default and sw600dp): the chosen post's
 * title, date, passage, body, source and images, the share row, and the custom text ad.
 */
public abstract class PostDetailLayoutBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout adFrame;
    @NonNull
    public final View adsDivider;
    @NonNull
    public final MaterialCardView cardView13;
    @NonNull
    public final MaterialTextView bodyText;
    @NonNull
    public final MaterialTextView adText;
    @NonNull
    public final MaterialTextView dateText;
    @NonNull
    public final ConstraintLayout detailsCon;
    @NonNull
    public final View divider;
    @NonNull
    public final ConstraintLayout mainConPost;
    @NonNull
    public final MaterialTextView biblePassageText;
    @NonNull
    public final ImageView postImage;
    @NonNull
    public final ImageView postImg;
    @NonNull
    public final ImageView share;
    @NonNull
    public final ConstraintLayout shareCon;
    @NonNull
    public final MaterialTextView sourceText;
    @NonNull
    public final MaterialTextView textView11;
    @NonNull
    public final MaterialTextView titleText;
    @NonNull
    public final ImageView whatsAppShare;

    /**
     * Protected so the concrete bindings can store and read them; nothing in this class assigns
     * them.
     */
    @Bindable
    protected PlaybackViewModel feedModel;
    @Bindable
    protected SettingsViewModel searchModel;
    @Bindable
    protected PostViewModel postModel;

    /**
     * Each view passed in goes to the field of the same name. Several neighbouring parameters
     * share a type, so a swapped argument order would still compile and bind the wrong view.
     */
    protected PostDetailLayoutBinding(Object bindingComponent, View root, int localFieldCount,
        FrameLayout adFrame, View adsDivider, MaterialCardView cardView13, MaterialTextView bodyText,
        MaterialTextView adText, MaterialTextView dateText, ConstraintLayout detailsCon, View divider,
        View guideline, ConstraintLayout mainConPost, MaterialTextView biblePassageText,
        ImageView postImage, ImageView postImg, ImageView share, ConstraintLayout shareCon,
        MaterialTextView sourceText, MaterialTextView textView11, MaterialTextView titleText,
        ImageView whatsAppShare) {
        // localFieldCount is passed straight to ViewDataBinding, which sizes its table of observed
        // fields by it.
        super(bindingComponent, root, localFieldCount);
        this.adFrame = adFrame;
        this.adsDivider = adsDivider;
        this.cardView13 = cardView13;
        this.bodyText = bodyText;
        this.adText = adText;
        this.dateText = dateText;
        this.detailsCon = detailsCon;
        this.divider = divider;
        this.mainConPost = mainConPost;
        this.biblePassageText = biblePassageText;
        this.postImage = postImage;
        this.postImg = postImg;
        this.share = share;
        this.shareCon = shareCon;
        this.sourceText = sourceText;
        this.textView11 = textView11;
        this.titleText = titleText;
        this.whatsAppShare = whatsAppShare;
    }

    public abstract void setFeedModel(@Nullable PlaybackViewModel feedModel);

    public abstract void setSearchModel(@Nullable SettingsViewModel searchModel);

    public abstract void setPostModel(@Nullable PostViewModel postModel);

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Each known id is cast to its model type and sent to the matching abstract setter. A
        // value of the wrong type throws ClassCastException, and an unknown id returns false so
        // the caller knows this layout has no such variable.
        if (variableId == BR.feedModel) {
            setFeedModel((PlaybackViewModel) variable);
        } else if (variableId == BR.searchModel) {
            setSearchModel((SettingsViewModel) variable);
        } else if (variableId == BR.postModel) {
            setPostModel((PostViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
