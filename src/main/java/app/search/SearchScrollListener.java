package app.search;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.util.UiExtensionsKt;

import com.quamenex.ldshymns.search.SearchFragment;

public final class SearchScrollListener extends RecyclerView.OnScrollListener {
    public final SearchFragment fragment;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Visibility is only updated when scrolling stops, not on every frame.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            var layoutManager = recyclerView.getLayoutManager();
            // Any other layout manager leaves both the button and searching untouched.
            var linearLayoutManager = (layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null);
            if (linearLayoutManager != null) {
                var position = linearLayoutManager.findFirstVisibleItemPosition();
                // the scroll-up button is shown once the list is past the first 20 items
                if (position > 20) {
                    var scrollImage = fragment.getBinding().scrollUpButton;
                    UiExtensionsKt.fadeInVisibility(scrollImage, View.VISIBLE, 800L);
                } else {
                    var scrollImage = fragment.getBinding().scrollUpButton;
                    UiExtensionsKt.fadeInVisibility(scrollImage, View.GONE, 800L);
                }
                // isSearching is true only past position 100. From 21 to 100 the button shows, but
                // isSearching stays false.
                fragment.setSearching(position > 100);
            }
        }
    }

    public SearchScrollListener(SearchFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
