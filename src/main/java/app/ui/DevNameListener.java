/*
 * Fills a TextView from a Realtime Database snapshot that has name, textColor and textSize
 * children. onDataChange reads all three as strings. A non-empty name makes the view visible with
 * that colour and size, rendering the name from HTML with tappable links; an empty name hides the
 * view. Any exception during this work is reported as an analytics select_content event through
 * the fragment's context, and cancellation is ignored.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.quamenex.ldshymns.ui.DFragmentAbout;

import app.ui.util.UiExtensionsKt;

import androidx.core.os.BundleKt;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

public final class DevNameListener implements ValueEventListener {
    public final DFragmentAbout fragment;

    public final TextView textView;

    public DevNameListener(DFragmentAbout fragment, TextView view) {
        this.fragment = fragment;
        this.textView = view;
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        Intrinsics.checkNotNullParameter(databaseError, "databaseError");
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        Intrinsics.checkNotNullParameter(dataSnapshot, "dataSnapshot");
        try {
            DataSnapshot nameChild = dataSnapshot.child("name");
            String name = String.valueOf(nameChild.getValue());
            DataSnapshot textColorChild = dataSnapshot.child("textColor");
            String textColor = String.valueOf(textColorChild.getValue());
            DataSnapshot textSizeChild = dataSnapshot.child("textSize");
            String textSize = String.valueOf(textSizeChild.getValue());
            // Only the exact empty string hides the view. A missing name child reads as "null"
            // through String.valueOf and goes down the visible branch.
            if (!Intrinsics.areEqual(name, "")) {
                this.textView.setVisibility(View.VISIBLE);
                // parseColor accepts #RRGGBB, #AARRGGBB or a colour name. Any other value,
                // including "null" from a missing child, throws and lands in the catch.
                this.textView.setTextColor(Color.parseColor(textColor));
                // Float.valueOf throws NumberFormatException on non-numeric text. If it does, the
                // view is already visible with the new colour but keeps its old text. setTextSize
                // treats the value as sp.
                Float size = Float.valueOf(textSize);
                this.textView.setTextSize(size.floatValue());
                this.textView.setText(UiExtensionsKt.htmlToSpanned(name));
                // Without LinkMovementMethod, links in the spanned HTML would not respond to taps.
                this.textView.setMovementMethod(LinkMovementMethod.getInstance());
                return;
            }
            this.textView.setVisibility(View.GONE);
        } catch (Exception e) {
            // getContext is null once the fragment is detached, and in that case the error is
            // dropped without being logged.
            Context context = this.fragment.getContext();
            Bundle bundle = BundleKt.bundleOf(
                    new Pair<>("item_name", new StringBuilder("DevNameError: ").append(e.getMessage()).toString()),
                    new Pair<>("content_type", "DevNameError"));
            if (context != null) {
                FirebaseAnalytics.getInstance(context).logEvent("select_content", bundle);
            }
        }
    }
}
