/*
 * Backs the search history table with Room: it inserts rows, deletes them by text, by entity or
 * all at once, and prunes the table to its newest 100 ids. It also streams the newest 100 as a
 * Flow, finds an id by text, and runs delete-and-insert inside one suspending transaction. Each
 * write passes a Callable to CoroutinesRoom.execute and opens its own transaction inside it.
 * Shared statements are acquired per call and released in finally, so a statement object is reused
 * across calls but never held by two at once. Dates are stored as epoch milliseconds and read back
 * into Date the same way.
 */
package app.search;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.DateConverter;
import app.ui.util.UiExtensionsKt;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class SearchDaoImpl implements SearchDao, DaoSearch {
    public final RoomDatabase database;
    /**
     * Writes one SearchHistory per insert call using the INSERT statement and bind below.
     */
    public final EntityInsertionAdapter<SearchHistory> insertionAdapter;
    public final DateConverter dateConverter = new DateConverter();
    /**
     * Compiled once and reused; each use must acquire and then release it, as the write methods do
     * in finally.
     */
    public final SharedSQLiteStatement deleteAdapter;
    public final SharedSQLiteStatement deleteOldAdapter;
    public final SharedSQLiteStatement deleteAllAdapter;
    /**
     * Deletes by primary key only; the other fields of the passed entity play no part.
     */
    public final EntityDeletionOrUpdateAdapter<SearchHistory> deletionAdapter;

    public SearchDaoImpl(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<SearchHistory>(database){

            @Override
            public String createQuery() {
                // nullif(?, 0) binds NULL instead of an id of 0, so a new entry made with id 0
                // never stores 0 as its key. Any other id is inserted as given, and OR ABORT makes
                // a key clash fail the whole statement.
                return "INSERT OR ABORT INTO `search_table` (`_id`,`searchText`,`searchDate`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SearchHistory value) {
                statement.bindLong(1, value.id);
                if (value.searchText == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.searchText);
                }
                // The ternary boxes to Long so a missing date stays null and is bound as SQL NULL
                // rather than 0. A date is otherwise stored as its getTime milliseconds.
                Long time = value.searchDate != null ? value.searchDate.getTime() : null;
                if (time == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, time);
                }
            }
        };
        deleteAdapter = new SharedSQLiteStatement(database){

            @Override
            public String createQuery() {
                return "Delete from search_table where searchText = ?";
            }
        };
        deleteOldAdapter = new SharedSQLiteStatement(database){

            @Override
            public String createQuery() {
                // Keeps the 100 rows with the highest _id and deletes the rest. With ids 1 to 130,
                // rows 1 to 30 are removed. Age is judged by _id, not by searchDate, and a table
                // of 100 rows or fewer is left unchanged.
                return "DELETE FROM search_table where _id NOT IN (SELECT _id from search_table ORDER BY _id DESC LIMIT 100)";
            }
        };
        deleteAllAdapter = new SharedSQLiteStatement(database){
            @Override
            public String createQuery() {
                return "DELETE FROM search_table";
            }
        };
        deletionAdapter = new EntityDeletionOrUpdateAdapter<SearchHistory>(database){
            @Override
            public String createQuery() {
                return "DELETE FROM `search_table` WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SearchHistory value) {
                statement.bindLong(1, value.id);
            }
        };
    }

    @Override
    public Flow<List<SearchHistory>> observeAll() {
        // The query is acquired once per observeAll call and shared by every re-run of the
        // Callable below. It is released only when that Callable is finalized.
        var _statement = RoomSQLiteQuery.acquire("SELECT * FROM search_table ORDER BY _id DESC LIMIT 100", 0);
        // createFlow re-runs the Callable and emits a fresh list each time search_table changes.
        // The false means the read runs outside a transaction.
        return CoroutinesRoom.createFlow(database,false,new String[]{"search_table"},new Callable<List<SearchHistory>>(){

            @Override
            public List<SearchHistory> call() throws Exception {
                var _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    var _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    var _cursorIndexOfSearchText = CursorUtil.getColumnIndexOrThrow(_cursor, "searchText");
                    var _cursorIndexOfSearchDate = CursorUtil.getColumnIndexOrThrow(_cursor, "searchDate");
                    // Presized to the row count, which is at most 100 because of the LIMIT.
                    List<SearchHistory> _result = new ArrayList<SearchHistory>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final SearchHistory _item;
                        // _id is read as a primitive int; there is no null check for it, unlike
                        // the other two columns.
                        final var _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpSearchText;
                        if (_cursor.isNull(_cursorIndexOfSearchText)) {
                            _tmpSearchText = null;
                        } else {
                            _tmpSearchText = _cursor.getString(_cursorIndexOfSearchText);
                        }
                        final Long _tmp;
                        // A NULL date column becomes a null Date; otherwise the stored
                        // milliseconds are turned back into a Date, mirroring the insert bind.
                        if (_cursor.isNull(_cursorIndexOfSearchDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfSearchDate);
                        }
                        final Date _tmpSearchDate;
                        _tmpSearchDate = _tmp != null ? new Date(_tmp) : null;
                        _item = new SearchHistory(_tmpId, _tmpSearchText, _tmpSearchDate);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed on every run, even when a column lookup throws, so no cursor outlives
                    // its query.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Prunes the table to its newest 100 ids through the DELETE above, inside its own write
     * transaction.
     */
    @Override
    public Object deleteOldSearches(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database,true, new Callable<Unit>(){

            @Override
            public Unit call() throws Exception {
                var _stmt = deleteOldAdapter.acquire();
                // Room check that rejects this blocking path when it is reached from a suspending
                // transaction's context.
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    // Marks the transaction to commit. If the delete throws, this line is skipped
                    // and endTransaction rolls everything back.
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                    // Released after endTransaction whether or not the delete succeeded, so the
                    // shared statement is free for the next caller.
                    deleteOldAdapter.release(_stmt);
                }
                return Unit.INSTANCE;
            }
        }, continuation);
    }

    @Override
    public Object deleteAndInsertSearchHistory(SearchHistory history, Continuation<? super Unit> continuation) {
        // withTransaction wraps the helper in one suspending transaction. Whatever DAO calls the
        // helper makes through SearchDaoImpl.this commit or roll back together.
        return RoomDatabaseKt.withTransaction(database, new kotlin.jvm.functions.Function1<Continuation<? super Unit>, Object>(){
            @Override
            public Object invoke(Continuation<? super Unit> transactionContinuation) {
                return UiExtensionsKt.deleteAndInsertSearchHistory(SearchDaoImpl.this,history,transactionContinuation);
            }
        }, continuation);
    }

    @Override
    public Object insert(SearchHistory history, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database,true, new Callable<Unit>(){

            @Override
            public Unit call() throws Exception {
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    // Binds the fields and runs INSERT OR ABORT. A key clash throws here, which
                    // skips setTransactionSuccessful and rolls back.
                    insertionAdapter.insert(history);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return Unit.INSTANCE;
            }
        }, continuation);
    }

    /**
     * Deletes every row whose text equals searchText exactly and is case-sensitive under SQLite's
     * default collation. A null argument binds NULL, and since "= NULL" is never true in SQL,
     * nothing is deleted.
     */
    @Override
    public Object deleteBySearchText(String searchText, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database,true, new Callable<Unit>(){

            @Override
            public Unit call() throws Exception {
                var _stmt = deleteAdapter.acquire();
                if (searchText == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, searchText);
                }
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                    deleteAdapter.release(_stmt);
                }
                return Unit.INSTANCE;
            }
        }, continuation);
    }

    @Override
    public Object findIdBySearchText(String searchText, Continuation<? super Integer> continuation) {
        // Same null rule as deleteBySearchText: a null searchText matches no row, so the result is
        // null.
        var _statement = RoomSQLiteQuery.acquire("SELECT _id FROM search_table where searchText = ? LIMIT 1", 1);
        if (searchText == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, searchText);
        }
        // The signal is handed to Room so that cancelling the coroutine can abort the running
        // query.
        var _cancellationSignal = new CancellationSignal();
        // The false means a plain read with no transaction.
        return CoroutinesRoom.execute(database,false,_cancellationSignal,new Callable<Integer>(){

            @Override
            public Integer call() throws Exception {
                var _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    Integer _result = null;
                    // No matching row leaves _result null, so callers get null rather than 0 for
                    // text that was never searched.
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
                    // Unlike observeAll's shared query, this one serves a single call and is
                    // released right after its cursor closes.
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(SearchHistory history, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database,true, new Callable<Unit>(){

            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // handle binds history.id and runs the DELETE. An id with no row deletes
                    // nothing and raises no error.
                    deletionAdapter.handle(history);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return Unit.INSTANCE;
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        // Empties the whole table in one transaction. The shared statement goes back to its
        // adapter in finally.
        return CoroutinesRoom.execute(database,true, new Callable<Unit>(){

            @Override
            public Unit call() throws Exception {
                var _stmt = deleteAllAdapter.acquire();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                    deleteAllAdapter.release(_stmt);
                }
                return Unit.INSTANCE;
            }
        }, continuation);
    }
}
