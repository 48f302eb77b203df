/*
 * Dispatches the list screen's buttons by sourceId. Menu and search go to MainActivity, sort and
 * filter build a radio dialog whose choice is written back, and play opens a hymn through the
 * fragment's own selection handler.
 */
package app.brinetix.main.list

import android.view.View
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import app.ui.dialogs.SortOrderListener
import com.quamenex.ldshymns.R
import com.quamenex.ldshymns.brinetix.FragmentBrinetix
import com.quamenex.ldshymns.ui.MainActivity

/** The list's buttons: 0 menu, 1 search, 2 sort (dailog_sort), 3 filter (dailog_filter), 4 play. */
fun onListClick(fragment: FragmentBrinetix, sourceId: Int, view: View) {
    // Returns with no effect when the fragment has no activity or it is not MainActivity; any
    // other sourceId also does nothing.
    val activity = fragment.activity as? MainActivity ?: return
    when (sourceId) {
        0 -> activity.openMainMenu(view)
        1 -> activity.openSearchFragment(view)
        2, 3 -> {
            // Inflated with no parent; the root of both layouts must be a RadioGroup, as the casts
            // below require, or a ClassCastException follows.
            val dialogView = activity.layoutInflater.inflate(if (sourceId == 2) R.layout.dailog_sort else R.layout.dailog_filter, null)
            val dialog = AlertDialog.Builder(activity).setView(dialogView).create()
            if (sourceId == 2) {
                (dialogView as RadioGroup).setOnCheckedChangeListener(SortOrderListener(activity, dialog) { mode ->
                    FragmentBrinetix.getSettingsViewModel(fragment).setSortOrder(mode)
                })
            } else {
                // One hymn type ("MHB"): choosing it shows the whole list again.
                (dialogView as RadioGroup).setOnCheckedChangeListener { _, _ ->
                    fragment.getListViewModel().setQuery(null)
                    dialog.cancel()
                }
            }
            dialog.show()
        }
        4 -> {
            // Opens the hymn on display, else the first hymn of the list.
            val viewModel = fragment.getListViewModel()
            val adapter = fragment.binding.hymnRecyclerView.adapter
            // currentHymn wins; otherwise the first row of whichever page adapter is attached is
            // used, and an empty list or any other adapter gives null, so the click does nothing.
            val hymn = viewModel.currentHymn.value ?: when (adapter) {
                is app.brinetix.display.flow.BrinetixPageOneAdapter -> adapter.differ.currentList.firstOrNull()
                is app.brinetix.display.flow.BrinetixPageTwoAdapter -> adapter.differ.currentList.firstOrNull()
                is app.brinetix.display.flow.BrinetixPageThreeAdapter -> adapter.differ.currentList.firstOrNull()
                else -> null
            }
            if (hymn != null) fragment.onHymnSelected(view, hymn)
        }
    }
}
