/*
 * Builds the search screen's state. It gets one shared history database, wraps that database's DAO
 * in a repository, and exposes the repository's query, result count and result flow, plus a
 * rendezvous channel for search events. Clearing the view model cancels the repository's job if
 * one is set.
 */
package app.search;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.room.Room;

import com.quamenex.ldshymns.brinetix.model.HymnModel;

import com.quamenex.ldshymns.search.DatabaseSearch;

import java.util.List;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;

public final class SearchViewModel extends AndroidViewModel {
    public final SearchRepository repository;
    public final DatabaseSearch database;

    public SearchViewModel(Application application) {
        super(application);
        DatabaseSearch instance;
        // The check and the build both happen under the lock on the companion, so view models
        // created at the same time still share the one database named searchHistoryDb.
        synchronized (DatabaseSearch.Companion) {
            instance = DatabaseSearch.INSTANCE;
            if (instance == null) {
                // The application context is used, so the shared database does not hold on to any
                // screen.
                instance = Room.databaseBuilder(application.getApplicationContext(), DatabaseSearch.class, "searchHistoryDb")
                        .build();
                DatabaseSearch.INSTANCE = instance;
            }
        }
        database = instance;
        var dao = database.searchDao();
        repository = new SearchRepository(dao, application);
        // RENDEZVOUS with SUSPEND buffers nothing: a send waits until a receiver takes the event.
        events = ChannelKt.Channel(Channel.RENDEZVOUS, BufferOverflow.SUSPEND, null);
        query = repository.searchQuery;
        resultCount = repository.resultCount;
        searchResults = repository.searchResults;
        FlowLiveDataConversions.asLiveData(repository.listTypeFlow);
    }

    @Override
    protected void onCleared() {
        var job = repository.job;
        // Null-checked because repository.job can be unset, in which case there is nothing to
        // cancel.
        if (job != null) {
            job.cancel(null);
        }
    }

    public final Flow<List<HymnModel>> searchResults;
    public final Channel<SearchEvent> events;
    public final MutableLiveData<String> query;
    public final LiveData<Integer> resultCount;


}
