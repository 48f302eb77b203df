/*
 * Declares the root and verse text view of the Bible details header for a concrete binding, which
 * finds both views and passes them to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/** Base of the Bible details header binding (item_list_bibledetails_header): the root and the verse text. */
public abstract class VerseLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView verseText;

    /**
     * Both views are stored as given, and the count goes to ViewDataBinding unchanged.
     */
    protected VerseLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout rootLayout, TextView verseText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.verseText = verseText;
    }
}
