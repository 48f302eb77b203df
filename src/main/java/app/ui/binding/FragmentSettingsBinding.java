/*
 * Gives the settings screen typed references to its eight controls, captured once from the root
 * when the binding is built. The layout declares no variables or expressions, so setVariable
 * rejects every id, nothing is ever pending and executeBindings has no work. Reading and writing
 * control state is left to the code that holds the binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quamenex.ldshymns.R;

/**
 * Binding of fragment_settings (DFragmentSettings): the setting controls. The layout has no
 * variables.
 */
public class FragmentSettingsBinding extends ViewDataBinding {
    /**
     * Maps the control ids to slots 1 to 8; the constructor requests nine slots so that index 8
     * fits.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.textSize, 1);
        sViewsWithIds.put(R.id.searchByTitle, 2);
        sViewsWithIds.put(R.id.searchByLyrics, 3);
        sViewsWithIds.put(R.id.dailyReflection, 4);
        sViewsWithIds.put(R.id.importantPost, 5);
        sViewsWithIds.put(R.id.pageLayout, 6);
        sViewsWithIds.put(R.id.sortOrder, 7);
        sViewsWithIds.put(R.id.themeGroup, 8);
    }

    @NonNull
    public final SeekBar textSize;
    @NonNull
    public final SwitchCompat searchByTitle;
    @NonNull
    public final SwitchCompat searchByLyrics;
    @NonNull
    public final SwitchCompat dailyReflection;
    @NonNull
    public final SwitchCompat importantPost;
    @NonNull
    public final RadioGroup pageLayout;
    @NonNull
    public final TextView sortOrder;
    @NonNull
    public final RadioGroup themeGroup;

    public FragmentSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    /**
     * The 0 reserves no observed-field slots, as no LiveData or observable is bound.
     */
    private FragmentSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.textSize = (SeekBar) bindings[1];
        this.searchByTitle = (SwitchCompat) bindings[2];
        this.searchByLyrics = (SwitchCompat) bindings[3];
        this.dailyReflection = (SwitchCompat) bindings[4];
        this.importantPost = (SwitchCompat) bindings[5];
        this.pageLayout = (RadioGroup) bindings[6];
        this.sortOrder = (TextView) bindings[7];
        this.themeGroup = (RadioGroup) bindings[8];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // False for every id, so a caller that sets a variable learns it is not part of this
        // layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, so executePendingBindings returns at once.
        return false;
    }
}
