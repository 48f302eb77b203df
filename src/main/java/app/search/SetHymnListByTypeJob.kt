/*
 * Hands the hymn type to the view model's repository, which selects the current hymn list.
 */
package app.search

suspend fun SearchViewModel.setHymnListByTypeJob(hymnType: String) {
    repository.setCurrentHymnListByType(hymnType)
}
