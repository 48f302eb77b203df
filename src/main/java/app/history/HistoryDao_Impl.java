/*
 * Stores and reads the opened-hymn history in history_table through Room. The constructor builds
 * four reusable statements once. An insert adapter and an update adapter share bindRow for columns
 * 2 to 6, one statement deletes a single hymn's rows, and one trims the table to its newest 100
 * rows. getHistory returns a Flow that Room runs again whenever history_table changes, so every
 * write below shows up in it. Each write runs in its own transaction through
 * CoroutinesRoom.execute, and the suspending caller resumes with Unit.
 */
package app.history;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quamenex.ldshymns.history.HistoryModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Hand-written Room implementation of HistoryDao, in the form of SearchDaoImpl.
 */
public final class HistoryDao_Impl implements HistoryDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<HistoryModel> insertionAdapter;
    /**
     * Used only for updates: its WHERE clause matches on _id, so the model must carry the id of an
     * existing row.
     */
    public final EntityDeletionOrUpdateAdapter<HistoryModel> updateAdapter;
    /**
     * Reusable statements: acquire hands out the compiled statement and release gives it back, so
     * every use must pair the two, as execute does.
     */
    public final SharedSQLiteStatement deleteHymnStatement;
    public final SharedSQLiteStatement cleanStatement;

    public HistoryDao_Impl(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<HistoryModel>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an _id of 0 into NULL, so a model built with id 0 never
                // inserts the literal key 0. OR ABORT makes a constraint failure end the statement
                // with an error.
                return "INSERT OR ABORT INTO `history_table` (`_id`,`hymnNumber`,`hymnType`,`hymnTitle`,`subLyrics`,`date`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, HistoryModel value) {
                statement.bindLong(1, value.get_id());
                bindRow(statement, value);
            }
        };
        updateAdapter = new EntityDeletionOrUpdateAdapter<HistoryModel>(database) {
            @Override
            public String createQuery() {
                // Sets every column, _id included, to the model's values and finds the row by the
                // model's own _id, which is therefore bound twice: at 1 and at 7.
                return "UPDATE OR ABORT `history_table` SET `_id` = ?,`hymnNumber` = ?,`hymnType` = ?,`hymnTitle` = ?,`subLyrics` = ?,`date` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, HistoryModel value) {
                statement.bindLong(1, value.get_id());
                bindRow(statement, value);
                // Parameter 7 is the WHERE _id. An id with no matching row updates nothing and
                // raises no error.
                statement.bindLong(7, value.get_id());
            }
        };
        deleteHymnStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM history_table WHERE hymnNumber = ? AND hymnType = ?";
            }
        };
        cleanStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Keeps the 100 newest rows, ordered by date and then by _id for equal dates, and
                // deletes the rest. With 130 rows the 30 oldest go; with 100 or fewer nothing
                // does.
                return "DELETE FROM history_table WHERE _id NOT IN (SELECT _id FROM history_table ORDER BY date DESC, _id DESC LIMIT 100)";
            }
        };
    }

    /** Binds columns 2 to 6 (hymnNumber to date). */
    static void bindRow(SupportSQLiteStatement statement, HistoryModel value) {
        statement.bindString(2, value.getHymnNumber());
        // The three nullable text columns go to parameters 3, 4 and 5. A null value is bound as
        // SQL NULL instead of going through bindString.
        String[] texts = {value.getHymnType(), value.getHymnTitle(), value.getSubLyrics()};
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] == null) {
                statement.bindNull(3 + i);
            } else {
                statement.bindString(3 + i, texts[i]);
            }
        }
        statement.bindLong(6, value.getDate());
    }

    @Override
    public Flow<List<HistoryModel>> getHistory() {
        // Acquired with zero bind slots because the query has no arguments. It uses the same ORDER
        // BY as cleanStatement, so the list and the trim agree on which rows are newest.
        var _statement = RoomSQLiteQuery.acquire("SELECT * FROM history_table ORDER BY date DESC, _id DESC", 0);
        // false runs the query outside a transaction. The table list makes Room run call again on
        // every change to history_table, emitting a fresh list each time.
        return CoroutinesRoom.createFlow(database, false, new String[]{"history_table"}, new Callable<List<HistoryModel>>() {
            @Override
            public List<HistoryModel> call() throws Exception {
                var _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    var _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    var _cursorIndexOfHymnNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "hymnNumber");
                    var _cursorIndexOfHymnType = CursorUtil.getColumnIndexOrThrow(_cursor, "hymnType");
                    var _cursorIndexOfHymnTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "hymnTitle");
                    var _cursorIndexOfSubLyrics = CursorUtil.getColumnIndexOrThrow(_cursor, "subLyrics");
                    var _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    List<HistoryModel> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // hymnType, hymnTitle and subLyrics are checked for NULL and passed as
                        // null. _id, hymnNumber and date are read without a check.
                        _result.add(new HistoryModel(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfHymnNumber),
                                _cursor.isNull(_cursorIndexOfHymnType) ? null : _cursor.getString(_cursorIndexOfHymnType),
                                _cursor.isNull(_cursorIndexOfHymnTitle) ? null : _cursor.getString(_cursorIndexOfHymnTitle),
                                _cursor.isNull(_cursorIndexOfSubLyrics) ? null : _cursor.getString(_cursorIndexOfSubLyrics),
                                _cursor.getLong(_cursorIndexOfDate)));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The acquired query is given back only when this callable is garbage-collected,
                // because the flow may run call many times.
                _statement.release();
            }
        });
    }

    @Override
    public Object addToHistory(HistoryModel hymn, Continuation<? super Unit> continuation) {
        // true runs call on Room's transaction executor. The caller suspends until call returns or
        // throws.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    insertionAdapter.insert(hymn);
                    // Reached only when insert returns normally. Otherwise endTransaction rolls
                    // the insert back and the exception reaches the caller.
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return Unit.INSTANCE;
            }
        }, continuation);
    }

    @Override
    public Object markAsViewed(HistoryModel hymn, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    updateAdapter.handle(hymn);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return Unit.INSTANCE;
            }
        }, continuation);
    }

    @Override
    public Object deleteHymnFromHistory(String hymnNumber, String hymnType, Continuation<? super Unit> continuation) {
        return execute(deleteHymnStatement, new String[]{hymnNumber, hymnType}, continuation);
    }

    @Override
    public Object cleanHistory(Continuation<? super Unit> continuation) {
        return execute(cleanStatement, new String[0], continuation);
    }

    /** Runs a shared UPDATE/DELETE statement with its text arguments in a transaction. */
    private Object execute(SharedSQLiteStatement shared, String[] args, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is acquired before the transaction begins and released in the
                // finally below, so it is handed back for reuse even when the update throws.
                var _stmt = shared.acquire();
                for (int i = 0; i < args.length; i++) {
                    _stmt.bindString(i + 1, args[i]);
                }
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                    shared.release(_stmt);
                }
                return Unit.INSTANCE;
            }
        }, continuation);
    }
}
