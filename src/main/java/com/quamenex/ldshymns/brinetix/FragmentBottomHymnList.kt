/*
 * Shows a bottom sheet with a grid of hymns and hands the tapped hymn to the rest of the screen.
 * The hymn list comes from a shared PlaybackState flow and goes into the grid adapter's differ. A
 * tap is passed to the shared PlaybackViewModel through selectHymn, and then the sheet closes.
 */
package com.quamenex.ldshymns.brinetix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.base.BaseBottomSheetFragment
import app.ui.binding.FragmentBottomHymnListBinding
import app.brinetix.HymnGridAdapter
import com.quamenex.ldshymns.brinetix.model.HymnModel
import app.player.PlaybackState
import app.player.PlaybackViewModel
import com.quamenex.ldshymns.R
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class FragmentBottomHymnList : BaseBottomSheetFragment(), HymnGridAdapter.OnHymnSelectedListener {

    /**
     * Both view models are scoped to the activity, so the hymn chosen here reaches any other
     * fragment in the same activity that uses the same instances.
     */
    private val selectionViewModel: PlaybackViewModel by activityViewModels()
    private val hymnListViewModel: PlaybackState by activityViewModels()

    private lateinit var gridAdapter: HymnGridAdapter
    private lateinit var binding: FragmentBottomHymnListBinding

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_bottom_hymn_list,
                container,
                false)
        binding.viewModel = hymnListViewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        gridAdapter = HymnGridAdapter(this)
        binding.recyclerView.adapter = gridAdapter
        // The collection is bound to the view's lifecycle, so it stops when the view is destroyed,
        // and each new emission replaces the whole grid list.
        viewLifecycleOwner.lifecycleScope.launch {
            hymnListViewModel.hymnList.collect { data ->
                gridAdapter.differ.submitList(data)
            }
        }
        binding.closeButton.setOnClickListener {
            dismiss()
        }
    }

    /**
     * The item goes to the shared view model before dismiss(), so the selection is stored before
     * the sheet goes away.
     */
    override fun onHymnSelected(position: Int, item: HymnModel) {
        selectionViewModel.selectHymn(item)
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 is DialogFragment's normal style combined with the custom bottom-sheet theme;
        // setStyle must run here, before the dialog is created.
        setStyle(0, R.style.CustomBottomSheetDialogTheme)
        isCancelable = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
