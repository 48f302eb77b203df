/*
 * Reuses FragmentSendUsMessageBinding for the sw600dp variant of the layout; the constructor only
 * forwards, so the same id table, dirty bits and message binding apply.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds layout-sw600dp/fragment_send_us_message, which holds the same views as the default one.
 */
public class FragmentSendUsMessageSw600dpBinding extends FragmentSendUsMessageBinding {
    public FragmentSendUsMessageSw600dpBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
