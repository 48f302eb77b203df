/*
 * Pops the contact screen off the navigation stack through the NavController found from the given
 * fragment.
 */
package hymnal.app.core.contactus

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.quamenex.ldshymns.contactus.SendMessageFragment

/**
 * Leaves the contact screen.
 */
class CancelClickListener(private val fragment: SendMessageFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        NavHostFragment.findNavController(fragment).navigateUp()
    }
}
