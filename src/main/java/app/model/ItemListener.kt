/*
 * A single-method callback for taps on a favourites row, usable as a Kotlin lambda; item may be
 * null.
 */
package app.model

import android.view.View
import com.quamenex.ldshymns.favorites.FavModel

/** Tap on a favourites row (item_list_favorite). */
fun interface ItemListener {
    fun onItemClick(view: View, item: FavModel?)
}
