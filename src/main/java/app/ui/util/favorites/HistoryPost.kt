package app.ui.util.favorites

/** A post made from a history entry by toPostModel. */
data class HistoryPost(
    val objectId: Int,
    val docId: String,
    val title: String,
    val subtitle: String,
    val image: String,
    val video: String,
)
