/*
 * Runs the SkuDatabase operations on a RoomDatabase. Writes go through a reusable insert adapter
 * and a shared delete statement, each inside its own transaction. getSkus returns a Flow that
 * reruns the select and maps each row to a SkuModel whenever sku_table changes. The constructor
 * only prepares the statements; no SQL runs until a method is called.
 */
package hymnal.app.core.billing;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quamenex.ldshymns.billing.SkuModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class SkuDatabaseImpl implements SkuDatabase {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<SkuModel> __insertionAdapterOfSkuModel;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public SkuDatabaseImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSkuModel = new EntityInsertionAdapter<SkuModel>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) writes a NULL key when _id is 0, and OR REPLACE replaces any row
                // that clashes on a unique key instead of failing.
                return "INSERT OR REPLACE INTO `sku_table` (`_id`,`productId`,`type`,`price`,`title`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SkuModel value) {
                stmt.bindLong(1, value.get_id());
                // productId is bound without a null check, so it must be non-null; the three
                // columns after it go through bindNullable.
                stmt.bindString(2, value.getProductId());
                bindNullable(stmt, 3, value.getType());
                bindNullable(stmt, 4, value.getPrice());
                bindNullable(stmt, 5, value.getTitle());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM sku_table";
            }
        };
    }

    /**
     * Binds SQL NULL for a null string and the text otherwise, so a null title is stored as NULL.
     */
    private static void bindNullable(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is reused across calls; releasing it in finally frees it for the
        // next call even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void insert(SkuModel sku) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfSkuModel.insert(sku);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Flow<List<SkuModel>> getSkus() {
        // One query object per getSkus call, released when the callable is finalized rather than
        // after each run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sku_table", 0);
        // Listing sku_table makes the flow rerun call on every change to that table and emit a new
        // list; false means the read is not wrapped in a transaction.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"sku_table"}, new Callable<List<SkuModel>>() {
            @Override
            public List<SkuModel> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once per run; a missing column throws
                    // before any row is read.
                    final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _productId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
                    final int _type = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _price = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    final int _title = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final List<SkuModel> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(new SkuModel(_cursor.getInt(_id), _cursor.getString(_productId),
                                _cursor.getString(_type), _cursor.getString(_price), _cursor.getString(_title)));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
