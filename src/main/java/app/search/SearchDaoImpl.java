package app.search;

import android.os.CancellationSignal;

import app.data.DateConverter;
import app.ui.util.UiExtensionsKt;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import x.v.t;
import x.x.v;
import x.x.y_2;

public final class SearchDaoImpl implements DaoSearch {
    public final x.x.n database;
    public final x.x.j<SearchHistory> insertionAdapter;
    public final DateConverter dateConverter = new DateConverter();
    public final y_2 deleteAdapter;
    public final y_2 deleteOldAdapter;

    public SearchDaoImpl(x.x.n database) {
        this.database = database;
        insertionAdapter = new x.x.j(database){

            @Override
            public String c() {
                // nullif(?, 0) writes NULL rather than 0 into _id, so an entry whose id is 0 is
                // not stored with key 0. With OR ABORT, a clashing _id fails the statement.
                return "INSERT OR ABORT INTO `search_table` (`_id`,`searchText`,`searchDate`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void e(x.z.a.f statement, Object o) {
                SearchHistory value = (SearchHistory) o;
                statement.i0(1, (long)value.id);
                String string = value.searchText;
                if (string == null) {
                    statement.H(2);
                } else {
                    statement.y(2, string);
                }
                Date searchDate = value.searchDate;
                // Dates are stored as epoch milliseconds. A null date binds SQL NULL instead of
                // throwing on unboxing.
                Long l = searchDate != null ? searchDate.getTime() : null;
                if (l == null) {
                    statement.H(3);
                } else {
                    statement.i0(3, l);
                }
            }
        };
        deleteAdapter = new y_2(database){

            @Override
            public String c() {
                // This removes every row with this exact text, while findIdBySearchText returns
                // only the first match.
                return "Delete from search_table where searchText = ?";
            }
        };
        deleteOldAdapter = new y_2(database){

            @Override
            public String c() {
                // Keeps the 100 rows with the highest _id and deletes the rest, matching the
                // 100-row cap of observeAll. With 100 rows or fewer, nothing is removed.
                return "DELETE FROM search_table where _id NOT IN (SELECT _id from search_table ORDER BY _id DESC LIMIT 100)";
            }
        };
    }

    @Override
    public b0.a.h2.c<List<SearchHistory>> observeAll() {
        // Newest first by _id, capped at 100 rows.
        var _statement = v.j("SELECT * FROM search_table ORDER BY _id DESC LIMIT 100", 0);
        return x.x.g.a(database,false,new String[]{"search_table"},new Callable<List<SearchHistory>>(){

            @Override
            public List<SearchHistory> call() throws Exception {
                var _cursor = x.x.c0.b.c(database, _statement, false, null);
                try {
                    var _cursorIndexOfId = t.r(_cursor, "_id");
                    var _cursorIndexOfSearchText = t.r(_cursor, "searchText");
                    var _cursorIndexOfSearchDate = t.r(_cursor, "searchDate");
                    // An empty table yields an empty list, never null.
                    List<SearchHistory> _result = new ArrayList(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final SearchHistory _item;
                        final var _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpSearchText;
                        // searchText and searchDate are nullable columns; NULL maps to a Java
                        // null, not an empty string or epoch zero.
                        if (_cursor.isNull(_cursorIndexOfSearchText)) {
                            _tmpSearchText = null;
                        } else {
                            _tmpSearchText = _cursor.getString(_cursorIndexOfSearchText);
                        }
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfSearchDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfSearchDate);
                        }
                        final Date _tmpSearchDate;
                        // Milliseconds are turned back into a Date, the reverse of the binding in
                        // the insert.
                        _tmpSearchDate = _tmp != null ? new Date(_tmp) : null;
                        _item = new SearchHistory(_tmpId, _tmpSearchText, _tmpSearchDate);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed even when mapping a row throws.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.m();
            }
        });
    }

    @Override
    public Object deleteOldSearches(a0.p.d<? super a0.m> continuation) {
        return x.x.g.c(database,true, new Callable<a0.m>(){

            @Override
            public a0.m call() throws Exception {
                var _stmt = deleteOldAdapter.a();
                database.a();
                database.g();
                try {
                    _stmt.A();
                    database.l();
                } finally {
                    database.h();
                    deleteOldAdapter.d(_stmt);
                }
                return a0.m.a;
            }
        }, continuation);
    }

    @Override
    public Object deleteAndInsertSearchHistory(SearchHistory history, a0.p.d<? super a0.m> continuation) {
        return t.Q(database, new a0.r.b.l(){
            @Override
            public Object m(Object transactionContinuation) {
                return UiExtensionsKt.deleteAndInsertSearchHistory(SearchDaoImpl.this,history,(a0.p.d) transactionContinuation);
            }
        }, continuation);
    }

    @Override
    public Object insert(SearchHistory history, a0.p.d<? super a0.m> continuation) {
        return x.x.g.c(database,true, new Callable<a0.m>(){

            @Override
            public a0.m call() throws Exception {
                database.a();
                database.g();
                try {
                    insertionAdapter.f(history);
                    database.l();
                } finally {
                    database.h();
                }
                return a0.m.a;
            }
        }, continuation);
    }

    /**
     * This method is not on DaoSearch, so callers need SearchDaoImpl itself.
     */
    public Object deleteBySearchText(String searchText, a0.p.d<? super a0.m> continuation) {
        return x.x.g.c(database,true, new Callable<a0.m>(){

            @Override
            public a0.m call() throws Exception {
                var _stmt = deleteAdapter.a();
                // A null text binds SQL NULL, and "= NULL" matches no row, so nothing is deleted.
                if (searchText == null) {
                    _stmt.H(1);
                } else {
                    _stmt.y(1, searchText);
                }
                database.a();
                database.g();
                try {
                    _stmt.A();
                    database.l();
                } finally {
                    database.h();
                    deleteAdapter.d(_stmt);
                }
                return a0.m.a;
            }
        }, continuation);
    }

    @Override
    public Object findIdBySearchText(String searchText, a0.p.d<? super Integer> continuation) {
        var _statement = v.j("SELECT _id FROM search_table where searchText = ? LIMIT 1", 1);
        // As with deletion, a null text matches no row and the query resolves to null.
        if (searchText == null) {
            _statement.H(1);
        } else {
            _statement.y(1, searchText);
        }
        var _cancellationSignal = new CancellationSignal();
        return x.x.g.b(database,false,_cancellationSignal,new Callable<Integer>(){

            @Override
            public Integer call() throws Exception {
                var _cursor = x.x.c0.b.c(database, _statement, false, null);
                try {
                    Integer _result = null;
                    // An empty result leaves _result null. A NULL _id also yields null rather than
                    // 0.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.m();
                }
            }
        }, continuation);
    }
}
