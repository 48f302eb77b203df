/*
 * Lists favourite hymns with FavouriteAdapter, sending each change of the search text and each
 * left or right swipe to the shared FavoritesViewModel. Two observer coroutines started with the
 * view fill the list and report status. A tap loads the hymn into the shared PlaybackViewModel
 * first and then opens the display, either in this navigation graph or in the activity's second
 * pane.
 */
package com.quamenex.ldshymns.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import app.content.ContentViewModel
import app.player.PlaybackViewModel
import com.quamenex.ldshymns.R
import kotlinx.coroutines.flow.first
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.model.ItemListener
import app.ui.binding.FragmentHymnFavBinding
import app.ui.util.favorites.FavouriteAdapter
import app.ui.util.favorites.FavoritesViewModel
import app.ui.util.favorites.ObserveFavoritesCoroutine
import app.ui.util.favorites.ObserveStatusCoroutine
import kotlinx.coroutines.launch

/**
 * Hymn tab of the favourites screen: the favourite hymns, filtered by the search field; a tap opens
 * the hymn, a swipe removes it.
 */
class FragmentHymnFav : Fragment(), ItemListener {

    /**
     * activityViewModels shares these models with the activity and its other fragments, so the
     * display sees the hymn chosen here.
     */
    val viewModel: FavoritesViewModel by activityViewModels()
    private val contentViewModel: ContentViewModel by activityViewModels()
    private val playbackViewModel: PlaybackViewModel by activityViewModels()
    lateinit var binding: FragmentHymnFavBinding
    val favouriteAdapter = FavouriteAdapter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHymnFavBinding.inflate(inflater, container, false)
        binding.favList.adapter = favouriteAdapter
        binding.searchInput.doAfterTextChanged { viewModel.setSearchQuery(it?.toString()) }
        // No drag directions and swipes either way; onMove returning false means rows cannot be
        // reordered.
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
            override fun onMove(rv: RecyclerView, vh: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false
            override fun onSwiped(vh: RecyclerView.ViewHolder, direction: Int) {
                // Deletes the favourite shown at the swiped row's position in the list the adapter
                // currently holds.
                viewModel.deleteFavourite(favouriteAdapter.differ.currentList[vh.bindingAdapterPosition])
            }
        }).attachToRecyclerView(binding.favList)
        viewLifecycleOwner.lifecycleScope.launch { ObserveFavoritesCoroutine(this@FragmentHymnFav).run() }
        viewLifecycleOwner.lifecycleScope.launch { ObserveStatusCoroutine(this@FragmentHymnFav).run() }
        return binding.root
    }

    /** Opens the hymn on the display: in the second pane when the activity has one. */
    override fun onItemClick(view: View, item: FavModel?) {
        item ?: return
        lifecycleScope.launch {
            // first() takes one value of the hymn flow; when that value is null no hymn is
            // selected, but navigation still goes on.
            contentViewModel.fetchHymn(item.number, item.type).first()?.let { playbackViewModel.selectHymn(it) }
            val pane = activity?.findViewById<View>(R.id.nav_host_fragment_main_two)
            // With no second pane this fragment's graph is used; with one, it navigates there only
            // when it is not already showing display, so a second display is not stacked.
            if (pane == null) findNavController().navigate(R.id.action_fragmentFav_to_fragmentHymnDisplay)
            else if (Navigation.findNavController(pane).currentDestination?.label != "display")
                Navigation.findNavController(pane).navigate(R.id.fragment_item_detail)
        }
    }
}
