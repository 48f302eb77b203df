/*
 * Binds each settings control to SettingsViewModel in both directions: a LiveData or Flow from the
 * view model sets the control, and the control's listener writes the user's choice back. The view
 * model is shared with the host activity, so other screens see the same values. All observers and
 * collectors are tied to the view lifecycle, so they stop when the view is destroyed and start
 * again with the next binding. Radio groups translate between button ids and stored values through
 * the two maps.
 */
package com.quamenex.ldshymns.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.settings.ProgressSeekListener
import app.settings.RadioSubscribeAltListener
import app.settings.RadioSubscribeListener
import app.settings.SettingsViewModel
import app.settings.ThemeMode
import app.settings.observeDailyReflection
import app.settings.observeImportantPost
import app.ui.binding.FragmentSettingsBinding
import app.ui.dialogs.SortOrderListener
import com.quamenex.ldshymns.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Settings screen: text size, search by title / lyrics, daily reflection and important-post
 * notifications, hymn list layout, sort order and theme. Each control shows the stored value and
 * stores what the user picks.
 */
class DFragmentSettings : Fragment() {
    val viewModel: SettingsViewModel by activityViewModels()
    lateinit var binding: FragmentSettingsBinding

    /**
     * Stored page layout names keyed by radio button id; the flow side searches this map by value,
     * the listener side by key.
     */
    private val pages = mapOf(R.id.pageOne to "pageOne", R.id.pageTwo to "pageTwo", R.id.pageThree to "pageThree")
    private val themes = mapOf(R.id.themeLight to ThemeMode.LIGHT_THEME, R.id.themeDark to ThemeMode.DARK_THEME, R.id.themeSystem to ThemeMode.SYSTEM_THEME)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false)
        // Lets LiveData expressions in fragment_settings refresh while the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Setting a control from stored data also fires its change listener when the state
        // differs, which stores the same value back.
        viewModel.fontSize.observe(viewLifecycleOwner) { binding.textSize.progress = it }
        binding.textSize.setOnSeekBarChangeListener(ProgressSeekListener(this))

        viewModel.titleSearch.observe(viewLifecycleOwner) { binding.searchByTitle.isChecked = it }
        binding.searchByTitle.setOnCheckedChangeListener { _, checked -> viewModel.setTitleSearch(checked) }
        collect(viewModel.lyricsSearchFlow) { binding.searchByLyrics.isChecked = it }
        binding.searchByLyrics.setOnCheckedChangeListener { _, checked -> viewModel.setLyricsSearch(checked) }

        viewLifecycleOwner.lifecycleScope.launch { observeDailyReflection() }
        viewLifecycleOwner.lifecycleScope.launch { observeImportantPost() }
        binding.dailyReflection.setOnCheckedChangeListener(RadioSubscribeListener(this))
        binding.importantPost.setOnCheckedChangeListener(RadioSubscribeAltListener(this))

        // A stored name that matches no entry leaves the group unchanged through firstOrNull;
        // "pageTwo", for example, checks R.id.pageTwo.
        collect(viewModel.pageLayoutFlow) { page -> pages.entries.firstOrNull { it.value == page }?.let { binding.pageLayout.check(it.key) } }
        binding.pageLayout.setOnCheckedChangeListener { _, id -> pages[id]?.let { viewModel.setPageLayout(it) } }

        binding.sortOrder.setOnClickListener { showSortDialog() }

        // first requires the stored mode to be one of the three in themes; any other value throws
        // here.
        collect(viewModel.themeModePreferenceFlow) { mode -> binding.themeGroup.check(themes.entries.first { it.value == mode }.key) }
        binding.themeGroup.setOnCheckedChangeListener { _, id -> themes[id]?.let { viewModel.setThemeMode(it) } }
    }

    /**
     * Launches in the view's lifecycleScope, so collection ends with onDestroyView and never
     * writes to an old binding.
     */
    private fun <T> collect(flow: Flow<T>, show: (T) -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch { flow.collect { show(it) } }
    }

    // The sort dialog (dailog_sort): the picked order is stored and the dialog closes.
    private fun showSortDialog() {
        // A fresh view and dialog are built on each click, so nothing carries over from an earlier
        // opening.
        val dialogView = layoutInflater.inflate(R.layout.dailog_sort, null)
        val dialog = AlertDialog.Builder(requireActivity()).setView(dialogView).create()
        dialogView.findViewById<RadioGroup>(R.id.sortGroup)
            .setOnCheckedChangeListener(SortOrderListener(requireActivity(), dialog) { viewModel.setSortOrder(it) })
        dialog.show()
    }
}
