/*
 * Shows the Bible favourites in a list adapter that diffs each new list by verse id and then by
 * content. The lists come from a flow of DatabaseBibleFav's DAO, collected for as long as the view
 * lives, and the empty container is shown only while the latest list is empty.
 */
package com.quamenex.ldshymns.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FragmentBibleFavouritesBinding
import app.ui.binding.ItemListBibleFavBinding
import kotlinx.coroutines.launch

/** Bible tab of the favourites screen: the verses that fav_table_bible holds. */
class FragmentBibleFav : Fragment() {

    class Holder(val binding: ItemListBibleFavBinding) : RecyclerView.ViewHolder(binding.root)

    val adapter = object : ListAdapter<FavModelBible, Holder>(object : DiffUtil.ItemCallback<FavModelBible>() {
        override fun areItemsTheSame(oldItem: FavModelBible, newItem: FavModelBible) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: FavModelBible, newItem: FavModelBible) = oldItem == newItem
    }) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemListBibleFavBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val verse = getItem(position)
            // The reference is book, chapter and verse, so book Genesis, chapter 1, verse 3 shows
            // as Genesis 1:3.
            holder.binding.verseReference.text = "${verse.bookName} ${verse.chapterNum}:${verse.verseNum}"
            holder.binding.verseText.text = verse.verseText
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentBibleFavouritesBinding.inflate(inflater, container, false)
        binding.bibleFavList.adapter = adapter
        // Collecting in the view's lifecycle scope ends with the view, so a recreated view starts
        // a fresh collection and never updates an old binding.
        viewLifecycleOwner.lifecycleScope.launch {
            DatabaseBibleFav.getInstance(requireContext()).bibleFavoriteDao().getAll().collect { verses ->
                adapter.submitList(verses)
                // Every new list sets the container again, so it shows once more whenever a later
                // list is empty.
                binding.emptyContainer.visibility = if (verses.isEmpty()) View.VISIBLE else View.GONE
            }
        }
        return binding.root
    }
}
