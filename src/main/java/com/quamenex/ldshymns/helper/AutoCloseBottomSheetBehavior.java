/*
 * Collapses an expanded or half-expanded bottom sheet as soon as a touch starts outside it, then
 * lets the standard bottom sheet handling process the same event.
 */
package com.quamenex.ldshymns.helper;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class AutoCloseBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {
    /**
     * The (Context, AttributeSet) constructor lets CoordinatorLayout create this behavior from a
     * layout_behavior attribute in XML.
     */
    public AutoCloseBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int state = getState();
            if (state == BottomSheetBehavior.STATE_EXPANDED || state == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                Rect outRect = new Rect();
                // The visible rectangle and getRawX()/getRawY() are both in screen coordinates, so
                // the hit test holds wherever the sheet's parent sits.
                child.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        }
        // The collapse does not consume the touch; the event still reaches the superclass, and its
        // result is returned.
        return super.onInterceptTouchEvent(parent, child, event);
    }
}
