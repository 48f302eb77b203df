package app.search;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.brinetix.display.flow.entity.HistoryEntry;

import com.quamenex.ldshymns.search.DatabaseSearch;

import java.util.List;

import x.r.b0_2;
import x.v.t;

public final class SearchViewModel extends x.r.a {
    public final SearchRepository repository;
    public final DatabaseSearch database;

    public SearchViewModel(Application application) {
        super(application);
        var context = application;
        DatabaseSearch instance;
        // Inside the lock, INSTANCE is read again, so only the first view model builds the
        // database and later ones reuse it.
        synchronized (DatabaseSearch.Companion) {
            instance = DatabaseSearch.INSTANCE;
            if (instance == null) {
                // The application context is used so the shared instance is not tied to any single
                // screen.
                instance = (DatabaseSearch) t.n(context.getApplicationContext(), DatabaseSearch.class, "searchHistoryDb")
                        .b();
                DatabaseSearch.INSTANCE = instance;
            }
        }
        database = instance;
        var dao = database.searchDao();
        repository = new SearchRepository(dao, application);
        events = y.c.z.a.a(0,null,null,7);
        query = repository.searchQuery;
        resultCount = repository.resultCount;
        historyFlow = repository.searchResults;
        x.r.j.b(repository.listTypeFlow,null,0L,3);
    }

    @Override
    public void b() {
        var job = repository.job;
        // job can be null, so it is only passed on when present.
        if (job != null) {
            y.c.z.a.r(job, null, 1, null);
        }
    }

    public final b0.a.h2.c<List<HistoryEntry>> historyFlow;
    public final b0.a.g2.f<SearchEvent> events;
    public final b0_2<String> query;
    public final LiveData<Integer> resultCount;


}
