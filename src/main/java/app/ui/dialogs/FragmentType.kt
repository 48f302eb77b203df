/*
 * Six constants; their ordinals follow the written order, from search at 0 to blog at 5.
 */
package app.ui.dialogs

/** The screens the bottom menu can mark as open. */
enum class FragmentType {
    FRAGMENT_SEARCH, FRAGMENT_ALLHYMNS, FRAGMENT_FAV, FRAGMENT_CONTACT, FRAGMENT_HISTORY, FRAGMENT_BLOG
}
