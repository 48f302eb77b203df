/*
 * Binds one line of the about list, where the root view is itself the TextView. setText stores the
 * string, sets dirty bit 0x1 and requests a rebind. executeBindings then reads and clears the bits
 * under the lock and copies the stored string into the view. invalidateAll uses bit 0x2, so a full
 * refresh also reaches the text.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quamenex.ldshymns.BR;

/**
 * Binding of item_list_about (AboutAdapter): one about line, bound from the text variable.
 */
public class ItemListAboutBinding extends ViewDataBinding {
    @NonNull
    public final TextView aboutLine;
    @Nullable
    private String text;
    /**
     * Bits: 0x1 means the text was set, 0x2 a full invalidate; the -1 start is replaced by 0x2 in
     * the constructor.
     */
    private long dirtyFlags = -1;

    public ItemListAboutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot and no id table: the only view captured is the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ItemListAboutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.aboutLine = (TextView) bindings[0];
        aboutLine.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first pass writes the text, which is null until setText is called
        // and shows as empty.
        invalidateAll();
    }

    public void setText(@Nullable String text) {
        this.text = text;
        synchronized (this) {
            // Set under the lock that executeBindings uses to read and clear the bits, so a set
            // that races with a pass is not lost.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }

    @Nullable
    public String getText() {
        return text;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == BR.text) {
            setText((String) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // 0x3 covers both bits: flags of 0x1 after setText or 0x2 after invalidateAll both rewrite
        // the line.
        if ((flags & 0x3L) != 0) {
            aboutLine.setText(text);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
}
