/*
 * Has one value, ERROR, so a status can only say that an operation failed.
 */
package app.ui.util.status

/** Outcome of a favourites operation, sent on FavRepository's status channel. */
enum class FavStatus {
    ERROR
}
