/*
 * Shows the posts list in a RecyclerView, with a verse-of-the-day header above the posts. New
 * lists go to differ, which diffs them on a background thread by postId and by equality and then
 * updates the rows. The row count is the size of that list. Position 0 always becomes the header,
 * bound from the repository's verse flow in a coroutine on scope, and every other position binds
 * the post at the same index. Taps leave through the two listener interfaces, which the owning
 * screen implements.
 */
package app.posts

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.settings.FirebaseRepository
import app.ui.binding.ItemListPostHeaderBinding
import app.ui.binding.ItemListPostsBinding
import app.ui.util.showVodDialog
import com.quamenex.ldshymns.R
import com.quamenex.ldshymns.posts.PostModel
import com.quamenex.ldshymns.posts.VerseOfThDayModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Posts list: row 0 is the verse-of-the-day header (read from [repository]; tapping it opens the verse
 * dialog), the other rows are posts.
 */
class PostsAdapter(
    private val postClickListener: OnPostClickListener,
    private val verseShareListener: OnVerseShareListener,
    private val scope: CoroutineScope,
    private val repository: FirebaseRepository,
) : RecyclerView.Adapter<PostsAdapter.BindingHolder>() {

    interface OnPostClickListener {
        fun onPostClick(cardView: View, data: PostModel)
    }

    interface OnVerseShareListener {
        fun onShareWhatsapp(data: VerseOfThDayModel)
        fun onShareAll(data: VerseOfThDayModel)
        fun onShareTwitter(data: VerseOfThDayModel)
        fun onShareFacebook(data: VerseOfThDayModel)
    }

    /**
     * verseJob holds the header's verse collector so that a later bind of the same holder can
     * cancel it.
     */
    class BindingHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        var verseJob: Job? = null
    }

    val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<PostModel>() {
        override fun areItemsTheSame(oldItem: PostModel, newItem: PostModel) = oldItem.postId == newItem.postId
        override fun areContentsTheSame(oldItem: PostModel, newItem: PostModel) = oldItem == newItem
    })

    /**
     * The header sits at position 0 over the list's first element, so that element is never shown
     * as a post. A list of 5 gives the header and posts 1 to 4.
     */
    override fun getItemCount() = differ.currentList.size

    override fun getItemViewType(position: Int) = if (position == 0) HEADER else POST

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder {
        val inflater = LayoutInflater.from(parent.context)
        return BindingHolder(
            DataBindingUtil.inflate(inflater,
                if (viewType == HEADER) R.layout.item_list_post_header else R.layout.item_list_posts, parent, false)
        )
    }

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        when (val binding = holder.binding) {
            is ItemListPostHeaderBinding -> {
                // Cancels the collector from an earlier bind of this holder, so a rebound header
                // keeps one collector, not several.
                holder.verseJob?.cancel()
                holder.verseJob = scope.launch {
                    repository.verseOfTheDayFlow.collect { verse ->
                        binding.verse = verse
                        binding.executePendingBindings()
                        // The share listeners are set again for every new verse, so each share
                        // button sends the verse currently shown.
                        binding.whatsappShare.setOnClickListener { verseShareListener.onShareWhatsapp(verse) }
                        binding.allShare.setOnClickListener { verseShareListener.onShareAll(verse) }
                        binding.twitterShare.setOnClickListener { verseShareListener.onShareTwitter(verse) }
                        binding.facebookShare.setOnClickListener { verseShareListener.onShareFacebook(verse) }
                    }
                }
                // The dialog reads the same verse flow. The cast needs the view's context to be an
                // Activity.
                binding.verseCard.setOnClickListener {
                    (it.context as Activity).showVodDialog(scope, repository.verseOfTheDayFlow)
                }
            }
            is ItemListPostsBinding -> {
                val post = differ.currentList[position]
                binding.post = post
                // The tapped card is the shared element that grows into the details card.
                ViewCompat.setTransitionName(binding.postCard, "post_${post.postId}")
                binding.postCard.setOnClickListener { postClickListener.onPostClick(binding.postCard, post) }
            }
        }
        // Applies the bindings set in either branch right away, so the row shows its data before
        // it is next drawn.
        holder.binding.executePendingBindings()
    }

    private companion object {
        const val HEADER = 0
        const val POST = 1
    }
}
