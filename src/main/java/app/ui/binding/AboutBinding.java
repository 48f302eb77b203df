/*
 * Binds the about screen, which has no variables or observed fields. The public constructor has
 * ViewDataBinding.mapBindings fill an 11-slot array with the root and ten listed views. The
 * private constructor then passes those views to ListScreenBinding in that class's parameter
 * order. Because nothing is bound, invalidateAll only sets one dirty bit, executeBindings just
 * clears it, and setVariable and onFieldChange always return false. hasPendingBindings is
 * therefore true only between an invalidate and the next executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.quamenex.ldshymns.R;

public class AboutBinding extends ListScreenBinding {

    public final ConstraintLayout rootLayout;

    /**
     * Maps each view id to its index in the bindings array. Index 0 is the root layout and is not
     * listed, and 10 is the highest index, which is why mapBindings gets a size of 11.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.headerCon, 1);
        viewIds.put(R.id.navIcon, 2);
        viewIds.put(R.id.textView, 3);
        viewIds.put(R.id.closeAbout, 4);
        viewIds.put(R.id.nestedScrollView, 5);
        viewIds.put(R.id.aboutTxt, 6);
        viewIds.put(R.id.textView9, 7);
        viewIds.put(R.id.bodyList, 8);
        viewIds.put(R.id.developer, 9);
        viewIds.put(R.id.guideline3, 10);
    }

    /**
     * Starts at -1, but invalidateAll at the end of the constructor replaces it with 0x1 before
     * any binding runs.
     */
    public long dirtyFlags = -1;

    public AboutBinding(
        final DataBindingComponent bindingComponent,
        final View root
    ) {
        this(bindingComponent, root, ViewDataBinding
            .mapBindings(bindingComponent, root, 11, null, viewIds));
    }

    private AboutBinding(
        final DataBindingComponent bindingComponent,
        final View root,
        final Object[] bindings
    ) {
        // Views land by position. For example, listView gets bodyList from slot 8, iconView gets
        // closeAbout from slot 4, and titleView gets developer from slot 9. localFieldCount 0
        // reserves no slots for observed LiveData or observables.
        super(
            bindingComponent,
            root,
            0,
            (TextView) bindings[6],
            (RecyclerView) bindings[8],
            (ImageView) bindings[4],
            (TextView) bindings[9],
            (Guideline) bindings[10],
            (ConstraintLayout) bindings[1],
            (ShapeableImageView) bindings[2],
            (NestedScrollView) bindings[5],
            (TextView) bindings[3],
            (TextView) bindings[7]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root layout's tag after mapBindings has used it, then stores this binding
        // under R.id.dataBinding on the root so it can be looked up from the view.
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are accepted, so a caller setting any variable gets false back.
        return false;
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
            dirtyFlags = 0x1L;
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
        return false;
    }
}
