/*
 * Turns each click on a view into a call of one ClickCallback that also carries the fixed
 * sourceId, so a single callback can serve many views and tell them apart by that number.
 */
package app.ui.click;

import android.view.View;

/**
 * The click listener the binding classes attach to their views; passes the click back to the binding
 * with the source id given when it was created.
 */
public final class ClickListener implements View.OnClickListener {
    public final ClickCallback listener;
    public final int sourceId;

    public ClickListener(ClickCallback listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(sourceId, view);
    }

    public interface ClickCallback {
        void onClick(int sourceId, View view);
    }
}
