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
        // 0 is RecyclerView.SCROLL_STATE_IDLE, so visibility is only updated when scrolling stops,
        // not on every frame.
        if (newState == 0) {
            var layoutManager = recyclerView.getLayoutManager();
            // Any other layout manager leaves both the button and searching untouched.
            var linearLayoutManager = (layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null);
            if (linearLayoutManager != null) {
                var position = linearLayoutManager.l1();
                // the scroll-up button is shown once the list is past the first 20 items
                if (position > 20) {
                    var scrollImage = ((SearchFragment.getBinding(fragment)).scrollUpImg);
                    UiExtensionsKt.fadeInVisibilityWithDefault(scrollImage, View.VISIBLE, 0L, 2);
                } else {
                    var scrollImage = ((SearchFragment.getBinding(fragment)).scrollUpImg);
                    UiExtensionsKt.fadeInVisibilityWithDefault(scrollImage, View.GONE, 0L, 2);
                }
                // searching is true only past position 100. From 21 to 100 the button shows, but
                // searching stays false.
                fragment.searching = position > 100;
            }
        }
    }

    public SearchScrollListener(SearchFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
