/*
 * Binds the posts screen's eight views and keeps its search field in step with
 * PostViewModel.searchQuery in both directions. Typing flows through a TextWatcher into
 * searchQuery. In the other direction, setting the view model or invalidating marks dirtyFlags,
 * requestRebind schedules executeBindings, and that pass copies the current query into the field.
 * Every read and write of dirtyFlags holds the instance lock. searchQuery itself is not observed,
 * so later changes to it reach the field only on the next rebind.
 */
package app.ui.binding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quamenex.ldshymns.BR;
import com.quamenex.ldshymns.R;

import java.util.Objects;

import app.posts.PostViewModel;

/**
 * Binding of fragment_post: the posts list with its search field, which writes the view model's
 * searchQuery as the user types (two-way), and the progress, empty and offline views.
 */
public class FragmentPostBinding extends ViewDataBinding {
    /**
     * Slots 1 to 8 of the nine-entry array built by mapBindings.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.appBar, 1);
        viewIds.put(R.id.searchField, 2);
        viewIds.put(R.id.swipeRefresh, 3);
        viewIds.put(R.id.postsRecyclerView, 4);
        viewIds.put(R.id.progressBar, 5);
        viewIds.put(R.id.emptyContainer, 6);
        viewIds.put(R.id.noData, 7);
        viewIds.put(R.id.fab, 8);
    }

    @NonNull public final AppBarLayout appBar;
    @NonNull public final EditText searchField;
    @NonNull public final SwipeRefreshLayout swipeRefresh;
    @NonNull public final RecyclerView postsRecyclerView;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final TextView emptyContainer;
    @NonNull public final TextView noData;
    @NonNull public final FloatingActionButton fab;

    @Nullable
    private PostViewModel viewModel;
    /**
     * Non-zero means a pass is owed; bit 1 marks the view model, and with it the query, as needing
     * to be pushed into the field.
     */
    private long dirtyFlags = 1;

    public FragmentPostBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewIds));
    }

    private FragmentPostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        appBar = (AppBarLayout) bindings[1];
        searchField = (EditText) bindings[2];
        swipeRefresh = (SwipeRefreshLayout) bindings[3];
        postsRecyclerView = (RecyclerView) bindings[4];
        progressBar = (ProgressBar) bindings[5];
        emptyContainer = (TextView) bindings[6];
        noData = (TextView) bindings[7];
        fab = (FloatingActionButton) bindings[8];
        // The inverse half of the two-way binding: typed text becomes the search query.
        searchField.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                // The equality check breaks the loop with executeBindings: when that pass calls
                // setText, this callback fires with the same text (for example "grace" already in
                // searchQuery), so no setValue happens. Text typed while viewModel is null is
                // dropped.
                if (viewModel != null && !Objects.equals(viewModel.searchQuery.getValue(), s.toString())) {
                    viewModel.searchQuery.setValue(s.toString());
                }
            }
        });
        // Tagging the root with this binding lets it be looked up again from the view.
        root.setTag(R.id.dataBinding, this);
        // Marks the binding dirty and schedules a pass; while viewModel is still null, that pass
        // changes nothing.
        invalidateAll();
    }

    @Nullable
    public PostViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(@Nullable PostViewModel viewModel) {
        this.viewModel = viewModel;
        // The bit is set under the lock because executeBindings reads and clears it under the same
        // lock.
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId != BR.viewModel) return false;
        setViewModel((PostViewModel) variable);
        return true;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Reading and clearing the flags in one locked step means a setViewModel that races
            // with this pass sets the bit again and causes another pass instead of being lost.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // A new view model puts its current query into the field.
        if (flags != 0 && viewModel != null) {
            String query = viewModel.searchQuery.getValue();
            // A null query leaves the field untouched, and equal text is not set again, which
            // keeps the cursor in place and avoids a needless afterTextChanged.
            if (query != null && !query.equals(searchField.getText().toString())) searchField.setText(query);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings clears the flags.
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so no change ever reports here.
        return false;
    }
}
