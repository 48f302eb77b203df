package app.search;

import java.util.List;

public interface DaoSearch {
    public b0.a.h2.c<List<SearchHistory>> observeAll();
    public Object deleteOldSearches(a0.p.d<? super a0.m> continuation);
    public Object deleteAndInsertSearchHistory(SearchHistory history, a0.p.d<? super a0.m> continuation);
    public Object insert(SearchHistory history, a0.p.d<? super a0.m> continuation);
    /**
     * Resolves to null when no row has the given text.
     */
    public Object findIdBySearchText(String searchText, a0.p.d<? super Integer> continuation);
}
