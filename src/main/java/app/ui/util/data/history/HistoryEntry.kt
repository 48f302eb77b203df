package app.ui.util.data.history

/** An entry of the user's history, as toPostModel reads it. */
data class HistoryEntry(val id: Int, val reference: String?, val href: String?, val alternativeTitle: String?)
