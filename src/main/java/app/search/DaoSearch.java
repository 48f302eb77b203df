/*
 * Declares the history-table operations in continuation-passing form: observe as a Flow, prune,
 * insert, delete-and-insert, and look up an id by text. Each suspending call returns Object, so it
 * can either finish or suspend.
 */
package app.search;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface DaoSearch {
    public Flow<List<SearchHistory>> observeAll();
    public Object deleteOldSearches(Continuation<? super Unit> continuation);
    public Object deleteAndInsertSearchHistory(SearchHistory history, Continuation<? super Unit> continuation);
    public Object insert(SearchHistory history, Continuation<? super Unit> continuation);
    public Object findIdBySearchText(String searchText, Continuation<? super Integer> continuation);
}
